package com.belvelix.cgxueba.view.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.start.GuideActivity;
import com.belvelix.cgxueba.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.session.UserSession;
import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * The login screen's three ways in, each from the launcher (privacy agreement, no carrier for
 * one-key login) on a phone that is online, so the app's client id comes from the push socket
 * the start screen opens. A3: a new phone number passes the captcha and gets an SMS code, whose page
 * shows the countdown and then 重新发送 below the six code boxes on a phone's screen (a captcha
 * that fails there can be passed on the next tap, and a new code comes); a wrong
 * code is refused with 验证码错误, the right one registers the user, who goes on to the first-run
 * guide. A4: switched to password mode, a wrong password is refused with the server's message,
 * the right one logs in to the main screen. A5: after WeChat authorises the login, its answer to
 * WXEntryActivity is turned into the WeChat user, whose bound account logs in to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the push client is one per process (see LoginFlow.online).
@Config(instrumentedPackages = "app.push.PushSocketClient")
public class NormalLoginActivityTest {

    @Test
    public void codeRegistersAndOpensGuide() throws Exception {
        ServerStandIn server = LoginFlow.online("{\"users\":[]}");
        NormalLoginActivity login = LoginFlow.fromLauncher();
        LoginFlow.click(login.findViewById(R.id.cb_login_normal_check_protocol));
        ((EditText) login.findViewById(R.id.et_login_normal_input_phone)).setText("13900000009");
        AlicomCaptcha4Client.setPassedResult("{\"lot_number\":\"l1\",\"pass_token\":\"p1\",\"gen_time\":\"1\",\"captcha_output\":\"o1\"}");
        LoginFlow.click(login.findViewById(R.id.tv_login_normal_get_check_code));

        Intent codePage = LoginFlow.next(login);
        assertEquals(NormalLoginSecondStepActivity.class.getName(), codePage.getComponent().getClassName());
        NormalLoginSecondStepActivity second = LoginFlow.open(NormalLoginSecondStepActivity.class, codePage);
        // the six boxes in one row leave the countdown, then 重新发送, on a phone's screen
        View page = second.getWindow().getDecorView();
        assertTrue(LoginFlow.until(() -> Screens.findOnScreen(page, "秒后可重新发送") != null
                && Screens.onScreen(second.findViewById(R.id.tv_check_code_time))));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertNotNull(Screens.findOnScreen(page, "重新发送"));
        // the captcha cannot be passed once; the user taps 重新发送 again, passes it and gets a code
        LoginFlow.click(second.findViewById(R.id.tv_check_code_time));
        assertTrue(LoginFlow.until(() -> "验证码校验失败".equals(toast())));
        Thread.sleep(600);
        AlicomCaptcha4Client.setPassedResult("{\"lot_number\":\"l2\",\"pass_token\":\"p2\",\"gen_time\":\"2\",\"captcha_output\":\"o2\"}");
        LoginFlow.click(second.findViewById(R.id.tv_check_code_time));
        assertTrue(LoginFlow.until(() -> server.records("smsCodes").size() == 2));
        List<JsonObject> sent = server.records("smsCodes");
        String code = sent.get(sent.size() - 1).get("Code").getAsString();
        String wrong = code.equals("111111") ? "222222" : "111111";
        type(second, wrong);
        assertTrue(LoginFlow.until(() -> "验证码错误".equals(toast())));
        assertTrue(server.records("users").isEmpty());
        type(second, code);

        Intent guide = LoginFlow.next(second);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(server.records("users").stream().anyMatch(u -> "13900000009".equals(u.get("MobileNo").getAsString())));
        assertEquals("13900000009", UserSession.getInstance().getUser().getMobileNo());
    }

    @Test
    public void passwordLogsIn() throws Exception {

        LoginFlow.online("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"Password\":\"demo123\","
                + "\"CheckCode\":\"code1\",\"Nickname\":\"小明\",\"IsNewUser\":false}]}");
        NormalLoginActivity login = LoginFlow.fromLauncher();
        LoginFlow.click(login.findViewById(R.id.tv_login_normal_toolbar_right));
        assertEquals(login.getString(R.string.str_c_common_login), ((TextView) login.findViewById(R.id.tv_login_normal_get_check_code)).getText().toString());
        LoginFlow.click(login.findViewById(R.id.cb_login_normal_check_protocol));
        ((EditText) login.findViewById(R.id.et_login_normal_input_phone)).setText("13800000001");
        LoginFlow.click(login.findViewById(R.id.tv_login_normal_get_check_code));

        NormalLoginSecondStepActivity second = LoginFlow.open(NormalLoginSecondStepActivity.class, LoginFlow.next(login));
        ((EditText) second.findViewById(R.id.et_input_password)).setText("demo12");
        LoginFlow.click(second.findViewById(R.id.view_change_password_login));
        assertTrue(LoginFlow.until(() -> "手机号或密码错误".equals(toast())));
        // The user reads the message and types again (the button's guard counts half a second of wall time).
        Thread.sleep(600);
        ((EditText) second.findViewById(R.id.et_input_password)).setText("demo123");
        LoginFlow.click(second.findViewById(R.id.view_change_password_login));

        Intent main = LoginFlow.next(second);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("code1", UserSession.getInstance().getCheckCode());
    }

    @Test
    public void authorisedWechatLogsIn() throws Exception {
        LoginFlow.online("{\"users\":[{\"UserId\":3,\"MobileNo\":\"13800000003\",\"UnionId\":\"u1\",\"CheckCode\":\"code3\",\"Nickname\":\"微信用户\"}],"
                + "\"wechatTokens\":[{\"Code\":\"c1\",\"access_token\":\"at1\",\"openid\":\"o1\"}],"
                + "\"wechatUsers\":[{\"OpenId\":\"o1\",\"openid\":\"o1\",\"unionid\":\"u1\",\"nickname\":\"微信用户\",\"headimgurl\":\"\"}]}");
        NormalLoginActivity login = LoginFlow.fromLauncher();
        LoginFlow.click(login.findViewById(R.id.cb_login_normal_check_protocol));
        LoginFlow.click(login.findViewById(R.id.tv_login_normal_login_wechat));

        // WeChat's answer, as the WeChat app sends it back to the app's callback screen.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        resp.state = "self";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent back = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CONTENT, "")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a("", Build.SDK_INT, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        LoginFlow.open(WXEntryActivity.class, back);

        Intent main = LoginFlow.next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("code3", UserSession.getInstance().getCheckCode());
    }

    /** The latest toast's text (the app's own toast view, or the system's). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.customToast_message_tv)).getText().toString();
    }

    /** Types the code into the code page's six boxes; the sixth sends it. */
    private static void type(NormalLoginSecondStepActivity second, String code) {
        int[] boxes = {R.id.first_edit, R.id.second_edit, R.id.third_edit, R.id.fourth_edit, R.id.fifth_edit, R.id.sixth_edit};
        for (int i = 0; i < 6; i++) {
            ((EditText) second.findViewById(R.id.view_check_code).findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }
}
