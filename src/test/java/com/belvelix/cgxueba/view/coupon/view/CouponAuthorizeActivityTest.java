/*
 * Checks the staff coupon screens reached through CouponActivityTest.openFromMeTab and then 授权.
 * The tests cover handing a coupon to users found by phone, the 授权记录 list and its details, the
 * 推送记录 list and an event's details page, that page's recovery through 刷新, and a refresh of 我的授权
 * after coupons arrive. Each test seeds the server through JobScreens.login, acts on the screen,
 * and then reads the texts on screen or the records the server kept. One test opens
 * CouponPushDetailActivity straight from an Intent carrying userCouponEventId, without passing
 * through the coupon screens.
 */
package com.belvelix.cgxueba.view.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ServerStandIn;

/**
 * Staff coupon tools (J6), as a salesperson who may hand out coupons reaches them from my coupons:
 * 授权 opens 我的授权, which lists the coupons still to hand out; a coupon's row asks for a user's
 * phone number, shows the user found, and 确认授权 gives that user the coupon; 授权记录 lists the
 * coupons I handed out; 推送记录 lists the coupon events, each opening its details (two of each on the
 * default screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponAuthorizeActivityTest {

    @Test
    public void couponIsHandedToTheUserWhosePhoneITyped() throws Exception {
        // User 7 may hand out coupons, and users 8 and 9 are the ones found by phone. Coupon 5
        // starts with 3 left to hand out and coupon 6 with 1.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Sales\",\"MobileNo\":\"13800000007\",\"CanDistributeCoupon\":true},"
                + "{\"UserId\":8,\"Nickname\":\"Bob\",\"MobileNo\":\"13800000008\"},{\"UserId\":9,\"Nickname\":\"Cy\",\"MobileNo\":\"13800000009\"}],"
                + "\"couponLists\":[{\"UserId\":7,\"ExpiredNum\":0,\"List\":[]}],"
                + "\"coupons\":[{\"CouponId\":5,\"CouponName\":\"sketch course\",\"Type\":2,\"Value\":50,\"UnauthorizedNum\":3,\"Remark\":\"spring\"},"
                + "{\"CouponId\":6,\"CouponName\":\"ink course\",\"Type\":2,\"Value\":30,\"UnauthorizedNum\":1,\"Remark\":\"winter\"}]}");
        CouponAuthorizeActivity tools = openTools();
        View screen = tools.getWindow().getDecorView();
        // 待授权3张 comes from coupon 5's UnauthorizedNum of 3.
        assertTrue(JobScreens.texts(screen), Screens.idleUntil(() -> Screens.texts(screen).containsAll(List.of("我的授权", "sketch course", "待授权3张"))));
        assertTrue(JobScreens.texts(screen), Screens.findOnScreen(screen, "sketch course") != null && Screens.findOnScreen(screen, "ink course") != null);
        // 投放 to Bob, then to Cy: each row of 授权记录 reads the coupon and whom it went to
        for (String[] user : new String[][]{{"13800000008", "Bob"}, {"13800000009", "Cy"}}) {
            Thread.sleep(500);
            ((View) Screens.find(screen, "sketch course").getParent()).performClick();
            // The phone sheet is a dialog, so its views are read from the latest dialog's decor
            // view.
            assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) sheet.findViewById(R.id.edtPhone)).setText(user[0]);
            server.Screens.tapInDialog("搜索");
            // The user found by the typed number must show, with 手机号： followed by that number,
            // beside the coupon being handed out.
            assertTrue(JobScreens.texts(sheet), Screens.idleUntil(() -> Screens.texts(sheet).containsAll(List.of(user[1], "手机号：" + user[0], "sketch course"))));
            Thread.sleep(500);
            assertTrue(Screens.tap(sheet, "投放"));
            Screens.find(sheet, "确认授权").performClick();
            // Waiting for the dialog to close keeps the next round from reading the sheet this
            // round used.
            assertTrue(Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        }
        // the toast reads the server's words
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.idleUntil(() -> "投放成功".equals(ShadowToast.getTextOfLatestToast())));

        // The server started with no userCoupons, so two hand-outs make exactly two records.
        assertEquals(2, standIn.records("userCoupons").size());
        JsonObject given = standIn.records("userCoupons").get(0);
        // Joining the three fields checks them in one assertion: user 8, coupon 5, handed out by
        // user 7.
        assertEquals("8 5 7", given.get("UserId").getAsString() + " " + given.get("CouponId").getAsString() + " "
                + given.get("DistributeUserId").getAsString());
        // Two of coupon 5's three are gone, so the count falls from 3 to 1.
        assertTrue(Screens.idleUntil(() -> Screens.texts(screen).contains("待授权1张")));
        ((View) Screens.find(screen, "授权记录").getParent()).performClick();
        // the newest on top, each row reading the coupon and whom it went to
        assertTrue(JobScreens.texts(screen), JobScreens.idleUntil(() -> Screens.findOnScreen(screen, "Cy") != null && Screens.find(screen, "Bob") != null));
        for (String name : new String[]{"Bob", "Cy"}) {
            // Each row's texts are read from the parent of the name view, and that parent must
            // also hold the coupon's name.
            assertTrue(name, Screens.texts((View) Screens.find(screen, name).getParent()).contains("sketch course"));
        }
    }

    @Test
    public void authorizeRecordsListTheCouponsIHandedOut() throws Exception {
        // Records 21 and 24 were handed out by user 7, record 22 by user 9, and record 23 by no
        // one, so only the first two may show.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Sales\",\"CanDistributeCoupon\":true}],"
                + "\"couponLists\":[{\"UserId\":7,\"ExpiredNum\":0,\"List\":[]}],"
                + "\"userCoupons\":[{\"UserCouponId\":21,\"CouponName\":\"sketch course\",\"Nickname\":\"Bob\",\"DistributeUserId\":7,"
                + "\"StartTime\":\"2026-12-01 09:00\"},{\"UserCouponId\":24,\"CouponName\":\"colour course\",\"Nickname\":\"Cy\",\"DistributeUserId\":7},"
                + "{\"UserCouponId\":22,\"CouponName\":\"handed out by another\",\"DistributeUserId\":9},"
                + "{\"UserCouponId\":23,\"CouponName\":\"bought\"}]}");
        CouponAuthorizeActivity tools = openTools();
        View screen = tools.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(screen, "授权记录") != null));
        ((View) Screens.find(screen, "授权记录").getParent()).performClick();
        assertTrue(JobScreens.texts(screen), Screens.idleUntil(() -> Screens.texts(screen).containsAll(
                List.of("sketch course", "Bob", "2026-12-01 09:00"))));
        assertTrue(Screens.findOnScreen(screen, "sketch course") != null && Screens.findOnScreen(screen, "colour course") != null);
        // Records from another distributor and records with no DistributeUserId must both stay off
        // the list.
        assertTrue(!Screens.texts(screen).contains("handed out by another") && !Screens.texts(screen).contains("bought"));
    }

    /** A row of 授权记录 opens the coupon's details, with no loading spinner left over them. */
    @Test
    public void authorizeRecordOpensItsDetailsWithoutASpinner() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Sales\",\"CanDistributeCoupon\":true}],"
                + "\"couponLists\":[{\"UserId\":7,\"ExpiredNum\":0,\"List\":[]}],"
                + "\"userCoupons\":[{\"UserCouponId\":21,\"CouponName\":\"sketch course\",\"Nickname\":\"Bob\",\"DistributeUserId\":7}]}");
        CouponAuthorizeActivity tools = openTools();
        View screen = tools.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.tap(screen, "授权记录")));
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(screen, "sketch course") != null));
        Thread.sleep(500);
        assertTrue(Screens.tap(screen, "sketch course"));
        // The details show in a dialog, which is found among all shown dialogs by the coupon's
        // name in its text.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && JobScreens.texts(dialog.getWindow().getDecorView()).contains("sketch course"))));
        androidx.fragment.app.Fragment records = tools.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AuthorizeRecordFragment).findFirst().get();
        // Once the details are up, the records fragment must hold no child fragment tagged with
        // AuthorizeRecordFragment's class name; this is how the test checks for a spinner.
        assertTrue(Screens.idleUntil(() -> records.getChildFragmentManager().findFragmentByTag(AuthorizeRecordFragment.class.getName()) == null));
    }

    @Test
    public void pushRecordOpensTheEventsDetails() throws Exception {
        String picture = JobScreens.picture();
        // Event 31 belongs to user 8 and event 32 to user 9. userCoupons record 41 also belongs to
        // user 8.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Sales\",\"CanDistributeCoupon\":true}],"
                + "\"couponLists\":[{\"UserId\":7,\"ExpiredNum\":0,\"List\":[]}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"couponEvents\":[{\"UserCouponEventId\":31,\"UserId\":8,\"Nickname\":\"Bob\",\"MobileNo\":\"13800000008\","
                + "\"HeadImageUrl\":\"" + picture + "\",\"CouponName\":\"sketch course\",\"StartTime\":\"2026-12-01 09:00\"},"
                + "{\"UserCouponEventId\":32,\"UserId\":9,\"Nickname\":\"Cy\",\"HeadImageUrl\":\"" + picture + "\",\"CouponName\":\"ink course\"}],"
                + "\"userCoupons\":[{\"UserCouponId\":41,\"UserId\":8,\"CouponName\":\"bob's colour class\"}]}");
        CouponAuthorizeActivity tools = openTools();
        View screen = tools.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.tap(screen, "推送记录")));
        assertTrue(JobScreens.texts(screen), Screens.idleUntil(() -> Screens.findOnScreen(screen, "sketch course") != null
                && Screens.findOnScreen(screen, "ink course") != null));
        assertTrue(Screens.idleUntil(() -> Screens.tap(screen, "sketch course")));
        // The tap starts an activity, so its Intent is read from the shadow and its target checked
        // before the page is built.
        Intent next = Shadows.shadowOf(tools).getNextStartedActivity();
        assertEquals(CouponPushDetailActivity.class.getName(), next.getComponent().getClassName());

        View detail = Robolectric.buildActivity(CouponPushDetailActivity.class, next).setup().get().getWindow().getDecorView();
        // The page must load the user's picture and list record 41, a coupon of the event's user
        // that is not the event's own.
        assertTrue(JobScreens.texts(detail), Screens.idleUntil(() -> JobScreens.pictured(detail, R.id.iv_user_head)
                && Screens.findOnScreen(detail, "bob's colour class") != null));
        for (String shown : new String[]{"详细信息", "Bob", "手机号：13800000008", "sketch course"}) {
            assertTrue(shown, Screens.findOnScreen(detail, shown) != null);
        }
        // further down the page, who it went to
        assertTrue(Screens.find(detail, "用户名：Bob") != null);
    }

    /** An event's details that fail to load leave 刷新 on screen, and 刷新 loads them. */
    @Test
    public void eventsDetailsThatFailedLoadOnRefresh() throws Exception {
        // This user has no CanDistributeCoupon, which does not matter here, since the details page
        // is opened straight from an Intent.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Sales\"}],"
                + "\"couponEvents\":[{\"UserCouponEventId\":31,\"UserId\":8,\"Nickname\":\"Bob\",\"CouponName\":\"sketch course\"}]}");
        // a broken record: the server answers with an error until it goes
        standIn.records("couponEvents").add(null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CouponPushDetailActivity.class).putExtra("userCouponEventId", 31);
        View detail = Robolectric.buildActivity(CouponPushDetailActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue(JobScreens.texts(detail), Screens.idleUntil(() -> Screens.findOnScreen(detail, "刷新") != null));
        // List.remove(Object) takes out the first null and leaves event 31's record, so the next
        // load can succeed.
        standIn.records("couponEvents").remove(null);
        Thread.sleep(500);
        assertTrue(Screens.tap(detail, "刷新"));
        assertTrue(JobScreens.texts(detail), Screens.idleUntil(() -> Screens.findOnScreen(detail, "sketch course") != null));
    }

    /** 我的授权 is empty at first; coupons that came later show on a refresh, without the empty notice over them. */
    @Test
    public void couponsThatCameLaterShowOnRefresh() throws Exception {
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Sales\",\"CanDistributeCoupon\":true}],"
                + "\"couponLists\":[{\"UserId\":7,\"ExpiredNum\":0,\"List\":[]}]}");
        CouponAuthorizeActivity tools = openTools();
        // Of the manager's fragments, the view of the last CouponAuthorizeFragment found is kept.
        View mine = null;
        for (androidx.fragment.app.Fragment fragment : tools.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CouponAuthorizeFragment) {
                mine = fragment.getView();
            }
        }
        View noResult = mine.findViewById(R.id.mRlNoResult);
        assertTrue(Screens.idleUntil(() -> noResult.getVisibility() == View.VISIBLE));
        // The coupon is added to the server only after the empty notice shows, so it can reach the
        // screen only through the refresh.
        standIn.records("coupons").add(com.google.gson.JsonParser.parseString(
                "{\"CouponId\":5,\"CouponName\":\"sketch course\",\"Type\":2,\"Value\":50,\"UnauthorizedNum\":3}").getAsJsonObject());
        ((com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout) mine.findViewById(R.id.mRefreshLayout)).toggleRefresh();
        // mine is assigned in the loop, so it is not effectively final and the lambda below needs
        // this copy.
        View screen = mine;
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(screen, "sketch course") != null));
        // The empty notice must not stay over the list: its visibility must be GONE once the
        // coupon shows.
        assertEquals(View.GONE, noResult.getVisibility());
    }

    /** My coupons from the Me tab, then 授权: the staff's coupon tools. */
    static CouponAuthorizeActivity openTools() throws Exception {
        CouponActivity coupons = CouponActivityTest.openFromMeTab();
        View root = coupons.getWindow().getDecorView();
        // Every test that takes this path seeds CanDistributeCoupon as true for user 7.
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "授权") != null));
        Thread.sleep(500);
        Screens.find(root, "授权").performClick();
        Intent next = Shadows.shadowOf(coupons).getNextStartedActivity();
        // Asserting the target first makes a wrong destination fail here rather than inside the
        // build.
        assertEquals(CouponAuthorizeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CouponAuthorizeActivity.class, next).setup().get();
    }
}
