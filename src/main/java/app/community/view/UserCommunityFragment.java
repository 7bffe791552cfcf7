/*
 * Lists one user's community topics of one type through a TopicListPresenter that serves as both
 * of the base class's presenters. Pull-to-refresh starts disabled once views are bound and is
 * disabled again after an empty result; it is turned back on only when a refresh from the top is
 * requested. When the listed user is the signed-in user, the empty-state text is chosen by type.
 */
package app.community.view;

import android.os.Bundle;
import android.view.View;

import com.belvelix.cgxueba.view.base.view.BaseCommunityListFragment;

import app.community2.TopicListPresenter;

import app.session.UserSession;

public class UserCommunityFragment extends BaseCommunityListFragment {
    /**
     * Stores the user id and type under the keys "userId" and "type"; the list content depends on
     * these arguments.
     */
    public static UserCommunityFragment newInstance(int userId, int type) {
        UserCommunityFragment fragment = new UserCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refreshFromTop() {
        // Refresh must be enabled before the base refresh runs, because binding and empty results
        // leave it off.
        setRefreshEnabled(true);
        super.refreshFromTop();
    }

    @Override // com.belvelix.cgxueba.view.base.view.BaseCommunityListFragment
    public void showEmpty() {
        super.showEmpty();
        // Disabling after the base call keeps an empty page from offering pull-to-refresh.
        setRefreshEnabled(false);
    }

    @Override
    protected void initData() {
        TopicListPresenter topicListPresenter = new TopicListPresenter(this.hostActivity, this);
        // One presenter fills both fields, so the casts of topicPresenter to TopicListPresenter
        // below hold.
        this.presenter = topicListPresenter;
        this.topicPresenter = topicListPresenter;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        setRefreshEnabled(false);
        // Only the signed-in user's own page gets custom text: type 1 for posts, 2 for resources,
        // 3 for works and 4 for accepted comments; other users and other types keep the base text.
        if (((TopicListPresenter) this.topicPresenter).getUserId() == UserSession.getInstance().getUserId()) {
            switch (((TopicListPresenter) this.topicPresenter).getType()) {
                case 1:
                    setNoResultText("您还没有发布过任何动态呢~");
                    return;
                case 2:
                    setNoResultText("您还没有发布过任何资源呢~");
                    return;
                case 3:
                    setNoResultText("您还没有发布过任何作品呢~");
                    return;
                case 4:
                    setNoResultText("您的评论还没有被采纳过呢~");
                    return;
                default:
                    return;
            }
        }
    }
}
