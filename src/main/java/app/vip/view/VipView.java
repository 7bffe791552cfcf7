/*
 * Extends the loading and scroll view callbacks with a refresh-indicator toggle.
 */
package app.vip.view;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface VipView extends LoadingView, ScrollCallback {
    void setRefreshing(boolean refreshing);
}
