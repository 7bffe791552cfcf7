/*
 * Base presenter driven by a CoreFragment. It receives the page's arguments, view init,
 * visibility, lifecycle and permission callbacks, all empty by default, and reaches back into the
 * page through PageView.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.ActionThrottle;

public abstract class FragmentPresenter {
    protected PageView view;
    protected Context context;

    /**
     * Casts view to Context, which throws ClassCastException unless the view is also a Context; a
     * CoreFragment is not one, so fragments need the two-argument form.
     */
    public FragmentPresenter(PageView view) {
        this.view = view;
        this.context = (Context) view;
        requestGuard = new ActionThrottle();
    }

    public FragmentPresenter(Context context, PageView view) {
        this.view = view;
        this.context = context;
        requestGuard = new ActionThrottle();
    }

    /**
     * A fresh throttle per presenter, created by both constructors.
     */
    protected ActionThrottle requestGuard;

    public void onPermissionDenied(String msg) {
    }

    public void onPermissionDeniedForever(String msg) {
    }

    public void onPermissionGranted(String msg) {
    }

    public void onArgumentsReady(Bundle args) {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onVisible() {

    }

    public void onPrepare() {

    }

    /**
     * Forwards to onPrepare, so an override that skips super never reaches onPrepare.
     */
    public void onViewInit() {
        onPrepare();
    }

    public void onDestroyed() {

    }

    public void onPaused() {

    }

    public void onResumed() {

    }

    public void onStarted() {

    }

    public void onStopped() {

    }
}
