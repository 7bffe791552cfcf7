package com.belvelix.cgxueba.view.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * A6: a new user answers the guide's three questions; the answers are saved to the user and the
 * main screen opens after the generating screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void answersAreSavedThenMainOpens() throws Exception {
        ServerStandIn server = LoginFlow.server("{\"users\":[{\"UserId\":9,\"MobileNo\":\"13900000009\",\"CheckCode\":\"code9\",\"IsNewUser\":true}]}");
        LoginFlow.loggedIn("{\"UserId\":9,\"MobileNo\":\"13900000009\",\"CheckCode\":\"code9\",\"IsNewUser\":true}");
        GuideActivity guide = LoginFlow.open(GuideActivity.class, new Intent());
        String age = ((TextView) guide.findViewById(R.id.tv_step1_choice1)).getText().toString();

        LoginFlow.click(guide.findViewById(R.id.tv_step1_choice1));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginFlow.click(guide.findViewById(R.id.rb_step2_choice1));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginFlow.click(guide.findViewById(R.id.rb_step3_choice1));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginFlow.click(guide.findViewById(R.id.root_step4_padlock));

        Intent main = LoginFlow.next(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JsonObject user = server.records("users").get(0);
        assertEquals(age, user.get("ageStage").getAsString());
    }
}
