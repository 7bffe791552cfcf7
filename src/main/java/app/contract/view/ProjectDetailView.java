package app.contract.view;

import app.view.RootViewHolder;

/**
 * Adds refresh control and showNoMoreData on top of RootViewHolder.
 */
public interface ProjectDetailView extends RootViewHolder{
    void setRefreshing(boolean b);
    void showNoMoreData();
}
