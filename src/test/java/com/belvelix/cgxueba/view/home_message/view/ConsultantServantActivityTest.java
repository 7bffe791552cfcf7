package com.belvelix.cgxueba.view.home_message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.Replies;
import server.ServerStandIn;

/**
 * I2: from the message tab's consultation row, the chat shows the user's history with the
 * consultant and sends what the user types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConsultantServantActivityTest {

    @Test
    public void historyShownAndTypedMessageSent() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"consultMessages\":["
                + "{\"ConsultId\":1,\"ConsulterUserId\":7,\"IsFromServer\":true,\"Content\":\"how can we help?\"},"
                + "{\"ConsultId\":2,\"ConsulterUserId\":8,\"IsFromServer\":true,\"Content\":\"someone else's chat\"}]}");
        Replies.signIn(7);
        // The message tab lists the consultation first; its row opens the chat.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.forth_root).performClick();
        for (int i = 0; i < 50 && main.findViewById(R.id.tv_content) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        main.findViewById(R.id.tab_info_rcv).findViewById(R.id.tv_content).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(ConsultantServantActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        for (int i = 0; i < 300 && !shows(root, "how can we help?"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shows(root, "how can we help?"));
        assertFalse(shows(root, "someone else's chat"));

        ((EditText) chat.findViewById(R.id.et_input)).setText("when does the class start?");
        chat.findViewById(R.id.tv_send).performClick();
        for (int i = 0; i < 300 && server.records("consultMessages").size() < 3; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("when does the class start?", server.records("consultMessages").get(2).get("Content").getAsString());
        assertEquals(7, server.records("consultMessages").get(2).get("ConsulterUserId").getAsInt());
        assertTrue(shows(root, "when does the class start?"));
    }

    private static boolean shows(View view, String text) {
        return String.join("\n", Screens.texts(view)).contains(text);
    }
}
