/*
 * Checks that the profile screen saves nickname, sex, home city, avatar and identity tags both on
 * the server and on screen. Every test starts in profileFromSettings: the ServerStandIn is seeded
 * with one user and two provinces, the session is logged in as that user, and the profile is
 * opened by tapping the account row of PersonalSettingActivity and following the intent it starts.
 * Each test then changes one field through the real widgets, an editor activity, a dialog, a popup
 * picker, a gallery result or the tag screen, and reads the server's record and the profile's
 * views. State shared across steps lives in the standIn and profile fields and in the UserSession
 * and CompetitionCache singletons.
 */
package com.belvelix.cgxueba.view.personal_info.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.design_portrait.view.DesignPortraitActivity;
import com.belvelix.cgxueba.view.personal_setting.PersonalSettingActivity;
import com.belvelix.cgxueba.view.pic_select.view.PicSelectActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import app.session.CompetitionCache;
import app.session.UserSession;
import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * A8, from settings' account row: the profile screen saves a new nickname, the sex chosen in its
 * dialog, the home city picked from the server's provinces and cities, and a new avatar, which the
 * server keeps and answers with its address; the screen shows each. 身份标签 opens the identity
 * tags, whose chosen status and hobby are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    /**
     * The same JSON seeds the server's users list and logs the session in, so both start with the
     * same UserId and CheckCode; its Sex is 女, which the sex test changes.
     */
    private static final String USER = "{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\",\"Sex\":\"女\"}";

    private ServerStandIn standIn;
    private PersonalInfoActivity profile;

    @Before
    public void profileFromSettings() throws Exception {
        // Two provinces: 北京 with one city, 11, and 浙江 with 杭州 21 then 宁波 22; the city tests depend
        // on 浙江's cities and their order.
        standIn = LoginFlow.server("{\"users\":[" + USER + "],\"provinces\":["
                + "{\"Province\":{\"ProvinceId\":1,\"ProvinceName\":\"北京\"},\"ListCities\":[{\"CityId\":11,\"CityName\":\"北京\"}]},"
                + "{\"Province\":{\"ProvinceId\":2,\"ProvinceName\":\"浙江\"},\"ListCities\":[{\"CityId\":21,\"CityName\":\"杭州\"},{\"CityId\":22,\"CityName\":\"宁波\"}]}]}");
        LoginFlow.loggedIn(USER);
        PersonalSettingActivity settings = LoginFlow.open(PersonalSettingActivity.class, new Intent());
        // The settings screen loads before its account row shows, so the click waits for the row
        // to be visible.
        assertTrue(Screens.idleUntil(() -> Screens.seen(settings.findViewById(R.id.ll_account_setting))));
        LoginFlow.click(settings.findViewById(R.id.ll_account_setting));
        profile = LoginFlow.open(PersonalInfoActivity.class, LoginFlow.next(settings));
    }

    @Test
    public void newNicknameIsSavedAndShown() throws Exception {
        LoginFlow.click(profile.findViewById(R.id.ll_user_name));

        // The nickname editor is built from the intent the profile started, and tv_right sends the
        // typed text.
        ModifyNormalDataActivity editor = LoginFlow.open(ModifyNormalDataActivity.class, LoginFlow.next(profile));
        ((EditText) editor.findViewById(R.id.et_input)).setText("新昵称");
        LoginFlow.click(editor.findViewById(R.id.tv_right));

        // The editor finishing marks the save as done; only then is the server's record read.
        assertTrue(LoginFlow.until(editor::isFinishing));
        assertEquals("新昵称", standIn.records("users").get(0).get("Nickname").getAsString());
        // The profile must refresh tv_user_name once the editor returns.
        assertTrue(Screens.idleUntil(() -> Screens.find(profile.findViewById(R.id.tv_user_name), "新昵称") != null));
    }

    @Test
    public void sexIsChosenInItsDialog() throws Exception {
        assertTrue(Screens.idleUntil(() -> Screens.seen(profile.findViewById(R.id.rl_sex))));
        LoginFlow.click(profile.findViewById(R.id.rl_sex));
        server.Screens.tapInDialog("男");

        assertTrue(Screens.idleUntil(() -> Screens.find(profile.findViewById(R.id.tv_sex), "男") != null));
        // Choosing 男 is stored on the server as IsMale true, not as the Sex text the user was
        // seeded with.
        assertEquals("true", standIn.records("users").get(0).get("IsMale").getAsString());
    }

    @Test
    public void homeCityIsPickedFromTheProvinces() throws Exception {
        assertTrue(Screens.idleUntil(() -> Screens.seen(profile.findViewById(R.id.rl_location))));
        LoginFlow.click(profile.findViewById(R.id.rl_location));
        // The location picker is a popup window, read as the application's latest one.
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 宁波 is tapped only after 浙江 is, and each tap is retried until the picker has drawn that
        // entry.
        assertTrue(Screens.idleUntil(() -> Screens.tap(picker, "浙江")));
        assertTrue(Screens.idleUntil(() -> Screens.tap(picker, "宁波")));
        assertTrue(Screens.tap(picker, "保存"));

        // The shown location joins province and city with no separator, 浙江 plus 宁波 giving 浙江宁波,
        // and the saved CityId is 宁波's 22.
        assertTrue(Screens.idleUntil(() -> Screens.find(profile.findViewById(R.id.tv_location), "浙江宁波") != null));
        assertEquals(22, standIn.records("users").get(0).get("CityId").getAsInt());
    }

    @Test
    public void aProvinceWithoutCityIsSavedWithItsFirstCity() throws Exception {
        // The profile's own load fills CompetitionCache with the provinces; once there,
        // showProvinces is called directly with province 浙江 and an empty city name.
        assertTrue(Screens.idleUntil(() -> CompetitionCache.getInstance().getProvinces() != null));
        // the provinces come back for a profile that names its province but no city
        profile.showProvinces(CompetitionCache.getInstance().getProvinces(), "浙江", "");
        assertTrue(Screens.idleUntil(() -> Screens.seen(profile.findViewById(R.id.rl_location))));
        LoginFlow.click(profile.findViewById(R.id.rl_location));
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With no city named, the picker shows 浙江's first city, 杭州, so 保存 without a further tap
        // saves CityId 21.
        assertTrue(Screens.idleUntil(() -> Screens.find(picker, "杭州") != null));
        assertTrue(Screens.tap(picker, "保存"));

        assertTrue(Screens.idleUntil(() -> Screens.find(profile.findViewById(R.id.tv_location), "浙江杭州") != null));
        assertEquals(21, standIn.records("users").get(0).get("CityId").getAsInt());
    }

    @Test
    public void newAvatarIsUploaded() throws Exception {
        assertTrue(Screens.idleUntil(() -> Screens.seen(profile.findViewById(R.id.rl_head_img))));
        LoginFlow.click(profile.findViewById(R.id.rl_head_img));
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 从相册 in the sheet starts PicSelectActivity, checked through the next started intent.
        assertTrue(Screens.idleUntil(() -> Screens.tap(sheet, "从相册")));
        Intent gallery = LoginFlow.next(profile);
        assertEquals(PicSelectActivity.class.getName(), gallery.getComponent().getClassName());

        // The picker hands back the cropped picture the user chose.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13};
        // A file in the profile's cache directory serves as the cropped picture, and its path is
        // returned under the cropPath extra.
        File cropped = new File(profile.getCacheDir(), "avatar.png");
        Files.write(cropped.toPath(), picture);
        // receiveResult hands RESULT_OK back to the profile for the gallery intent it started,
        // which triggers the upload.
        Shadows.shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("cropPath", cropped.getPath()));

        // The upload is asynchronous; HeadImageUrl appears on the user's record only after the
        // server has stored the file.
        assertTrue(LoginFlow.until(() -> standIn.records("users").get(0).has("HeadImageUrl")));
        String address = standIn.records("users").get(0).get("HeadImageUrl").getAsString();
        // The server keeps the upload as a files record whose Url must equal the user's
        // HeadImageUrl and whose Base64 Bytes must decode to exactly the bytes written.
        JsonObject kept = standIn.records("files").get(0);
        assertEquals(address, kept.get("Url").getAsString());
        assertArrayEquals(picture, Base64.getDecoder().decode(kept.get("Bytes").getAsString()));
        // The session's user must end up with the same address, so the app updates its cached user
        // too.
        assertTrue(LoginFlow.until(() -> address.equals(UserSession.getInstance().getUser().getHeadImageUrl())));
    }

    @Test
    public void identityTagsAreChosenAndSaved() throws Exception {
        // the server's tag catalogue; the user, registered in the app, has chosen none
        JsonParser.parseString("[{\"TagId\":15,\"Name\":\"学生\",\"TagType\":1},{\"TagId\":16,\"Name\":\"上班族\",\"TagType\":1},"
                + "{\"TagId\":31,\"Name\":\"画画\",\"TagType\":2},{\"TagId\":32,\"Name\":\"游戏\",\"TagType\":2}]").getAsJsonArray()
                .forEach(tag -> standIn.records("identityTags").add(tag.getAsJsonObject()));
        // This record is polled after saving, so the server's SelectedTag must land on this same
        // object.
        JsonObject me = standIn.records("users").get(0);
        View labels = profile.findViewById(R.id.rcv_label);
        assertTrue(Screens.idleUntil(() -> Screens.onScreen(labels)));
        // A single ACTION_DOWN at 10,10 on the label list is what starts DesignPortraitActivity
        // here.
        labels.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        DesignPortraitActivity tags = LoginFlow.open(DesignPortraitActivity.class, LoginFlow.next(profile));
        View list = tags.findViewById(R.id.rcv);
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(list, "上班族") != null));
        // The sex group's heading and choices and the status group's heading and 学生 must all be on
        // screen together.
        for (String word : new String[]{"选择我的性别", "帅哥", "美女", "选择我的状态", "学生"}) {
            assertTrue(word, Screens.findOnScreen(list, word) != null);
        }
        assertTrue(Screens.tap(list, "美女") && Screens.tap(list, "学生"));
        // 游戏 is tapped with retries until the tag screen has drawn it.
        assertTrue(Screens.idleUntil(() -> Screens.tap(list, "游戏")));
        LoginFlow.click(tags.findViewById(R.id.tv_sure));

        // Two tags are expected: 学生, TagId 15 of TagType 1, then 游戏, TagId 32 of TagType 2, in
        // that order, while 美女 is saved not as a tag but as SelectedTag's Sex, 1.
        assertTrue(LoginFlow.until(() -> me.getAsJsonObject("SelectedTag").getAsJsonArray("TagList").size() == 2));
        assertEquals("[15, 32]", me.getAsJsonObject("SelectedTag").getAsJsonArray("TagList").asList().stream().map(t -> t.getAsJsonObject().get("TagId").getAsInt()).toList().toString());
        assertEquals(1, me.getAsJsonObject("SelectedTag").get("Sex").getAsInt());
    }
}
