package app.view.community;

import app.view.LoadingView;
import app.view.RootViewHolder;

/**
 * Type, result, status, count, loading and message callbacks added to loading and root view
 * support.
 */
public interface CommunityActionView extends LoadingView, RootViewHolder {
    void showActionType(int type);

    void showActionResult(boolean success, String msg);

    void showActionStatus(boolean success, String msg);

    void showActionCount(int count);

    void showActionLoading(boolean state);

    void showActionMessage(boolean success, String msg);

    void finishLoading();

    void setRefreshEnable(boolean enabled);
}
