package app.view.community;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * Adds list positioning, refresh from the top and the no-more-data state to loading and scroll
 * support.
 */
public interface CommunityListView extends LoadingView, ScrollCallback{
    void scrollToPosition(int position);

    void refreshFromTop();

    void setNoMoreData(boolean noMoreData);
}
