package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UserForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import callback.ResponseCallback;
import json.JsonUtils;
import server.ServerStandIn;

/**
 * The login screens' requests. A3: after the captcha, the SMS code goes to the number typed, and
 * logging in with that code registers the number as a new user; another code is refused. A5: a
 * WeChat account logs in to the user it is bound to; an unbound one gets "01", which turns the
 * login screen to phone-only mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRequestsTest {

    @Test
    public void sentCodeRegistersTheNumber() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"users\":[]}");
        MobileLoginPresenter login = new MobileLoginPresenter(RuntimeEnvironment.getApplication(), null);

        Reply sent = new Reply();
        login.registerWithMobile("13900000009", "lot", "output", "pass", "time", sent);
        sent.await();
        List<JsonObject> codes = server.records("smsCodes");
        assertEquals("13900000009", codes.get(0).get("MobileNo").getAsString());

        Reply refused = new Reply();
        login.loginByMobileCode(5, "13900000009", "wrong", null, refused);
        refused.await();
        assertEquals("01", refused.response.getResultCode());

        Reply loggedIn = new Reply();
        login.loginByMobileCode(5, "13900000009", codes.get(0).get("Code").getAsString(), null, loggedIn);
        loggedIn.await();
        UserForApp user = JsonUtils.fromJson(loggedIn.response.getData(), UserForApp.class);
        assertTrue(user.isNewUser());
        assertEquals("13900000009", server.records("users").get(0).get("MobileNo").getAsString());
    }

    @Test
    public void wechatLogsInToItsBoundUser() throws Exception {
        ServerStandIn.start("{\"users\":[{\"UserId\":3,\"MobileNo\":\"13800000003\",\"UnionId\":\"u1\",\"CheckCode\":\"code3\"}]}");
        WeiXinLoginPresenter wechat = new WeiXinLoginPresenter(RuntimeEnvironment.getApplication(), null);

        Reply bound = new Reply();
        wechat.loginByWeiXin(5, "o1", "u1", bound);
        bound.await();
        assertEquals("code3", JsonUtils.fromJson(bound.response.getData(), UserForApp.class).getCheckCode());

        Reply unbound = new Reply();
        wechat.loginByWeiXin(5, "o2", "u2", unbound);
        unbound.await();
        assertEquals("01", unbound.response.getResultCode());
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
