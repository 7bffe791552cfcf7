package app.playback;

import app.view.LoadingView;

/**
 * A loading view extended with start, progress and completion hooks.
 */
public interface ProgressView extends LoadingView {
    void showNoMoreData();

    void onProgress(int progress);

    void onComplete();
}
