package com.belvelix.cgxueba.view.personal_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.common.UrlConfig;
import app.session.UserSession;
import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * The settings jobs, each from the settings screen: A9 the version history, A10 feedback, A11 the
 * blacklist, A12 logout.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {
    private ServerStandIn server;
    private PersonalSettingActivity settings;

    @Before
    public void loggedInSettings() throws Exception {
        server = LoginFlow.server("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}],"
                + "\"appVersions\":[{\"VersionId\":1,\"Title\":\"1.0 首个版本\",\"Updatetime\":\"2026-12-01\"}],"
                + "\"blackUsers\":[{\"OwnerId\":1,\"UserId\":5,\"BlackUserId\":5,\"Nickname\":\"坏人\"}],\"reports\":[]}");
        LoginFlow.loggedIn("{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}");
        settings = LoginFlow.open(PersonalSettingActivity.class, new Intent());
        assertEquals("小明", ((TextView) settings.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    @Test
    public void versionHistoryIsListed() throws Exception {
        LoginFlow.click(settings.findViewById(R.id.ll_function_introduction));
        FunctionIntroductionActivity versions = LoginFlow.open(FunctionIntroductionActivity.class, LoginFlow.next(settings));
        RecyclerView list = versions.findViewById(R.id.rcv);
        assertTrue(LoginFlow.until(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("1.0 首个版本", ((TextView) list.getChildAt(0).findViewById(R.id.tv_function_detail)).getText().toString());
    }

    @Test
    public void feedbackReachesTheTeam() throws Exception {
        LoginFlow.click(settings.findViewById(R.id.ll_advice));
        AdviceActivity advice = LoginFlow.open(AdviceActivity.class, LoginFlow.next(settings));
        ((EditText) advice.findViewById(R.id.et_description)).setText("视频打不开了");
        LoginFlow.click(advice.findViewById(R.id.tv_commit));

        assertTrue(LoginFlow.until(() -> !server.records("reports").isEmpty()));
        assertEquals("视频打不开了", server.records("reports").get(0).get("description").getAsString());
    }

    @Test
    public void unblockedUserLeavesTheBlacklist() throws Exception {
        LoginFlow.click(settings.findViewById(R.id.ll_black_list));
        BlackListActivity blacklist = LoginFlow.open(BlackListActivity.class, LoginFlow.next(settings));
        RecyclerView list = blacklist.findViewById(R.id.black_list_rcv);
        assertTrue(LoginFlow.until(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        LoginFlow.click(list.getChildAt(0).findViewById(R.id.removeTv));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView(), "移除黑名单");

        assertTrue(LoginFlow.until(() -> server.records("blackUsers").isEmpty()));
        assertTrue(LoginFlow.until(() -> list.getAdapter().getItemCount() == 0));
    }

    @Test
    public void logoutEndsTheSessionAndAsksToLogIn() throws Exception {
        LoginFlow.click(settings.findViewById(R.id.btn_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), settings.getString(R.string.quit));

        Intent login = LoginFlow.next(settings);
        assertEquals(NormalLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(UserSession.getInstance().getUser());
        assertTrue(UrlConfig.restartHomeOnLogin);
    }

    /** Taps the view showing the text, or the nearest clickable view holding it. */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
