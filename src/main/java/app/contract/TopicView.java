package app.contract;

import app.view.RootViewHolder;

/**
 * The current works page of the competition: its empty, error, no-more and refresh states.
 */
public interface TopicView extends RootViewHolder {
    void setNoResultVisible(int visible);

    void setRefreshing();

    void setNetErrorVisible(int visible);

    void setRefreshEnabled(boolean enable);

    void onLoadFinished();
}
