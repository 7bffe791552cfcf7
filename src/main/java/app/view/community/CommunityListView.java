package app.view.community;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * Adds count, empty and loading-state callbacks to loading and scroll support.
 */
public interface CommunityListView extends LoadingView, ScrollCallback{
    void showListCount(int count);

    void showListEmpty();

    void showListLoading(boolean state);
}
