/*
 * Completes a login by storing the returned user and then choosing the next screen. onLoginSuccess
 * writes the user into UserSession and ObjectCache, posts refresh events on the AppDataManager bus
 * and then hands off to routeAfterLogin. routeWithoutUser enters the same routing with no user and
 * no intent. Routing sends a new user to the guide and everyone else to the home screen or to a
 * caller-supplied intent, then finishes the login screen or closes its dialog.
 */
package app.sytarex;

import android.app.Activity;
import android.content.Intent;

import app.bus.AppDataManager;
import app.common.UrlConfig;
import event.CommunityEvents;
import json.JsonUtils;
import app.home.adapter.PromoManager;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.ObjectCache;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;
import com.belvelix.cgxueba.view.login.view.NormalLoginSecondStepActivity;
import com.belvelix.cgxueba.view.start.AppStartActivity;
import com.belvelix.cgxueba.view.start.GuideActivity;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.UserForApp;

public class LoginRouter {
    /**
     * The boolean records which branch ran: false only for the new-user guide, true for both home
     * branches. NormalLoginActivity and its second step are finished after the guide, but
     * otherwise only have their dialog dismissed.
     */
    private static void routeAfterLogin(Activity activity, UserForApp user, Intent intent) {
        if (activity == null) {
            return;
        }
        boolean mainScreenStarted;
        if (user != null && user.isNewUser()) {
            GuideActivity.launchGuide(activity);
            mainScreenStarted = false;
        } else if (AppHelper.enabled) {
            AppHelper.hideKeyboard(activity);
            // The stored session user decides this branch, not the user argument, so
            // routeWithoutUser can still reach the intent or reload path.
            if (UserSession.getInstance().getUser() != null) {
                if (intent != null) {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_none);
                    // Home is not restarted on this path; its fragments are told to reload through
                    // the bus instead.
                    AppDataManager.getInstance().post("main_reload_all_fragment", CommunityEvents.DEFAULT);
                } else if (UrlConfig.restartHomeOnLogin) {
                    MainActivity.restartHome(activity);
                } else {
                    AppDataManager.getInstance().post("main_reload_all_fragment", CommunityEvents.DEFAULT);
                }
            } else if (UrlConfig.restartHomeOnLogin) {
                MainActivity.restartHome(activity);
            }
            AppDataManager.getInstance().post("main_refresh_all_label_count", CommunityEvents.DEFAULT);
            mainScreenStarted = true;
        } else {
            MainActivity.restartHome(activity);
            mainScreenStarted = true;
        }
        if ((activity instanceof NormalLoginActivity) || (activity instanceof NormalLoginSecondStepActivity)) {
            if (mainScreenStarted) {
                ((BaseActivity) activity).dismissDialog();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * user must be non-null, because it is dereferenced right after the activity check. Session
     * state is written before the cache writes, and routing runs last so the chosen screen sees
     * the new session.
     */
    public static void onLoginSuccess(Activity activity, UserForApp user, Intent intent) {
        if (activity == null) {
            return;
        }
        PromoManager.getInstance().dismissAll();
        UrlConfig.isNewUser = user.isNewUser();
        if (activity instanceof AppStartActivity) {
            ((AppStartActivity) activity).showShortToast(activity.getString(R.string.m_kXueBaLoginOK));
        } else {
            AppDataManager.getInstance().post("showToast", activity.getString(R.string.m_kXueBaLoginOK));
        }
        UserSession.getInstance().setCheckCode(user.getCheckCode());
        UserSession.getInstance().setUser(user);
        // The per-user key is built from UserSession after setUser has run.
        ObjectCache.putCachedObject(activity, UserSession.getInstance().getUserId() + "sp_is_new_user", user.isNewUser());
        ObjectCache.putCachedObject(activity, "checkCode", user.getCheckCode());
        ObjectCache.putCachedObject(activity, "userInfo", JsonUtils.toJson(user));
        ObjectCache.putCachedObject(activity, "phone", user.getMobileNo());
        AppDataManager.getInstance().post("main_request_new_message_count", CommunityEvents.DEFAULT);
        AppDataManager.getInstance().post("main_get_deleted_notification_ids_from_ids", CommunityEvents.DEFAULT);
        routeAfterLogin(activity, user, intent);
    }

    public static void routeWithoutUser(Activity activity) {
        routeAfterLogin(activity, null, null);
    }
}
