package com.belvelix.cgxueba.view.pic_select.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_publish.view.PublishCommunicationActivityTest;
import com.belvelix.cgxueba.view.community_publish.view.PublishResourceActivity;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * L2 (and E4's cover): "+" on the main screen, 发布资源; on the resource form the seller taps the cover, 从相册, and picks a picture
 * of the gallery: the picker opens on its two pictures for a single pick, the first comes back and
 * the crop is asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PicSelectActivityTest {

    @Test
    public void coverPictureComesBackToTheCrop() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}]}");
        String picture = PublishCommunicationActivityTest.galleryPictures("sketch.png", "study.png").get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.publish_click).performClick();
        PopupWindow publish = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.idleUntil(() -> Screens.find(publish.getContentView(), "发布资源") != null));
        Screens.find(publish.getContentView(), "发布资源").performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PublishResourceActivity.class.getName(), opened.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(PublishResourceActivity.class, opened).setup().get();
        form.findViewById(R.id.iv_thumbnail).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.idleUntil(() -> Screens.find(menu.getContentView(), "从相册") != null));
        ((View) Screens.find(menu.getContentView(), "从相册").getParent()).performClick();

        ShadowActivity.IntentForResult pick = Shadows.shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1, pick.intent.getIntExtra("maxPicNumSelect", 0));
        PicSelectActivity picker = Robolectric.buildActivity(PicSelectActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        // both photos on the phone screen, each a quarter of its width
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() == 2
                && Screens.onScreen(grid.getChildAt(1).findViewById(R.id.montage_list_item_image_iv))));
        assertTrue(Screens.onScreen(grid.getChildAt(0).findViewById(R.id.montage_list_item_image_iv)));
        // 全部 opens the albums over the grid, each with its cover and name, and closes them
        View albums = picker.findViewById(R.id.rcv_bucket);
        picker.findViewById(R.id.tv_select_media_bucket).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(albums, "Camera") != null));
        picker.findViewById(R.id.tv_select_media_bucket).performClick();
        assertTrue(Screens.idleUntil(() -> albums.getVisibility() == View.GONE));
        grid.getChildAt(0).findViewById(R.id.montage_list_item_checkbox_iv).performClick();
        assertTrue(Screens.idleUntil(picker::isFinishing));
        assertEquals(picture, Shadows.shadowOf(picker).getResultIntent().getStringExtra("singlePath"));

        // The picker's answer goes back under the request code the form asked with.
        Shadows.shadowOf(form).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        Intent crop = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().toString().endsWith("sketch.png"));
    }

    /** A picture tapped in the picker opens the preview on it, which stays there when the phone turns. */
    @Test
    public void turningThePhoneKeepsThePreviewOnItsPicture() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}]}");
        PublishCommunicationActivityTest.galleryPictures("sketch.png", "study.png");
        PicSelectActivity picker = Robolectric.buildActivity(PicSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicSelectActivity.class).putExtra("maxPicNumSelect", 9)).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() == 2));
        grid.getChildAt(1).findViewById(R.id.montage_list_item_image_iv).performClick();
        ActivityController<PicSelectToScanActivity> preview = Robolectric.buildActivity(PicSelectToScanActivity.class,
                Shadows.shadowOf(picker).getNextStartedActivity()).setup().recreate();
        assertFalse(preview.get().isFinishing());
        assertEquals("2/2", ((TextView) preview.get().findViewById(R.id.indicator)).getText().toString());
    }
}
