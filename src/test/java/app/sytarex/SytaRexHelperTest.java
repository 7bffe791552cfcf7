package app.sytarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.start.AppStartActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.session.UserSession;
import app.util.ObjectCache;

/**
 * A2: with a carrier available, the start screen opens the one-key page; agreeing and tapping its
 * login button logs in with the carrier's token and opens the main screen; its 跳过 asks first and
 * goes on to the main screen without logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class SytaRexHelperTest {
    private AppStartActivity start;

    @After
    public void noCarrier() {
        PhoneNumberAuthHelper.setCarrierToken(null);
    }

    @Test
    public void carrierTokenLogsIn() throws Exception {
        LoginAuthActivity auth = openOneKeyPage();
        LoginFlow.click(find(auth.getWindow().getDecorView(), CheckBox.class, null));
        LoginFlow.click(find(auth.getWindow().getDecorView(), Button.class, "本机号码一键登录"));

        Intent main = LoginFlow.next(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("小明", UserSession.getInstance().getUser().getNickname());
        assertTrue(auth.isFinishing());
    }

    /** The page shows 跳过 and 其他登录方式; 跳过 asks first, and 暂不登录 goes on to the main screen. */
    @Test
    public void skipAsksAndGoesToMain() throws Exception {
        LoginAuthActivity auth = openOneKeyPage();
        View page = auth.getWindow().getDecorView();
        assertNotNull(Screens.findOnScreen(page, "其他登录方式"));
        LoginFlow.click(Screens.findOnScreen(page, "跳过"));
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(Screens.findOnScreen(popup, "暂不登录，先去首页看看？"));
        assertNotNull(Screens.findOnScreen(popup, "继续登录"));
        LoginFlow.click(Screens.findOnScreen(popup, "暂不登录"));
        assertEquals(MainActivity.class.getName(), LoginFlow.next(start).getComponent().getClassName());
    }

    /** A first start with a carrier: the start screen opens the one-key page. */
    private LoginAuthActivity openOneKeyPage() throws Exception {
        LoginFlow.server("{\"oneKeyTokens\":[{\"Token\":\"tok-1\",\"MobileNo\":\"13800000001\"}],"
                + "\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\",\"IsNewUser\":false}]}");
        PhoneNumberAuthHelper.setCarrierToken("tok-1");
        UserSession.getInstance().setUser(null);
        Context app = RuntimeEnvironment.getApplication();
        ObjectCache.putCachedObject(app, "hadAgreeProtocol", true);
        assertTrue(LoginFlow.until(() -> ObjectCache.getCachedObject(app, "hadAgreeProtocol") != null));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        start = LoginFlow.open(AppStartActivity.class, launcher);
        Intent page = LoginFlow.next(start);
        assertEquals(LoginAuthActivity.class.getName(), page.getComponent().getClassName());
        return LoginFlow.open(LoginAuthActivity.class, page);
    }

    /** The first view of the type showing the text (any text when null). */
    private static <T extends TextView> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
