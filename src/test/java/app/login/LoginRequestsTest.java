package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import net.evmedor.retrofit.bean.base.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import callback.ResponseCallback;
import server.ServerStandIn;

/**
 * The login screens' refusals (their ways in are NormalLoginActivityTest's). A3: a code other than
 * the one sent to the number is refused and registers no one. A5: a WeChat account bound to no
 * user gets "01", which turns the login screen to phone-only mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRequestsTest {

    @Test
    public void otherCodeIsRefused() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"users\":[]}");
        MobileLoginPresenter login = new MobileLoginPresenter(RuntimeEnvironment.getApplication(), null);

        Reply sent = new Reply();
        login.registerWithMobile("13900000009", "lot", "output", "pass", "time", sent);
        sent.await();
        assertEquals("13900000009", server.records("smsCodes").get(0).get("MobileNo").getAsString());

        Reply refused = new Reply();
        login.loginByMobileCode(5, "13900000009", "wrong", null, refused);
        refused.await();
        assertEquals("01", refused.response.getResultCode());
        assertTrue(server.records("users").isEmpty());
    }

    @Test
    public void unboundWechatIsRefused() throws Exception {
        ServerStandIn.start("{\"users\":[{\"UserId\":3,\"MobileNo\":\"13800000003\",\"UnionId\":\"u1\",\"CheckCode\":\"code3\"}]}");
        WeiXinLoginPresenter wechat = new WeiXinLoginPresenter(RuntimeEnvironment.getApplication(), null);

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
