/*
 * View contract adding a badge count setter and refresh to the root, loading and scroll contracts.
 */
package app.contract2;

import app.view.RootViewHolder;
import app.view.LoadingView;
import app.view.ScrollCallback;

public interface BadgeCountView extends  RootViewHolder, LoadingView, ScrollCallback {
    void setBadge(int count);
    void refreshBadge();
}
