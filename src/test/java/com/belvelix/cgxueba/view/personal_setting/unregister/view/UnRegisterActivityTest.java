package com.belvelix.cgxueba.view.personal_setting.unregister.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;
import com.belvelix.cgxueba.view.personal_setting.PersonalSettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * A13: from settings, 注销账号 warns of what is lost; the user confirms cancelling (我已知晓，确认注销,
 * then 确认注销 under the phone number), passes the captcha, types the SMS code and the
 * account is removed from the server; the app then asks to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnRegisterActivityTest {

    @Test
    public void codeCancelsTheAccount() throws Exception {
        ServerStandIn server = LoginFlow.server("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}]}");
        LoginFlow.loggedIn("{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}");
        PersonalSettingActivity settings = LoginFlow.open(PersonalSettingActivity.class, new Intent());
        assertTrue(Screens.tap(settings.getWindow().getDecorView(), "注销账号"));
        View warning = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.find(warning, "该账号的全部个人资料和历史信息将无法找回") != null));
        assertTrue(Screens.tap(warning, "我已知晓，确认注销"));

        UnRegisterActivity cancel = LoginFlow.open(UnRegisterActivity.class, LoginFlow.next(settings));
        View screen = cancel.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(screen, "13800000001") != null));
        assertTrue(Screens.tap(screen, "确认注销"));
        // Step two slides in on the MotionLayout's frames, which a phone draws; Robolectric draws
        // none, so the test draws the screen while it waits.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        View stepTwo = cancel.findViewById(R.id.un_register_step_two);
        assertTrue(Screens.idleUntil(() -> {
            screen.draw(frame);
            return Screens.find(screen, "验证码将发送至138****0001") != null && Screens.find(stepTwo, "获取验证码") != null;
        }));
        AlicomCaptcha4Client.setPassedResult("{\"lot_number\":\"l1\",\"pass_token\":\"p1\",\"gen_time\":\"1\",\"captcha_output\":\"o1\"}");
        assertTrue(Screens.tap(stepTwo, "获取验证码"));
        // The screen asked for a code when it opened; the passed captcha sends the one to type.
        List<JsonObject> sent = server.records("smsCodes");
        assertTrue(LoginFlow.until(() -> sent.size() == 2));
        // The user reads the SMS: the screen's click guard (half a second of wall time) lets the next tap through.
        Thread.sleep(600);
        ((EditText) stepTwo.findViewById(R.id.input_view)).setText(sent.get(sent.size() - 1).get("Code").getAsString());
        assertTrue(Screens.tap(stepTwo, "确认注销"));

        Intent login = LoginFlow.next(cancel);
        assertEquals(NormalLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(server.records("users").isEmpty());
    }
}
