package com.belvelix.cgxueba.view.personal.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;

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
import org.robolectric.annotation.Config;

/**
 * My browse history (J3): what a detail screen wrote to the local history shows under its tab, and
 * "clear all", once confirmed, empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseRecordActivityTest {

    @Test
    public void showsWhatIBrowsedAndClearsIt() throws Exception {
        User user = new User();
        user.setUserId(7);
        UserSession.getInstance().setUser(user);
        // as a topic's detail screen records a visit
        BrowseRecord record = new BrowseRecord();
        record.setTitle("a topic I read");
        record.setType(1);
        record.setTargetId(5);
        record.setVisitTime(DateUtils.getCurrentDateTime());
        record.setUserId(7);
        new BrowseRecordDao(RuntimeEnvironment.getApplication()).saveRecord(record);

        Activity history = Robolectric.buildActivity(BrowseRecordActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        assertTrue(Screens.texts(root).toString(), Screens.idleUntil(() -> Screens.texts(root).contains("a topic I read")));

        Screens.find(root, history.getString(R.string.clear_all)).performClick();
        server.Screens.tapInDialog(history.getString(R.string.sure));
        assertTrue(Screens.idleUntil(() -> !Screens.texts(root).contains("a topic I read")));
        assertTrue(new BrowseRecordDao(history).getRecords(0, null).isEmpty());
    }
}
