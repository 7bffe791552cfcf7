package app.topic.view;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * 课题页面
 *
 */
public interface TopicPageView extends ScrollCallback, LoadingView {

    /**
     * 设置是否可刷新
     */
    void setRefreshEnabled(boolean enabled);

    /**
     * 加载完成
     */
    void onLoadComplete();

    /**
     * 重试加载
     */
    void onRetry();
}
