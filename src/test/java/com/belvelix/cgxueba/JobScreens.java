package com.belvelix.cgxueba;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import net.evmedor.retrofit.bean.res.UserForApp;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import app.session.UserSession;
import server.ServerStandIn;

/**
 * What the job tests share: the server stand-in seeded with a test's records and the app logged
 * in as the stand-in's user 7 (the session LoginRouter fills after a login), then running the
 * main looper while replies come back, and reading what a screen shows.
 */
public final class JobScreens {

    private JobScreens() {
    }

    /** Starts (or reseeds) the stand-in; the seed's first "users" record is the logged-in user. */
    public static ServerStandIn login(String seed) throws Exception {
        ServerStandIn server = ServerStandIn.start(seed);
        UserForApp user = new Gson().fromJson(server.records("users").get(0), UserForApp.class);
        UserSession.getInstance().setCheckCode(user.getCheckCode());
        UserSession.getInstance().setUser(user);
        return server;
    }

    /** A seed's "files" record: the small picture (a 4x4 PNG) that {@link #picture()} addresses. */
    public static final String PICTURE_FILE = "{\"Url\":\"Content/picture.png\",\"Bytes\":"
            + "\"iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAADklEQVR4nGNoQAIMxHEAcFIYAYPG8BkAAAAASUVORK5CYII=\"}";

    /**
     * A picture address on the stand-in, as the server gives one, for a seed whose "files" hold
     * {@link #PICTURE_FILE}; starts the stand-in first if it is not running, and keeps its records.
     */
    public static String picture() throws java.io.IOException {
        return "http://127.0.0.1:" + ServerStandIn.running().port() + "/Content/picture.png";
    }

    /** Whether the first picture view with that id under the view shows its picture (has a drawable). */
    public static boolean pictured(View view, int id) {
        View found = view.findViewById(id);
        return found instanceof android.widget.ImageView && ((android.widget.ImageView) found).getDrawable() != null;
    }

    /** Runs the main looper until done says so (10 s at most). */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Robolectric's clock is the looper's, so the wait is counted in rounds.
        for (int round = 0; round < 500; round++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the view and its children that a user sees, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        for (String text : Screens.texts(view)) {
            out.append(text).append('\n');
        }
        return out.toString();
    }
}
