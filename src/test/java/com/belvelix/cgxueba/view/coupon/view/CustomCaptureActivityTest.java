package com.belvelix.cgxueba.view.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.google.gson.JsonObject;
import com.king.zxing.util.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.ServerStandIn;
import util.SearchResultAdapter;
import util.StringUtil;

/**
 * Coupon check-out (J5), as a clerk who may check coupons does it from my coupons: 扫一扫 opens the
 * scanner, whose camera sends no frames here, so the coupon's code comes from a picture in the
 * gallery (相册); the coupon it names shows with 注销, which checks it out, and its number typed
 * in the search box then shows it used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomCaptureActivityTest {

    private static final String SEED = "{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Clerk\",\"CanCheckCouponQRCode\":true}],"
            + "\"couponLists\":[{\"UserId\":7,\"ExpiredNum\":0,\"List\":[]}],"
            + "\"userCoupons\":[{\"UserCouponId\":11,\"UserId\":9,\"CouponNo\":\"NO11\",\"CouponName\":\"other\",\"SecurityCode\":\"S11\"},"
            + "{\"UserCouponId\":12,\"UserId\":8,\"CouponNo\":\"NO12\",\"CouponName\":\"drawing class\",\"Nickname\":\"Bob\","
            + "\"MobileNo\":\"13800000008\",\"SecurityCode\":\"S12\",\"WayName\":\"平台赠送\"}]}";

    @Test
    public void scannedCouponIsCheckedOutAndItsNumberShowsItUsed() throws Exception {
        ServerStandIn standIn = JobScreens.login(SEED);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CouponActivity coupons = CouponActivityTest.openFromMeTab();
        View scan = coupons.findViewById(R.id.mIvScan);
        assertTrue(Screens.idleUntil(() -> Screens.seen(scan)));
        Thread.sleep(500);
        scan.performClick();
        ShadowActivity.IntentForResult scanning = Shadows.shadowOf(coupons).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), scanning.intent.getComponent().getClassName());

        CustomCaptureActivity scanner = Robolectric.buildActivity(CustomCaptureActivity.class, scanning.intent).setup().get();
        View screen = scanner.getWindow().getDecorView();
        assertTrue(JobScreens.texts(screen), Screens.idleUntil(() -> Screens.texts(screen).containsAll(List.of("扫一扫", "相册"))));
        assertTrue(Screens.seen(scanner.findViewById(R.id.previewView)));
        Thread.sleep(500);
        Screens.find(screen, "相册").performClick();
        ShadowActivity.IntentForResult picking = Shadows.shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(PicSelectActivity.class.getName(), picking.intent.getComponent().getClassName());
        // the gallery hands back a picture of coupon 12's code
        Shadows.shadowOf(scanner).receiveResult(picking.intent, Activity.RESULT_OK,
                new Intent().putExtra("singlePath", codePicture(app, 12)));
        assertTrue(Screens.idleUntil(scanner::isFinishing));
        Shadows.shadowOf(coupons).receiveResult(scanning.intent, Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultIntent());

        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销") != null));
        View found = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(JobScreens.texts(found), Screens.texts(found).containsAll(List.of("券号：NO12", "用户名：Bob")));
        server.Screens.tapInDialog("注销");
        JsonObject coupon = standIn.records("userCoupons").get(1);
        assertTrue(Screens.idleUntil(() -> coupon.has("HadUsed")));
        assertEquals("true 7", coupon.get("HadUsed").getAsString() + " " + coupon.get("CheckUserId").getAsString());
        assertTrue(!standIn.records("userCoupons").get(0).has("HadUsed"));

        EditText number = coupons.findViewById(R.id.mEtSearch);
        number.setText("NO12");
        Thread.sleep(500);
        coupons.findViewById(R.id.mIvSearch).performClick();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已注销")));
    }

    /**
     * A picture of the code a coupon's QR shows: its id in the app's encoding, with the signature the
     * scanner checks. Its stamp is fixed: a few in a hundred stamps give a picture the scanner cannot read.
     */
    private static String codePicture(Application app, int userCouponId) throws Exception {
        String token = StringUtil.encode(17974332957600000L + "," + userCouponId);
        String text = token + "," + SearchResultAdapter.encrypt("YOUR_SECURITY_SALT," + token + ",YOUR_SECURITY_SALT");
        File file = new File(app.getCacheDir(), "coupon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            CodeUtils.createQRCode(text, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
