package com.belvelix.cgxueba.view.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Check-out records (J6), as a clerk who may check coupons opens them from my coupons: 注销记录
 * lists the coupons I checked out, with their holder and time, and no other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponRecordActivityTest {

    @Test
    public void listsTheCouponsICheckedOut() throws Exception {
        // The seed signs in user 7 with check rights and holds four coupons. Two are used and
        // checked by user 7, one is used but checked by user 9, and one has no HadUsed flag. The
        // list must therefore filter on both the used flag and the checker's id.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Clerk\",\"CanCheckCouponQRCode\":true}],"
                + "\"couponLists\":[{\"UserId\":7,\"ExpiredNum\":0,\"List\":[]}],"
                + "\"userCoupons\":[{\"UserCouponId\":11,\"CouponName\":\"drawing class\",\"Nickname\":\"Bob\",\"HadUsed\":true,"
                + "\"CheckUserId\":7,\"UseTime\":\"2026-12-10 15:00\"},"
                + "{\"UserCouponId\":14,\"CouponName\":\"colour class\",\"Nickname\":\"Eve\",\"HadUsed\":true,\"CheckUserId\":7,\"UseTime\":\"2026-12-11 10:00\"},"
                + "{\"UserCouponId\":12,\"CouponName\":\"checked by another clerk\",\"Nickname\":\"Cy\",\"HadUsed\":true,\"CheckUserId\":9},"
                + "{\"UserCouponId\":13,\"CouponName\":\"not used yet\",\"Nickname\":\"Di\"}]}");
        // The coupon screen is reached through CouponActivityTest's helper, so it opens the same
        // way as in the other coupon tests.
        CouponActivity coupons = CouponActivityTest.openFromMeTab();
        View root = coupons.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "注销记录") != null));
        Thread.sleep(500);
        Screens.find(root, "注销记录").performClick();
        // Under Robolectric the click only records the started intent; the record screen is built
        // from that intent below, so whatever extras it carries reach the new activity.
        Intent next = Shadows.shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponRecordActivity.class.getName(), next.getComponent().getClassName());

        CouponRecordActivity records = Robolectric.buildActivity(CouponRecordActivity.class, next).setup().get();
        View screen = records.getWindow().getDecorView();
        assertTrue(JobScreens.texts(screen), Screens.idleUntil(() -> Screens.texts(screen).containsAll(
                List.of("优惠券记录", "drawing class", "Bob", "2026-12-10 15:00"))));
        // Both of user 7's coupons must be found on screen, while user 9's coupon and the unused
        // one must appear nowhere in the screen's texts.
        assertTrue(Screens.findOnScreen(screen, "drawing class") != null && Screens.findOnScreen(screen, "colour class") != null);
        assertFalse(Screens.texts(screen).contains("checked by another clerk"));
        assertFalse(Screens.texts(screen).contains("not used yet"));
    }
}
