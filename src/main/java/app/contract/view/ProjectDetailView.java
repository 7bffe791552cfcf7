package app.contract.view;

import app.view.RootViewHolder;

/**
 * Adds refresh control and hideLoading2 on top of RootViewHolder.
 */
public interface ProjectDetailView extends RootViewHolder{
    void setRefreshing(boolean b);
    void hideLoading2();
}
