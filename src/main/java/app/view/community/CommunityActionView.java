package app.view.community;

import app.view.LoadingView;
import app.view.RootViewHolder;

/**
 * The job list page: its type, category and location filter labels, the no-result view, list
 * position, and refresh and load-more endings, added to loading and root view support.
 */
public interface CommunityActionView extends LoadingView, RootViewHolder {
    void setNoResultVisibility(int visibility);

    void showTypeOption(boolean isFilter, String label);

    void showCategoryOption(boolean isFilter, String label);

    void scrollToPosition(int position);

    void setNoMoreData(boolean noMoreData);

    void showLocationOption(boolean isFilter, String label);

    void finishRefresh();

    void finishLoadMore(boolean success);
}
