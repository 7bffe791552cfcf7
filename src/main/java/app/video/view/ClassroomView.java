/*
 * Contract for classroom pages: loading data, receiving visibility changes, reporting load-more
 * state and exposing the root view.
 */
package app.video.view;

import android.view.View;

import app.view.RootViewHolder;

public interface ClassroomView extends RootViewHolder {

    void loadData();

    /**
     * 设置是否对用户可见
     * @param visibleToUser 可见
     */
    void setVisibleToUser(boolean visibleToUser);

    /**
     * 是否正在加载更多
     * @return 正在加载更多
     */
    boolean isLoadingMore();

    @Override
    View getRootView();
}
