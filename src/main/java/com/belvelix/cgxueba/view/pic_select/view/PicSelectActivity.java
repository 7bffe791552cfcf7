/*
 * Album picker screen: a four-column image grid with paged loading and a slide-down album list,
 * both filled and driven by ImagePickPresenter, which calls back through the ContentView methods.
 * initComponents must run first, since it creates the presenter and registers the activity on
 * RxBus; bindEvents then builds the toolbar count label before anything writes to it. The
 * original-upload checkbox reads and writes the static UploadCache.uploading flag, and
 * bucketAnimationIdle blocks clicks and back presses while the list slides. A result comes back
 * through setResult, from openPage or from one of the two RxBus subscribers, and then the screen
 * finishes.
 */
package com.belvelix.cgxueba.view.pic_select.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import app.util.AppHelper;
import app.util2.UploadCache;
import app.util2.AnimatorUtils;
import app.upload.presenter.ImagePickPresenter;
import app.decoration.GridDividerDecoration;
import app.image.ImageLoader;
import callback2.ContentView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

/**
 * 自定义图片选择
 *
 */

public class PicSelectActivity extends BaseActivity implements ContentView {
    @BindView(R.id.rb_toolbar_right)
    LinearLayout mLlToolbarRight;
    @BindView(R.id.tv_title)
    TextView mTextView;
    @BindView(R.id.pic_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.rcv_img)
    RecyclerView mImgRcv;
    @BindView(R.id.tv_select_media_bucket)
    TextView mPicBucketSelectorTv;
    @BindView(R.id.popup_bg)
    View mPopupWindowBg;
    @BindView(R.id.rcv_bucket)
    RecyclerView mBucketRcv;
    @BindView(R.id.cb_check_original)
    CheckBox mCbCheckOriginal;

    /**
     * Also assigned to the base class's presenter field in initComponents.
     */
    private ImagePickPresenter pickPresenter;

    /**
     * Measured height of the album list, used as the slide distance when the list opens and
     * closes.
     */
    private int bucketPopupHeight;
    private TextView selectCountView;
    /**
     * False while a popup animation runs; the slide's end callback sets it back to true.
     */
    private boolean bucketAnimationIdle = true;

