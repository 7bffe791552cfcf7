/*
 * Loading, scroll-aware view with a hook that is called to refresh its content.
 */
package view3;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface RefreshView extends LoadingView, ScrollCallback{
    void onRefresh();
}
