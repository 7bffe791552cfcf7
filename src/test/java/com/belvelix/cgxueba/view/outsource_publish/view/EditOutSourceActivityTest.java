/*
 * Logs in as user 7, who owns project 31, and checks the edit flow from two entry points against
 * the server's project record. The first test goes from the project page through 编辑项目, builds the
 * edit form from the intent that click started, renames the project and saves. The second opens
 * the form directly and enters an invalid budget. Each test seeds its own server through
 * JobScreens.login, so neither depends on the other's changes.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Arrays;

import server.ServerStandIn;

/**
 * G3: on my project's page 编辑项目 opens the edit form with the project as the server holds it,
 * each acceptance phase once; a changed name is saved with 保存 and the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditOutSourceActivityTest {

    @Test
    public void ownProjectIsEditedAndSaved() throws Exception {
        // Project 31 has two phases, 草稿 at 50 and 终稿 at 100; only the second carries an Index.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"MicoResumeState\":1}],"
                + "\"projects\":[{\"ProjectId\":31,\"ProjectTraceId\":131,\"UserId\":7,\"ProjectName\":\"Castle concept\","
                + "\"Description\":\"Three views\",\"Media\":[],\"Resource\":[],\"ProjectMoney\":500,\"DealineDate\":\"2030-1-7\","
                + "\"Purpose\":\"Game art\",\"ColorMode\":1,\"ContributeMode\":1,\"ContributeSize\":\"3840×2160\",\"MaxJoinUserNum\":2,"
                + "\"TagIdObjs\":[{\"TagId\":2,\"Name\":\"Cartoon\"}],\"NeedTrialState\":1,\"Deadline\":5,\"AttendUsers\":[],"
                + "\"Phases\":[{\"Name\":\"草稿\",\"Percent\":50},{\"Name\":\"终稿\",\"Percent\":100,\"Index\":1}],"
                + "\"ProjectCreateUserInfo\":{\"UserId\":7,\"NickName\":\"Ann\"}}]}");
        // The page reads the project from the "id" extra, which matches ProjectId 31 in the seed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MelbeLorActivity.class).putExtra("id", 31);
        Activity page = Robolectric.buildActivity(MelbeLorActivity.class, open).setup().get();
        View pageRoot = page.getWindow().getDecorView();
        // The button appears only once the page has loaded the project, so the test waits for it;
        // idleUntil reports whether the condition came true.
        assertTrue(JobScreens.idleUntil(() -> Screens.find(pageRoot, "编辑项目") != null));
        // Half a second passes after the page appears before the tap.
        Thread.sleep(500);
        Screens.find(pageRoot, "编辑项目").performClick();
        // This takes the intent the click started, so the form below gets exactly the extras the
        // page set.
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(EditOutSourceActivity.class.getName(), edit.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(EditOutSourceActivity.class, edit).setup().get();
        View root = form.getWindow().getDecorView();
        // 终稿 is the last phase, so waiting for it means both phases are rendered before they are
        // counted.
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "终稿") != null));
        // The page text is split into lines, and only lines exactly equal to 草稿 count; a phase
        // list rendered twice would give 2.
        assertEquals(1, Collections.frequency(Arrays.asList(JobScreens.texts(root).split("\n")), "草稿"));
        ((TextView) form.findViewById(R.id.et_input_project_name)).setText("Castle concept, winter");
        Screens.find(root, "保存").performClick();

        // The form finishing is the sign that the save completed.
        assertTrue(JobScreens.idleUntil(form::isFinishing));
        // The saved name is read from BaseInfo inside the server's project record.
        assertEquals("Castle concept, winter", standIn.records("projects").get(0).getAsJsonObject("BaseInfo").get("ProjectName").getAsString());
        // Still one record, so saving updated project 31 rather than adding another.
        assertEquals(1, standIn.records("projects").size());
    }

    @Test
    public void aBudgetOfOnlyAPointKeepsTheFormOpen() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"MicoResumeState\":1}],"
                + "\"projects\":[{\"ProjectId\":31,\"ProjectTraceId\":131,\"UserId\":7,\"ProjectName\":\"Castle concept\","
                + "\"Media\":[],\"Resource\":[],\"ProjectMoney\":500,\"DealineDate\":\"2030-1-7\",\"TagIdObjs\":[],\"AttendUsers\":[],"
                + "\"Phases\":[{\"Name\":\"终稿\",\"Percent\":100}],\"ProjectCreateUserInfo\":{\"UserId\":7,\"NickName\":\"Ann\"}}]}");
        // Opened directly, the form takes the project from the "projectId" extra, not the page's
        // "id".
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditOutSourceActivity.class).putExtra("projectId", 31);
        Activity form = Robolectric.buildActivity(EditOutSourceActivity.class, edit).setup().get();
        TextView budget = form.findViewById(R.id.tv_budget_num);
        // ProjectMoney 500 shows as "500.00"; waiting for it means the click acts on loaded data.
        assertTrue(JobScreens.idleUntil(() -> "500.00".contentEquals(budget.getText())));
        budget.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_text_2)).setText(".");
        dialog.findViewById(R.id.text_view_confirm).performClick();

        // The dialog staying open and the form not finishing together show the input was refused.
        assertTrue(dialog.isShowing() && !form.isFinishing());
        // The rejected input leaves the shown budget as it was.
        assertEquals("500.00", budget.getText().toString());
    }
}
