package com.belvelix.cgxueba;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewRootImpl;

import androidx.core.content.FileProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import app.home.adapter.PromoManager;
import com.belvelix.cgxueba.view.community_label.view.CommunityLabelActivity;
import com.belvelix.cgxueba.view.home.HomePresenter;
import app.util.ActionThrottle;
import app.util.AppHelper;
import app.util.ClickUtils;
import app.util2.UploadCache;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric runs every test of a process in one class loader, so static state that a test's end
 * leaves behind reaches the next test: ButterKnife re-enables clicks from a main-looper message
 * that the end of a test drops, the start-screen and click throttles remember an earlier test's screens and taps,
 * an earlier test's main page stays counted as live, and an earlier test's screens stay on their
 * windows, where a reply that reaches one late lays it out while the next test's application is
 * still being made, and on the event bus; the picked pictures of a screen never closed stay in the
 * upload cache (and go out with the next post), the alerts fetched once and a popup left open hold
 * back the next home screen's popups, and FileProvider keeps the folders of an earlier
 * test's application. Each test starts as a fresh app would.
 */
public class StaticStateReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Before the first test of a class loader there is no main looper, and nothing to reset.
        if (Looper.getMainLooper() == null) {
            return;
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // The app's start-screen throttle and its shared click throttle (half a second of wall
            // time each) would hold back a screen or a tap on a view id that an earlier test
            // started or tapped just before.
            Field throttled = ActionThrottle.class.getDeclaredField("lastTimes");
            throttled.setAccessible(true);
            ((Map<?, ?>) throttled.get(AppHelper.lock)).clear();
            ((Map<?, ?>) throttled.get(ReflectionHelpers.getStaticField(ClickUtils.class, "THROTTLE"))).clear();
            Field screens = AppHelper.class.getDeclaredField("activityStack");
            screens.setAccessible(true);
            Field added = ViewRootImpl.class.getDeclaredField("mAdded");
            added.setAccessible(true);
            if (screens.get(null) != null) {
                for (Activity screen : (List<Activity>) screens.get(null)) {
                    ViewRootImpl window = screen.getWindow().getDecorView().getViewRootImpl();
                    if (window != null) {
                        added.setBoolean(window, false);
                    }
                }
                ((List<?>) screens.get(null)).clear();
            }
            // An earlier test's screens stay subscribed to the event bus and would act on this
            // test's events too (a reply sent once per open topic screen): a fresh app has a fresh bus.
            Field bus = com.hwangjr.rxbus.RxBus.class.getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, null);
            Field store = app.bus.AppDataManager.class.getDeclaredField("instance");
            store.setAccessible(true);
            store.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A fresh app fetches the user's alerts on the first home screen, and its promo queue
        // holds nothing: an earlier test's home screen had fetched them, and its open popup kept
        // the queue busy, so this test's gift card never came.
        HomePresenter.alertFetched = true;
        PromoManager.busy = false;
        ReflectionHelpers.setField(PromoManager.getInstance(), "giftCardPopup", null);
        ReflectionHelpers.<java.util.Collection<?>>getField(PromoManager.getInstance(), "highPriorityQueue").clear();
        ReflectionHelpers.<java.util.Collection<?>>getField(PromoManager.getInstance(), "lowPriorityQueue").clear();
        AppHelper.enabled = false;
        // The app counts its started screens in toastStyle (its own toast while one shows): an
        // earlier test's screens, never stopped, stayed counted.
        AppHelper.toastStyle = 0;
        // A tag page an earlier test left open stays the visible tag, and open() refuses that tag.
        CommunityLabelActivity.visibleTagId = 0;
        UploadCache.getInstance().reset();
        UploadCache.getInstance().clearAttachments();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
