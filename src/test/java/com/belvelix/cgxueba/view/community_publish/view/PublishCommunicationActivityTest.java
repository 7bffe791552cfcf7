package com.belvelix.cgxueba.view.community_publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.ServerStandIn;

/**
 * D3: the user taps "+" on the main screen, 发帖, writes a post, adds a gallery picture through
 * the picture grid's menu and a label, and publishes: the stand-in keeps the post and its picture
 * under the post's id (the stand-in used to answer without the RecordId the upload takes as host),
 * and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishCommunicationActivityTest {

    /** The phone's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture, "Camera", "image/png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts one picture in the phone's gallery and returns its path. */
    public static String galleryPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "sketch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.picture = file.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Gallery.picture;
    }

    @Test
    public void postWithAPictureIsStoredWithIt() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}]}");
        String picture = galleryPicture();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.publish_click).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.idleUntil(() -> Screens.find(menu.getContentView(), "发帖") != null));
        Screens.find(menu.getContentView(), "发帖").performClick();
        Activity publish = Robolectric.buildActivity(PublishCommunicationActivity.class,
                Shadows.shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        View page = publish.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "选择标签") != null));

        ((EditText) publish.findViewById(R.id.et_input_2)).setText("my first sketch of the week");
        RecyclerView pictures = publish.findViewById(R.id.fragment_publish_communication_view);
        pictures.getChildAt(0).performClick();
        PopupWindow media = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.idleUntil(() -> Screens.find(media.getContentView(), "从相册") != null));
        ((View) Screens.find(media.getContentView(), "从相册").getParent()).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(publish).getNextStartedActivityForResult();
        PicSelectActivity picker = Robolectric.buildActivity(PicSelectActivity.class, pick.intent).setup().get();
        assertEquals(9, pick.intent.getIntExtra("maxPicNumSelect", 0));
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).findViewById(R.id.montage_list_item_checkbox_iv).performClick();
        picker.findViewById(R.id.rb_toolbar_right).performClick();
        assertTrue(picker.isFinishing());
        // The picker's answer goes back under the request code the publish screen asked with.
        Shadows.shadowOf(publish).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        assertTrue(Screens.idleUntil(() -> pictures.getAdapter().getItemCount() == 2));

        // The label chooser answers as its sure button does.
        Screens.find(page, "选择标签").performClick();
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(publish).getNextStartedActivityForResult();
        PublishLabelItem sketch = new PublishLabelItem();
        sketch.setTagId(3);
        sketch.setName("sketch");
        ArrayList<PublishLabelItem> choices = new ArrayList<>();
        choices.add(sketch);
        Shadows.shadowOf(publish).callOnActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().putExtra("choices", choices));

        Thread.sleep(600);
        Screens.find(page, "发布").performClick();
        assertTrue(Screens.idleUntil(() -> server.records("topicMedia").size() == 1));
        assertEquals("my first sketch of the week", server.records("topics").get(0).get("Content").getAsString());
        assertEquals(server.records("topics").get(0).get("TopicId").getAsString(),
                server.records("topicMedia").get(0).get("HostId").getAsString());
        // Once its pictures are stored the page closes.
        assertTrue(Screens.idleUntil(publish::isFinishing));
    }
}
