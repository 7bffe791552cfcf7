/*
 * Loading and scroll callbacks for a progress list, plus switching load-more paging on or off.
 */
package app.publish;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface ProgressListView extends LoadingView, ScrollCallback {
    void setLoadMoreEnabled(boolean flag);
}
