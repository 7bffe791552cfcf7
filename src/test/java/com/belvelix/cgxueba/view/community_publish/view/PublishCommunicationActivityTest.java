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
import com.belvelix.cgxueba.view.at_contact.view.AtContactActivity;
import com.belvelix.cgxueba.view.community_publish.bean.PublishLabelItem;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;
import com.google.gson.JsonParser;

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
import java.util.List;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * D3: the user taps "+" on the main screen, 发帖, writes a post, adds a gallery picture through
 * the picture grid's menu and a label from the chooser (all its labels on the screen), and publishes:
 * the stand-in keeps the post, its label and its picture under the post's id (the stand-in used to
 * answer without the RecordId the upload takes as host), and the page closes. D4: "+", 提问, a question with a reward and an invitee.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishCommunicationActivityTest {

    /** The phone's gallery: its pictures. */
    public static class Gallery extends ContentProvider {
        static List<String> pictures;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String picture : pictures) {
                cursor.addRow(new Object[]{picture, "Camera", "image/png"});
            }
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
        return galleryPictures("sketch.png").get(0);
    }

    /** Puts pictures of these names (and only these) in the phone's gallery and returns their paths. */
    public static List<String> galleryPictures(String... names) throws Exception {
        Gallery.pictures = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.pictures.add(file.getAbsolutePath());
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Gallery.pictures;
    }

    /** From the home page (signed in), "+" and 发帖 open the post page. */
    private static Activity openPostPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.publish_click).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.idleUntil(() -> Screens.find(menu.getContentView(), "发帖") != null));
        Screens.find(menu.getContentView(), "发帖").performClick();
        return Robolectric.buildActivity(PublishCommunicationActivity.class,
                Shadows.shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void postWithAPictureIsStoredWithIt() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"tags\":["
                + "{\"TagId\":3,\"Name\":\"sketch\"},{\"TagId\":4,\"Name\":\"anatomy\"},{\"TagId\":5,\"Name\":\"lighting\"},{\"TagId\":6,\"Name\":\"colour\"},"
                + "{\"TagId\":7,\"Name\":\"perspective\"},{\"TagId\":8,\"Name\":\"portrait\"},{\"TagId\":9,\"Name\":\"landscape\"}]}");
        String picture = galleryPicture();
        Activity publish = openPostPage();
        View page = publish.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(page, "选择标签") != null && Screens.findOnScreen(page, "发布") != null));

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
        assertTrue(Screens.idleUntil(() -> pictures.getAdapter().getItemCount() == 2 && Screens.onScreen(pictures.getChildAt(0))));

        // The label chooser shows the server's labels without a swipe; sketch and its 完成 answer the post.
        Screens.find(page, "选择标签").performClick();
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(publish).getNextStartedActivityForResult();
        Activity labels = Robolectric.buildActivity(PublishLabelActivityN.class, chooser.intent).setup().get();
        View labelPage = labels.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(labelPage, "sketch") != null));
        for (String tag : new String[]{"anatomy", "lighting", "colour", "perspective", "portrait", "landscape"}) {
            assertTrue(tag, Screens.findOnScreen(labelPage, tag) != null);
        }
        assertTrue(Screens.tap(labelPage, "sketch"));
        assertTrue(Screens.idleUntil(() -> Screens.find(labelPage, "移除") != null));
        assertTrue(Screens.tap(labelPage, "完成"));
        Shadows.shadowOf(publish).callOnActivityResult(chooser.requestCode, Activity.RESULT_OK, Shadows.shadowOf(labels).getResultIntent());

        Thread.sleep(600);
        Screens.find(page, "发布").performClick();
        assertTrue(Screens.idleUntil(() -> server.records("topicMedia").size() == 1));
        assertEquals("my first sketch of the week", server.records("topics").get(0).get("Content").getAsString());
        assertEquals("3", server.records("topics").get(0).get("ContentTagArrs").getAsString());
        assertEquals(server.records("topics").get(0).get("TopicId").getAsString(),
                server.records("topicMedia").get(0).get("HostId").getAsString());
        // Once its pictures are stored the page closes.
        assertTrue(Screens.idleUntil(publish::isFinishing));
    }

    /** A label picked for one post shows under 最近使用标签 when the chooser opens again. */
    @Test
    public void aLabelPickedBeforeShowsUnderRecentLabels() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"tags\":[{\"TagId\":3,\"Name\":\"sketch\"}]}");
        Activity publish = openPostPage();
        View page = publish.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(page, "选择标签") != null));
        Screens.find(page, "选择标签").performClick();
        Activity first = Robolectric.buildActivity(PublishLabelActivityN.class,
                Shadows.shadowOf(publish).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.tap(first.getWindow().getDecorView(), "sketch")));
        assertTrue(Screens.idleUntil(() -> Screens.find(first.getWindow().getDecorView(), "移除") != null));
        assertTrue(Screens.tap(first.getWindow().getDecorView(), "完成"));

        Thread.sleep(600);
        Screens.find(page, "选择标签").performClick();
        View labels = Robolectric.buildActivity(PublishLabelActivityN.class,
                Shadows.shadowOf(publish).getNextStartedActivityForResult().intent).setup().get().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(labels, "sketch") != null));
        // sketch shows again as a recent label, under its title and above the server's groups
        List<String> shown = Screens.texts(labels);
        assertTrue(JobScreens.texts(labels), shown.contains("最近使用标签")
                && shown.indexOf("最近使用标签") < shown.indexOf("sketch") && shown.indexOf("sketch") < shown.indexOf("选择课程"));
    }

    /**
     * D4: "+", 提问; the asker writes the question, picks a reward of 10 coins, makes it 指定用户 and
     * invites a user they follow from the invitee list, and adds a label; 发布 stores the question
     * with its reward and its invitee, and the page closes.
     */
    @Test
    public void questionWithRewardAndInviteeIsStored() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"},"
                + "{\"UserId\":8,\"Nickname\":\"Cy\"}],"
                + "\"follows\":[{\"UserId\":7,\"FocusUserId\":8}],"
                + "\"wallets\":[{\"UserId\":7,\"StudyMoney\":100,\"MoneyRate\":10}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.publish_click).performClick();
        PopupWindow plus = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.idleUntil(() -> Screens.find(plus.getContentView(), "提问") != null));
        Screens.find(plus.getContentView(), "提问").performClick();
        Activity ask = Robolectric.buildActivity(PublishCommunicationActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        View page = ask.getWindow().getDecorView();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.find(page, "悬赏金额") != null));
        ((EditText) ask.findViewById(R.id.et_input_2)).setText("how do I shade a sphere?");

        Screens.find(page, "悬赏金额").performClick();
        View reward = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(JobScreens.texts(reward), Screens.idleUntil(() -> Screens.find(reward, "10") != null));
        ((View) Screens.find(reward, "10").getParent()).performClick();
        // The balance covers the reward, so it is paid in coins.
        assertTrue(Screens.idleUntil(() -> ((android.widget.RadioButton) reward.findViewById(R.id.rb_money)).isChecked()));
        Screens.find(reward, "确定").performClick();
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "10") != null));

        Thread.sleep(600);
        Screens.find(page, "公开提问").performClick();
        View visibility = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.find(visibility, "指定用户") != null));
        ((View) Screens.find(visibility, "指定用户").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.seen(ask.findViewById(R.id.fragment_publish_communication_view_5))));
        Thread.sleep(600);
        // The list of started screens still holds this page, started from the main screen.
        Shadows.shadowOf(ask).getNextStartedActivityForResult();
        // The title says 邀请回答 too; the invitee row's 邀请回答 opens the list.
        ask.findViewById(R.id.fragment_publish_communication_view_5).performClick();
        ShadowActivity.IntentForResult invite = Shadows.shadowOf(ask).getNextStartedActivityForResult();
        Activity invitees = Robolectric.buildActivity(PublishInviteAnswerActivity.class, invite.intent).setup().get();
        View list = invitees.getWindow().getDecorView();
        assertTrue(JobScreens.texts(list), Screens.idleUntil(() -> Screens.find(list, "Cy") != null));
        RecyclerView rows = invitees.findViewById(R.id.rcv);
        rows.getChildAt(0).findViewById(R.id.checkbox).performClick();
        Screens.idleUntil(() -> invitees.findViewById(R.id.toolbar_right_text_view).isEnabled());
        invitees.findViewById(R.id.toolbar_right_text_view).performClick();
        assertTrue(invitees.isFinishing());
        Shadows.shadowOf(ask).callOnActivityResult(invite.requestCode, Activity.RESULT_OK, Shadows.shadowOf(invitees).getResultIntent());
        assertTrue(Screens.idleUntil(() -> "Cy".contentEquals(((android.widget.TextView) ask.findViewById(R.id.tv_ask_nick_name)).getText())));

        // A question needs a label besides its type, as a post does.
        Screens.find(page, "选择标签").performClick();
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(ask).getNextStartedActivityForResult();
        PublishLabelItem shading = new PublishLabelItem();
        shading.setTagId(3);
        shading.setName("shading");
        // The chooser answers with the labels the page had, the question's own first.
        community2.PublishPresenter form = org.robolectric.util.ReflectionHelpers.getField(
                ((androidx.fragment.app.FragmentActivity) ask).getSupportFragmentManager().getFragments().get(0), "publishPresenter");
        ArrayList<PublishLabelItem> choices = new ArrayList<>(form.getSelectedLabels());
        choices.add(shading);
        Shadows.shadowOf(ask).callOnActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().putExtra("choices", choices));

        Thread.sleep(600);
        Screens.find(page, "发布").performClick();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> server.records("topics").size() == 1));
        assertEquals("how do I shade a sphere?", server.records("topics").get(0).get("Content").getAsString());
        assertEquals(10, server.records("topics").get(0).get("RewardMoney").getAsInt());
        assertEquals(8, server.records("topics").get(0).get("BeInvitedUserId").getAsInt());
        assertTrue(Screens.idleUntil(ask::isFinishing));
    }

    /**
     * The @ picker of a course's reply input (an entry id given) lists the course's team; pulling the
     * list up loads the team again, and the list then holds the team once, as the server has it now.
     */
    @Test
    public void teamListReloadsWithoutRepeating() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"teacherBriefs\":[{\"UserId\":8,\"Name\":\"Cy\"},{\"UserId\":9,\"Name\":\"Di\"}]}");
        AtContactActivity picker = LoginFlow.open(AtContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AtContactActivity.class).putExtra("entryId", 5));
        RecyclerView rows = picker.findViewById(R.id.at_contact_rcv);
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(rows, "Di") != null));
        server.records("teacherBriefs").add(JsonParser.parseString("{\"UserId\":10,\"Name\":\"Ed\"}").getAsJsonObject());
        // pulled up once the pull-down that loaded it has settled
        CustomSmartRefreshLayout pull = picker.findViewById(R.id.at_contact_refresh_layout);
        assertTrue(Screens.idleUntil(pull::autoLoadMore));
        assertTrue(Screens.idleUntil(() -> rows.getAdapter().getItemCount() >= 3));
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
