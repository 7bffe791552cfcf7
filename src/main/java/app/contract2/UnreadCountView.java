/*
 * View contract adding an unread count setter and refresh to the root, loading and scroll
 * contracts.
 */
package app.contract2;

import app.view.LoadingView;
import app.view.RootViewHolder;
import app.view.ScrollCallback;

public interface UnreadCountView extends RootViewHolder, LoadingView, ScrollCallback {
    void setCount(int count);

    void refreshCount();

}
