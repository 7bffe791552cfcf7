package com.belvelix.cgxueba.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.Replies;
import server.ServerStandIn;

/** MainActivity as a user opens it, against the server stand-in, on the default phone screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** B1: the home tab, shown first, lists the feed items the server holds, each with its picture, under the shortcuts. */
    @Test
    public void homeTabShowsTheFeed() throws Exception {
        String picture = JobScreens.picture();
        ServerStandIn.start("{\"homePage\":[{\"DataType\":2,\"Ranking\":5,\"NewData\":{\"DataId\":41,\"Title\":\"lighting basics\","
                + "\"ThumbUrl\":\"" + picture + "\"}},{\"DataType\":1,\"Ranking\":4,\"CourseData\":{\"EntryId\":6,"
                + "\"Title\":\"rigging in depth\",\"ThumbUrl\":\"" + picture + "\"}}],\"files\":[" + JobScreens.PICTURE_FILE + "]}");
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(root, R.id.mIvCover) && JobScreens.pictured(root, R.id.mIvCourseCoverPic)));
        assertTrue(Screens.findOnScreen(root, "lighting basics") != null && Screens.findOnScreen(root, "rigging in depth") != null);
        for (String shortcut : new String[]{"学习", "课程", "资源", "发现", "王座杯"}) {
            assertTrue(shortcut, Screens.findOnScreen(root, shortcut) != null);
        }
    }

    /** B1: the feed's resource row shows each module's title side by side and the first module's resources. */
    @Test
    public void homeTabShowsTheResourceModules() throws Exception {
        String picture = JobScreens.picture();
        ServerStandIn.start("{\"resourceModuleGroups\":[{\"ModuleId\":1,\"Ranking\":2,\"ModuleName\":\"models\",\"ResourceLinks\":"
                + "[{\"ResourceName\":\"tree pack\",\"ResourceImageUrl\":\"" + picture + "\"}]},"
                + "{\"ModuleId\":2,\"Ranking\":1,\"ModuleName\":\"textures\",\"ResourceLinks\":[]}],\"files\":[" + JobScreens.PICTURE_FILE + "]}");
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(root, R.id.iv_resource_cover)));
        for (String shown : new String[]{"models", "textures", "tree pack", "更多models"}) {
            assertTrue(shown, Screens.findOnScreen(root, shown) != null);
        }
    }

    /** B2: a signed-in user's coupon event pops up after start; taking the coupons tells the server. */
    @Test
    public void couponEventPopsUpAndIsAccepted() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"couponEvents\":[{\"UserId\":7,\"UserCouponEventId\":3},{\"UserId\":8,\"UserCouponEventId\":4}]}");
        Replies.signIn(7);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = null;
        for (int i = 0; i < 500 && dialog == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Dialog latest = ShadowDialog.getLatestDialog();
            dialog = latest != null && latest.isShowing() && latest.findViewById(R.id.tv_coupon_dialog_count) != null ? latest : null;
        }
        TextView count = dialog.findViewById(R.id.tv_coupon_dialog_count);
        assertEquals("你有1张优惠券", count.getText().toString());
        dialog.findViewById(R.id.tv_coupon_dialog_get_coupon).performClick();
        for (int i = 0; i < 300 && server.records("couponEvents").size() > 1; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, server.records("couponEvents").size());
        assertEquals(8, server.records("couponEvents").get(0).get("UserId").getAsInt());
    }
}
