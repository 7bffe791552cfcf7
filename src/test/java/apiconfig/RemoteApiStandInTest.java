/*
 * Drives RemoteApi calls against ServerStandIn and records what each callback receives. Replies
 * are delivered through the main looper, so each test pumps the Robolectric main looper and sleeps
 * until a callback has fired or ten seconds have passed. Recorder keeps a ResponseCallback's
 * outcome for the assertions, and the download test does the same with a two-slot array.
 */
package apiconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.LoginWithPasswordReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/**
 * Requests go through RemoteApi, the app.api wrappers, Retrofit and the converter to the server
 * stand-in, and the replies come back to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteApiStandInTest {

    /**
     * Runs before each test, so every test starts with the one stored user and a fresh server.
     */
    @Before
    public void startStandIn() throws Exception {
        ServerStandIn.start("{\"users\":[{\"UserId\":7,\"MobileNo\":\"13800000000\",\"Password\":\"pw\","
                + "\"Nickname\":\"Ann\",\"CheckCode\":\"c7\"}]}");
    }

    /** A refusal is a reply: it reaches onSuccess with its own result code, not onFailure. */
    @Test
    public void refusedLoginArrivesWithItsResultCode() {
        Recorder recorder = new Recorder();
        // The stored password differs from "wrong", so the server refuses the login.
        RemoteApi.getInstance().loginWithPassword(login("wrong"), recorder, null);
        recorder.await();
        // "00" is the code of a successful reply; a refusal must carry some other code.
        assertNotEquals("00", recorder.response.getResultCode());
        assertNull(recorder.failure);
    }

    /** A download by URL brings the stored file's bytes; a URL naming none fails. */
    @Test
    public void downloadBringsTheStoredFileOrFails() throws Exception {
        // Starts a second server for this test with one stored file; its port, not a fixed one,
        // builds the base URL.
        ServerStandIn server = ServerStandIn.start("{\"files\":[{\"Url\":\"Content/a.txt\",\"Content\":\"abc\"}]}");
        String base = "http://127.0.0.1:" + server.port() + "/";
        // Slot 0 takes the first download's body text, slot 1 the second download's failure
        // message; an array is used because the anonymous callbacks can only write to a final
        // variable.
        final String[] got = new String[2];
        // This callback overrides only onSuccess, so a failure here leaves slot 0 empty and the
        // assertion below fails.
        RemoteApi.getInstance().downloadFile(base + "Content/a.txt", new app.callback.FileCallback() {
            @Override
            public void onSuccess(okhttp3.ResponseBody body) {
                try {
                    got[0] = body.string();
                } catch (java.io.IOException e) {
                    got[0] = e.toString();
                }
            }
        });
        // No stored file has this URL, and this callback overrides only onFailure.
        RemoteApi.getInstance().downloadFile(base + "Content/b.txt", new app.callback.FileCallback() {
            @Override
            public void onFailure(String message) {
                got[1] = message;
            }
        });
        // Both downloads run at once; the loop stops when both slots are filled or ten seconds
        // pass, idling the main looper so that posted callbacks run.
        long end = System.currentTimeMillis() + 10000;
        while ((got[0] == null || got[1] == null) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("abc", got[0]);
        // Only the presence of a message is checked, not its text.
        assertTrue(got[1] != null);
    }

    /**
     * Builds a password login for the mobile number of the stored user.
     */
    private static LoginWithPasswordReq login(String password) {
        LoginWithPasswordReq req = new LoginWithPasswordReq();
        req.setMobileNo("13800000000");
        req.setPassword(password);
        return req;
    }

    /** Keeps what the request reported; await runs the main looper until it has finished. */
    static class Recorder extends callback.ResponseCallback {
        /**
         * Set by onSuccess; stays null if the request failed.
         */
        Response response;
        /**
         * Set by onFailure; stays null if a reply arrived.
         */
        String failure;
        /**
         * Set by onCompleted, which the assertions wait for before reading the other fields.
         */
        boolean done;

        @Override
        public void onSuccess(Response response) {
            this.response = response;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        /**
         * Polls for up to ten seconds, idling the main looper each round so that callbacks posted
         * there run on this test thread.
         */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt fails the test at once instead of being swallowed.
                    throw new AssertionError(e);
                }
            }
            // Fails with this message when onCompleted never ran within the time limit.
            assertTrue("the request did not finish", done);
        }
    }
}
