package app.contract;

import app.base.PageView;

/**
 * The competition's introduction page with its course list: load failure, refresh end, empty and
 * no-more states.
 */
public interface CourseView extends PageView {
    void onLoadFailed(int type);

    void onRefreshFinished();

    void setNoResultVisibility(int visibility);

    void enableLoadMore();

    void setRefreshEnabled(boolean enable);
}
