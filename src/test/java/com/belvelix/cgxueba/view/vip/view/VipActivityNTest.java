/*
 * Two Robolectric tests of VipActivityN, run with a plain Application and a 2000dp-high screen
 * configuration. The first follows navigation from MainActivity's me tab through the VIP card to
 * BuyActivity, reading each next intent from the previous activity's shadow. It then checks the
 * order the server stored. The second builds the centre directly and posts the purchase-success
 * event through AppDataManager twice. It checks that the refresh that follows does not repeat the
 * learning-path section.
 */
package com.belvelix.cgxueba.view.vip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.bus.AppDataManager;
import event.CommunityEvents;
import server.ServerStandIn;

/**
 * C9, the VIP centre: from the me tab's VIP card, the centre shows, on its first opening, the VIP
 * products the server sells (the price less my VIP coupon), the coupons given to me, the courses
 * free for VIPs and the learning paths (not another user's coupons); 开通会员 opens the
 * pay screen for the chosen product, and paying with coins stores the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h2000dp")
public class VipActivityNTest {

    @Test
    public void vipCentreShowsProductsAndFreeCoursesAndSellsMembership() throws Exception {
        // User 7 holds two coupons and user 8 holds one, so only two may appear. The user's
        // balances are there for the coin payment at the end.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"Money\":5000,\"StudyMoney\":5000}],"
                + "\"vipProducts\":[{\"VIPTypeId\":1,\"VIPName\":\"年度会员\",\"RMBPrice\":298,\"DiscountPrice\":298,\"ValueMonth\":12}],"
                + "\"userCoupons\":[{\"UserCouponId\":1,\"UserId\":7,\"CouponName\":\"开通会员立减\",\"Type\":262150,\"Value\":30},"
                + "{\"UserCouponId\":2,\"UserId\":7,\"CouponName\":\"老师赠送立减券\",\"Type\":262150,\"Value\":20,\"DistributeWay\":32},"
                + "{\"UserCouponId\":3,\"UserId\":8,\"CouponName\":\"他人立减券\",\"Type\":262150,\"Value\":100,\"DistributeWay\":32}],"
                + "\"vipFreeCourses\":[{\"EntryId\":31,\"Title\":\"sketching\",\"Ranking\":5}],"
                + "\"albums\":[{\"AlbumsId\":3,\"AlbumsName\":\"figure drawing path\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View card = main.findViewById(R.id.vip_ref);
        // The card is clicked only after polling sees it, since the me tab fills in after the tab
        // switch.
        assertTrue(Screens.idleUntil(() -> Screens.seen(card)));
        card.performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VipActivityN.class.getName(), next.getComponent().getClassName());

        VipActivityN vip = Robolectric.buildActivity(VipActivityN.class, next).setup().get();
        View root = vip.getWindow().getDecorView();
        // This wait is not asserted. The assertions below fail with the full screen text as their
        // message.
        Screens.idleUntil(() -> Screens.texts(root).contains("sketching") && Screens.texts(root).contains("figure drawing path"));
        String shown = JobScreens.texts(root);
        // Each expected text ends with its newline, so it must end a shown text rather than merely
        // sit inside another string.
        assertTrue(shown, shown.contains("年度会员\n") && shown.contains("sketching\n") && shown.contains("figure drawing path\n"));
        // 268 is the 298 price less 30, the value of user 7's first coupon. The 20 coupon is
        // listed but not deducted, since 298 − 30 − 20 would be 248. The first coupon is shown
        // under the label VIP专享特惠券.
        assertTrue(shown, shown.contains("268\n") && shown.contains("298\n") && shown.contains("VIP专享特惠券\n老师赠送立减券\n")
                && !shown.contains("他人立减券"));

        // 开通会员 opens the pay screen for the product; paying with coins stores the order
        View open = Screens.find(root, "开通会员");
        // The view found by its text must be the textToVip button, so the tap below reaches that
        // exact view.
        assertEquals(vip.findViewById(R.id.textToVip), open);
        Thread.sleep(500);
        open.performClick();
        next = Shadows.shadowOf(vip).getNextStartedActivity();
        BuyActivity pay = Robolectric.buildActivity(BuyActivity.class, next).setup().get();
        View payRoot = pay.getWindow().getDecorView();
        // The pay screen's title is 开通 followed by the product name, which shows the chosen
        // product was passed through the intent.
        assertTrue(Screens.idleUntil(() -> Screens.texts(payRoot).contains("开通年度会员")));
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue(Screens.idleUntil(() -> server.records("orders").size() == 1));
        // The single order must carry VipTypeId 1, the only product seeded.
        assertEquals("1", server.records("orders").get(0).get("VipTypeId").getAsString());
        // The pay screen is expected to finish on its own once the order is stored.
        assertTrue(Screens.idleUntil(pay::isFinishing));
    }

    @Test
    public void learningPathsShowOnceWhenAPurchaseRefreshesTheCentre() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"vipProducts\":[{\"VIPTypeId\":1,\"VIPName\":\"年度会员\",\"RMBPrice\":298,\"DiscountPrice\":298,\"ValueMonth\":12}],"
                + "\"albums\":[{\"AlbumsId\":3,\"AlbumsName\":\"figure drawing path\"}]}");
        // Built without an intent, the centre must load its sections by itself.
        VipActivityN vip = Robolectric.buildActivity(VipActivityN.class).setup().get();
        View root = vip.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.texts(root).contains("figure drawing path")));

        // two purchases in a row, each one sent by the pay screen and each refreshing the centre
        for (int i = 0; i < 2; i++) {
            // Each post stands in for the pay screen's success event. A dialog shows each time and
            // is dismissed before the next round, so the next wait sees a fresh one.
            AppDataManager.getInstance().post("buy_success_vip", CommunityEvents.EMPTY);
            assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            ShadowDialog.getLatestDialog().dismiss();
            assertTrue(Screens.idleUntil(() -> Screens.texts(root).contains("figure drawing path")));
        }
        // Collections.frequency counts exact text entries. A count of one means the refresh
        // replaced the paths instead of adding them again.
        assertEquals(1, Collections.frequency(Screens.texts(root), "figure drawing path"));
    }
}
