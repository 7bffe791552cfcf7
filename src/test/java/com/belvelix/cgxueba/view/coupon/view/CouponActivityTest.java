/*
 * Opens my coupons from the Me tab and checks the pager's five tabs against seeded coupon lists,
 * then checks that a gift card is handed to another user by phone number. openFromMeTab builds
 * MainActivity, clicks the 优惠券 row and builds CouponActivity from the Intent that click starts;
 * CouponAuthorizeActivityTest reuses it. page finds a tab's list by the CouponFragment whose byte
 * argument type equals the pager position. It gives null until that fragment exists, so each wait
 * checks for null first.
 */
package com.belvelix.cgxueba.view.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ServerStandIn;

/**
 * My coupons (J4), as the Me tab's 优惠券 row opens them: the first tab lists all the signed-in
 * user's coupons, each kind's tab (体验券, 礼品卡, 优惠券, 兑换券) its own, with 已过期优惠券
 * last, and a gift card's 赠送好友 gives it to the friend whose phone number the user types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponActivityTest {

    /**
     * User 7 holds four coupons, two of Type 2 and one of those flagged IsGiftCoupon. User 8 holds
     * one coupon that must never appear. The userCoupons record for coupon 4 starts with user 7
     * and is the one the gift test expects to pass to user 8.
     */
    private static final String SEED = "{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"MobileNo\":\"13800000007\"},"
            + "{\"UserId\":8,\"Nickname\":\"Bob\",\"MobileNo\":\"13800000008\"}],"
            + "\"couponLists\":["
            + "{\"UserId\":7,\"ExpiredNum\":0,\"List\":["
            + "{\"UserCouponId\":1,\"CouponName\":\"full-reduction\",\"Type\":2},"
            + "{\"UserCouponId\":2,\"CouponName\":\"trial\",\"Type\":7},"
            + "{\"UserCouponId\":3,\"CouponName\":\"course\",\"Type\":4},"
            + "{\"UserCouponId\":4,\"CouponName\":\"gift\",\"Type\":2,\"IsGiftCoupon\":true}]},"
            + "{\"UserId\":8,\"ExpiredNum\":0,\"List\":[{\"UserCouponId\":9,\"CouponName\":\"not mine\",\"Type\":1}]}],"
            + "\"userCoupons\":[{\"UserCouponId\":4,\"UserId\":7,\"CouponName\":\"gift\"}]}";

    @Test
    public void myCouponsAreListedUnderTheirTabs() throws Exception {
        JobScreens.login(SEED);
        CouponActivity activity = openFromMeTab();
        ViewPager pager = activity.findViewById(R.id.mVp);
        String[] shown = {"full-reduction", "trial", "course", "gift"};
        // one coupon a card: the first two, each with its button, show on a phone's screen
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(page(activity, 0), "trial") != null));
        assertTrue(Screens.findOnScreen(page(activity, 0), "full-reduction") != null);
        RecyclerView list = page(activity, 0).findViewById(R.id.mCouponRcv);
        // Only the first two rows are checked, and each row's flUseUpFlag must lie within the
        // screen.
        for (int row = 0; row < 2; row++) {
            assertTrue(Screens.onScreen(list.getChildAt(row).findViewById(R.id.flUseUpFlag)));
        }
        assertTrue(!Screens.texts(page(activity, 0)).contains("not mine"));
        // Position 0 lists everything, so it has no single expected name. Tabs 1 to 4 each expect
        // one name.
        String[] byTab = {null, "trial", "gift", "full-reduction", "course"};
        for (int tab = 1; tab < byTab.length; tab++) {
            pager.setCurrentItem(tab, false);
            int t = tab;
            // This result is not asserted: if the page never shows, the checks below fail with the
            // page's texts in their message.
            Screens.idleUntil(() -> page(activity, t) != null && Screens.texts(page(activity, t)).contains(byTab[t]));
            List<String> texts = Screens.texts(page(activity, tab));
            for (String name : shown) {
                // Each tab must show exactly its own name and none of the others. On tab 3, for
                // instance, full-reduction shows, while gift must not, though it is also Type 2,
                // because it is flagged IsGiftCoupon.
                assertEquals("tab " + tab + ": " + texts, name.equals(byTab[tab]), texts.contains(name));
            }
        }
        // the list's last row names the expired coupons
        assertTrue(Screens.texts(page(activity, 4)).contains("已过期优惠券"));
    }

    @Test
    public void giftCardGoesToTheFriendWhosePhoneITyped() throws Exception {
        ServerStandIn server = JobScreens.login(SEED);
        CouponActivity activity = openFromMeTab();
        ((ViewPager) activity.findViewById(R.id.mVp)).setCurrentItem(2, false);
        // Position 2 is the gift card's tab, whose row carries 赠送好友.
        assertTrue(Screens.idleUntil(() -> page(activity, 2) != null && Screens.findOnScreen(page(activity, 2), "赠送好友") != null));
        Screens.find(page(activity, 2), "赠送好友").performClick();

        // The sheet is a PopupWindow rather than a dialog, so it is taken from the application's
        // shadow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sheet = popup.getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.texts(sheet).contains("请输入好友手机号")));
        ((EditText) sheet.findViewById(R.id.et_input_phone)).setText("13800000008");
        Screens.find(sheet, "下一步").performClick();
        // the friend the number belongs to, then the letter with the card for them
        assertTrue(JobScreens.texts(sheet), Screens.idleUntil(() -> Screens.texts(sheet).contains("Bob")));
        Thread.sleep(500);
        Screens.find(sheet, "下一步").performClick();
        // After the second 下一步 the sheet must show the card's name and the recipient line.
        assertTrue(JobScreens.texts(sheet), Screens.idleUntil(() -> Screens.texts(sheet).containsAll(List.of("gift", "赠送给：Bob"))));
        Screens.find(sheet, "确认赠送").performClick();

        // The seeded record started with UserId 7; the gift is complete once it reads 8, the user
        // who owns the typed number.
        assertTrue(Screens.idleUntil(() -> "8".equals(server.records("userCoupons").get(0).get("UserId").getAsString())));
        assertTrue(Screens.idleUntil(() -> !popup.isShowing()));
    }

    /** The Me tab of the main screen, then its 优惠券 row. */
    static CouponActivity openFromMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View row = main.findViewById(R.id.personal_coupon_rl);
        assertTrue(Screens.idleUntil(() -> Screens.find(row, "优惠券") != null));
        Thread.sleep(500);
        row.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // Checking the Intent's target first makes a wrong destination fail here rather than
        // inside the build.
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CouponActivity.class, next).setup().get();
    }

    /** The list view of the pager's page at that position. */
    private static View page(CouponActivity activity, int position) {
        // Fragments are matched by their type argument, not by their index in the manager's list.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && f.getArguments().getByte("type") == position) {
                return f.getView();
            }
        }
        // Null means the fragment for that position has not been created yet.
        return null;
    }
}
