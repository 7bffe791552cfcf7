/*
 * Declares five activity lifecycle hooks, each receiving the activity concerned, for listeners
 * that observe activity transitions.
 */
package app.base;

import android.app.Activity;

public interface ActivityCallbacks {
    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
