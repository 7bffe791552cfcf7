package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.utils.CGXueBaApp;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import app.database.PushCheckStore;
import app.database.RecruitmentPushCache;
import server.Replies;
import server.ServerStandIn;

/**
 * I3: the push socket that MainActivity's resume starts (SocketHandlerWork) takes a text message
 * from the server's socket while the app is in the background: the app confirms it to the server,
 * posts a notification and counts it on the message tab.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the push client is one per process, and the client an earlier test's main
// screen started keeps running on that test's (offline) app.
@Config(instrumentedPackages = "app.push")
public class PushSocketClientTest {

    @Test
    public void backgroundTextMessageIsConfirmedNotifiedAndCounted() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}]}");
        Replies.signIn(7);
        CGXueBaApp app = (CGXueBaApp) RuntimeEnvironment.getApplication();
        // The phone is online (Robolectric's network lacks the internet capability the app checks).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // The start screen creates the notification channels before the main screen opens.
        app.initServices();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 500 && server.pushClientCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        main.pause().stop();

        server.push(5, "[\"Ann replied to you\",\"{}\",\"\",\"m41\",\"t41\",\"3\",\"0\",\"\"]");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.idleUntil(() -> !server.records("pushReceipts").isEmpty() && notifications.getActiveNotifications().length > 0);
        assertEquals("t41", server.records("pushReceipts").get(0).get("TempPushId").getAsString());
        List<Notification> posted = Shadows.shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Ann replied to you", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("3", ((TextView) main.get().findViewById(R.id.forth_count)).getText().toString());
    }

    @Test
    public void aPushWhoseIdsAreNotNumbersIsNotTakenForAnEarlierOne() {
        PushCheckStore handled = new PushCheckStore(RuntimeEnvironment.getApplication());
        handled.savePushCheck("m41", "t41");
        assertFalse(handled.hasPushCheck("m42", "t42"));
    }

    @Test
    public void aSavedRecruitmentPushIsFoundAgain() {
        RecruitmentPushCache received = new RecruitmentPushCache(RuntimeEnvironment.getApplication());
        received.savePush(7, "51", "t51");
        assertTrue(received.existsPush(7, "51", "t51"));
    }
}
