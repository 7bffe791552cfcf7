/*
 * Community list fragment that plugs a WorkTopicPresenter into the shared base list, storing it as
 * both topicPresenter and presenter.
 */
package app.community.view2;

import android.view.View;

import com.belvelix.cgxueba.view.base.view.BaseCommunityListFragment;

import community.topic.WorkTopicPresenter;

public class CommunityUserFragment extends BaseCommunityListFragment {

    @Override
    protected void initData() {
        topicPresenter = new WorkTopicPresenter(hostActivity, this);
        presenter = topicPresenter;
    }

    @Override
    protected void bindViews(View view) {
        // Set before super.bindViews, so the flag is already on when the base class binds the
        // views.
        refreshEnabled = true;
        super.bindViews(view);
    }
}
