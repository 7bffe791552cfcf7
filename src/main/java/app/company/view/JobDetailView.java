/*
 * Callbacks a job detail page implements to show loaded details, messages, empty and network-error
 * states and follow state, along with scroll callbacks.
 */
package app.company.view;

import app.base.PageView;
import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.JobDetailN;

/**
 * 职位详情接口
 */
public interface JobDetailView extends PageView, ScrollCallback {
    void onLoadComplete();

    void showJobDetail(JobDetailN detail);

    void showMessage(String info);

    void showEmpty();

    void showNetworkError();

    void setFollowState(boolean isFocused);
}
