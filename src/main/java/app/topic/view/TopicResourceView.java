package app.topic.view;

import app.view.RootViewHolder;

import net.evmedor.retrofit.bean.res.TopicResourceInfo;

/**
 * 课题资源界面
 *
 */
public interface TopicResourceView extends RootViewHolder {

    /**
     * 设置列表刷新状态
     *
     * @param refreshing 是否正在刷新
     */
    void setRefreshing(boolean refreshing);

    /**
     * 设置空页面可见
     *
     * @param visible 是否可见
     */
    void setEmptyVisible(boolean visible);

    /**
     * 设置是否已收藏
     */
    void setCollectState(boolean collected);

    /**
     * 显示课题资源信息
     *
     * @param resourceInfo 课题资源信息
     */
    void showResourceInfo(TopicResourceInfo resourceInfo);

    /**
     * 显示规则对话框
     */
    void showRuleDialog(Object o);

    /**
     * 显示操作结果
     *
     * @param isSuccess     操作是否成功
     * @param operationInfo 操作信息
     */
    void showOperationResult(boolean isSuccess, String operationInfo);
}
