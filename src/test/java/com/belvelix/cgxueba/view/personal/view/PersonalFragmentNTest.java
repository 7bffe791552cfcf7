package com.belvelix.cgxueba.view.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.fans.FocusOrFansActivity;
import com.belvelix.cgxueba.view.home.MainActivity;

import app.session.UserSession;
import net.evmedor.retrofit.bean.res.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/**
 * My personal centre (J1): the signed-in user taps the "me" tab of the main screen, which asks the
 * server for the user's latest data and shows the coins, follows and fans it holds; 粉丝 lists the two fans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalFragmentNTest {

    @Test
    public void meTabShowsMyLatestCoinsFollowsAndFans() throws Exception {
        ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\","
                + "\"StudyMoney\":120,\"FocusCount\":4,\"FansCount\":3}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"follows\":[{\"UserId\":5,\"FocusUserId\":7,\"UserName\":\"Cy\",\"HeadImgUrl\":\"" + JobScreens.picture() + "\"},"
                + "{\"UserId\":6,\"FocusUserId\":7,\"UserName\":\"Di\",\"HeadImgUrl\":\"" + JobScreens.picture() + "\"}]}");
        User user = new User();
        user.setUserId(7);
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().setCheckCode("c7");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragmentN).findFirst().get().getView();
        // the fans count shows only what the server sent
        TextView fans = me.findViewById(R.id.tv_fans);
        assertTrue(Screens.idleUntil(() -> Screens.seen(fans) && "3".contentEquals(fans.getText())));
        assertEquals(java.util.List.of("4"), Screens.texts(me.findViewById(R.id.tv_focus)));
        assertEquals(java.util.List.of("120"), Screens.texts(me.findViewById(R.id.tv_money)));
        // 粉丝 lists both fans, a row each, on the phone's screen
        Thread.sleep(500);
        me.findViewById(R.id.personal_fans_rl).performClick();
        View fansPage = Robolectric.buildActivity(FocusOrFansActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue(JobScreens.texts(fansPage), Screens.idleUntil(() -> Screens.findOnScreen(fansPage, "Cy") != null && Screens.findOnScreen(fansPage, "Di") != null
                && JobScreens.pictured(fansPage, R.id.civ_head)));
    }
}
