/*
 * Builds a two-tab page of purchase records, with one BoughtFragment for courses and one for
 * routes shown in a ViewPager under a sliding tab layout. All of the setup happens in loadData,
 * since initData and initViews are empty. Each fragment is also put into the inherited fragments
 * map under its tab index before bindViewPager connects the pager to the base activity.
 */
package com.belvelix.cgxueba.view.course.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import util.ScreenUtils;

import app.base.CoreFragment;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

/**
 * 购课记录：教程和成长路线两个列表
 */
public class BoughtRecordActivity extends BaseFragmentActivity {


    @BindView(2131366030)
    TextView mTvTitle;

    @BindView(2131365794)
    CustomSlidingTabLayout mTabLayout;

    @BindView(2131366217)
    ViewPager mVp;

    @Override
    protected int getLayoutId() {
        return 2131558534;
    }

    public static void start(Context context) {
        startActivityByClass(context, BoughtRecordActivity.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        mTvTitle.setText("购课记录");

        // Titles pair with the fragments by position, so this order must match the order of the
        // list below.
        String[] titles = new String[]{"教程","成长路线"};

        List<Fragment> list = new ArrayList<>();
        BoughtFragment fragmentCourse = BoughtFragment.newInstance(true);
        // The map key equals the fragment's position in the pager list, so 0 means course and 1
        // means route.
        fragments.put(0, fragmentCourse);
        list.add(fragmentCourse);

        CoreFragment fragmentRoute = BoughtFragment.newInstance(false);
        // The route fragment starts marked hidden because a ViewPager opens on position 0.
        fragmentRoute.setHidden(true);
        fragments.put(1, fragmentRoute);
        list.add(fragmentRoute);

        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), list, titles));

        // The screen width is divided by two, so each of the two tabs takes half of it.
        mTabLayout.setTabWidthPx((float) ScreenUtils.getScreenWidth(activity) /2);
        mTabLayout.setTextBold(1);
        mTabLayout.setViewPager(mVp);
        // Runs after the tab layout is attached, so the base activity sees a pager that already
        // has its adapter.
        bindViewPager(mVp);
    }

    @OnClick(2131366029)
    public void clickBack() {
        finish();
    }
}
