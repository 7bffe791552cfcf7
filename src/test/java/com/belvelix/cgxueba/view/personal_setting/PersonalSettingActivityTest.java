/*
 * Checks the settings jobs, each started from PersonalSettingActivity: version history, feedback
 * with its type, frequency and screenshot, the blacklist, and logout. loggedInSettings seeds a
 * ServerStandIn, logs the session in as user 1 and waits until the settings screen shows that
 * user's nickname. Each test then taps a settings row, builds the activity from the intent
 * settings started, drives its widgets, and checks the records the server holds. The blocking test
 * opens a second profile while settings stays alive, then returns to settings to open the
 * blacklist, so that order matters.
 */
package com.belvelix.cgxueba.view.personal_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.community_publish.view.PublishCommunicationActivityTest;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.common.UrlConfig;
import app.session.UserSession;
import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * The settings jobs, each from the settings screen: A9 the version history, A10 feedback on a
 * function problem with how often it happens and a screenshot, A11 the blacklist (a user blocked
 * from a profile joins it by name), A12 logout.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {
    private ServerStandIn standIn;
    private PersonalSettingActivity settings;

    @Before
    public void loggedInSettings() throws Exception {
        // Seeds user 1, who logs in, user 6, who the blocking test blocks, one version entry, one
        // blacklist entry where user 1 blocks user 5 named 坏人, and an empty reports list for
        // feedback to fill.
        standIn = LoginFlow.server("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"},"
                + "{\"UserId\":6,\"Nickname\":\"路人\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"appVersions\":[{\"VersionId\":1,\"Title\":\"1.0 首个版本\",\"Updatetime\":\"2026-12-01\"}],"
                + "\"blackUsers\":[{\"OwnerId\":1,\"UserId\":5,\"BlackUserId\":5,\"Nickname\":\"坏人\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"}],\"reports\":[]}");
        LoginFlow.loggedIn("{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}");
        settings = LoginFlow.open(PersonalSettingActivity.class, new Intent());
        // Waiting for the nickname makes sure settings has loaded the user before any test taps a
        // row.
        assertTrue(Screens.idleUntil(() -> Screens.find(settings.findViewById(R.id.tv_nick_name), "小明") != null));
    }

    @Test
    public void versionHistoryIsListed() throws Exception {
        assertTrue(Screens.tap(settings.getWindow().getDecorView(), "功能介绍"));
        FunctionIntroductionActivity versions = LoginFlow.open(FunctionIntroductionActivity.class, LoginFlow.next(settings));
        RecyclerView list = versions.findViewById(R.id.rcv);
        // The version title must come from the server's appVersions record.
        assertTrue(Screens.idleUntil(() -> Screens.find(list, "1.0 首个版本") != null));
    }

    @Test
    public void feedbackReachesTheTeam() throws Exception {
        assertTrue(Screens.tap(settings.getWindow().getDecorView(), "问题反馈"));
        AdviceActivity advice = LoginFlow.open(AdviceActivity.class, LoginFlow.next(settings));
        View form = advice.getWindow().getDecorView();
        // the form opens on 功能异常 with its frequency row; a user who looks at 意见建议 comes back to it
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(form, "出现频次") != null));
        assertTrue(Screens.tap(form, "意见建议") && Screens.tap(form, "功能异常"));
        // A function problem asks how often it happens: 经常出现, chosen in the frequency popup.
        assertTrue(Screens.idleUntil(() -> Screens.tap(form, "只出现一次")));
        View frequency = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.tap(frequency, "经常出现")));
        assertTrue(Screens.tap(frequency, "确定"));
        // The chosen frequency replaces the row's value on the form.
        assertTrue(Screens.idleUntil(() -> Screens.find(form, "经常出现") != null));
        ((EditText) advice.findViewById(R.id.et_description)).setText("视频打不开了");
        // a screenshot from the gallery, through the picture grid's 从相册
        PublishCommunicationActivityTest.galleryPicture();
        ((RecyclerView) advice.findViewById(R.id.rcv_image)).getChildAt(0).performClick();
        // Tapping the first tile of the picture grid opens the media popup offering 从相册.
        View media = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.tap(media, "从相册")));
        // The picker is started for a result, so its requestCode is kept and passed back below.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(advice).getNextStartedActivityForResult();
        PicSelectActivity picker = LoginFlow.open(PicSelectActivity.class, pick.intent);
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        // The grid must hold exactly one picture, the one galleryPicture provides.
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).findViewById(R.id.montage_list_item_checkbox_iv).performClick();
        LoginFlow.click(picker.findViewById(R.id.rb_toolbar_right));
        // The picker's result intent is delivered back to the form by hand, under the original
        // requestCode.
        Shadows.shadowOf(advice).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        // the picture's tile beside the add tile leaves the phone field and 提交 on the phone's screen
        RecyclerView tiles = advice.findViewById(R.id.rcv_image);
        // Two tiles, the picture and the add tile, must still leave the phone field visible.
        assertTrue(Screens.idleUntil(() -> tiles.getChildCount() == 2 && Screens.onScreen(advice.findViewById(R.id.et_phone))));
        assertTrue(Screens.findOnScreen(form, "提交") != null);
        assertTrue(Screens.tap(form, "提交"));

        // the report, then its picture under the report's id, and the form closes
        assertTrue(LoginFlow.until(() -> standIn.records("topicMedia").size() == 1 && advice.isFinishing()));
        // 功能异常 is stored as type 1 and 经常出现 as occurTimes 3, and the picture's HostId must equal
        // the report's Id, which ties the media to that report.
        JsonObject report = standIn.records("reports").get(0);
        assertEquals("视频打不开了", report.get("description").getAsString());
        assertEquals(1, report.get("type").getAsInt());
        assertEquals(3, report.get("occurTimes").getAsInt());
        assertEquals(report.get("Id").getAsString(), standIn.records("topicMedia").get(0).get("HostId").getAsString());
    }

    /** 意见建议 hides the frequency row and is stored as type 2. */
    @Test
    public void adviceReachesTheTeam() throws Exception {
        assertTrue(Screens.tap(settings.getWindow().getDecorView(), "问题反馈"));
        AdviceActivity advice = LoginFlow.open(AdviceActivity.class, LoginFlow.next(settings));
        View form = advice.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.tap(form, "意见建议")));
        // A null from findOnScreen here means 意见建议 has hidden the frequency row.
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(form, "出现频次") == null));
        ((EditText) advice.findViewById(R.id.et_description)).setText("希望加个夜间模式");
        assertTrue(Screens.tap(form, "提交"));
        assertTrue(LoginFlow.until(() -> standIn.records("reports").size() == 1 && advice.isFinishing()));
        assertEquals(2, standIn.records("reports").get(0).get("type").getAsInt());
    }

    /** A report sent as the form opens, on 功能异常 untouched, is stored as a function problem, type 1. */
    @Test
    public void untouchedFormSendsAFunctionProblem() throws Exception {
        assertTrue(Screens.tap(settings.getWindow().getDecorView(), "问题反馈"));
        AdviceActivity advice = LoginFlow.open(AdviceActivity.class, LoginFlow.next(settings));
        View form = advice.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(form, "出现频次") != null));
        ((EditText) advice.findViewById(R.id.et_description)).setText("闪退");
        assertTrue(Screens.tap(form, "提交"));
        assertTrue(LoginFlow.until(() -> standIn.records("reports").size() == 1));
        // Untouched, the form is still on 功能异常 and sends type 1.
        assertEquals(1, standIn.records("reports").get(0).get("type").getAsInt());
    }

    @Test
    public void unblockedUserLeavesTheBlacklist() throws Exception {
        assertTrue(Screens.tap(settings.getWindow().getDecorView(), "黑名单"));
        BlackListActivity blacklist = LoginFlow.open(BlackListActivity.class, LoginFlow.next(settings));
        RecyclerView list = blacklist.findViewById(R.id.black_list_rcv);
        assertTrue(Screens.idleUntil(() -> Screens.find(list, "坏人") != null));
        // 移除 opens a popup menu, whose 移除黑名单 entry does the unblocking.
        assertTrue(Screens.idleUntil(() -> Screens.tap(list, "移除")));
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.tap(menu, "移除黑名单")));

        // The server's blacklist must empty first, then the on-screen list must drop to zero rows.
        assertTrue(LoginFlow.until(() -> standIn.records("blackUsers").isEmpty()));
        assertTrue(LoginFlow.until(() -> list.getAdapter().getItemCount() == 0));
    }

    /** Blocked from a profile's menu (拉黑, then the dialog's 确定), the user shows in 黑名单 by name and picture. */
    @Test
    public void blockedUserIsListedByName() throws Exception {
        // User 6's profile is opened directly with the id extra, not from the settings screen.
        Activity profile = LoginFlow.open(CommunityPersonalActivityN.class, new Intent().putExtra("id", 6));
        assertTrue(Screens.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "路人") != null));
        LoginFlow.click(profile.findViewById(R.id.iv_more));
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.tap(menu, "拉黑")));
        server.Screens.tapInDialog("确定");
        // Two records means the seeded 坏人 entry plus the new one for 路人.
        assertTrue(LoginFlow.until(() -> standIn.records("blackUsers").size() == 2));

        Thread.sleep(500);
        // Settings is still alive, so the blacklist opened from it now reads both entries from the
        // server.
        assertTrue(Screens.tap(settings.getWindow().getDecorView(), "黑名单"));
        BlackListActivity blacklist = LoginFlow.open(BlackListActivity.class, LoginFlow.next(settings));
        View list = blacklist.findViewById(R.id.black_list_rcv);
        // The new row needs both the name and a loaded avatar picture; the earlier 坏人 row must
        // still be listed.
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(list, "路人") != null && JobScreens.pictured(list, R.id.avatarView)));
        assertTrue(Screens.findOnScreen(list, "坏人") != null);
    }

    @Test
    public void logoutEndsTheSessionAndAsksToLogIn() throws Exception {
        assertTrue(Screens.tap(settings.getWindow().getDecorView(), "退出登录"));
        // The logout dialog's confirm button is found by the R.string.quit text, not a literal.
        server.Screens.tapInDialog(settings.getString(R.string.quit));

        // Confirming must start NormalLoginActivity, clear the session's user and set
        // UrlConfig.restartHomeOnLogin.
        Intent login = LoginFlow.next(settings);
        assertEquals(NormalLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(UserSession.getInstance().getUser());
        assertTrue(UrlConfig.restartHomeOnLogin);
    }
}
