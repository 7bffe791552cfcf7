package com.belvelix.cgxueba.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.Replies;
import server.ServerStandIn;

/** MainActivity as a user opens it, against the server stand-in, on the default phone screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** B1: the home tab, shown first, lists the feed items the server holds, each with its picture, under the shortcuts; swiped up, its two topics. */
    @Test
    public void homeTabShowsTheFeed() throws Exception {
        String picture = JobScreens.picture();
        // DataType selects the payload field: 2 pairs with NewData, 1 with CourseData and 0 with
        // TopicNData. The seed lists the items in descending Ranking, from 5 to 2.
        ServerStandIn.start("{\"homePage\":[{\"DataType\":2,\"Ranking\":5,\"NewData\":{\"DataId\":41,\"Title\":\"lighting basics\","
                + "\"ThumbUrl\":\"" + picture + "\"}},{\"DataType\":1,\"Ranking\":4,\"CourseData\":{\"EntryId\":6,"
                + "\"Title\":\"rigging in depth\",\"ThumbUrl\":\"" + picture + "\"}},"
                + "{\"DataType\":0,\"Ranking\":3,\"TopicNData\":{\"TopicId\":8,\"Content\":\"first sketch\",\"HeadImageUrl\":\"" + picture + "\"}},"
                + "{\"DataType\":0,\"Ranking\":2,\"TopicNData\":{\"TopicId\":9,\"Content\":\"second sketch\",\"HeadImageUrl\":\"" + picture + "\"}}],\"files\":[" + JobScreens.PICTURE_FILE + "]}");
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // The wait ends only once both the news cover and the course cover have their picture
        // loaded from the seeded file.
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(root, R.id.mIvCover) && JobScreens.pictured(root, R.id.mIvCourseCoverPic)));
        assertTrue(Screens.findOnScreen(root, "lighting basics") != null && Screens.findOnScreen(root, "rigging in depth") != null);
        for (String shortcut : new String[]{"学习", "课程", "资源", "发现", "王座杯"}) {
            assertTrue(shortcut, Screens.findOnScreen(root, shortcut) != null);
        }
        // swiped up, the two topic rows below them show
        ((RecyclerView) root.findViewById(R.id.rcv_home)).scrollBy(0, 300);
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(root, "first sketch") != null && Screens.findOnScreen(root, "second sketch") != null
                && JobScreens.pictured(root, R.id.host_head)));
    }

    /** B1: the feed's resource row shows each module's title side by side and the first module's resources. */
    @Test
    public void homeTabShowsTheResourceModules() throws Exception {
        String picture = JobScreens.picture();
        // models has Ranking 2 and textures Ranking 1; the asserted texts show models' resource
        // tree pack with its cover and the 更多 link joined to models' name.
        ServerStandIn.start("{\"resourceModuleGroups\":[{\"ModuleId\":1,\"Ranking\":2,\"ModuleName\":\"models\",\"ResourceLinks\":"
                + "[{\"ResourceName\":\"tree pack\",\"ResourceImageUrl\":\"" + picture + "\"}]},"
                + "{\"ModuleId\":2,\"Ranking\":1,\"ModuleName\":\"textures\",\"ResourceLinks\":[]}],\"files\":[" + JobScreens.PICTURE_FILE + "]}");
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(root, R.id.iv_resource_cover)));
        for (String shown : new String[]{"models", "textures", "tree pack", "更多models"}) {
            assertTrue(shown, Screens.findOnScreen(root, shown) != null);
        }
    }

    /** B2: a signed-in user's coupon event pops up after start; 领取 on one coupon takes that one only. */
    @Test
    public void couponEventPopsUpAndIsAccepted() throws Exception {
        // Two events belong to user 7 and one to user 8, so the count 你有2张优惠券 shows that only the
        // signed-in user's events are offered.
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"couponEvents\":[{\"UserId\":7,\"UserCouponEventId\":3,\"CouponName\":\"sketch\"},"
                + "{\"UserId\":7,\"UserCouponEventId\":5,\"CouponName\":\"colour\"},{\"UserId\":8,\"UserCouponEventId\":4}]}");
        Replies.signIn(7);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = null;
        // This is a manual wait of up to 500 rounds, each idling the looper for 100 ms and
        // sleeping 10 ms, that stops at the first showing dialog holding the count view. If no
        // such dialog shows, dialog stays null and the next line throws.
        for (int i = 0; i < 500 && dialog == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Dialog latest = ShadowDialog.getLatestDialog();
            dialog = latest != null && latest.isShowing() && latest.findViewById(R.id.tv_coupon_dialog_count) != null ? latest : null;
        }
        View shown = dialog.getWindow().getDecorView();
        assertEquals("你有2张优惠券", ((TextView) dialog.findViewById(R.id.tv_coupon_dialog_count)).getText().toString());
        for (String words : new String[]{"sketch", "colour", "领取优惠券"}) {
            assertTrue(words + Screens.texts(shown), Screens.idleUntil(() -> Screens.findOnScreen(shown, words) != null));
        }
        ((View) Screens.find(shown, "sketch").getParent()).findViewById(R.id.tvReceive).performClick();
        // Taking event 3 leaves two events, with 5 first: the order 3, 5, 4 becomes 5, 4, so only
        // sketch's event was removed and user 8's event 4 remains.
        assertTrue(Screens.idleUntil(() -> server.records("couponEvents").size() == 2));
        assertEquals(5, server.records("couponEvents").get(0).get("UserCouponEventId").getAsInt());
    }

    /** B2: a gift card given to the user comes as a letter; 打开会员 takes it, and the card's 获取礼物 shows. */
    @Test
    public void giftCardLetterIsTaken() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"alertMessages\":[{\"UserId\":7,\"Type\":2,\"Datas\":[\"41\"]}],"
                + "\"userCoupons\":[{\"UserCouponId\":41,\"UserId\":7,\"CouponName\":\"gold card\"}]}");
        Replies.signIn(7);
        Robolectric.buildActivity(MainActivity.class).setup();
        View[] letter = new View[1];
        // The lambda stores the popup's content view in a one-element array, because a local it
        // captures must be effectively final.
        assertTrue(Screens.idleUntil(() -> {
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            letter[0] = popup == null ? null : popup.getContentView();
            return letter[0] != null && Screens.findOnScreen(letter[0], "打开会员") != null;
        }));
        assertTrue(Screens.findOnScreen(letter[0], "你有1张礼品卡待领取") != null);
        Screens.findOnScreen(letter[0], "打开会员").performClick();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(letter[0], "获取礼物") != null));
        // The taken card is checked through the couponType field on user coupon 41, the only
        // seeded user coupon.
        assertEquals(33619969, server.records("userCoupons").get(0).get("couponType").getAsInt());
    }
}
