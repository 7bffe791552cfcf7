package app.sytarex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.socket.BasicData;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;
import com.belvelix.cgxueba.view.start.AppStartActivity;

import net.evmedor.retrofit.bean.res.UserForApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.UrlConfig;
import app.session.UserSession;
import json.JsonUtils;
import server.ServerStandIn;

/**
 * What the start and account tests share: the server stand-in, the basic data the push socket
 * hands over on connecting, a logged-in user as LoginRouter leaves the session, the first start
 * up to the login screen, the screen an action opens, and a user's tap.
 */
public final class LoginFlow {
    /** The screens the running test opened; the next test's start closes them, as a phone would. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private LoginFlow() {
    }

    public static ServerStandIn server(String seedJson) throws Exception {
        ServerStandIn server = online(seedJson, false);
        BasicData basic = new BasicData();
        basic.setClientId(5);
        UserSession.getInstance().setBasicData(basic);
        return server;
    }

    /**
     * The stand-in with the phone online (Robolectric's network lacks the internet capability the
     * app checks), so the push socket the start screen opens connects and the app takes its client
     * id from the basic data the stand-in hands over. The push client is one per process: a test
     * class that goes online runs in a sandbox of its own (an earlier test's client keeps running
     * on that test's offline app).
     */
    public static ServerStandIn online(String seedJson) throws Exception {
        return online(seedJson, true);
    }

    private static ServerStandIn online(String seedJson, boolean online) throws Exception {
        for (ActivityController<?> screen : OPENED) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished by the app itself
            }
        }
        OPENED.clear();
        ServerStandIn server = ServerStandIn.start(seedJson);
        // This test's app has not asked for one-key login yet (StaticStateReset does the rest).
        UrlConfig.cachedFlag = null;
        UrlConfig.restartHomeOnLogin = false;
        Field asked = SytaRexHelper.class.getDeclaredField("lastAuthTime");
        asked.setAccessible(true);
        asked.setLong(null, 0);
        Field asking = SytaRexHelper.class.getDeclaredField("authInProgress");
        asking.setAccessible(true);
        asking.setBoolean(null, false);
        // The user allows what the app asks for when the system's permission dialog shows.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (online) {
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        }
        return server;
    }

    public static UserForApp loggedIn(String userJson) {
        UserForApp user = JsonUtils.fromJson(userJson, UserForApp.class);
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().setCheckCode(user.getCheckCode());
        return user;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** A first start: the user agrees to the privacy agreement and gets the login screen once the push socket is connected. */
    public static NormalLoginActivity fromLauncher() throws Exception {
        UserSession.getInstance().setUser(null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AppStartActivity start = open(AppStartActivity.class, launcher);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.agree));
        NormalLoginActivity login = open(NormalLoginActivity.class, next(start));
        if (!until(() -> UserSession.getInstance().getBasicData() != null)) {
            throw new AssertionError("the push socket handed over no basic data");
        }
        return login;
    }

    /** Taps the view as a user does, and lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper and the app's worker threads until the activity starts a screen (10 s at most). */
    public static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(200);
        }
        return null;
    }

    /** Runs the main looper and the worker threads until the condition holds (10 s at most). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
        return condition.getAsBoolean();
    }
}
