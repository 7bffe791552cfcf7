package app.callback;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * List screen callback: loading and scroll hooks plus a refresh trigger.
 */
public interface ViewCallback extends LoadingView, ScrollCallback {
    void onRefresh();
}
