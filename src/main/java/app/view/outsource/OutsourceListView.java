package app.view.outsource;

import app.view.LoadingView;

/**
 * Adds the network-error view and the no-more-data state to LoadingView.
 */
public interface OutsourceListView extends LoadingView{
    void setNetErrorVisibility(int visibility);

    void showNoMoreData();
}
