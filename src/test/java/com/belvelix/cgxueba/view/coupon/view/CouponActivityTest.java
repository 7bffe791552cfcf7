package com.belvelix.cgxueba.view.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;

import app.session.UserSession;
import net.evmedor.retrofit.bean.res.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ServerStandIn;

/**
 * My coupons (J4): the screen asks the server for the signed-in user's coupons; the first tab lists
 * them all, and each kind's tab (体验券, 礼品卡, 优惠券, 兑换券) lists its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h3000dp")
public class CouponActivityTest {

    @Test
    public void myCouponsAreListedUnderTheirTabs() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"couponLists\":["
                + "{\"UserId\":7,\"ExpiredNum\":0,\"List\":["
                + "{\"UserCouponId\":1,\"CouponName\":\"full-reduction\",\"Type\":2},"
                + "{\"UserCouponId\":2,\"CouponName\":\"trial\",\"Type\":7},"
                + "{\"UserCouponId\":3,\"CouponName\":\"course\",\"Type\":4},"
                + "{\"UserCouponId\":4,\"CouponName\":\"gift\",\"Type\":2,\"IsGiftCoupon\":true}]},"
                + "{\"UserId\":8,\"ExpiredNum\":0,\"List\":[{\"UserCouponId\":9,\"CouponName\":\"not mine\",\"Type\":1}]}]}");
        User user = new User();
        user.setUserId(7);
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().setCheckCode("c7");

        CouponActivity activity;
        // The list comes once the screen shows, as on a phone: the stand-in answers after setup.
        synchronized (server) {
            activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        }
        ViewPager pager = activity.findViewById(R.id.mVp);
        String[] shown = {"full-reduction", "trial", "course", "gift"};
        assertTrue(Screens.idleUntil(() -> Screens.texts(page(activity, 0)).containsAll(List.of(shown))));
        assertTrue(!Screens.texts(page(activity, 0)).contains("not mine"));
        String[] byTab = {null, "trial", "gift", "full-reduction", "course"};
        for (int tab = 1; tab < byTab.length; tab++) {
            pager.setCurrentItem(tab, false);
            int t = tab;
            Screens.idleUntil(() -> page(activity, t) != null && Screens.texts(page(activity, t)).contains(byTab[t]));
            List<String> texts = Screens.texts(page(activity, tab));
            for (String name : shown) {
                assertEquals("tab " + tab + ": " + texts, name.equals(byTab[tab]), texts.contains(name));
            }
        }
    }

    /** The list view of the pager's page at that position. */
    private static View page(CouponActivity activity, int position) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && f.getArguments().getByte("type") == position) {
                return f.getView();
            }
        }
        return null;
    }
}
