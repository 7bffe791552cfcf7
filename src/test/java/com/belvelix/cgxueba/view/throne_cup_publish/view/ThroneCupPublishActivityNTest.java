package com.belvelix.cgxueba.view.throne_cup_publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.CompetitionCache;
import app.session.UserSession;
import json.JsonUtils;
import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;
import server.Replies;
import server.Screens;
import server.ServerStandIn;

/**
 * F2, sign-up: on the work upload screen the user fills the registration form and saves; the server keeps the
 * sign-up and the user counts as signed up; submitting without a cover then says so beside the cover.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroneCupPublishActivityNTest {

    @Test
    public void registrationIsStored() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        Replies.signIn(7);
        CompetitionCache.getInstance().setCompetitionInfo(JsonUtils.fromJson("{\"CompetitionName\":\"Throne\",\"CompetitionThemeName\":\"Dragons\"}", CGWangCompetitionInfo.class));
        ThroneCupPublishActivityN activity = Robolectric.buildActivity(ThroneCupPublishActivityN.class).setup().get();
        activity.findViewById(R.id.constraintLayout_registration).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the form shows its own words, without an unbound copy beside it (a 保存 that saved nothing)
        String shown = com.belvelix.cgxueba.JobScreens.texts(form);
        assertTrue(shown, shown.contains("\n男\n女\n") && shown.contains("提交\n") && !shown.contains("保存"));
        ((TextView) form.findViewById(R.id.mInputBasicNickName)).setText("Ann");
        ((TextView) form.findViewById(R.id.mInputBasicName)).setText("Ann Lee");
        ((TextView) form.findViewById(R.id.mInputBasicPhone)).setText("13800000000");
        form.findViewById(R.id.mBtnSubmit).performClick();

        Screens.until(() -> UserSession.getInstance().getUser().isSignUpCompetition());
        assertTrue(server.records("competitionSignUps").get(0).toString().contains("Ann Lee"));
        assertEquals("7", server.records("competitionSignUps").get(0).get("UserId").getAsString());

        // signed up and the rules agreed, 提交 without a cover points at the cover (it crashed)
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.sb_toggle).performClick();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.find(root, "提交").performClick();
        View tip = activity.findViewById(R.id.tv_error_tip);
        View cover = activity.findViewById(R.id.iv_cover);
        Screens.until(() -> com.belvelix.cgxueba.Screens.seen(tip));
        assertEquals(cover.getTop() + cover.getHeight() / 2, tip.getTop() + tip.getHeight() / 2, 1);
    }
}
