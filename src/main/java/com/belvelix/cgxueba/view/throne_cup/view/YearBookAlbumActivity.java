/*
 * A full-screen album viewer. A large paging gallery and a thumbnail strip are each a RecyclerView
 * with its own GalleryLayoutManager and GallerySnapHelper. GalleryPresenter fills both lists, and
 * GalleryScrollLinker links their scrolling. Page changes in the strip update the page counter,
 * and the strip's selected position is cached in onDestroy and restored through restoreWatchIndex.
 * toggleBars slides the status bar spacer, toolbar, counter and strip out or back in, while
 * showNetError and showNoResult toggle the error and empty panels.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.util.StatusBarUtil;
import util.ScreenUtils;
import app.util.ObjectCache;

import app.community3.GalleryPresenter;

import app.views.GalleryView;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.widget.layout_manager.GallerySnapHelper;
import net.evmedor.androidbaseconfig.widget.layout_manager.GalleryScrollLinker;
import net.evmedor.androidbaseconfig.widget.layout_manager.GalleryLayoutManager;

// 年鉴-作品集
public class YearBookAlbumActivity extends BaseActivity implements GalleryView {

    private GalleryPresenter galleryPresenter;

    @BindView(R.id.group_indicator)
    Group mGroupIndicator;
    @BindView(R.id.rcv_album)
    RecyclerView mRcv;
    @BindView(R.id.rcv_indicator)
    RecyclerView mRcvIndicator;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_tb_root)
    RelativeLayout mRlTbRoot;
    @BindView(R.id.iv_back)
    TextView mTvBack;
    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.status_bar_view)
    View mStatusBarView;

    /**
     * Both managers are assigned in bindEvents. restoreIndex scrolls both to one position, and
     * onDestroy reads the strip manager's selection.
     */
    private GalleryLayoutManager pageLayoutManager;
    private GalleryLayoutManager indicatorLayoutManager;

    /**
     * The show animation makes the indicator group visible as it starts. The hide animation
     * removes the group only when it ends, so the group stays visible while it slides out.
     */
    private Animation showToolbarAnim, hideToolbarAnim;
    private Animation showPageCountAnim, hidePageCountAnim;

    /**
     * Starts false, so the first toggleBars call hides the bars.
     */
    private boolean toolbarHidden;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_book_album;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponents() {
        presenter = galleryPresenter = new GalleryPresenter(this);
    }

    @Override
    protected void bindEvents() {

        initAnimations();

        // The spacer takes the real status bar height, so the toolbar below it is not drawn under
        // the system status bar.
        mStatusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
        mRlTbRoot.setBackgroundResource(R.color.alpha_black_normal);
        mTvBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_back_white, 0, 0, 0);
        mTvTitle.setTextColor(ContextCompat.getColor(activity, R.color.white_color));
        mTvTitle.setText(R.string.works);

        pageLayoutManager = new GalleryLayoutManager();
        mRcv.setLayoutManager(pageLayoutManager);
        GallerySnapHelper pageSnapHelper = new GallerySnapHelper();
        pageSnapHelper.attachToRecyclerView(mRcv);
        galleryPresenter.setupAdapter(mRcv);

        // The strip is 1.16 times one thumbnail's width in height. For example, a 100 px item
        // width gives a 116 px strip.
        mRcvIndicator.getLayoutParams().height = (int)(1.16f * activity.getResources().getDimensionPixelSize(R.dimen.indicator_item_width));
        indicatorLayoutManager = new GalleryLayoutManager();
        indicatorLayoutManager.setStartOffset(getResources().getDimensionPixelSize(R.dimen.item_padding_left));
        indicatorLayoutManager.setItemSpacing(getResources().getDimensionPixelSize(R.dimen.indicator_item_space));
        indicatorLayoutManager.setScaleFactor(1.116f);
        mRcvIndicator.setLayoutManager(indicatorLayoutManager);
        GallerySnapHelper indicatorSnapHelper = new GallerySnapHelper();
        indicatorSnapHelper.attachToRecyclerView(mRcvIndicator);
        galleryPresenter.setupThumbAdapter(mRcvIndicator);
        indicatorLayoutManager.addPageListener(new GalleryLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int pageIndex) {}

            @Override
            public void onPageChanged(int pageIndex) {
                // pageIndex is zero-based, so the first of 12 images is formatted with the
                // arguments 1 and 12.
                mTvPageCount.setText(getString(R.string.graphic_count, pageIndex + 1, galleryPresenter.getImageCount()));
            }
        });

        // Links the main pager with the thumbnail strip; both must already have their layout
        // managers and adapters set.
        new GalleryScrollLinker().link(mRcv, mRcvIndicator);
    }

    // 恢复上次查看到的位置
    @Override
    public void restoreWatchIndex(){
        // Read under the same key that onDestroy writes. It is null on a first visit, which leaves
        // both lists at their start.
        Object index = ObjectCache.getCachedObject(activity, "sp_year_book_watch_index");
        if(index != null){
            // Deferred with post, so the scroll runs after the current work on the main thread
            // rather than during it.
            mRcvIndicator.post(() -> restoreIndex(index));
        }
    }

    private void restoreIndex(Object index) {
        // The cast relies on the cached value being the Integer position that onDestroy stored.
        pageLayoutManager.scrollToItemOffset((Integer) index);
        indicatorLayoutManager.scrollToItemOffset((Integer) index);
    }

    private void initAnimations() {
        showToolbarAnim = AnimationUtils.loadAnimation(this, R.anim.year_book_toolbar_show);
        showPageCountAnim = AnimationUtils.loadAnimation(this, R.anim.year_book_page_count_show);
        showToolbarAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mGroupIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideToolbarAnim = AnimationUtils.loadAnimation(this, R.anim.year_book_toolbar_hide);
        hidePageCountAnim = AnimationUtils.loadAnimation(this, R.anim.year_book_page_count_hide);
        hideToolbarAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mGroupIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void showNoResult(int state) {
        mRlNoResult.setVisibility(state);
    }

    @Override
    public void showNetError(int state) {
        mRlNetError.setVisibility(state);
    }

    @OnClick(R.id.findIv)
    public void clickNetErrorRefresh(){
        if(helper.isFastClick("clickNetErrorRefresh")){
            return;
        }
        mRlNetError.setVisibility(View.GONE);
        // Hides the error panel, then asks the presenter to start loading again.
        galleryPresenter.onPrepare();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Saves the strip's selected position before the base class tears down, so the next visit
        // can resume there.
        ObjectCache.putCachedObject(activity, "sp_year_book_watch_index", indicatorLayoutManager.getSelectedPosition());
        super.onDestroy();
    }

    @Override
    public void toggleBars() {
        // Flips the state first, so each call alternates between hiding and showing; the strip and
        // counter use the page-count animations, and the toolbar and spacer use the toolbar
        // animations.
        toolbarHidden = !toolbarHidden;
        if (toolbarHidden) {
            mStatusBarView.startAnimation(hideToolbarAnim);
            mRlTbRoot.startAnimation(hideToolbarAnim);
            mTvPageCount.startAnimation(hidePageCountAnim);
            mRcvIndicator.startAnimation(hidePageCountAnim);
        } else {
            mStatusBarView.startAnimation(showToolbarAnim);
            mRlTbRoot.startAnimation(showToolbarAnim);
            mTvPageCount.startAnimation(showPageCountAnim);
            mRcvIndicator.startAnimation(showPageCountAnim);
        }
    }

    @Override
    protected void initViews() {
        // Turns off the inherited immersive flag and calls setStatusBarDarkMode with false, to go
        // with the dark toolbar and white title set in bindEvents.
        immersiveEnabled = false;
        StatusBarUtil.setStatusBarDarkMode(this, false);
    }

    public static void start(Context context){
        startActivity(context, YearBookAlbumActivity.class);
    }
}
