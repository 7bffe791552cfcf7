/*
 * Shows a tabbed list of resources in which each tab is a ResourceListFragment for one module or
 * tag id, with a title chosen by the show type. start() puts the show type and module id into the
 * Intent, and initData reads them back, sets the title and prepares the popup grid. initData uses
 * the RecommendPresenter that initViews creates, so initViews has to run first. The presenter
 * later calls showRecommendModules or showNewsTagsMenu, which build one fragment per item and pass
 * them to initViewPager. The arrow button opens an animated popup grid, and showEmptyState closes
 * it.
 */
package com.belvelix.cgxueba.view.resource.view;

import com.flyco.tablayout.listener.OnTabSelectListener;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.TabPagerAdapter2;
import app.base.CoreFragment;
import app.decoration.GridDividerDecoration;
import app.recommend.RecommendPresenter;
import app.topic.view.RecommendResourceView;
import app.util.AppHelper;
import app.util.ListUtils;
import scroller.FixedSpeedScroller;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.res.NewsTagsMenu;
import net.evmedor.retrofit.bean.res.RecommendResourceModule;

public class ResourceListActivity extends BaseFragmentActivity implements RecommendResourceView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout mTabLayout;

    @BindView(R.id.ib_arrow)
    ImageButton mIbArrow;

    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.rl_popup_select_root)
    RelativeLayout mRlPopupSelectRoot;

    @BindView(R.id.popup_select_shadow)
    View mPopupSelectShadow;

    @BindView(R.id.rcv_popup_select)
    RecyclerView mRcvPopupSelect;

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    /**
     * Selects the title in initData (0, 1 and 2 have titles) and is passed unchanged to every page
     * fragment; it defaults to 0 when the extra is missing.
     */
    private byte mShowType;
    /**
     * Id of the module or tag whose tab is preselected; the two-argument start stores -1, and a
     * missing extra reads as 0.
     */
    private int mModuleId;
    private RecommendPresenter mPresenter;



    /**
     * Wraps the page fragments and their titles in an adapter, ties the tab strip to the pager,
     * shows the popup arrow and then moves to the requested tab. The titles and fragments lists
     * must line up index by index.
     */
    private void initViewPager(List<String> titles, List<Fragment> fragments,int defaultSelect) {
        String[] titleArr = new String[titles.size()];
        titles.toArray(titleArr);

        TabPagerAdapter2 adapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, titleArr);

        mVp.setAdapter(adapter);
        bindViewPager(mVp);
        FixedSpeedScroller.attach(this, mVp);
        // Uses the negative of a dimension as the left tab margin, which shifts the tabs to the
        // left.
        mTabLayout.setTabMarginLeft(-activity.getResources().getDimensionPixelSize(2131165573));
        mTabLayout.setTabSelectDrawable(getResources().getDrawable(R.drawable.tab_indicator_bg));
        mTabLayout.setTabUnSelectDrawable(getResources().getDrawable(R.color.color_ffffff));
        mTabLayout.setViewPager(mVp);
        mIbArrow.setVisibility(View.VISIBLE);
        // The pager already starts on index 0, so it only needs to move for a positive index.
        if (defaultSelect > 0) {
            mVp.setCurrentItem(defaultSelect);
        }
    }


    /**
     * Makes the popup root visible before the grid's opening animation starts. The shadow appears
     * only when the animation ends, so taps on the shadow, which close the popup, work only after
     * opening has finished.
     */
    private void showPopupSelect() {
        AppHelper.hideKeyboard(activity);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_popup_select_state_create);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPopupSelectShadow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRlPopupSelectRoot.setVisibility(View.VISIBLE);
        mRcvPopupSelect.startAnimation(animation);
    }


    @OnClick(R.id.ib_arrow)
    public void clickArrow() {
        // Ignores a second tap on the same action name when it comes too soon after the first.
        if (actionThrottle.isFastClick("clickArrow")) {
            return;
        }
        showPopupSelect();
    }

    @OnClick(R.id.popup_select_shadow)
    public void clickPopupShadow() {
        if (actionThrottle.isFastClick("clickPopupShadow")) {
            return;
        }
        showEmptyState();
    }

    @OnClick(R.id.tv_net_error_content)
    public void clickNetErrorRefresh() {
        if (actionThrottle.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        // Retry asks the presenter to prepare and load again.
        mPresenter.onPrepare();
    }

    @Override
    public void showRecommendModules(List<RecommendResourceModule> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        int defaultSelect = 0;
       for (int i=0;i<list.size();i++) {

           if (list.get(i).getModuleId() == mModuleId) {
               defaultSelect = i;
           }

            titles.add(list.get(i).getModuleName());
            CoreFragment fragment = ResourceListFragment.newInstance(mShowType, list.get(i).getModuleId());
            // Every page after the first is marked hidden when it is created.
            if (i > 0) {
                fragment.setHidden(true);
            }
            // Also records each fragment in the inherited fragments map, keyed by its tab
            // position.
            this.fragments.put(i, fragment);
            fragments.add(fragment);
        }
        initViewPager(titles, fragments,defaultSelect);
    }

    @OnClick(R.id.ll_back)
    public void clickBack() {
        finish();
    }

    @Override
    public void showNewsTagsMenu(List<NewsTagsMenu> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        int defaultSelect = 0;
        for (int i=0;i<list.size();i++) {

            if (list.get(i).getTagId() == mModuleId) {
                defaultSelect = i;
            }
            titles.add(list.get(i).getName());
            CoreFragment fragment = ResourceListFragment.newInstance(mShowType, list.get(i).getTagId());
            if (i > 0) {
                fragment.setHidden(true);
            }
            this.fragments.put(i, fragment);
            fragments.add(fragment);
        }
        initViewPager(titles, fragments,defaultSelect);
    }

    public static void start(Context context, byte showType) {
        // Passes -1 as the module id, so no tab is preselected unless an item's id is -1.
        start(context, showType,-1);
    }

    public static void start(Context context, byte showType,int moduleId) {
        Intent intent = new Intent(context, ResourceListActivity.class);
        // These extra keys must match the keys that initData reads.
        intent.putExtra("showType", showType);
        intent.putExtra("moduleId", moduleId);
        startActivityWithAnim(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_list;
    }

    @Override
    protected void initConfig() {
        statusBarColor = 2131099816;
    }



    @Override
    protected void initViews() {
        mPresenter = new RecommendPresenter(this);
        // Also stores the presenter in the inherited presenter field, so the base class can reach
        // it.
        presenter = mPresenter;
    }

    @Override
    protected void initData() {
        mShowType = getIntent().getByteExtra("showType", (byte) 0);
        mModuleId = getIntent().getIntExtra("moduleId", 0);

        // Any other show type leaves the title text as the layout defines it.
        switch (mShowType) {
            case 0:
                mTvTitle.setText(R.string.HD_Videos);
                break;
            case 1:
                mTvTitle.setText(R.string.Trend_Market);
                break;
            case 2:
                mTvTitle.setText(R.string.templateText);
                break;
        }

        mRlNetError.setBackgroundResource(R.color.color_ffffff);
        // The popup shows its items in a three-column grid.
        mRcvPopupSelect.setLayoutManager(new GridLayoutManager(activity, 3));
        mRcvPopupSelect.addItemDecoration(new GridDividerDecoration(activity)
                .setColor(R.color.color_ffffff).setVerticalSpacing(R.dimen.d8)
                .setHorizontalSpacing(2131165558));
        // The presenter attaches its own adapter to the popup grid.
        mPresenter.bindRecycler(mRcvPopupSelect);
    }

    // Hides the popup selector with a closing animation
    @Override
    public void showEmptyState() {
        // Plays the close animation only when the popup root is visible, or when it is null. The
        // shadow is hidden as the animation starts, and the root is removed from layout only when
        // it ends.
        if (mRlPopupSelectRoot == null || mRlPopupSelectRoot.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_popup_select_state_close);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mPopupSelectShadow.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlPopupSelectRoot.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRcvPopupSelect.startAnimation(animation);
        }
    }

    @Override
    protected void loadData() {
        // Each tab selection passes its position on to the presenter's removeAt.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                mPresenter.removeAt(position);
            }
        });
    }

    @Override
    public void showRecommendPosition(int position) {
        // The argument is used directly as a View visibility constant, so callers must pass
        // VISIBLE, INVISIBLE or GONE.
        mRlNetError.setVisibility(position);
    }

    @Override
    public void showTagCount(int tagIndex) {
        // Treats tagIndex as a pager page index.
        mVp.setCurrentItem(tagIndex);
    }
}
