package com.belvelix.cgxueba.view.personal_info.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * A8: the profile screen's nickname editor saves the new nickname to the server, and the profile
 * screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void newNicknameIsSavedAndShown() throws Exception {
        ServerStandIn server = LoginFlow.server("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}]}");
        LoginFlow.loggedIn("{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}");
        PersonalInfoActivity profile = LoginFlow.open(PersonalInfoActivity.class, new Intent());
        LoginFlow.click(profile.findViewById(R.id.ll_user_name));

        ModifyNormalDataActivity editor = LoginFlow.open(ModifyNormalDataActivity.class, LoginFlow.next(profile));
        ((EditText) editor.findViewById(R.id.et_input)).setText("新昵称");
        LoginFlow.click(editor.findViewById(R.id.tv_right));

        assertTrue(LoginFlow.until(editor::isFinishing));
        assertEquals("新昵称", server.records("users").get(0).get("Nickname").getAsString());
        assertEquals("新昵称", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
