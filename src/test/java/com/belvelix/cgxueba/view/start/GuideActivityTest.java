package com.belvelix.cgxueba.view.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * A6: a new user answers the guide's three questions by tapping the options' words; the words
 * chosen are saved to the user and the main screen opens after the generating screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void answersAreSavedThenMainOpens() throws Exception {
        ServerStandIn server = LoginFlow.server("{\"users\":[{\"UserId\":9,\"MobileNo\":\"13900000009\",\"CheckCode\":\"code9\",\"IsNewUser\":true}]}");
        LoginFlow.loggedIn("{\"UserId\":9,\"MobileNo\":\"13900000009\",\"CheckCode\":\"code9\",\"IsNewUser\":true}");
        GuideActivity guide = LoginFlow.open(GuideActivity.class, new Intent());
        View screen = guide.getWindow().getDecorView();

        assertTrue(Screens.tap(screen, "初中"));
        assertTrue(Screens.idleUntil(() -> Screens.tap(screen, "三维建模")));
        // The second answer fits the third step to it: learning 三维建模 offers 基础建模.
        assertTrue(Screens.idleUntil(() -> Screens.tap(screen, "基础建模")));
        assertTrue(Screens.idleUntil(() -> Screens.tap(screen, "查看礼物")));

        Intent main = LoginFlow.next(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JsonObject user = server.records("users").get(0);
        assertEquals("初中", user.get("ageStage").getAsString());
        assertEquals("三维建模", user.get("learningDirection").getAsString());
        assertEquals("基础建模", user.get("learningTarget").getAsString());
    }
}
