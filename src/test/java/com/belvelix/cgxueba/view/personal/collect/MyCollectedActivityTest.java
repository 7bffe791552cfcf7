package com.belvelix.cgxueba.view.personal.collect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.belvelix.cgxueba.Screens;

import app.session.UserSession;
import net.evmedor.retrofit.bean.res.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/** My collections (J2): the screen opens on the topics I collected, as the server holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCollectedActivityTest {

    @Test
    public void showsTheTopicsICollected() throws Exception {
        ServerStandIn.start("{\"topicCollections\":["
                + "{\"UserId\":7,\"TopicId\":5,\"BeCollectionId\":1,\"Title\":\"mine\",\"Content\":\"my collected topic\",\"Nickname\":\"Bob\"},"
                + "{\"UserId\":8,\"TopicId\":6,\"BeCollectionId\":2,\"Title\":\"theirs\",\"Content\":\"their collected topic\",\"Nickname\":\"Cy\"}]}");
        User user = new User();
        user.setUserId(7);
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().setCheckCode("c7");

        Activity activity = Robolectric.buildActivity(MyCollectedActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.texts(root).toString(), Screens.idleUntil(() -> Screens.texts(root).contains("my collected topic")));
        assertFalse(Screens.texts(root).contains("their collected topic"));
    }
}
