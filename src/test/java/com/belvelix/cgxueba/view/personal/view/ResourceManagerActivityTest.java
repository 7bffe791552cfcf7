package com.belvelix.cgxueba.view.personal.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Replies;
import server.Screens;
import server.ServerStandIn;

/**
 * E5: my uploaded resources list what the server holds for me, and taking one off the shelf
 * (下架, then 确定) changes its state on the server and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceManagerActivityTest {

    @Test
    public void myResourceIsListedAndTakenOffTheShelf() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"topics\":[{\"TopicId\":11,\"UserId\":7,\"Title\":\"Brush pack\",\"State\":1},"
                + "{\"TopicId\":12,\"UserId\":8,\"Title\":\"Not mine\",\"State\":1}]}");
        Replies.signIn(7);
        Activity activity = Robolectric.buildActivity(ResourceManagerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Screens.until(() -> Screens.find(root, "Brush pack") != null);
        assertEquals(null, Screens.find(root, "Not mine"));

        Screens.find(root, "下架").performClick();
        Screens.tapInDialog("确定");
        Screens.until(() -> "2".equals(server.records("topics").get(0).get("State").getAsString()));
        assertEquals("1", server.records("topics").get(1).get("State").getAsString());
        // the app's own toast view says what happened
        Screens.until(() -> ShadowToast.getLatestToast() != null && "资源下架成功".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToast_message_tv)).getText()));
    }
}
