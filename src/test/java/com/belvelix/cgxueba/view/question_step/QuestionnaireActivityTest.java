package com.belvelix.cgxueba.view.question_step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belvelix.cgxueba.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * A7: the newbie-paradise questionnaire, answered step by step, is saved for the user and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    @Test
    public void answersAreSaved() throws Exception {
        ServerStandIn server = LoginFlow.server("{\"newbieParadise\":[]}");
        LoginFlow.loggedIn("{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\"}");
        QuestionnaireActivity questionnaire = LoginFlow.open(QuestionnaireActivity.class, new Intent());

        int[] choices = {R.id.cb_option_ps, R.id.cb_option_satisfied, R.id.cb_option_instruction, R.id.cb_option_wechat, R.id.cb_option_year};
        for (int choice : choices) {
            // The step slides in; the user reads it (the next button's guard counts half a second of wall time).
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Thread.sleep(600);
            LoginFlow.click(questionnaire.findViewById(choice));
            if (choice == R.id.cb_option_wechat) {
                ((EditText) questionnaire.findViewById(R.id.edittext_contact)).setText("wx-2026");
            }
            LoginFlow.click(questionnaire.findViewById(R.id.btn_second));
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(600);
        LoginFlow.click(questionnaire.findViewById(R.id.btn_second));

        assertTrue(LoginFlow.until(questionnaire::isFinishing));
        JsonObject saved = server.records("newbieParadise").get(0);
        assertEquals("wx-2026", saved.get("wechat").getAsString());
    }
}
