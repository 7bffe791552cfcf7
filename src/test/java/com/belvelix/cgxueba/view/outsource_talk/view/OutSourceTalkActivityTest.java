package com.belvelix.cgxueba.view.outsource_talk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.utils.UploadImageItem;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivityTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.util2.UploadCache;
import server.ServerStandIn;

/**
 * Chat about a project (G6): from a running project's work page, 联系对方 opens the chat with the
 * publisher and its history, both messages beside the publisher's picture on the phone's screen;
 * a typed message and a picture from the gallery are sent, and the server keeps the picture on
 * the message it made for it; the more menu's 项目 lists my project with its 发送, which sends its card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutSourceTalkActivityTest {

    @Test
    public void textAndPictureAreSentToThePublisher() throws Exception {
        ServerStandIn server = login();
        OutSourceTalkActivity chat = openChat();
        View root = chat.getWindow().getDecorView();
        assertTrue(JobScreens.texts(root).startsWith("Bo\n"));
        // both messages on the phone's screen, each beside the publisher's picture
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(chat.findViewById(R.id.rv_chat), R.id.ivAvatar)));
        assertNotNull(Screens.findOnScreen(root, "Is the sketch ready?"));
        assertNotNull(Screens.findOnScreen(root, "Three views, please"));

        ((EditText) chat.findViewById(R.id.etInput)).setText("Tomorrow morning");
        Screens.find(root, "发送").performClick();
        assertTrue(Screens.idleUntil(() -> sent(server, "Tomorrow morning") != null && Screens.find(root, "Tomorrow morning") != null));
        assertEquals(31, sent(server, "Tomorrow morning").get("TalkSessionId").getAsInt());

        // 相册: the user allows reading pictures and the gallery hands one back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Thread.sleep(500);
        chat.findViewById(R.id.ib_photo).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.base_popup_recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.find(choices, "从相册") != null));
        ((View) Screens.find(choices, "从相册").getParent()).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File picture = new File(chat.getCacheDir(), "castle.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UploadImageItem item = new UploadImageItem();
        item.setUrlOrResId(picture.getPath());
        List<UploadImageItem> picked = new ArrayList<>();
        picked.add(item);
        UploadCache.getInstance().setItems(picked);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent());

        // the picture goes up on the message CreateTalkData made for it, not as a message of its own
        assertTrue(Screens.idleUntil(() -> server.records("talkContents").stream().anyMatch(r -> r.has("MessageContentType"))));
        List<JsonObject> pictures = server.records("talkContents").stream()
                .filter(r -> r.has("MessageContentType")).collect(Collectors.toList());
        assertEquals(1, pictures.size());
        assertEquals(2, pictures.get(0).get("ContentType").getAsInt());
        assertEquals(4, server.records("talkContents").size());

        // 项目 in the more menu lists my projects, each with its 发送, which sends the project's card
        Thread.sleep(500);
        chat.findViewById(R.id.ivTbMenu).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.find(menu, "项目") != null));
        ((View) Screens.find(menu, "项目").getParent()).performClick();
        View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(picker, "Forest props") != null && Screens.find(picker, "发送") != null));
        Screens.tap(picker, "发送");
        assertTrue(Screens.idleUntil(() -> server.records("talkContents").stream().anyMatch(r -> r.has("ContentType")
                && r.get("ContentType").getAsInt() == 7 && r.get("Content").toString().contains("Forest props"))));
    }

    /** A message sent while a pull-down's older page is on its way is marked sent, though that page lands above it first. */
    @Test
    public void sentMessageIsMarkedSentBelowAnOlderPage() throws Exception {
        ServerStandIn server = login();
        OutSourceTalkActivity chat = openChat();
        View root = chat.getWindow().getDecorView();
        synchronized (server) {
            server.records("talkContents").add(JsonParser.parseString("{\"TalkId\":5,\"TalkSessionId\":31,"
                    + "\"SendUserId\":8,\"ContentType\":0,\"Content\":\"Hello from last week\"}").getAsJsonObject());
        }
        // pulled down, and the message typed and sent before the older page is shown
        chat.onRefresh(chat.findViewById(R.id.refresh_layout));
        Thread.sleep(500);
        ((EditText) chat.findViewById(R.id.etInput)).setText("Tomorrow morning");
        Screens.find(root, "发送").performClick();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "Hello from last week") != null && sent(server, "Tomorrow morning") != null));
        // its spinner goes once the server has it
        assertTrue(Screens.idleUntil(() -> !Screens.seen(rowOf(chat, "Tomorrow morning").findViewById(R.id.progressBar2))));
    }

    /** The publisher Bo's chat with me (session 31) holding his two messages, and my project. */
    private static ServerStandIn login() throws Exception {
        String avatar = JobScreens.picture();
        return JobScreens.login(OutSourceWorkApplicantActivityTest.seed(0,
                ",\"files\":[" + JobScreens.PICTURE_FILE + "],\"talkSessions\":[{\"TalkSessionId\":31,\"ReciveUserId\":8,\"TalkUsers\":["
                        + "{\"UserId\":7,\"NickName\":\"Ann\"},{\"UserId\":8,\"NickName\":\"Bo\"}]}],"
                        + "\"talkContents\":[{\"TalkId\":1,\"TalkSessionId\":31,\"SendUserId\":8,\"ContentType\":0,"
                        + "\"Content\":\"Is the sketch ready?\",\"HeadImageUrl\":\"" + avatar + "\"},"
                        + "{\"TalkId\":2,\"TalkSessionId\":31,\"SendUserId\":8,\"ContentType\":0,"
                        + "\"Content\":\"Three views, please\",\"HeadImageUrl\":\"" + avatar + "\"}],"
                        + "\"projects\":[{\"ProjectId\":32,\"UserId\":7,\"ProjectName\":\"Forest props\"}]"));
    }

    /** The chat that 联系对方 on my running project's work page opens, once it shows Bo's first message. */
    private static OutSourceTalkActivity openChat() throws Exception {
        OutSourceWorkApplicantActivity work = OutSourceWorkApplicantActivityTest.openFromMyProjects();
        View page = work.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "联系对方") != null));
        Screens.find(page, "联系对方").performClick();
        OutSourceTalkActivity chat = Robolectric.buildActivity(OutSourceTalkActivity.class,
                shadowOf(work).getNextStartedActivity()).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue(JobScreens.texts(root), Screens.idleUntil(() -> Screens.find(root, "Is the sketch ready?") != null));
        return chat;
    }

    /** The chat row that shows the text. */
    private static View rowOf(OutSourceTalkActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The message the server keeps with that text, or null. */
    private static JsonObject sent(ServerStandIn server, String text) {
        return server.records("talkContents").stream()
                .filter(r -> r.has("Content") && text.equals(r.get("Content").getAsString())).findFirst().orElse(null);
    }
}
