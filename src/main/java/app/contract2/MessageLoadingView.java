package app.contract2;

import app.view.LoadingView;
import app.view.RootViewHolder;
import app.view.ScrollCallback;

/**
 * Adds showNoMoreData to the inherited loading, scroll and root view contracts.
 */
public interface MessageLoadingView extends LoadingView, ScrollCallback, RootViewHolder {

    void showNoMoreData();
}
