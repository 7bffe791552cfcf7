/*
 * View contract that joins root-view access and scroll callbacks with loading, empty-state and
 * data-loaded signals and a loading query.
 */
package app.callback4;

import app.view.RootViewHolder;
import app.view.ScrollCallback;

public interface ReplyView extends RootViewHolder, ScrollCallback {
    void setLoading(boolean loading);

    void setEmptyState(boolean emptyState);

    void onDataLoaded();

    boolean isLoading();
}
