/*
 * Drives one end-to-end Robolectric scenario against a ServerStandIn seeded with one staff user
 * who has two toolbox tools, one campus, one class and one sign-up owned by user 8. It goes
 * through login, a toolbox tap, the sign-up form and a submit. Between screens it checks the
 * records the server stored. It then reaches the list screen by tapping a tool on the same toolbox
 * window.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * K3: toolbox -> 报名设置 opens a new sign-up form on my campus and its first class (not another
 * user's sign-up); the filled form is stored by 我要报名 as a new sign-up of mine, beside the other,
 * and 报名信息 lists both sign-ups of my campus.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a key no other test uses): the campus list comes through the push
// client, one per process.
@Config(instrumentedPackages = "app.push.k3")
public class SignUpActivityTest {

    @Test
    public void newSignupIsFilledAndStored() throws Exception {
        // Both tools sit in group 1 of the staff user's permissions. Their captions must match the
        // exact strings the test taps later, or the taps find no view.
        String staff = "{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"MobileNo\":\"13800000007\",\"AreaSchool\":\"xa\","
                + "\"PurviewData\":{\"Groups\":[{\"GroupId\":1,\"Caption\":\"招生\"}],"
                + "\"Purviews\":[{\"PurviewId\":22,\"Caption\":\"报名设置\",\"Action\":{\"GroupId\":1,\"ColumnSpan\":1}},"
                + "{\"PurviewId\":23,\"Caption\":\"报名信息\",\"Action\":{\"GroupId\":1,\"ColumnSpan\":1}}]}}";
        // The seeded sign-up belongs to user 8, not the logged-in user 7. The assertions below
        // expect it to stay at index 0 and the new sign-up to land at index 1.
        ServerStandIn server = LoginFlow.online("{\"users\":[" + staff + "],\"basicData\":[{\"VerSchool\":4}],"
                + "\"areaSchools\":[{\"Name\":\"xa\",\"Title\":\"西安校区\"}],"
                + "\"classes\":[{\"Id\":3,\"String\":\"Modeling class\",\"AreaSchool\":\"xa\"}],"
                + "\"signups\":[{\"SignupId\":90,\"UserId\":8,\"StudentName\":\"Bob\",\"AreaSchool\":\"xa\",\"ClassName\":\"Modeling class\"}]}");
        LoginFlow.loggedIn(staff);
        Activity toolbox = SchoolAreaSettingsActivityTest.tapTool(4, "报名设置");
        // The toolbox's decor view is kept because the list screen is opened later from this same
        // toolbox, after the form has been used.
        View tools = toolbox.getWindow().getDecorView();
        SignUpActivity form = LoginFlow.open(SignUpActivity.class, LoginFlow.next(toolbox));

        View root = form.getWindow().getDecorView();
        // Waiting for the class name shows the class list has loaded. The campus title and the
        // mobile number come from the logged-in staff user. The other user's student must be
        // absent, so the form starts empty rather than filled from the existing sign-up.
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Modeling class") != null));
        String shown = JobScreens.texts(root);
        assertTrue(shown, shown.contains("西安校区") && shown.contains("13800000007"));
        assertFalse(shown, shown.contains("Bob"));
        type(form, R.id.et_position, "500");
        type(form, R.id.et_p_pron, "Cai");
        type(form, R.id.et_p_age, "19");
        type(form, R.id.et_enter_place, "Xian");
        type(form, R.id.et_b_qq, "12345");
        type(form, R.id.et_person_email, "cai@example.com");
        type(form, R.id.et_address, "Xian road 1");
        Screens.find(root, "我要报名").performClick();

        // Waiting for two records shows the submit added a sign-up instead of overwriting the
        // seeded one.
        assertTrue(JobScreens.idleUntil(() -> server.records("signups").size() == 2));
        JsonObject mine = server.records("signups").get(1);
        assertEquals("7", mine.get("UserId").getAsString());
        assertEquals("Cai", mine.get("StudentName").getAsString());
        assertEquals("xa", mine.get("AreaSchool").getAsString());
        // ClassId 3 is the seeded class, the only one for campus xa. The user never picks it, so
        // the form must default to the campus's first class.
        assertEquals("3", mine.get("ClassId").getAsString());
        assertEquals("Bob", server.records("signups").get(0).get("StudentName").getAsString());

        Thread.sleep(500);
        Screens.find(tools, "报名信息").performClick();
        SignupStuListActivity list = LoginFlow.open(SignupStuListActivity.class, LoginFlow.next(toolbox));
        View rows = list.findViewById(R.id.stu_list_lv);
        // Both student names must appear, so the list shows every sign-up of the campus, not only
        // the current user's.
        assertTrue(JobScreens.idleUntil(() -> Screens.find(rows, "Cai") != null && Screens.find(rows, "Bob") != null));
    }

    /**
     * Sets the text directly on the view found by id, with no focus or key events. A non-EditText
     * id fails the cast, and an unknown id gives a null view.
     */
    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }
}
