package com.belvelix.cgxueba.view.throne_cup_publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_publish.view.PublishCommunicationActivityTest;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.session.CompetitionCache;
import app.session.UserSession;
import json.JsonUtils;
import net.evmedor.retrofit.bean.res.CGWangCompetitionInfo;
import server.Replies;
import server.Screens;
import server.ServerStandIn;

/**
 * F2, sign-up: the work upload screen opens on the user's saved draft, its sketch in its tile with 提交 on the
 * phone screen; the user fills the registration form and saves; the server keeps the sign-up and the user counts
 * as signed up; submitting without a title then says so beside the title. A fifth sketch picked from
 * the gallery onto a draft's four takes the add tile's place.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroneCupPublishActivityNTest {

    @Test
    public void registrationIsStored() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        String pictures = "http://127.0.0.1:" + server.port() + "/Content/";
        server.seed("{\"topics\":[{\"TopicId\":31,\"UserId\":7,\"Tags\":[{\"TagId\":601}],\"Medias\":[{\"ResourceUrl\":\"" + pictures
                + "cover.png\"},{\"ResourceUrl\":\"" + pictures + "sketch.png\",\"ResourceCategory\":101}]}]}");
        Replies.signIn(7);
        CompetitionCache.getInstance().setCompetitionInfo(JsonUtils.fromJson("{\"CompetitionName\":\"Throne\",\"CompetitionThemeName\":\"Dragons\"}", CGWangCompetitionInfo.class));
        ThroneCupPublishActivityN activity = Robolectric.buildActivity(ThroneCupPublishActivityN.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // the draft's sketch in its tile (a third of the width), once its picture lands, and 提交 on the screen
        RecyclerView sketches = activity.findViewById(R.id.rcv_1);
        Screens.until(() -> sketches.getChildCount() == 2
                && ((ImageView) sketches.getChildAt(0).findViewById(R.id.img_photo)).getDrawable() != null);
        View sketch = sketches.getChildAt(0).findViewById(R.id.img_photo);
        assertTrue(com.belvelix.cgxueba.Screens.seen(sketch) && sketch.getHeight() < sketches.getWidth() / 2);
        assertTrue(com.belvelix.cgxueba.Screens.findOnScreen(root, "提交") != null);
        activity.findViewById(R.id.constraintLayout_registration).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the form shows its own words, without an unbound copy beside it (a 保存 that saved nothing)
        String shown = com.belvelix.cgxueba.JobScreens.texts(form);
        assertTrue(shown, shown.contains("\n男\n女\n") && shown.contains("提交\n") && !shown.contains("保存"));
        ((TextView) form.findViewById(R.id.mInputBasicNickName)).setText("Ann");
        ((TextView) form.findViewById(R.id.mInputBasicName)).setText("Ann Lee");
        ((TextView) form.findViewById(R.id.mInputBasicPhone)).setText("13800000000");
        form.findViewById(R.id.mBtnSubmit).performClick();

        Screens.until(() -> UserSession.getInstance().getUser().isSignUpCompetition());
        assertTrue(server.records("competitionSignUps").get(0).toString().contains("Ann Lee"));
        assertEquals("7", server.records("competitionSignUps").get(0).get("UserId").getAsString());

        // signed up and the rules agreed, 提交 without a title points at the title
        activity.findViewById(R.id.sb_toggle).performClick();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.find(root, "提交").performClick();
        View tip = activity.findViewById(R.id.tv_error_tip);
        View title = activity.findViewById(R.id.tv_workName);
        Screens.until(() -> com.belvelix.cgxueba.Screens.seen(tip));
        assertEquals(title.getTop() + title.getHeight() / 2, tip.getTop() + tip.getHeight() / 2, 1);
    }

    @Test
    public void fifthSketchTakesTheAddTile() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        // the draft's first picture is its cover, the four after it are sketches
        StringBuilder medias = new StringBuilder();
        for (int n = 0; n <= 4; n++) {
            medias.append(",{\"ResourceUrl\":\"http://127.0.0.1:").append(server.port()).append("/Content/s").append(n)
                    .append(".png\",\"ResourceCategory\":101}");
        }
        server.seed("{\"topics\":[{\"TopicId\":31,\"UserId\":7,\"Tags\":[{\"TagId\":601}],\"Medias\":[" + medias.substring(1) + "]}]}");
        Replies.signIn(7);
        CompetitionCache.getInstance().setCompetitionInfo(JsonUtils.fromJson("{\"CompetitionName\":\"Throne\"}", CGWangCompetitionInfo.class));
        PublishCommunicationActivityTest.galleryPicture();
        ThroneCupPublishActivityN activity = Robolectric.buildActivity(ThroneCupPublishActivityN.class).setup().get();
        RecyclerView sketches = activity.findViewById(R.id.rcv_1);
        Screens.until(() -> sketches.getChildCount() == 5);

        // the add tile, 从相册, one gallery picture
        sketches.getChildAt(4).performClick();
        View media = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.until(() -> Screens.find(media, "从相册") != null);
        ((View) Screens.find(media, "从相册").getParent()).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        PicSelectActivity picker = Robolectric.buildActivity(PicSelectActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rcv_img);
        Screens.until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.montage_list_item_checkbox_iv).performClick();
        picker.findViewById(R.id.rb_toolbar_right).performClick();
        shadowOf(activity).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // five sketches, and the add tile gone
        Screens.until(() -> sketches.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, sketches.getChildCount());
        assertEquals(View.VISIBLE, sketches.getChildAt(4).findViewById(R.id.btn_delete).getVisibility());
    }
}
