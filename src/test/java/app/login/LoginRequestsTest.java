package app.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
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

        assertEquals("01", Replies.await(c -> wechat.loginByWeiXin(5, "o2", "u2", c)).getResultCode());
    }
}
