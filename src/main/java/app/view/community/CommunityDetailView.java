package app.view.community;

import app.view.LoadingView;
import app.view.RootViewHolder;
import app.view.ScrollCallback;

/**
 * The news list page: its category label, list position, refresh from the top and no-more-data,
 * added to loading, scroll and root view support.
 */
public interface CommunityDetailView extends LoadingView, ScrollCallback,RootViewHolder {
    void showCategory(boolean highlighted, String name);

    void scrollToPosition(int position);

    void refreshFromTop();

    void setNoMoreData(boolean noMoreData);
}
