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
 * A refusal of the login screens that their test (NormalLoginActivityTest) does not take: A5, a
 * WeChat account bound to no user gets "01", which turns the login screen to phone-only mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRequestsTest {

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
