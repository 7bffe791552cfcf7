package app.playback;

import app.view.LoadingView;

/**
 * A loading view that can also show the end of the list, scroll to a row and update its refresh
 * switches.
 */
public interface ProgressView extends LoadingView {
    void showNoMoreData();

    void scrollToPosition(int position);

    void updateRefreshEnabled();
}
