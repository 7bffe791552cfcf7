package com.belvelix.cgxueba.view.personal_setting.unregister.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alicom.gtcaptcha4.AlicomCaptcha4Client;
import com.belvelix.cgxueba.R;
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
 * A13: from settings, the user confirms cancelling, passes the captcha, types the SMS code and the
 * account is removed from the server; the app then asks to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnRegisterActivityTest {

    @Test
    public void codeCancelsTheAccount() throws Exception {
        ServerStandIn server = LoginFlow.server("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}]}");
        LoginFlow.loggedIn("{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}");
        PersonalSettingActivity settings = LoginFlow.open(PersonalSettingActivity.class, new Intent());
        LoginFlow.click(settings.findViewById(R.id.btn_unregister));
        PopupWindow warning = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LoginFlow.click(warning.getContentView().findViewById(R.id.bt_popup_un_register));

        UnRegisterActivity cancel = LoginFlow.open(UnRegisterActivity.class, LoginFlow.next(settings));
        LoginFlow.click(cancel.findViewById(R.id.un_register_step_one).findViewById(R.id.bt_un_register_confirm));
        View stepTwo = cancel.findViewById(R.id.un_register_step_two);
        AlicomCaptcha4Client.setPassedResult("{\"lot_number\":\"l1\",\"pass_token\":\"p1\",\"gen_time\":\"1\",\"captcha_output\":\"o1\"}");
        LoginFlow.click(stepTwo.findViewById(R.id.bt_un_register_get_code));
        // The screen asked for a code when it opened; the passed captcha sends the one to type.
        List<JsonObject> sent = server.records("smsCodes");
        assertTrue(LoginFlow.until(() -> sent.size() == 2));
        // The user reads the SMS: the screen's click guard (half a second of wall time) lets the next tap through.
        Thread.sleep(600);
        ((EditText) stepTwo.findViewById(R.id.input_view)).setText(sent.get(sent.size() - 1).get("Code").getAsString());
        LoginFlow.click(stepTwo.findViewById(R.id.bt_un_register_confirm));

        Intent login = LoginFlow.next(cancel);
        assertEquals(NormalLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(server.records("users").isEmpty());
    }
}
