package app.view.community;

import app.view.LoadingView;
import app.view.RootViewHolder;
import app.view.ScrollCallback;

/**
 * Result, count, empty and loading callbacks added to loading, scroll and root view support.
 */
public interface CommunityDetailView extends LoadingView, ScrollCallback,RootViewHolder {
    void showCommunityResult(boolean success, String msg);

    void showCommunityCount(int count);

    void showCommunityEmpty();

    void showCommunityLoading(boolean state);
}
