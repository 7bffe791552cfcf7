/*
 * Builds a two-page tabbed screen. Two ReportedFragment pages, for indices 0 and 1, go into the
 * inherited fragments map and into a list. A TabPagerAdapter2 pairs that list by position with a
 * title array and is set on the view pager, and the sliding tab layout then follows the pager. The
 * base activity drives setup through getLayoutId, initConfig and initViews, and initViews needs
 * the bound views to be in place.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.base.CoreFragment;

import adapter.TabPagerAdapter2;

import scroller.FixedSpeedScroller;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ReportedActivity extends BaseFragmentActivity {

    @BindView(R.id.custom_sliding_tab_layout)
    CustomSlidingTabLayout mTabLayout;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(2131365425)
    ViewPager mVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reported;
    }

    @Override
    protected void initConfig() {
        statusBarColor = 2131099816;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.feedback_record);

        List<Fragment> list = new ArrayList<>();
        // The titles are positional: entry 0 labels the page built with index 0 and entry 1 the
        // page built with index 1, so both lists must keep the same order and length.
        String[] titles = new String[]{
                "发起的投诉",
                "收到的投诉"
        };
        CoreFragment fragment = ReportedFragment.newInstance(0);
        fragments.put(0, fragment);
        list.add(fragment);

        CoreFragment fragment2 = ReportedFragment.newInstance(1);
        // Only the second page gets setLazyLoad(true); the first keeps the base fragment's
        // default.
        fragment2.setLazyLoad(true);
        fragments.put(1, fragment2);
        list.add(fragment2);

        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), list, titles));
        // The pager already has its adapter when it is handed to FixedSpeedScroller, bindViewPager
        // and finally setViewPager, so the tab layout meets a pager holding both pages and titles.
        FixedSpeedScroller.attach(this, mVp);
        bindViewPager(mVp);
        mTabLayout.setTextGravity((byte) 2);
        mTabLayout.setUnSelectTextSize(13);
        mTabLayout.setViewPager(mVp);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_back)
    public void clickBack() {
        finish();
    }

    /**
     * Static entry point: starts this activity from any Context through the base class helper,
     * with no extras.
     */
    public static void start(Context context){
        BaseFragmentActivity.startActivityByClass(context, ReportedActivity.class);
    }
}
