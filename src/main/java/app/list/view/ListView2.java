/*
 * Paged list screen with loading states and a root view: sets page and tab index, refreshes, and
 * reports whether more exists.
 */
package app.list.view;

import app.view.LoadingView;
import app.view.RootViewHolder;

public interface ListView2 extends LoadingView, RootViewHolder {

    void setPageIndex(int pageIndex);

    void refreshList();

    boolean hasMore();

    void postAutoRefresh();

    void showLoadingMore();

    void onLoadStart();

    void setTabIndex(int selectedTabIndex);
}
