package com.belvelix.cgxueba.view.buy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.buy.bean.BuyCourseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.ServerStandIn;

/**
 * C8: buying a course with coins. The pay screen takes the user's best coupon from the stand-in,
 * and a tap on pay sends the order with that coupon; the stand-in keeps it and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest {

    @Test
    public void courseIsBoughtWithCoinsAndTheBestCoupon() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Money\":500,\"StudyMoney\":500}],"
                + "\"couponLists\":[{\"UserId\":7,\"List\":["
                + "{\"UserCouponId\":61,\"CouponName\":\"2 off\",\"Type\":131072,\"Value\":20},"
                + "{\"UserCouponId\":62,\"CouponName\":\"5 off\",\"Type\":131072,\"Value\":50}]}]}");
        BuyCourseInfo course = new BuyCourseInfo();
        course.setId(31);
        course.setTitle("sketching");
        course.setCoin(199);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BuyActivity.startCourse(home, course);
        Activity screen = Robolectric.buildActivity(BuyActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        TextView toPay = screen.findViewById(R.id.tv_pay_money);
        JobScreens.idleUntil(() -> "149".equals(toPay.getText().toString()));
        assertEquals("149", toPay.getText().toString());
        // what a user sees: the course, the price to pay, the coin way chosen and the pay button
        String shown = JobScreens.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("sketching\n") && shown.contains("149\n") && shown.contains("学币支付\n"));
        RadioButton coin = screen.findViewById(R.id.rb_way_coin);
        assertTrue(Screens.seen(coin) && coin.isChecked());
        TextView pay = screen.findViewById(R.id.tv_pay);
        assertTrue(Screens.seen(pay) && "支付".contentEquals(pay.getText()));

        pay.performClick();
        assertTrue(JobScreens.idleUntil(() -> server.records("orders").size() == 1));
        assertEquals("31", server.records("orders").get(0).get("EntryId").getAsString());
        assertEquals("62", server.records("orders").get(0).get("UserCouponId").getAsString());
        assertTrue(JobScreens.idleUntil(screen::isFinishing));
    }
}
