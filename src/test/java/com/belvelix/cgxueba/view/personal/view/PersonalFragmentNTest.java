package com.belvelix.cgxueba.view.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import app.session.UserSession;
import net.evmedor.retrofit.bean.res.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/**
 * My personal centre (J1): the signed-in user taps the "me" tab of the main screen, which asks the
 * server for the user's latest data and shows the coins, follows and fans it holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalFragmentNTest {

    @Test
    public void meTabShowsMyLatestCoinsFollowsAndFans() throws Exception {
        ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\","
                + "\"StudyMoney\":120,\"FocusCount\":4,\"FansCount\":3}]}");
        User user = new User();
        user.setUserId(7);
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().setCheckCode("c7");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.tv_money) != null
                && "120".contentEquals(((TextView) main.findViewById(R.id.tv_money)).getText())));
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_focus)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_fans)).getText().toString());
    }
}
