package app.callback4;

import app.view.LoadingView;
import app.view.RootViewHolder;
import app.view.ScrollCallback;

/**
 * Combines loading, root-view and scroll callbacks with empty-state and load-finished signals.
 */
public interface ReplyView extends LoadingView, RootViewHolder, ScrollCallback {
    void setEmptyState(boolean emptyState);

    void onDataLoaded();

    boolean isLoading();
}
