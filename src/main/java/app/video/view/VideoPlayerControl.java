package app.video.view;

import app.view.ScrollCallback;

/**
 * The invite-answer list page: ends refresh and load-more, switches load-more and shows the
 * no-focus hint.
 */
public interface VideoPlayerControl extends ScrollCallback {

    void finishLoadMore(boolean success);

    void finishRefresh(boolean success);

    void setNoFocusVisibility(int visibility);

    void setLoadMoreEnabled(boolean enabled);
}
