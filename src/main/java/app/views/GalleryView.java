package app.views;

import app.base.PageView;

/**
 * The year-book album screen: shows its pictures once loaded, or the empty or error state.
 */
public interface GalleryView extends PageView {
    void restoreWatchIndex();

    void showNoResult(int visibility);

    void showNetError(int visibility);

    void toggleBars();
}
