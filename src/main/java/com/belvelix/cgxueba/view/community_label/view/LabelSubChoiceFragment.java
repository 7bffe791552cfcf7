/*
 * Builds a tabbed ViewPager of LabelDataFragment pages for one tag. bindViews reads the arguments,
 * then either builds the tabs at once with no sub-labels or, for tag ids 601 to 699, first fetches
 * sub-categories from RemoteApi. Types 1 and 2 get a single page with the tab strip hidden. Other
 * types get "recommend" (subType 1), "new" (subType 0), and one page per sub-label (subType 3)
 * whose tagIds join the tag and sub-label ids. The fragment registers with AppDataManager in
 * initData and unregisters in onDestroy, and each page change posts the input-layout-visible
 * event.
 */
package com.belvelix.cgxueba.view.community_label.view;

import adapter.TabPagerAdapter2;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;

import app.util.ListUtils;
import util.ScreenUtils;

import event.CommunityEvents;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import app.common.CommonActions;

import scroller.FixedSpeedScroller;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.IdName;

public class LabelSubChoiceFragment extends CoreFragment {
    @BindView(R.id.v_community_rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.v_cgyb_tab_line)
    View mTabLine;
    @BindView(R.id.v_cgyb_title)
    SlidingTabLayout mTitleLayout;
    @BindView(R.id.v_cgyb_vp)
    ViewPager mVp;
    private TabPagerAdapter2 pagerAdapter;
    /**
     * Defaults to 1 when the argument is absent, so a missing type yields the single-page layout.
     */
    private int type;
    private int tagId;
    private int labelType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label_sub_choice;
    }

    /**
     * For types 1 and 2 the list argument is ignored, even when requestTabs fetched sub-labels.
     */
    private void setupTabs(List<IdName> list) {
        List<Fragment> pages = new ArrayList<>();
        if (this.type == 1 || this.type == 2) {
            LabelDataFragment onlyPage = LabelDataFragment.newInstanceWithLabelType(String.valueOf(this.tagId), this.type, 1, labelType);
            pages.add(onlyPage);
            // childFragments keys match pager positions. A later call, such as after a retry,
            // overwrites the same keys.
            this.childFragments.put(0, onlyPage);
            this.pagerAdapter = new TabPagerAdapter2(getChildFragmentManager(), pages);
            this.mVp.setAdapter(this.pagerAdapter);
            this.mTitleLayout.setVisibility(View.GONE);
            this.mTabLine.setVisibility(View.GONE);
            return;
        }
        List titles = new ArrayList();
        titles.add(getString(R.string.recommend_value));
        titles.add(getString(R.string.new_value));
        LabelDataFragment recommendPage = LabelDataFragment.newInstanceWithLabelType(String.valueOf(this.tagId), this.type, 1,labelType);
        pages.add(recommendPage);
        this.childFragments.put(0, recommendPage);
        LabelDataFragment newPage = LabelDataFragment.newInstanceWithLabelType(String.valueOf(this.tagId), this.type, 0,labelType);
        // Every page except the first is created hidden.
        newPage.setHidden(true);
        pages.add(newPage);
        this.childFragments.put(1, newPage);
        int i = 2;
        if (ListUtils.isNotEmpty(list)) {
            for (IdName subLabel : list) {
                titles.add(subLabel.getName());
                // tagIds combines the tag and sub-label ids. For example, tag 605 and sub-label 12
                // give "605,12".
                CoreFragment subLabelPage = LabelDataFragment.newInstanceWithLabelType(this.tagId + "," + subLabel.getId(), this.type, 3,labelType);
                subLabelPage.setHidden(true);
                pages.add(subLabelPage);
                this.childFragments.put(i, subLabelPage);
                i++;
            }
        }
        int size = titles.size();
        String[] titleArray = new String[size];
        titles.toArray(titleArray);
        this.pagerAdapter = new TabPagerAdapter2(getChildFragmentManager(), pages, titleArray);
        this.mVp.setAdapter(this.pagerAdapter);
        bindViewPager(this.mVp);
        // With more than 7 tabs, the width is sized for 6.5 tabs across the screen. For example, a
        // 1080 px screen with 9 tabs gives 1080 / 6.5 ≈ 166 px per tab, while 3 tabs give 360 px.
        // The width is converted to dp before it is applied.
        float visibleTabs = size > 7 ? 6.5f : size;
        this.mTitleLayout.setTabWidth(ScreenUtils.pxToDp(this.hostActivity, ScreenUtils.getScreenWidth(this.hostActivity) / visibleTabs));
        this.mTitleLayout.setViewPager(this.mVp);
        FixedSpeedScroller.attach(this.hostActivity, this.mVp);
    }

    /**
     * Results are delivered only while bindToLifecycle() is active.
     */
    private void requestTabs() {
        RemoteApi.getInstance().getTagSubCategoriesWhenCallWangzuobei(this.tagId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(LabelSubChoiceFragment.this.hostActivity, response)) {
                    // The response data is parsed as a JSON list of IdName. If it is null or
                    // empty, setupTabs still builds the two fixed tabs.
                    List<IdName> resList = JsonUtils.fromJson(response.getData(), new TypeToken<List<IdName>>() {
                    });
                    LabelSubChoiceFragment.this.setupTabs(resList);
                } else
                    LabelSubChoiceFragment.this.mRlNetError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(LabelSubChoiceFragment.this.hostActivity, message);
                LabelSubChoiceFragment.this.mRlNetError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                LabelSubChoiceFragment.this.mRlNetError.setVisibility(View.GONE);
            }
        }, bindToLifecycle());
    }

    public static LabelSubChoiceFragment newInstance(int type, int tagId, int labelType) {
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putInt("type", type);
        bundle.putInt("labelType", labelType);

        LabelSubChoiceFragment fragment = new LabelSubChoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Any exception from unregister is swallowed, so super.onDestroy always runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    protected void bindViews(View view) {
        this.mRlNetError.setBackgroundResource(R.color.backgroundColor);
        if (getArguments() != null) {
            this.type = getArguments().getInt("type", 1);
            this.tagId = getArguments().getInt("tagId", 0);
            this.labelType = getArguments().getInt("labelType", 0);
        }
        // Both bounds are inclusive. Tags 601 and 699 fetch sub-categories, while 600 and 700
        // build the tabs at once.
        if (this.tagId < 601 || this.tagId > 699) {
            setupTabs(null);
        } else {
            requestTabs();
        }
    }

    @Override
    protected void initData() {
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initViews() {
        this.mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection posts the same input-layout event that LabelDataFragment
                // posts when a drag starts.
                AppDataManager.getInstance().post("community_set_input_layout_visible",
                        CommunityEvents.INPUT_LAYOUT_VISIBLE);
            }
        });
    }

    /**
     * Every page is a LabelDataFragment, so the cast holds. The pager's Y offset is added:
     * offset=100 with getY()=48.5 scrolls by 148.
     */
    public void scrollCurrentFragmentBy(int offset) {
        ((LabelDataFragment) this.pagerAdapter.getFragment(this.mVp.getCurrentItem())).scrollByOffset((int) (offset + this.mVp.getY()));
    }

    @OnClick({R.id.v_net_error_refresh})
    public void clickNetErrorRefresh() {
        // Unlike LabelDataFragment's retry, this has no ClickUtils check. The binding's debouncing
        // listener is the only guard against repeated taps.
        requestTabs();
    }
}
