/*
 * Project-list view contract adding count, contact bar, retry and error display to LoadingView.
 */
package app.contract.view;

import app.view.LoadingView;

public interface ProjectListView extends LoadingView{
    void showCount(int count);
    void showContactBar();
    void showRetry();
    void showError();
}
