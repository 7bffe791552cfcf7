/*
 * Gives every ActivityCallbacks hook an empty body, so subclasses override only the events they
 * need. It also carries a public enabled flag that starts true.
 */
package app.base;

import android.app.Activity;

public abstract class ActivityCallbacksAdapter implements ActivityCallbacks {
    public boolean enabled = true;

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
