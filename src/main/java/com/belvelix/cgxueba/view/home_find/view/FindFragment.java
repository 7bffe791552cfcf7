package com.belvelix.cgxueba.view.home_find.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_search.CommunitySearchActivity;
import com.belvelix.cgxueba.view.recruitment_msg.view.RecruitmentMsgActivity;
import com.belvelix.cgxueba.view.recruitment_search.view.RecruitmentSearchActivity;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.database.RecruitmentCommunicationCache;
import app.session.UserSession;
import adapter.TabPagerAdapter2;

import java.util.ArrayList;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import scroller.FixedSpeedScroller;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

/**
 * 发现—模块
 *
 */
public class FindFragment extends CoreFragment {

    @BindView(R.id.mMsgCount)
    TextView mMsgCount;
    @BindView(R.id.mTabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.mVp)
    ViewPager mVp;
    private RecruitmentCommunicationCache communicationCache;
    private boolean showRecruitment;

    public static FindFragment newInstance(int tabCount) {
        FindFragment fragment = new FindFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("index", tabCount);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData() {
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindViews(View view) {
        int tabCount = 0;
        if (getArguments() != null) {
            tabCount = getArguments().getInt("index");
        }
        if (communicationCache == null) {
            communicationCache = new RecruitmentCommunicationCache(hostActivity);
        }
        showRecruitment = false;
        List<Fragment> fragments = new ArrayList<>();

        CoreFragment fragment = new NewsFragment();
        fragments.add(fragment);
        childFragments.put(0, fragment);

        if (showRecruitment) {
            fragment = new RecruitmentFragmentN();
            fragment.setHidden(true);
            fragments.add(fragment);
            childFragments.put(1, fragment);
        }

        String[] names = showRecruitment ? new String[]{getString(R.string.community_text), getString(R.string.find_recruitment_text)}
                : new String[]{getString(R.string.community_text)};
        mVp.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragments, names));
        bindViewPager(mVp);

        mTabLayout.setTextBold(1);
        mTabLayout.setIndicatorColorList(new int[]{
                ContextCompat.getColor(hostActivity, R.color.X5),
                ContextCompat.getColor(hostActivity, R.color.X3)});
        mTabLayout.setViewPager(mVp);

        FixedSpeedScroller.attach(hostActivity, mVp);

        refreshMsgCount(null);
        // The start-up post of change_need_show_out_source comes before any Find screen exists, so
        // a user who may see 外包 gets the tab here.
        if (UserSession.getInstance().isCgwUser()) {
            changeNeedShowOutSource(true);
        }
        if (tabCount > 0 && tabCount < mVp.getAdapter().getCount()) {
            mVp.setCurrentItem(tabCount);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @OnClick({R.id.mBackLayout})
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick({R.id.mMsgIcon, R.id.mMsgCount})
    public void clickMsg() {
        if (guard.isFastClick("clickMsg")) {
            return;
        }
        RecruitmentMsgActivity.start(hostActivity);
    }

    @OnClick({R.id.mSearchIcon})
    public void clickSearch() {
        if (guard.isFastClick("clickSearch")) {
            return;
        }
        Fragment fragment = childFragments.get(mVp.getCurrentItem());
        if (fragment instanceof NewsFragment) {
            CommunitySearchActivity.startWithIndex(hostActivity, 3);
        } else if (fragment instanceof RecruitmentFragmentN) {
            RecruitmentSearchActivity.start(hostActivity);
        } else if (fragment instanceof OutSourceFragment) {
            CommunitySearchActivity.startWithIndex(hostActivity, 4);
        }
    }

    @Subscribe(tags = {
            @Tag("main_forth_login")
    }, thread = EventThread.MAIN_THREAD)
    public void refreshMsgCount(Object msg) {
        if (null == mMsgCount) {
            return;
        }
        long count = getUnreadMsgCount();
        if (count > 0) {
            if (count > 99) {
                mMsgCount.setText(R.string.unread_max);
            } else {
                mMsgCount.setText(String.valueOf(count));
            }
            mMsgCount.setVisibility(View.VISIBLE);
        } else {
            mMsgCount.setVisibility(View.INVISIBLE);
        }
    }

    public long getUnreadMsgCount() {
        if (UserSession.getInstance().getUser() != null) {
            return communicationCache.countUnread(UserSession.getInstance().getUserId());
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {

        }
    }

    @Subscribe(tags = {
            @Tag("change_need_show_out_source")
    }, thread = EventThread.MAIN_THREAD)
    public void changeNeedShowOutSource(Boolean needShowOutSource) {
        if (mVp.getAdapter() == null) {
            return;
        }
        if (showRecruitment) {
            if (mVp.getAdapter().getCount() == 3 && !UserSession.getInstance().isCgwUser()) {
                int tabCount = mVp.getCurrentItem();
                String[] names = {getString(R.string.community_text), getString(R.string.find_recruitment_text)};
                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(childFragments.get(0));
                fragmentList.add(childFragments.get(1));

                mVp.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragmentList, names));
                mTabLayout.setViewPager(mVp);
                if (tabCount == 1) {
                    mVp.setCurrentItem(1);
                }
            } else if (mVp.getAdapter().getCount() == 2 && UserSession.getInstance().isCgwUser()) {
                int tabCount = mVp.getCurrentItem();
                String[] names = {getString(R.string.community_text), getString(R.string.find_recruitment_text), getString(R.string.find_find_outsource)};
                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(childFragments.get(0));
                fragmentList.add(childFragments.get(1));
                CoreFragment outSourceFragment = new OutSourceFragment();
                outSourceFragment.setHidden(true);
                fragmentList.add(outSourceFragment);
                childFragments.put(2, outSourceFragment);

                mVp.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragmentList, names));
                mTabLayout.setViewPager(mVp);
                if (tabCount == 1) {
                    mVp.setCurrentItem(1);
                }
            }
        } else {
            if (mVp.getAdapter().getCount() == 1 && UserSession.getInstance().isCgwUser()) {
                String[] names = {getString(R.string.community_text), getString(R.string.find_find_outsource)};
                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(childFragments.get(0));
                CoreFragment outSourceFragment = new OutSourceFragment();
                outSourceFragment.setHidden(true);
                fragmentList.add(outSourceFragment);
                childFragments.put(1, outSourceFragment);

                mVp.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragmentList, names));
                mTabLayout.setViewPager(mVp);
            } else {
                String[] names = {getString(R.string.community_text)};
                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(childFragments.get(0));

                mVp.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragmentList, names));
                mTabLayout.setViewPager(mVp);
            }
        }
    }
}
