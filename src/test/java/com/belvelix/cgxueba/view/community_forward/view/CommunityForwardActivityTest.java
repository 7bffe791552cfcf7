/*
 * Drives the topic-forward flow from start to finish under Robolectric, against a server seeded
 * and logged in as user 7 through JobScreens.login. A bare host activity launches the topic's
 * detail page, the forward choice opens a share sheet, and the first target row there starts the
 * forward screen. Each next screen is built by hand from the intent the previous tap recorded, so
 * every step relies on the click before it having started exactly that activity. The label chooser
 * itself never runs. Its answer is played back with receiveResult, and the final checks read what
 * the server stored as the second topic.
 */
package com.belvelix.cgxueba.view.community_forward.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;
import com.belvelix.cgxueba.view.community_publish.view.PublishLabelActivityN;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import server.ServerStandIn;

/**
 * D6: from a topic's page the user opens the share sheet, forwards the topic into the community
 * with a comment (the forwarded topic shown under it) and a label; the label row opens the label
 * chooser, whose answer is played here; the stand-in keeps the forward.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityForwardActivityTest {

    @Test
    public void topicIsForwardedWithCommentAndLabel() throws Exception {
        // The seed holds one topic, 41, by user 9, and one tag, 3. Because topics starts with this
        // single record, the forward lands at index 1 and the later size check waits for 2.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"Nickname\":\"Bo\",\"Content\":\"my work\","
                + "\"CreationTime\":\"2026-12-01 10:00:00\",\"TopicsDetailNum\":{\"LikeCount\":0},\"ShareTitle\":\"my work\",\"ShareLink\":\"http://127.0.0.1/t/41\"}],"
                + "\"tags\":[{\"TagId\":3,\"Name\":\"sketch\"}]}");
        // A plain Activity is only the context that CommunityDetailActivity.start launches from.
        // Its recorded next intent carries topic id 41 into the detail page.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityDetailActivity.start(home, 41);
        Activity detail = Robolectric.buildActivity(CommunityDetailActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.community_detail_rcv);
        // The forward choice is tapped only after the adapter has grown past a single item, so the
        // page has received its reply first.
        JobScreens.idleUntil(() -> rows.getAdapter().getItemCount() > 1);
        detail.findViewById(R.id.community_detail_choice_forward).performClick();
        // The share sheet is a PopupWindow, so the test polls the application shadow's latest
        // popup rather than the activity.
        JobScreens.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView targets = sheet.getContentView().findViewById(R.id.share2_recycler);
        // The first child is expected to be the in-community target, since the next step builds
        // CommunityForwardActivity from the intent this tap starts.
        JobScreens.idleUntil(() -> targets.getChildCount() > 0);
        targets.getChildAt(0).performClick();

        Activity forward = Robolectric.buildActivity(CommunityForwardActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        // the forwarded topic shows under the comment box, with 发布 and the label chooser
        View page = forward.getWindow().getDecorView();
        // The assertion message is the list of all texts on the page, so a failure prints what was
        // shown. "Bo：my work" joins the seeded Nickname and Content with a full-width colon.
        assertTrue(JobScreens.texts(page), Screens.findOnScreen(page, "Bo：my work") != null
                && Screens.findOnScreen(page, "发布") != null && Screens.findOnScreen(page, "添加标签") != null);
        ((EditText) forward.findViewById(R.id.et_input)).setText("look at this");
        forward.findViewById(R.id.tv_label_choose).performClick();
        // The intent is kept so that receiveResult can later answer this same request.
        Intent chooserIntent = Shadows.shadowOf(forward).getNextStartedActivityForResult().intent;
        assertEquals(PublishLabelActivityN.class.getName(), chooserIntent.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check instead of reading as 0.
        assertEquals(1, chooserIntent.getIntExtra("labelType", -1));
        // The chooser answers as its sure button does: the chosen labels under "choices".
        PublishLabelItem sketch = new PublishLabelItem();
        sketch.setTagId(3);
        sketch.setName("sketch");
        ArrayList<PublishLabelItem> choices = new ArrayList<>();
        choices.add(sketch);
        // An ArrayList picks putExtra's Serializable overload, so the result carries the list
        // under "choices" with RESULT_OK.
        Shadows.shadowOf(forward).receiveResult(chooserIntent, Activity.RESULT_OK, new Intent().putExtra("choices", choices));

        forward.findViewById(R.id.tv_publish).performClick();
        // idleUntil returns whether the condition came true, so a forward that never reaches the
        // server fails here.
        assertTrue(JobScreens.idleUntil(() -> server.records("topics").size() == 2));
        assertEquals("41", server.records("topics").get(1).get("ForwardTopicId").getAsString());
        assertEquals("look at this", server.records("topics").get(1).get("Content").getAsString());
        // The tag ids come back as a string: with the single chosen tag 3, it reads "3".
        assertEquals("3", server.records("topics").get(1).get("ContentTagArrs").getAsString());
    }
}
