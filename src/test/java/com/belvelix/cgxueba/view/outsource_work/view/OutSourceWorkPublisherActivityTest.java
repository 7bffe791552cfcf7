package com.belvelix.cgxueba.view.outsource_work.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.utils.UploadImageItem;
import com.google.gson.JsonObject;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.util2.UploadCache;
import server.ServerStandIn;

/**
 * G4: from my project's page 预览 opens the publisher's workspace for that project, its 报名者 two
 * applicants with their pictures on the phone's screen; on 合作中 驳回 asks for a reason, saying
 * how many rejections are left (还可驳回4次), a finished member's row (ratings and 提交) shows whole on the
 * screen, and a member's uploaded phase is approved
 * (验收并支付尾款, then 确定), the server keeps the approval,
 * and the dialog for the next phase's payment to that member opens: its account is copied, a
 * voucher picture is picked and 确定 sends the payment for the next phase.
 */
@RunWith(RobolectricTestRunner.class)
public class OutSourceWorkPublisherActivityTest {

    @Test
    public void memberPhaseIsApprovedAndTheNextPaymentOpens() throws Exception {
        String avatar = JobScreens.picture();
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"MicoResumeState\":1}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "," + JobScreens.PICTURE_FILE.replace("picture", "draft") + "],"
                + "\"applications\":[" + person(31, 11, "Cy", avatar) + "," + person(31, 12, "Di", avatar) + "],"
                + "\"projects\":[{\"ProjectId\":31,\"ProjectTraceId\":131,\"UserId\":7,\"ProjectName\":\"Castle concept\","
                + "\"Description\":\"Three views\",\"ProjectMoney\":500,\"Deadline\":5,\"NeedTrialState\":1,\"VerifiedState\":1,"
                + "\"AttendUsers\":[],\"Phases\":[],\"NeedShowTrialItem\":true,\"ProjectCreateUserInfo\":{\"UserId\":7,\"NickName\":\"Ann\"}}],"
                + "\"trialProjects\":[" + person(31, 13, "Eve", avatar) + "," + person(31, 14, "Fay", avatar) + "],"
                + "\"finishedProjects\":[{\"ProjectId\":31,\"ContractState\":4,\"TrialProjectItem\":" + person(31, 15, "Gus", avatar)
                + "},{\"ProjectId\":31,\"ContractState\":4,\"TrialProjectItem\":" + person(31, 16, "Hal", avatar) + "}],"
                + "\"contracts\":[{\"ProjectId\":31,\"UserId\":10,\"NickName\":\"Ivy\",\"ProjectContractId\":52,\"Phases\":[{\"Name\":\"终稿\",\"State\":2,\"ContractPhase\":{}}]},"
                + "{\"ProjectId\":31,\"UserId\":9,\"NickName\":\"Bob\",\"ProjectContractId\":51,\"CurrentPhaseIndex\":0,"
                + "\"AlipayCountNo\":\"bob@pay\",\"Phases\":[{\"Name\":\"草稿\",\"State\":1,\"PayMoney\":100,"
                + "\"ContractPhase\":{\"ContractPhaseId\":61,\"ContrbuteWorks\":[{\"ResourceUrl\":\"" + avatar + "\"},"
                + "{\"ResourceUrl\":\"" + avatar.replace("picture", "draft") + "\"}]}},"
                + "{\"Name\":\"终稿\",\"Index\":1,\"PayMoney\":400,\"ContractPhase\":{\"ContractPhaseId\":62}}]}],"
                + "\"contractPhases\":[{\"ContractPhaseId\":61,\"ProjectContractId\":51}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MelbeLorActivity.class).putExtra("id", 31);
        Activity page = Robolectric.buildActivity(MelbeLorActivity.class, open).setup().get();
        View pageRoot = page.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(pageRoot, "预览") != null));
        Thread.sleep(500);
        Screens.find(pageRoot, "预览").performClick();
        Intent workspace = shadowOf(page).getNextStartedActivity();

        OutSourceWorkPublisherActivity activity = Robolectric.buildActivity(OutSourceWorkPublisherActivity.class, workspace).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Castle concept") != null));
        // 报名者: both applicants on the phone's screen beside their pictures
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Di") != null));
        View applicants = (View) Screens.find(root, "Di").getParent().getParent().getParent();
        assertTrue(JobScreens.idleUntil(() -> JobScreens.pictured(applicants, R.id.iv_avatar)));
        assertNotNull(Screens.findOnScreen(root, "Cy"));
        assertNotNull(Screens.findOnScreen(root, "Di"));
        // 试做中 and 已完成: two people each, beside their pictures, on the phone's screen
        Screens.find(root, "试做中").performClick();
        assertTrue(JobScreens.idleUntil(() -> onScreen(root, "Eve", "Fay") && JobScreens.pictured(root, R.id.iv_user_avatar)));
        Screens.find(root, "已完成").performClick();
        assertTrue(JobScreens.idleUntil(() -> onScreen(root, "Gus", "Hal") && JobScreens.pictured(root, R.id.iv_outwork_item_user)));
        Screens.find(root, "合作中").performClick();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "验收并支付尾款") != null));
        assertTrue(JobScreens.texts(root).contains("Bob"));
        // the member's uploaded pictures for the phase, by name beside their previews, the first on the screen
        assertTrue(JobScreens.idleUntil(() -> onScreen(root, "picture.png") && Screens.find(root, "draft.png") != null
                && JobScreens.pictured(root, R.id.iv_preview)));
        View join = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PublisherJoinFragment).findFirst().get().getView();
        assertTrue(join.findViewById(R.id.rcv).getHeight() > join.getHeight() / 2);
        // a finished member's row with the ratings to give and 提交, whole on the screen once a drag has folded the header
        RecyclerView members = join.findViewById(R.id.rcv);
        members.nestedScrollBy(0, 2000);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(JobScreens.idleUntil(() -> onScreen(root, "Ivy", "提交") && members.getLayoutManager().findViewByPosition(1)
                .getGlobalVisibleRect(shown) && shown.height() == members.getLayoutManager().findViewByPosition(1).getHeight()));
        members.nestedScrollBy(0, -2000);
        // 驳回 asks for a reason, saying how many rejections are left; 取消 keeps the phase
        Screens.find(join, "驳回").performClick();
        assertTrue(JobScreens.idleUntil(() -> JobScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("还可驳回4次，请填写原因")));
        server.Screens.tapInDialog("取消");
        Thread.sleep(500);
        Screens.find(root, "验收并支付尾款").performClick();
        server.Screens.tapInDialog("确定");

        // the payment dialog opens once the server has kept the approval
        assertTrue(JobScreens.idleUntil(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "终稿阶段稿酬") != null));
        View paid = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(0, standIn.records("contractPhases").get(0).get("IsReject").getAsInt());

        // the payment to the member: its account to copy, a voucher picture from the gallery, then 确定
        assertTrue(JobScreens.texts(paid), JobScreens.texts(paid).startsWith("终稿阶段稿酬\n关闭\n¥400.0\n收款支付宝：\nbob@pay\n复制\n上传付款凭证*"));
        Screens.tap(paid, "复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bob@pay", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((RecyclerView) paid.findViewById(R.id.rvPicture)).getChildAt(0).performClick();
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(choices, "从相册");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UploadImageItem voucher = new UploadImageItem();
        voucher.setUrlOrResId(picture.getPath());
        UploadCache.getInstance().setItems(new ArrayList<>(List.of(voucher)));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        View confirm = Screens.findOnScreen(paid, "确定");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(JobScreens.idleUntil(() -> standIn.records("contractPhases").size() == 2));
        JsonObject payment = standIn.records("contractPhases").get(1);
        assertEquals(51, payment.get("ProjectContractId").getAsInt());
        assertEquals(1, payment.get("Index").getAsInt());
        assertEquals(1, payment.get("PayImageCount").getAsInt());
        // the voucher goes up under the id the server gave the payment
        assertTrue(JobScreens.idleUntil(() -> !standIn.records("topicMedia").isEmpty()));
        assertEquals(payment.get("ContractPhaseId").getAsInt(), standIn.records("topicMedia").get(0).get("HostId").getAsInt());
    }

    /** A person in a list of the project's workspace, with their picture. */
    private static String person(int projectId, int userId, String name, String picture) {
        return "{\"ProjectId\":" + projectId + ",\"UserId\":" + userId + ",\"NickName\":\"" + name + "\",\"HeadImageUrl\":\"" + picture + "\"}";
    }

    /** Whether the tab's page, once the pager has scrolled to it as a phone draws it, shows the texts on the screen. */
    private static boolean onScreen(View root, String... texts) {
        root.findViewById(R.id.vp).computeScroll();
        return java.util.Arrays.stream(texts).allMatch(text -> Screens.findOnScreen(root, text) != null);
    }
}
