package com.belvelix.cgxueba.view.community_publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Replies;
import server.Screens;
import server.ServerStandIn;

/**
 * E4: the seller opens a resource of theirs to edit: the form shows what the server holds, and
 * publishing the changed title and size unit (accepting the rules first) stores them on the server.
 * Leaving the form offers 直接退出, in red.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishResourceActivityTest {

    @Test
    public void editedResourceIsShownAndPublished() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"topics\":[{\"TopicId\":41,\"UserId\":7,\"Title\":\"Brush pack\","
                + "\"Content\":\"forty brushes\",\"FileSize\":12,\"Units\":1,\"LinkUrl\":\"https://pan.baidu.com/s/1\",\"Money\":3,"
                + "\"ContentTags\":[{\"TagId\":5,\"Name\":\"brush\"}],"
                + "\"ResourceList\":[{\"ResourceType\":0,\"ResourceUrl\":\"http://h/c.png\"},{\"ResourceType\":0,\"ResourceUrl\":\"http://h/p.png\"}]}],"
                + "\"settings\":[{\"UrlPattern\":\"pan\\\\.baidu\\\\.com\"}]}");
        Replies.signIn(7);
        PublishResourceActivity activity = Robolectric.buildActivity(PublishResourceActivity.class,
                new Intent().putExtra("topicId", 41)).setup().get();
        TextView title = activity.findViewById(R.id.et_title);
        Screens.until(() -> "Brush pack".equals(title.getText().toString()));
        assertEquals("forty brushes", ((TextView) activity.findViewById(R.id.et_file_describe)).getText().toString());

        // the size's unit opens its picker (it threw in AnchoredPopup) and GB is taken
        View root = activity.getWindow().getDecorView();
        assertTrue(com.belvelix.cgxueba.Screens.tap(root, "KB"));
        Screens.until(() -> latestPopup() != null && Screens.find(latestPopup().getContentView(), "GB") != null);
        Screens.find(latestPopup().getContentView(), "GB").performClick();
        Screens.until(() -> Screens.find(root, "GB") != null);

        title.setText("Brush pack two");
        activity.findViewById(R.id.tv_publish).performClick();
        // The first tap shows the publishing rules; the seller reads them and confirms.
        Screens.until(() -> latestPopup() != null && Screens.find(latestPopup().getContentView(), "确定") != null);
        Screens.find(latestPopup().getContentView(), "确定").performClick();
        // A second tap within half a second is taken as a double tap and dropped.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_publish).performClick();
        Screens.until(() -> "Brush pack two".equals(server.records("topics").get(0).get("Title").getAsString()));
        assertEquals("forty brushes", server.records("topics").get(0).get("Content").getAsString());
        assertEquals("2", server.records("topics").get(0).get("Units").getAsString());
    }

    @Test
    public void backOffersToQuitInRed() throws Exception {
        ServerStandIn.start("{}");
        Replies.signIn(7);
        PublishResourceActivity activity = Robolectric.buildActivity(PublishResourceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_base_back).performClick();
        View menu = latestPopup().getContentView();
        Screens.until(() -> Screens.find(menu, "直接退出") != null);
        assertEquals(activity.getColor(R.color.red), ((TextView) Screens.find(menu, "直接退出")).getCurrentTextColor());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
