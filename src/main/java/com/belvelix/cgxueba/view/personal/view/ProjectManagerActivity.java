/*
 * Tabbed screen for managing outsourced projects, opened only for a logged-in user. loadData fills
 * the ViewPager with OutSourceManagerFragment pages: a participant page only when the user's micro
 * resume state is 1, then always a publisher page. The tab titles, the tab widths and the base
 * class's fragments map follow the number of pages, and the isPublisher extra can open the
 * publisher tab first.
 */
package com.belvelix.cgxueba.view.personal.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.view.outsource_work.view.OutSourceManagerFragment;

import util.ScreenUtils;

import app.base.CoreFragment;

import app.session.UserSession;

import app.util2.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ProjectManagerActivity extends BaseFragmentActivity {
    @BindView(2131365794)
    CustomSlidingTabLayout mTabLayout;
    @BindView(2131366030)
    TextView mTvTitle;
    @BindView(2131366217)
    ViewPager mVp;

    public static void start(Context context, boolean isPublisher) {
        // When requireLogin returns true, nothing is started.
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, ProjectManagerActivity.class);
        intent.putExtra("isPublisher", isPublisher);
        BaseFragmentActivity.startActivityWithAnim(context, intent);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
        String[] titles;
        this.mTvTitle.setText(2131821343);
        this.mVp.setBackgroundResource(2131100097);
        // list feeds the pager adapter, and this.fragments is the base class's map keyed by page
        // index.
        List<Fragment> list = new ArrayList<>();
        // the participant tab is only added when the micro resume state is 1
        if (UserSession.getInstance().getUser().getMicoResumeState() == 1) {
            OutSourceManagerFragment frgSeekerProject = OutSourceManagerFragment.newInstance(false);
            this.fragments.put(0, frgSeekerProject);
            list.add(frgSeekerProject);
            titles = new String[]{getString(2131821327), getString(2131821345)};
        } else {
            titles = new String[]{getString(2131821345)};
            this.mTabLayout.setVisibility(View.GONE);
        }
        CoreFragment frgPublish = OutSourceManagerFragment.newInstance(true);
        // If the map holds only the participant page, its size is 1, so the publisher page starts
        // hidden and goes in at key 1; with no participant page the size is 0, so the page is
        // visible and goes in at key 0.
        frgPublish.setHidden(this.fragments.size() == 1);
        this.fragments.put(this.fragments.size(), frgPublish);
        list.add(frgPublish);
        this.mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), list, titles));
        // Tabs split the screen width evenly, e.g. 1080 px with two titles gives 540 px per tab.
        float width = (float) ScreenUtils.getScreenWidth(this.activity) / titles.length;
        this.mTabLayout.setTabWidthPx(width);
        this.mTabLayout.setTextBold(1);
        this.mTabLayout.setViewPager(this.mVp);
        bindViewPager(this.mVp);
        // Page 1 exists only when there are two titles, so the length check keeps a single-page
        // pager from being sent to a missing index.
        if (getIntent().getBooleanExtra("isPublisher", false) && titles.length == 2) {
            this.mVp.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558534;
    }

    @Override
    protected void initData() {
    }

    @OnClick({2131366029})
    public void clickBack() {
        finish();
    }
}
