package com.belvelix.cgxueba;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.ServerStandIn;

/**
 * The README's start command: starts the app from its launcher as a phone would (the manifest's
 * Application, then AppStartActivity), follows each Activity it starts, and prints the text the
 * last screen shows. The server stand-in runs first, from src/test/resources/server/seed.json, and
 * its start points ApiClient at it. Not a test: surefire runs it only when asked with
 * -Dtest=StartRun.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void start() throws Exception {
        ServerStandIn.start(new String(Files.readAllBytes(Paths.get("src/test/resources/server/seed.json")), StandardCharsets.UTF_8));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.belvelix.cgxueba", "com.belvelix.cgxueba.view.start.AppStartActivity");
        // The user allows what the app asks for when the system's permission dialog shows.
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity activity = null;
        for (int step = 0; intent != null && step < 10; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activity = controller.get();
            System.out.println("== " + type.getName());
            intent = nextStarted(activity);
            // A first start asks to accept the privacy and service agreement: a user taps "agree".
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.agree);
            if (intent == null && agree != null) {
                print(dialog.getWindow().getDecorView(), "  ");
                System.out.println("-> taps " + ((TextView) agree).getText());
                agree.performClick();
                intent = nextStarted(activity);
            }
            print(activity.getWindow().getDecorView(), "");
            if (intent != null && intent.getComponent() == null) {
                System.out.println("-> leaves the app: " + intent);
                intent = null;
            }
        }
    }

    /** Lets the main looper and the app's worker threads run until a next screen is started (10 s at most). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(200);
        }
        return null;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
