package app.contract.view;

import app.view.LoadingView;

/**
 * List loading view with count, empty, retry and error states.
 */
public interface ProjectListView extends LoadingView{
    void showCount(int count);
    void showEmpty2();
    void showRetry();
    void showError();
}
