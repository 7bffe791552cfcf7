/*
 * Hosts two TabConsultantDataFragment pages in a ViewPager, with the all list at index 0 and the
 * mine list at index 1, under two text tabs. Tab clicks and swipes both go through updateTabStyle,
 * which swaps backgrounds and text colors so that only the selected tab looks active.
 */
package com.belvelix.cgxueba.view.home_message.view;

import adapter.TabPagerAdapter2;
import app.base.CoreFragment;
import scroller.FixedSpeedScroller;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

public class TabConsultantFragment extends CoreFragment {

    @BindView(R.id.mTvTabAll)
    TextView mTvTabAll;
    @BindView(R.id.mTvTabMine)
    TextView mTvTabMine;
    @BindView(R.id.mVpData)
    ViewPager mVpData;

    @Override
    protected void bindViews(View view) {
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // 全部
        TabConsultantDataFragment all = TabConsultantDataFragment.createInstance(false);
        // Each child is also stored under its page index in the inherited childFragments map.
        childFragments.put(0, all);
        fragments.add(all);
        // 我的，仅自己
        CoreFragment mine = TabConsultantDataFragment.createInstance(true);
        childFragments.put(1, mine);
        // Only the mine page is flagged hidden when it is created; the all page is not.
        mine.setHidden(true);
        fragments.add(mine);
        mVpData.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragments));
        FixedSpeedScroller.attach(hostActivity, mVpData);
    }

    @Override
    protected void initViews() {
        mVpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step when the user swipes between pages.
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.mTvTabAll)
    public void clickAll() {
        // Calling updateTabStyle directly also covers a click on the page already shown, since
        // setCurrentItem then fires no onPageSelected.
        mVpData.setCurrentItem(0);
        updateTabStyle(0);
    }

    @OnClick(R.id.mTvTabMine)
    public void clickMine() {
        mVpData.setCurrentItem(1);
        updateTabStyle(1);
    }

    /**
     * Index 0 styles the all tab as active; any other index styles the mine tab as active.
     */
    private void updateTabStyle(int id) {
        if (id == 0) {
            mTvTabAll.setBackgroundResource(R.drawable.shape_rect_radius_1_round_corner_left_of_small_btn);
            mTvTabAll.setTextColor(ContextCompat.getColor(hostActivity, R.color.white_text));
            mTvTabMine.setBackgroundResource(R.drawable.shape_rect_stroke1_black_at_eeeeee_radius_1dp_right_round_corner);
            mTvTabMine.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_ff666666));
        } else {
            mTvTabAll.setBackgroundResource(R.drawable.shape_rect_stroke1_black_at_eeeeee_radius_1dp_right_round_corner);
            mTvTabAll.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_ff666666));
            mTvTabMine.setBackgroundResource(R.drawable.shape_rect_radius_1_round_corner_left_of_small_btn);
            mTvTabMine.setTextColor(ContextCompat.getColor(hostActivity, R.color.white_text));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_consultant_layout;
    }

    @Override
    protected void initData() {
    }
}
