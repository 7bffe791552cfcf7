/*
 * Loading view with a root holder for uploads. It enables the action, reports progress and errors,
 * and signals completion.
 */
package view3;

import app.view.LoadingView;
import app.view.RootViewHolder;

public interface ResourceUploadView extends LoadingView, RootViewHolder {
    void setUploadEnabled(boolean enabled);
    void showUploadError(String msg);

    void hideUploadProgress();
    void showUploadProgress(int progress);

    void onUploadFinished();
}
