/*
 * signIn stores a user parsed from {"UserId":n} in UserSession. await hands the request a callback
 * and idles the main looper every 10 ms until onCompleted or ten seconds. It then fails the test
 * unless a success reply arrived. list reads the reply's data as a JSON array.
 */
package server;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.Shadows;

import java.util.function.Consumer;

import app.session.UserSession;
import callback.ResponseCallback;
import json.JsonUtils;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.User;

/**
 * For tests of the app's request classes: signs a user in, sends a request and runs the main
 * looper until its callback has finished.
 */
public final class Replies {

    public static void signIn(int userId) {
        // The JSON is built by concatenation; for example, 7 gives {"UserId":7}.
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":" + userId + "}", User.class));
    }

    public static Response await(Consumer<ResponseCallback> request) {
        Response[] reply = new Response[1];
        boolean[] done = new boolean[1];
        // Only onSuccess and onCompleted are overridden, so a failure reply leaves reply[0] null
        // and the assert below fails.
        request.accept(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                reply[0] = response;
            }

            @Override
            public void onCompleted() {
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so await declares no checked exception.
                throw new AssertionError(e);
            }
        }
        assertTrue("the request did not finish", done[0] && reply[0] != null);
        return reply[0];
    }

    /** The reply's data as a list of records. */
    public static JsonArray list(Response response) {
        // getAsJsonArray throws IllegalStateException when the data is not a JSON array.
        return JsonParser.parseString(response.getData()).getAsJsonArray();
    }
}
