/*
 * Callbacks a company detail page implements to show loaded details, a share dialog, toasts, empty
 * and network-error states and follow state, along with scroll callbacks.
 */
package app.company.view;

import app.base.PageView;
import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.CompanyDetail;

/**
 * 公司详情
 */
public interface CompanyDetailView extends PageView, ScrollCallback {
    void onLoadComplete();

    void showCompanyDetail(CompanyDetail detail);

    void showShareDialog(String url, String desc);

    void showToast(String info);

    void showEmpty();

    void showNetworkError();

    void setFollowState(boolean isFocused);
}
