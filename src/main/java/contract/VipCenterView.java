package contract;

import app.base.PageView;

/**
 * The VIP centre screen: the purchase-result dialog (0 first purchase, 1 renewal, 2 upgrade), the
 * album list's load-more state and the network-error view.
 */
public interface VipCenterView extends PageView {

    void showErrorDialog(int errorType);

    void setRefreshEnabled(boolean isEnabled);

    void onLoadMore();

    void showNetErrorVisibility(int visibility);
}
