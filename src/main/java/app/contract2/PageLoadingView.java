/*
 * Page view contract adding an empty state, a no-more-data state and the root view used for
 * loading.
 */
package app.contract2;

import android.view.View;

import app.base.PageView;

public interface PageLoadingView extends PageView {

    void showEmptyState();

    void showNoMoreData();

    /**
     * 获取Loading使用的view
     */
    View getRootView();
}
