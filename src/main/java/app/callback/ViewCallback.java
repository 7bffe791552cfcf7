package app.callback;

import app.base.PageView;

/**
 * List screen callback: error and empty panels, load-more and refresh state.
 */
public interface ViewCallback extends PageView {
    void setNetErrorVisibility(int visibility);

    void setNoResultVisibility(int visibility);

    void setLoading(boolean loading);

    void finishLoading();

    void onRefresh();
}
