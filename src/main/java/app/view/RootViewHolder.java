/*
 * Page view that exposes its root Android View to callers.
 */
package app.view;

import android.view.View;

import app.base.PageView;

public interface RootViewHolder extends PageView {
    View getRootView();
}
