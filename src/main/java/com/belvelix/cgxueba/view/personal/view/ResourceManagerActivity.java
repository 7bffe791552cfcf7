/*
 * Builds a three-tab screen. ResourceManagerFragment pages for indices 0, 1 and 2 are stored in
 * the inherited fragments map and in a list. The list is paired by position with three
 * string-resource titles and given to TabPagerAdapter2 on the view pager. The tab layout is sized
 * so that three tabs fill the screen width, and it is linked to the pager after the adapter is
 * set. bindViewPager then hands the pager to the base activity, and all setup happens in initViews
 * because initData and loadData are empty.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import util.ScreenUtils;

import app.base.CoreFragment;

import adapter.TabPagerAdapter2;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ResourceManagerActivity extends BaseFragmentActivity {

    @BindView(2131365794)
    CustomSlidingTabLayout mTabLayout;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.vp)
    ViewPager mVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_manager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.resource_manager);

        // Titles are read from string resources at run time, and positions 0, 1 and 2 must line up
        // with the pages created with those indices.
        String[] titles = new String[] {
                getString(R.string.uploaded_resources),
                getString(R.string.got_files),
                getString(R.string.collect)
        };

        List<Fragment> list = new ArrayList<>();
        CoreFragment fragment = ResourceManagerFragment.newInstance(0);
        fragments.put(0, fragment);
        list.add(fragment);
        CoreFragment fragment2 = ResourceManagerFragment.newInstance(1);
        // Pages 1 and 2 get setFirstResume(true), while page 0 keeps the base fragment's default.
        fragment2.setFirstResume(true);
        fragments.put(1, fragment2);
        list.add(fragment2);

        CoreFragment fragment3 = ResourceManagerFragment.newInstance(2);
        fragment3.setFirstResume(true);
        fragments.put(2, fragment3);
        list.add(fragment3);

        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), list, titles));
        // Each tab gets a third of the screen width. For example, a 1080 px wide screen gives 360
        // px per tab; the float cast keeps the fraction, so 1081 px gives about 360.33.
        mTabLayout.setTabWidthPx((float) ScreenUtils.getWidth(activity) / 3);
        mTabLayout.setTextBold(1);
        mTabLayout.setViewPager(mVp);

        bindViewPager(mVp);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_back)
    public void clickBack() {
        finish();
    }

    /**
     * Starts this screen from any Context through the base class helper, with no extras.
     */
    public static void start(Context context){
        BaseFragmentActivity.startActivityByClass(context, ResourceManagerActivity.class);
    }
}
