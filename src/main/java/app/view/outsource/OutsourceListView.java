package app.view.outsource;

import app.view.LoadingView;

/**
 * Adds count and empty-state callbacks to LoadingView.
 */
public interface OutsourceListView extends LoadingView{
    void showOutsourceCount(int count);

    void showOutsourceEmpty();
}
