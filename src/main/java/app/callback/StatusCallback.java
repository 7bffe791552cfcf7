package app.callback;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * Adds an empty-state hook and a per-position check state to the list callbacks.
 */
public interface StatusCallback extends LoadingView, ScrollCallback {
    void onRefresh();

    void onEmpty();

    void setItemChecked(int position, boolean checked);
}
