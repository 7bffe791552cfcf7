/*
 * One test checks the browse history, which is read from the local database rather than from the
 * server. The server is seeded with the user only. Before any screen opens, two visits for user 7
 * are written through `BrowseRecordDao`, as detail screens would. The test then reaches
 * `BrowseRecordActivity` from the Me tab's 浏览记录 row, moves to the second tab to find both titles,
 * and taps clear-all and confirms. It checks that the screen and the DAO are both empty.
 */
package com.belvelix.cgxueba.view.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import app.database.BrowseRecordDao;
import app.entity.BrowseRecord;
import app.session.UserSession;
import app.util2.DateUtils;
import net.evmedor.retrofit.bean.res.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * My browse history (J3), from the Me tab's 浏览记录: what a detail screen wrote to the local
 * history shows under its tab, and "clear all", once confirmed, empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseRecordActivityTest {

    @Test
    public void showsWhatIBrowsedAndClearsIt() throws Exception {
        // Only the user is seeded.
        server.ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}]}");
        User user = new User();
        user.setUserId(7);
        // The session's UserId 7 matches the `userId` written on each record below.
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().setCheckCode("c7");
        // as a topic's and a course's detail screens record a visit
        for (String title : new String[]{"a topic I read", "a course I watched"}) {
            BrowseRecord record = new BrowseRecord();
            record.setTitle(title);
            // Both records share target id 5 and differ only in title and type, which the ternary
            // sets from the title.
            record.setType(title.contains("topic") ? 1 : 7);
            record.setTargetId(5);
            record.setVisitTime(DateUtils.getCurrentDateTime());
            record.setUserId(7);
            // A new DAO on the application context saves each record before `MainActivity` is
            // built, so the history already holds both visits when the page opens.
            new BrowseRecordDao(RuntimeEnvironment.getApplication()).saveRecord(record);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View row = main.findViewById(R.id.browser_record_ll);
        // The row is clicked only once its 浏览记录 label has rendered.
        assertTrue(Screens.idleUntil(() -> Screens.find(row, "浏览记录") != null));
        Thread.sleep(500);
        row.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(BrowseRecordActivity.class, next).setup().get();
        View root = history.getWindow().getDecorView();
        // the second tab lists the visits by their titles
        ((ViewPager) history.findViewById(R.id.vp)).setCurrentItem(1, false);
        // The poll waits for the first title on the second tab. The second is then checked once.
        assertTrue(Screens.texts(root).toString(), Screens.idleUntil(() -> Screens.findOnScreen(root, "a topic I read") != null));
        assertTrue(Screens.findOnScreen(root, "a course I watched") != null);

        // The clear-all and confirm labels come from the app's string resources, so the taps match
        // whatever text the app shows.
        Screens.find(root, history.getString(R.string.clear_all)).performClick();
        server.Screens.tapInDialog(history.getString(R.string.sure));
        assertTrue(Screens.idleUntil(() -> !Screens.texts(root).contains("a topic I read")));
        // Calling `getRecords(0, null)` on a fresh DAO must return nothing. This shows the
        // confirmation emptied the stored history, not just the list on screen.
        assertTrue(new BrowseRecordDao(history).getRecords(0, null).isEmpty());
    }
}
