package com.belvelix.cgxueba.view.pic_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivityTest;
import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ServerStandIn;


/**
 * L1: a topic's picture, tapped on the topic's page, opens full screen, paged with the topic's
 * other picture and their count; a long press offers the download, which fetches the picture and
 * puts it in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class PicScanActivityTest {

    @Test
    public void picturesArePagedAndSavedToTheGallery() throws Exception {
        // A one-pixel BMP, whose bytes all lie below 0x80, so that the stand-in's text carries it.
        String bmp = "BM:\\u0000\\u0000\\u0000\\u0000\\u0000\\u0000\\u0000" + "6\\u0000\\u0000\\u0000(\\u0000\\u0000\\u0000"
                + "\\u0001\\u0000\\u0000\\u0000\\u0001\\u0000\\u0000\\u0000\\u0001\\u0000\\u0018\\u0000"
                + "\\u0000\\u0000\\u0000\\u0000\\u0004\\u0000\\u0000\\u0000" + "\\u0000".repeat(16) + "\\u0000\\u0000\\u007f\\u0000";
        String at = "http://127.0.0.1:" + ServerStandIn.start("{}").port() + "/Content/";
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"files\":[{\"Url\":\"Content/a.jpg\",\"Content\":\"" + bmp + "\"},{\"Url\":\"Content/b.jpg\",\"Content\":\"" + bmp + "\"}],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"Nickname\":\"Bo\",\"Content\":\"two sketches\",\"Publicity\":1,"
                + "\"TopicsDetailNum\":{\"LikeCount\":0},\"ResourceList\":[{\"ResourceType\":0,\"ResourceUrl\":\"" + at + "a.jpg\",\"Width\":4,\"Height\":3},"
                + "{\"ResourceType\":0,\"ResourceUrl\":\"" + at + "b.jpg\",\"Width\":4,\"Height\":3}]}]}");
        // Glide and FileProvider's folders outlive a test's application: they start again on this one's.
        Glide.tearDown();
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        Application app = RuntimeEnvironment.getApplication();
        PicScanActivity activity = tapTheTopicsFirstPicture().get();
        TextView indicator = activity.findViewById(R.id.indicator);
        assertEquals("1/2", indicator.getText().toString());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2/2", indicator.getText().toString());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);

        ImgVerticalFragment page = (ImgVerticalFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImgVerticalFragment && "a.jpg".equals(url(f).substring(url(f).lastIndexOf('/') + 1)))
                .findFirst().get();
        // The page shows the downloaded picture in its large-image view once it is drawn; the
        // user presses it long.
        SubsamplingScaleImageView large = page.getView().findViewById(R.id.largeImage);
        Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        assertTrue(JobScreens.idleUntil(() -> {
            large.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            large.layout(0, 0, 1080, 1920);
            large.draw(screen);
            return large.isReady();
        }));
        long now = SystemClock.uptimeMillis();
        large.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        PopupWindow menu = ReflectionHelpers.getField(page, "longClickMenu");
        assertTrue(menu.isShowing());
        RecyclerView rows = menu.getContentView().findViewById(R.id.base_popup_recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowContentResolver gallery = shadowOf(app.getContentResolver());
        // The menu closes once the picture is saved.
        assertTrue(JobScreens.idleUntil(() -> !menu.isShowing()));
        List<ShadowContentResolver.InsertStatement> saved = gallery.getInsertStatements();
        assertEquals(1, saved.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(0).getUri());
        assertEquals("cgxueba_a.jpg", saved.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void turningThePhoneKeepsThePicturesAndThePage() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"topics\":[{\"TopicId\":41,\"UserId\":9,\"Content\":\"two sketches\","
                + "\"Publicity\":1,\"TopicsDetailNum\":{\"LikeCount\":0},\"ResourceList\":[{\"ResourceType\":0,\"ResourceUrl\":\"http://127.0.0.1:1/a.jpg\","
                + "\"Width\":4,\"Height\":3},{\"ResourceType\":0,\"ResourceUrl\":\"http://127.0.0.1:1/b.jpg\",\"Width\":4,\"Height\":3}]}]}");
        ActivityController<PicScanActivity> viewer = tapTheTopicsFirstPicture();
        ((ViewPager) viewer.get().findViewById(R.id.pager)).setCurrentItem(1);
        viewer.recreate();
        assertFalse(viewer.get().isFinishing());
        assertEquals("2/2", ((TextView) viewer.get().findViewById(R.id.indicator)).getText().toString());
    }

    private static String url(androidx.fragment.app.Fragment page) {
        return page.getArguments().getString("url");
    }

    /**
     * The topic "two sketches" opened, with the app's permissions granted, and its first picture,
     * under its text on the screen, tapped.
     */
    private static ActivityController<PicScanActivity> tapTheTopicsFirstPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity topic = CommunityDetailActivityTest.openTopic("two sketches");
        assertTrue(JobScreens.idleUntil(() -> Screens.onScreen(topic.findViewById(R.id.thumb_button))));
        topic.findViewById(R.id.thumb_button).performClick();
        return Robolectric.buildActivity(PicScanActivity.class, shadowOf(topic).getNextStartedActivity()).setup();
    }
}
