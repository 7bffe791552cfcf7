/*
 * Tests a participant's work page for contract 41 with Bo, each test logging in with a seed whose
 * last-phase state decides what the page offers. seed builds the server data and
 * openFromMyProjects opens the page by tapping the project's row in ProjectManagerActivity; both
 * are public and static, so other test classes reuse them. One test uploads a document for the
 * open phase and checks the server kept all of it; another rates the publisher once both phases
 * are done; the third marks the first phase as rejected once and checks the history screen shows
 * both rejected pictures.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.personal.view.ProjectManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.ServerStandIn;

/**
 * A participant's work (G5): my projects -> a running project opens on its current phase. The
 * participant uploads a document for it, which the server keeps whole; once the phases are done
 * the participant rates the publisher and the rating is kept; 查看历史驳回 lists a rejected draft's
 * pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutSourceWorkApplicantActivityTest {

    /**
     * My contract 41 with Bo (user 8), its first phase (contribution 77) paid and open, the second
     * done (2) or not begun (0); more adds other kinds.
     */
    public static String seed(int lastPhaseState, String more) {
        // Worked example: seed(0, "") gives the first phase State 1 (Math.max(1, 0)) and the
        // second 0, while seed(2, "") gives both 2, so the first phase never drops below 1. more
        // is spliced in after the contracts array, before the closing brace, so it must begin with
        // a comma.
        return "{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"MicoResumeState\":1}],"
                + "\"contracts\":[{\"UserId\":7,\"ProjectContractId\":41,\"ProjectName\":\"Castle concept\",\"State\":1,"
                + "\"ContractState\":2,\"CreateUserId\":8,\"CreateUserName\":\"Bo\",\"Deadline\":5,\"CurrentPhaseIndex\":0,"
                + "\"Phases\":[{\"Index\":1,\"Name\":\"一稿\",\"State\":" + Math.max(1, lastPhaseState) + ",\"HadReciveMoney\":true,"
                + "\"ContributeId\":77,\"PayMoney\":100,\"ContractPhase\":{\"ContractPhaseId\":5}},"
                + "{\"Index\":2,\"Name\":\"终稿\",\"State\":" + lastPhaseState + ",\"HadReciveMoney\":true,\"ContributeId\":78,"
                + "\"PayMoney\":200,\"ContractPhase\":{\"ContractPhaseId\":6}}]}]" + more + "}";
    }

    @Test
    public void documentForTheCurrentPhaseIsUploaded() throws Exception {
        // a picture is already on the server, so a lookup by the new file's id must not answer from it
        ServerStandIn server = JobScreens.login(seed(0, ",\"files\":[" + JobScreens.PICTURE_FILE + "]"));
        // the user allows reading files when the system asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Opens the page the way a user would, from the list of my projects.
        OutSourceWorkApplicantActivity work = openFromMyProjects();
        View root = work.getWindow().getDecorView();
        // The prompt names 一稿, the phase at CurrentPhaseIndex 0.
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "请上传一稿阶段稿件") != null));

        Screens.find(root, "上传稿件").performClick();
        // The choices are the recycler view inside the popup window the upload button opened.
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.base_popup_recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.find(choices, "选择文件") != null));
        ((View) Screens.find(choices, "选择文件").getParent()).performClick();

        // the system's file picker hands back a document
        File doc = new File(work.getCacheDir(), "sketch.txt");
        // The document's bytes are later compared with what the server kept.
        Files.write(doc.toPath(), "castle sketch, three views".getBytes(StandardCharsets.UTF_8));
        // This is the picker request the 选择文件 row started; receiveResult answers it with the
        // document's file URI.
        Intent pick = shadowOf(work).getNextStartedActivityForResult().intent;
        shadowOf(work).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        // The page text is the failure message if 上传完成 never appears.
        assertTrue(JobScreens.texts(root), Screens.idleUntil(() -> Screens.find(root, "上传完成") != null));
        assertTrue(JobScreens.texts(root).contains("sketch.txt"));
        // Index 0 is the picture seeded beforehand, so the new upload is record 1.
        JsonObject file = server.records("files").get(1);
        // Npos equal to the file's length shows the whole file arrived.
        assertEquals(doc.length(), file.get("Npos").getAsLong());
        // HostId 77 is the ContributeId of the first phase, the current one.
        assertEquals(77, file.get("HostId").getAsInt());
        assertEquals("castle sketch, three views", file.get("Content").getAsString());
    }

    @Test
    public void publisherIsRatedOnceThePhasesAreDone() throws Exception {
        // With both phases at State 2, the page offers 提交评价.
        ServerStandIn server = JobScreens.login(seed(2, ""));
        OutSourceWorkApplicantActivity work = openFromMyProjects();
        View root = work.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "提交评价") != null));

        ((RatingBar) work.findViewById(R.id.rb_quality_star)).setRating(4);
        ((EditText) work.findViewById(R.id.et_evaluate)).setText("Clear brief, paid on time");
        Screens.find(root, "提交评价").performClick();
        // Both must hold: the server has an appraisal and the submit button has gone from the
        // page.
        assertTrue(Screens.idleUntil(() -> !server.records("appraisals").isEmpty() && Screens.find(root, "提交评价") == null));
        JsonObject rating = server.records("appraisals").get(0);
        // The rating is tied to contract 41, and Reputation takes the four stars set above.
        assertEquals(41, rating.get("ProjectContractId").getAsInt());
        assertEquals(4, rating.get("Reputation").getAsInt());
        assertEquals("Clear brief, paid on time", rating.get("Remark").getAsString());
    }

    @Test
    public void rejectedDraftsAreListedWithTheirPictures() throws Exception {
        // The second file and its URL differ from the first only by replacing "picture" with
        // "draft", giving two distinct pictures.
        String picture = JobScreens.picture();
        ServerStandIn server = JobScreens.login(seed(0, ",\"files\":[" + JobScreens.PICTURE_FILE + "," + JobScreens.PICTURE_FILE.replace("picture", "draft")
                + "],\"contractPhases\":[{\"ProjectContractId\":41,\"PhaseId\":5,\"Index\":1,\"Name\":\"一稿\",\"ContributeTraceList\":["
                + "{\"ContributeId\":70,\"Media\":[{\"ResourceUrl\":\"" + picture + "\"},{\"ResourceUrl\":\"" + picture.replace("picture", "draft") + "\"}]}]}]"));
        // the publisher has rejected the first phase's draft once, and a new one waits for review
        JsonObject phase = server.records("contracts").get(0).getAsJsonArray("Phases").get(0).getAsJsonObject()
                .getAsJsonObject("ContractPhase");
        // The contract record is changed before the page is opened, so the page's first load sees
        // a rejection count of 1.
        phase.addProperty("RejectTimes", 1);
        // ContrbuteWorks keeps the spelling of the field it sets.
        phase.add("ContrbuteWorks", com.google.gson.JsonParser.parseString("[{\"ResourceUrl\":\"" + picture + "\"}]"));
        OutSourceWorkApplicantActivity work = openFromMyProjects();
        View root = work.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "查看历史驳回") != null));
        // Half a second passes after the page appears before the tap.
        Thread.sleep(500);
        Screens.find(root, "查看历史驳回").performClick();
        // The history screen is built from the intent 查看历史驳回 started.
        HistoryTrialActivity history = Robolectric.buildActivity(HistoryTrialActivity.class,
                shadowOf(work).getNextStartedActivity()).setup().get();
        View page = history.getWindow().getDecorView();
        // both rejected pictures, by name beside their previews, on the phone's screen
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.findOnScreen(page, "picture.png") != null
                && Screens.findOnScreen(page, "draft.png") != null && JobScreens.pictured(page, R.id.iv_attachment_item)));
    }

    /** My projects (G9) -> the running project's row. */
    public static OutSourceWorkApplicantActivity openFromMyProjects() throws InterruptedException {
        // Built without an intent, as the user's project list.
        ProjectManagerActivity projects = Robolectric.buildActivity(ProjectManagerActivity.class).setup().get();
        View list = projects.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(list, "Castle concept") != null));
        ((View) Screens.find(list, "Castle concept").getParent()).performClick();
        Intent next = shadowOf(projects).getNextStartedActivity();
        // The work page gets the intent the row started, with whatever contract extras it carries.
        return Robolectric.buildActivity(OutSourceWorkApplicantActivity.class, next).setup().get();
    }
}
