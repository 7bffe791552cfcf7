/*
 * View contract that adds a no-more-data flag to loading and scroll callbacks.
 */
package app.community.view;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface LoadableView extends LoadingView, ScrollCallback {
    void setNoMoreData(boolean enabled);
}
