/*
 * Shows the community's latest list page, with a hot/newest toggle over a LatestTopicPresenter.
 * Loading and refreshing come from BaseCommunityListFragment. This class turns on pull refresh and
 * creates the presenter. On a toggle, it tells the presenter which order to show, reloads from the
 * top, and swaps the two buttons' colors and backgrounds.
 */
package com.belvelix.cgxueba.view.home_community.view;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.base.view.BaseCommunityListFragment;

import community.topic.LatestTopicPresenter;

/**
 * Description: 最进页面Fragment
 */

public class CommunityLatestFragment extends BaseCommunityListFragment {
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    @BindView(R.id.tv_newest)
    TextView mTvNewest;

    /**
     * 是否是最新数据
     */
    private boolean newestSelected = true;

    @Override
    protected void bindViews(View source) {
        // Set before super.bindViews so the base class sees it while binding.
        refreshEnabled = true;
        super.bindViews(source);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_latest;
    }

    @Override
    protected void initData() {
        // Both fields point to one presenter. The click handlers cast topicPresenter to
        // LatestTopicPresenter.
        this.presenter = this.topicPresenter = new LatestTopicPresenter(hostActivity, this);
    }

    /**
     * 热门点击
     */
    @OnClick(R.id.tv_hot)
    public void clickHot() {
        if (guard.check("clickHot")) return;
        // Tapping the option that is already selected only scrolls to the top, without reloading.
        if (!newestSelected) {
            scrollToTop();
            return;
        }
        newestSelected = false;

        ((LatestTopicPresenter) topicPresenter).setShowLatest(newestSelected);
        refreshFromTop();

        mTvHot.setTextColor(ContextCompat.getColor(hostActivity, R.color.white));
        mTvHot.setBackgroundResource(R.drawable.community_hot_newest_selected);
        mTvNewest.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_4D));
        mTvNewest.setBackgroundResource(R.drawable.community_hot_newest_unselected);
    }

    /**
     * 最新点击
     */
    @OnClick(R.id.tv_newest)
    public void clickNewest() {
        if (guard.check("clickNewest")) return;
        if (newestSelected) {
            scrollToTop();
            return;
        }
        // The flag is flipped before setShowLatest so the presenter has the new order before
        // refreshFromTop reloads.
        newestSelected = true;

        ((LatestTopicPresenter) topicPresenter).setShowLatest(newestSelected);
        refreshFromTop();

        mTvHot.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_4D));
        mTvHot.setBackgroundResource(R.drawable.community_hot_newest_unselected);
        mTvNewest.setTextColor(ContextCompat.getColor(hostActivity, R.color.white));
        mTvNewest.setBackgroundResource(R.drawable.community_hot_newest_selected);
    }
}
