/*
 * Starts ServerStandIn with one user record and signs that user into UserSession with a check
 * code. VerifyCodeHelper then requests an SMS code and verifies a wrong one. The first reply's
 * data is the user's mobile number. The second has result code "01", and the users table still
 * holds one record. The helper's lifecycle binds to a PublishSubject that never emits, so nothing
 * ends its requests early.
 */
package verification;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.trello.rxlifecycle2.RxLifecycle;

import net.evmedor.retrofit.bean.res.UserForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.UserSession;
import io.reactivex.subjects.PublishSubject;
import json.JsonUtils;
import server.Replies;
import server.ServerStandIn;

/**
 * A13's refusal (the cancelling itself is UnRegisterActivityTest's): the code goes to the
 * logged-in user's number, and a wrong code leaves the account on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CancelAccountRequestsTest {

    @Test
    public void wrongCodeLeavesTheAccount() throws Exception {
        // The record's mobile number and check code match what the session is given below.
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\"}]}");
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":1,\"MobileNo\":\"13800000001\"}", UserForApp.class));
        UserSession.getInstance().setCheckCode("code1");
        VerifyCodeHelper helper = new VerifyCodeHelper(RuntimeEnvironment.getApplication(), RxLifecycle.bind(PublishSubject.create()));

        assertEquals("13800000001", Replies.await(helper::requestSmsCode).getData());
        assertEquals("01", Replies.await(c -> helper.verifySmsCode("wrong", c)).getResultCode());
        // One record left means the wrong code did not delete the account.
        assertEquals(1, server.records("users").size());
    }
}
