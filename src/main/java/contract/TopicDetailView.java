package contract;

import android.view.View;

import app.view.RootViewHolder;

import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

/**
 * The topic detail screen as its presenter and reply list drive it.
 */
public interface TopicDetailView extends RootViewHolder {

    View getRootView();

    void showTopicDetail(TopicsSharingInfo sharingInfo);

    void updateLikeState(boolean likeByMe, int likeCount, boolean anim);

    void setCollected(boolean collected);

    /**
     * Locks the author's actions for duration ms (first true), or unlocks them at once.
     */
    void setActionsLocked(boolean first, long duration);

    void setSecondaryVisibility(int visibility);

    /**
     * The topic's publicity level (1 public).
     */
    void setLevelText(int level);

    void hideAdminActions();

    void onLoadMoreComplete(boolean success);

    void setLoadMoreEnabled(boolean enable);

    void setRefreshEnabled(boolean enable);

    void scrollToTop();

    void showNoResult(boolean show, String text);

    void showNetError(boolean show);
}
