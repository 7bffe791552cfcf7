package app.contract;

import app.base.PageView;

/**
 * The featured works page of the competition: its empty, error, no-more and refresh states.
 */
public interface WorksView extends PageView {
    void setNoResultVisible(int visible);

    void setRefreshing();

    void setNetErrorVisible(int visible);

    void setRefreshEnabled(boolean enable);

    void onLoadFinished();
}