    @Override
    protected void initComponents() {
        pickPresenter = new ImagePickPresenter(this);
        presenter = pickPresenter;
        //订阅事件
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    protected void bindEvents() {
        initToolbarRight();
        initImageGrid();
        initBucketList();
        // canUploadOriginal defaults to true. In that case the checkbox shows the shared flag and
        // is locked when canChangeUploadOriginal is false; otherwise the flag is forced off, so a
        // value left in the static field is not used.
        if (getIntent().getBooleanExtra("canUploadOriginal", true)) {
            mCbCheckOriginal.setChecked(UploadCache.uploading);
            boolean canChangeUploadOriginal = getIntent().getBooleanExtra("canChangeUploadOriginal", true);
            mCbCheckOriginal.setEnabled(canChangeUploadOriginal);
        } else {
            UploadCache.uploading = false;
            mCbCheckOriginal.setVisibility(View.GONE);
        }
        // selectCountView is set only in initToolbarRight, which is why that call comes first.
        // With 0 selected items the plain label is shown; with 3, the add_a_sub format receives 3.
        if (UploadCache.getInstance().getItems().size() == 0) {
            selectCountView.setText(R.string.add);
        } else
            selectCountView.setText(getString(R.string.add_a_sub, UploadCache.getInstance().getItems().size()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_select;
    }

    @Override
    protected void initData() {
        //加载到底部：
        mImgRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading runs while the finger drags or the list is idle, and pauses while
                // the list settles after a fling. The isFinishing checks keep these calls off a
                // closing activity.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!activity.isFinishing())
                        ImageLoader.resumeLoading(activity);
                } else if (!activity.isFinishing())
                    ImageLoader.pauseLoading(activity);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing is fetched once the presenter reports no more pages.
                if (!pickPresenter.hasMore())
                    return;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisiblePosition = 0;
                int spanCount = 0;
                // Only a GridLayoutManager fills these values; with any other manager both stay 0,
                // and loadMore then fires only for an empty adapter.
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                }
                if (recyclerView.getAdapter() != null)
                    if (recyclerView.getAdapter().getItemCount() - lastVisiblePosition <= 2 * spanCount)
                        pickPresenter.loadMore();
            }
        });
    }

    private void initToolbarRight() {
        // Inflates the counter layout into the toolbar's right container, attaching it, and keeps
        // its add label; the label is hidden in head-image mode.
        selectCountView = ((TextView) (LayoutInflater.from(this).inflate(R.layout.item_top_pic_select, mLlToolbarRight).findViewById(R.id.add)));
        if (pickPresenter.isUserHeadImg()) {
            selectCountView.setVisibility(View.GONE);
        } else {
            selectCountView.setVisibility(View.VISIBLE);
        }
        mTextView.setText("相册");
    }

    private void initImageGrid() {
        // Four columns; this span count also sets the load-more threshold in onScrolled.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mImgRcv.setLayoutManager(gridLayoutManager);
        mImgRcv.addItemDecoration(new GridDividerDecoration(this)
                .setColor(R.color.white)
                .setHorizontalSpacing(R.dimen.divider_size_small)
                .setVerticalSpacing(R.dimen.divider_size_small)
        );
        pickPresenter.initPicList(mImgRcv);
    }

    private void initBucketList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBucketRcv.setLayoutManager(linearLayoutManager);

        mBucketRcv.addItemDecoration(new DividerDecoration.Builder(PicSelectActivity.this)
                .setColorRes(R.color.divider_line)
                .setHeight(2)
                .setMargin(R.dimen.pic_select_drop_down_bar_margin)
                .build());
        pickPresenter.initAlbumList(mBucketRcv);
    }

    private void measureBucketHeight() {
        // UNSPECIFIED in both directions measures the list's full content height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mBucketRcv.measure(widthSpec, heightSpec);
        bucketPopupHeight = mBucketRcv.getMeasuredHeight();
        // The visible list is capped at the max height through its layout params, while
        // bucketPopupHeight keeps the measured value for the slide animations.
        if (bucketPopupHeight > getResources().getDimensionPixelSize(R.dimen.pic_select_bucket_list_max_height))
            mBucketRcv.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.pic_select_bucket_list_max_height);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void refreshList() {
        // The measurement is posted, so it runs on a later pass of the main thread rather than
        // inside this callback.
        mBucketRcv.post(() -> measureBucketHeight());
    }

    @Override
    public void openPage(Intent intent) {
        // Hands the presenter's intent back to the caller as RESULT_OK and closes.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages go to the toolbar add label.
        selectCountView.setText(msg);
    }

    @Override
    public void showEmpty() {
        // Hides the album list: the backdrop fades from 0.6 to 0 and the list slides from 0 down
        // by bucketPopupHeight, both with duration 200. When the slide ends, both are GONE, clicks
        // are allowed again and multi-select is turned back on.
        bucketAnimationIdle = false;
        AnimatorUtils.animateAlpha(mPopupWindowBg, 200, new AnimatorUtils.AnimationCallback() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mPopupWindowBg.setVisibility(View.GONE);
            }
        }, 0.6f, 0f);
        AnimatorUtils.slideVertical(mBucketRcv, 200, new AnimatorUtils.AnimationCallback() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mBucketRcv.setVisibility(View.GONE);
                bucketAnimationIdle = true;
                pickPresenter.setMultiSelect(true);
            }
        }, 0f, bucketPopupHeight);
    }

    private void showBucketPopup() {
        // Reverse of showEmpty: multi-select is turned off and the backdrop is shown as the fade
        // starts, and the list is made visible as it slides from bucketPopupHeight to 0.
        bucketAnimationIdle = false;
        AnimatorUtils.animateAlpha(mPopupWindowBg, 200, new AnimatorUtils.AnimationCallback() {
            @Override
            public void onAnimationStart(Animator animator) {
                pickPresenter.setMultiSelect(false);
                mPopupWindowBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }
        }, 0f, 0.6f);
        AnimatorUtils.slideVertical(mBucketRcv, 200, new AnimatorUtils.AnimationCallback() {
            @Override
            public void onAnimationStart(Animator animator) {
                mBucketRcv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                bucketAnimationIdle = true;
            }
        }, bucketPopupHeight, 0f);
    }

    @OnClick({R.id.toolbar_back})
    public void clickReback() {
        finish();
    }

    @OnClick(R.id.rb_toolbar_right)
    public void clickTbRight() {
        pickPresenter.confirmSelection();
    }

    @OnCheckedChanged(R.id.cb_check_original)
    public void onCheckedChange(boolean isChecked) {
        UploadCache.uploading = isChecked;
    }

    @OnClick(R.id.tv_select_media_bucket)
    public void clickBucketSelector() {
        // The list cannot open before the presenter reports that the images are loaded.
        if (!pickPresenter.isImagesLoaded()) {
            showShortToast("图片加载未完成");
            return;
        }
        // Clicks are ignored mid-animation; otherwise the backdrop's visibility tells whether the
        // list is open, and the click toggles it.
        if (!bucketAnimationIdle) return;
        if (mPopupWindowBg.getVisibility() == View.GONE) {
            showBucketPopup();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showError(String msg) {
        mPicBucketSelectorTv.setText(msg);
    }

    @OnClick(R.id.popup_bg)
    public void clickBucketPopupBg() {
        // Tapping the backdrop closes the list, unless an animation is running.
        if (bucketAnimationIdle) showEmpty();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed during an animation, and it closes an open album list before leaving
        // the screen.
        if (!bucketAnimationIdle) return;
        if (mPopupWindowBg.getVisibility() == View.VISIBLE) {
            showEmpty();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Delivered on the main thread for the pic_select_single_path tag; returns the picked path
     * under singlePath and closes.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = {
            @com.hwangjr.rxbus.annotation.Tag("pic_select_single_path")
    }, thread = EventThread.MAIN_THREAD)
    public void picSelectOne(final String item) {
        Intent intent = new Intent();
        intent.putExtra("singlePath", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = {
            @com.hwangjr.rxbus.annotation.Tag("picSelectAvatar")
    }, thread = EventThread.MAIN_THREAD)
    public void picSelectAvatar(final String item) {
        final Intent intent = new Intent();
        // The picked image is cropped through AppHelper.cropCircleAvatar, and the resulting path
        // is returned under cropPath.
        String cropPath = AppHelper.cropCircleAvatar(activity, item);
        intent.putExtra("cropPath", cropPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregistering is swallowed, so super.onDestroy still runs.
        try {
            com.hwangjr.rxbus.RxBus.get().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Each overload fills in one more default and passes the call on: not head image, then
     * original upload allowed, then changeable, then GIFs shown.
     */
    public static void startSimple(Activity activity, int maxPicNum) {
        startWithSingle(activity, maxPicNum, false);
    }

    public static void startWithSingle(Activity activity, int maxPicNum, boolean isUserHeadImg) {
        startWithOriginal(activity, maxPicNum, isUserHeadImg, true);
    }

    public static void startWithOriginal(Activity activity, int maxPicNum, boolean isUserHeadImg, boolean isCheckOriginal) {
        startWithUploadOriginal(activity, maxPicNum, isUserHeadImg, isCheckOriginal, true);
    }

    public static void startWithUploadOriginal(Activity activity, int maxPicNum, boolean isUserHeadImg, boolean canUploadOriginal, boolean canChangeUploadOriginal) {
        startPicSelect(activity, maxPicNum, isUserHeadImg, canUploadOriginal, canChangeUploadOriginal, true);
    }

    public static void startPicSelect(Activity activity, int maxPicNum, boolean isUserHeadImg, boolean canUploadOriginal, boolean canChangeUploadOriginal, boolean isShowGif) {
        // When requestReadStorage returns true, the picker is not opened.
        if (AppHelper.requestReadStorage(activity)) return;
        Intent intent = new Intent(activity, PicSelectActivity.class);
        intent.putExtra("maxPicNumSelect", maxPicNum);
        intent.putExtra("isUserHeadImg", isUserHeadImg);
        intent.putExtra("isShowGif", isShowGif);
        intent.putExtra("canUploadOriginal", canUploadOriginal);
        intent.putExtra("canChangeUploadOriginal", canChangeUploadOriginal);
        // Request code 100; the caller gets RESULT_OK with the presenter's intent, singlePath or
        // cropPath.
        startActivityForResultSafely(activity, intent, 100);
    }

}
