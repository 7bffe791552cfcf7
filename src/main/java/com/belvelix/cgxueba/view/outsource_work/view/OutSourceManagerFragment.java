/*
 * Shows one or two OutSourceListFragment pages in a ViewPager, with a row of two tab labels above
 * it. bindViews reads the isPublisher argument, builds the page list and the matching
 * childFragments entries, and attaches the adapter and a fixed-speed scroller. initViews then
 * routes page changes to selectTab, so swipes and label taps restyle the labels the same way. When
 * the flag is true only one page exists and the label row is hidden. When it is false there are
 * two pages, and the second starts hidden.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import adapter.TabPagerAdapter2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.CoreFragment;

import com.belvelix.cgxueba.R;

import scroller.FixedSpeedScroller;

import java.util.ArrayList;
import java.util.List;

public class OutSourceManagerFragment extends CoreFragment {

    @BindView(R.id.ll_choices)
    LinearLayout mLlChoices;

    @BindView(R.id.tv_choice_doing)
    TextView mTvChoiceDoing;

    @BindView(R.id.tv_choice_done)
    TextView mTvChoiceDone;

    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Resets both labels to 13sp, color_333333 and no fake bold, then raises the label at position
     * to 17sp, red and bold. For example, position 1 styles the done label and leaves doing plain,
     * while any position other than 0 or 1 leaves both plain.
     */
    private void selectTab(int position) {
        this.mTvChoiceDoing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        this.mTvChoiceDoing.setTextColor(ContextCompat.getColor(this.hostActivity, R.color.color_333333));
        this.mTvChoiceDoing.getPaint().setFakeBoldText(false);
        this.mTvChoiceDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        this.mTvChoiceDone.setTextColor(ContextCompat.getColor(this.hostActivity, R.color.color_333333));
        this.mTvChoiceDone.getPaint().setFakeBoldText(false);
        if (position == 0) {
            this.mTvChoiceDoing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            this.mTvChoiceDoing.setTextColor(ContextCompat.getColor(this.hostActivity, R.color.red));
            this.mTvChoiceDoing.getPaint().setFakeBoldText(true);
        } else if (position == 1) {
            this.mTvChoiceDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            this.mTvChoiceDone.setTextColor(ContextCompat.getColor(this.hostActivity, R.color.red));
            this.mTvChoiceDone.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * The flag is stored under the key isPublisher, and bindViews reads it back under that key.
     */
    public static OutSourceManagerFragment newInstance(boolean isApplicant) {
        OutSourceManagerFragment managerFragment = new OutSourceManagerFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPublisher", isApplicant);
        managerFragment.setArguments(args);
        return managerFragment;
    }

    @OnClick({R.id.tv_choice_doing})
    public void clickChoiceDoing() {
        // When the guard reports a fast click, this returns before either the labels or the pager
        // change.
        if (this.guard.isFastClick("clickChoiceDoing")) {
            return;
        }
        selectTab(0);
        // If this changes the page, onPageSelected calls selectTab again with the same position,
        // which produces the same styling.
        this.mVp.setCurrentItem(0);
    }

    @OnClick({R.id.tv_choice_done})
    public void clickChoiceDone() {
        if (this.guard.isFastClick("clickChoiceDone")) {
            return;
        }
        selectTab(1);
        this.mVp.setCurrentItem(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_source_manager;
    }

    @Override
    protected void bindViews(View view) {
        // Missing arguments count as false, which builds two pages.
        boolean isApplicant = false;
        if (getArguments() != null) {
            isApplicant = getArguments().getBoolean("isPublisher", false);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        OutSourceListFragment doingFragment = OutSourceListFragment.newInstance(isApplicant, true);
        fragmentList.add(doingFragment);
        // childFragments keys match the page indexes in fragmentList.
        this.childFragments.put(0, doingFragment);
        // A publisher only gets one list, so the tab choices are hidden
        if (isApplicant) {
            this.mLlChoices.setVisibility(View.GONE);
        } else {
            CoreFragment doneFragment = OutSourceListFragment.newInstance(false, false);
            // Marked hidden because it is not the page shown first.
            doneFragment.setHidden(true);
            fragmentList.add(doneFragment);
            this.childFragments.put(1, doneFragment);
        }
        this.mVp.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragmentList));
        FixedSpeedScroller.attach(this.hostActivity, this.mVp);
        // Only bolding is applied at start. The first label's size and color come from the layout
        // until selectTab first runs.
        this.mTvChoiceDoing.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void initViews() {
        this.mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                // Keeps the labels in step with swipes as well as taps.
                OutSourceManagerFragment.this.selectTab(position);
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
    }
}
