package verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.trello.rxlifecycle2.RxLifecycle;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UserForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.session.UserSession;
import callback.ResponseCallback;
import io.reactivex.subjects.PublishSubject;
import json.JsonUtils;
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
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\"}]}");
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":1,\"MobileNo\":\"13800000001\"}", UserForApp.class));
        UserSession.getInstance().setCheckCode("code1");
        VerifyCodeHelper helper = new VerifyCodeHelper(RuntimeEnvironment.getApplication(), RxLifecycle.bind(PublishSubject.create()));

        Reply sent = new Reply();
        helper.requestSmsCode(sent);
        sent.await();
        assertEquals("13800000001", sent.response.getData());

        Reply wrong = new Reply();
        helper.verifySmsCode("wrong", wrong);
        wrong.await();
        assertEquals("01", wrong.response.getResultCode());
        assertEquals(1, server.records("users").size());
    }

    static class Reply extends ResponseCallback {
        Response response;
        boolean done;

        @Override
        public void onSuccess(Response response) {
            this.response = response;
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("the request did not finish", done);
        }
    }
}
