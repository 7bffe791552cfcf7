/*
 * Drives the publishing flow across PublishOutSourceActivity, RequirementActivity,
 * AcceptanceActivity and ServiceProtocolActivity, ending on the published project's
 * MelbeLorActivity page. The helper next taps a view, waits for the intent it starts, checks the
 * target class and builds that screen from the same intent, so each step receives the extras the
 * previous one set. tap and choose let the main looper idle after each click, so posted work runs
 * before the next step. At the end the test compares the server's only project record and the
 * published page's text with what was entered.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.google.gson.JsonObject;
import com.necer.calendar.MonthCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Replies;
import server.Screens;
import server.ServerStandIn;

/**
 * G2: the publisher names the project and its brief (each input under its label), sets its requirements (budget, deadline,
 * tags, usage, colour, format, size, head count) in their dialogs and pickers, keeps the four
 * default acceptance phases, agrees to the service protocol and publishes; the server holds one
 * project with all of it, and the published project's page shows it (its tags and days left).
 */
@RunWith(RobolectricTestRunner.class)
public class PublishOutSourceActivityTest {

    @Test
    public void projectIsPublishedThroughItsFourSteps() throws Exception {
        // The server starts with tags 2 and 5 and a protocol setting but no projects, so project
        // record 0 later is the one this flow creates.
        ServerStandIn standIn = ServerStandIn.start("{\"tags\":[{\"TagId\":2,\"Name\":\"Cartoon\"},{\"TagId\":5,\"Name\":\"Scene\"}],"
                + "\"settings\":[{\"OutSourceProtocol\":\"<p>Terms</p>\"}]}");
        Replies.signIn(7);
        // Built with no intent, as a new project.
        PublishOutSourceActivity activity = Robolectric.buildActivity(PublishOutSourceActivity.class).setup().get();
        // texts joins visible text with newlines; an empty line after each label stands for the
        // still-empty input below it.
        assertTrue(JobScreens.texts(activity.getWindow().getDecorView()).contains("项目名称\n\n项目需求*\n\n"));
        assertEquals("请输入项目名称", ((TextView) activity.findViewById(R.id.et_input_project_name)).getHint().toString());
        assertEquals("请输入需求", ((TextView) activity.findViewById(R.id.et_input_personal_requirement)).getHint().toString());
        ((TextView) activity.findViewById(R.id.et_input_project_name)).setText("Castle concept");
        ((TextView) activity.findViewById(R.id.et_input_personal_requirement)).setText("Three views of a castle");
        Activity requirement = next(activity, R.id.tv_next_step, RequirementActivity.class);
        // The first step already created the project on the server, and its ProjectTraceId must
        // reach RequirementActivity as the projectTraceId extra.
        int traceId = standIn.records("projects").get(0).get("ProjectTraceId").getAsInt();
        // getIntExtra falls back to 0, so a missing extra fails this check.
        assertEquals(traceId, requirement.getIntent().getIntExtra("projectTraceId", 0));

        // The budget dialog takes its amount in edit_text_2.
        tap(requirement, R.id.ivBudget);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_2)).setText("800");
        Screens.tapInDialog("确定");
        tap(requirement, R.id.ivDate);
        Screens.tapInDialog(">");
        MonthCalendar calendar = ShadowDialog.getLatestDialog().findViewById(R.id.month_calendar);
        // The touch lands at the centre of the third column of a seven-column grid; a 700-pixel
        // width gives x = 250.
        float x = calendar.getWidth() * 2.5f / 7;
        // Likewise the centre of the third row of six; a 600-pixel height gives y = 250.
        float y = calendar.getHeight() * 2.5f / 6;
        // A down followed by an up at the same point forms the tap the calendar handles.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        tap(requirement, R.id.ivLabel);
        // The dialog fills its tags after opening, so the test waits until Scene, the last seeded
        // tag, appears.
        Screens.until(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Scene") != null);
        Screens.tapInDialog("Cartoon");
        Screens.tapInDialog("Scene");
        Screens.tapInDialog("确定标签");
        // Both chosen tags must show in the requirement screen's label list after confirming.
        assertNotNull(Screens.find(requirement.findViewById(R.id.rcvLabel), "Scene"));
        assertNotNull(Screens.find(requirement.findViewById(R.id.rcvLabel), "Cartoon"));
        tap(requirement, R.id.ivUsage);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("Game art");
        Screens.tapInDialog("确定");
        choose(requirement, R.id.ivColor, "RGB（网络）");
        choose(requirement, R.id.ivFormat, "源文件");
        // choose returns the size picker, which must also offer 与画师沟通.
        assertNotNull(Screens.find(choose(requirement, R.id.ivSpecification, "3840×2160"), "与画师沟通"));
        tap(requirement, R.id.llAcceptancePersonCount);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("2");
        Screens.tapInDialog("确定");
        Activity acceptance = next(requirement, R.id.tvNextStep, AcceptanceActivity.class);

        // The acceptance step is left untouched, so its default phases are what gets published.
        Activity protocol = next(acceptance, R.id.tv_next_step, ServiceProtocolActivity.class);
        // The agreement checkbox is tapped only once it is enabled.
        Screens.until(() -> protocol.findViewById(R.id.cb_check).isEnabled());
        tap(protocol, R.id.cb_check);
        Activity published = next(protocol, R.id.tv_publish, MelbeLorActivity.class);

        View page = published.getWindow().getDecorView();
        Screens.until(() -> Screens.find(page, "Castle concept") != null && Screens.find(page, "终稿") != null);
        // The money shows as a float, so 800 reads "800.0".
        assertTrue(JobScreens.texts(page).contains("报酬：¥800.0"));
        // The two tags are joined by "/".
        assertTrue(JobScreens.texts(page).contains("标签：Cartoon/Scene"));
        // (?s) lets .* cross newlines, so this requires one whole line of 剩余, digits, 天; the page
        // text is the failure message.
        assertTrue(JobScreens.texts(page), JobScreens.texts(page).matches("(?s).*\n剩余\\d+天\n.*"));
        // One record: the later steps updated the project created in the first step rather than
        // adding another.
        assertEquals(1, standIn.records("projects").size());
        JsonObject project = standIn.records("projects").get(0);
        assertEquals(800f, project.get("ProjectMoney").getAsFloat(), 0);
        // TagIds holds the chosen ids comma-joined, 2 and 5 giving "2,5".
        assertEquals("2,5", project.get("TagIds").getAsString());
        assertEquals(2, project.get("MaxJoinUserNum").getAsInt());
        // Four phases, although the acceptance step was never edited.
        assertEquals(4, project.getAsJsonArray("Phases").size());
    }

    /** Taps the bound view a user sees, and lets the main looper run what the tap posted. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // This Screens is the app-side helper, not the imported server.Screens; the view must be
        // visible to the user before the tap.
        assertTrue(com.belvelix.cgxueba.Screens.seen(view));
        view.performClick();
        // Idling the main looper runs whatever the click posted before the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the row that opens a picker, then the picker's option that shows the text; gives the picker. */
    private static View choose(Activity activity, int id, String option) {
        tap(activity, id);
        // The picker is the content of the popup window shown most recently, the one the tap
        // opened.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) Screens.find(picker, option).getParent()).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return picker;
    }

    /** Taps the view (half a second after the last screen opened) and opens the screen it starts. */
    private static Activity next(Activity activity, int id, Class<? extends Activity> screen) throws InterruptedException {
        // Half a second passes after the last screen opened before the tap.
        Thread.sleep(500);
        tap(activity, id);
        // A one-element array lets the lambda store the intent, since it can only capture
        // effectively final variables.
        Intent[] started = new Intent[1];
        // Peeking leaves the intent in place, so the loop can poll until the tap's start shows up.
        Screens.until(() -> (started[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        // Then it is consumed, so a later next on the same activity does not find it again.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // The next screen is built from that same intent, carrying its extras forward.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
