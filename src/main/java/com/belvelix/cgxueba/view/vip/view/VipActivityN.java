/*
 * Drives a membership screen whose list, data loading and adapter belong to VipCenterPresenter,
 * which calls back through the VipCenterView methods to show or hide the loading animation, the
 * network error panel, the error dialog and the load-more option. bindEvents builds the shared
 * state: the toolbar background drawable, the scroll heights, the frame animation and the margins
 * of the overlays. initData's scroll listener reads that state on every scroll event, so
 * bindEvents must run before the list can scroll. The toolbar fades from transparent to opaque as
 * the list header scrolls away, and switches between a light and a dark look.
 */
package com.belvelix.cgxueba.view.vip.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import contract.VipCenterView;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.vip.presenter.VipCenterPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.ScreenUtils;
import app.util.StatusBarUtil;
import app.util.ViewUtils;

import net.evmedor.androidbaseconfig.view.BaseActivity;

public class VipActivityN extends BaseActivity implements VipCenterView, OnLoadMoreListener {
    @BindView(R.id.rl_toolbar_root)
    RelativeLayout mRlToolbarRoot;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.loading_anim)
    ImageView mLoadingAnim;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    /**
     * Created on first use by showErrorDialog and set back to null when either button dismisses
     * it, so the next call builds a new dialog.
     */
    private Dialog errorDialog;
    /**
     * Kept here as well as in the base class so that the same instance is reachable with its
     * VipCenterPresenter type.
     */
    private VipCenterPresenter presenter;
    private AnimationDrawable loadingAnimation;
    private ColorDrawable toolbarBackground;
    /**
     * Ratio of the scroll offset to maxScrollHeight, clamped to at most 1, that sets the toolbar
     * background's opacity.
     */
    private float toolbarAlpha;
    /**
     * 90% of maxScrollHeight; at or past this offset the toolbar takes its dark look.
     */
    private float scrollSwitchThreshold;
    /**
     * Tracks the toolbar's current look so the icon, text colour and status bar are changed only
     * when the threshold is crossed, not on every scroll event.
     */
    private boolean isToolbarLight = true;
    private float maxScrollHeight;

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        // A second tap that the helper counts as too fast under this key is ignored, so onPrepare
        // is not started twice.
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        mRlNetError.setVisibility(View.GONE);
        mLoadingAnim.setVisibility(View.VISIBLE);
        // The view is made visible here directly rather than through showLoading, so the animation
        // is started explicitly.
        loadingAnimation.start();
        presenter.onPrepare();
    }

    @Override
    public void hideLoading() {
        // Both show and hide check the current visibility first, so repeated calls from the
        // presenter do nothing.
        if (mLoadingAnim.getVisibility() == View.VISIBLE) {
            mLoadingAnim.setVisibility(View.GONE);
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingAnim.getVisibility() != View.VISIBLE) {
            mLoadingAnim.setVisibility(View.VISIBLE);
            if (!loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }
    }

    /**
     * Opens the screen without the SKU extras that startWithSku adds.
     */
    public static void launch(Context mContext) {
        startActivity(mContext, VipActivityN.class);
    }

    @Override
    protected int getLayoutId() {
        return 2131558550;
    }

    @Override
    protected void initComponents() {
        // Assigns one presenter to both the base class field and this class's typed field.
        super.presenter = presenter = new VipCenterPresenter(this);
    }

    @Override
    protected void initViews() {
        this.immersiveEnabled = false;
    }

    @Override
    public void onLoadMore() {
        // Ends a load-more cycle at once and reports it as successful.
        mRefreshLayout.finishLoadMore(true);
    }



    @Override
    protected void initData() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Starts at the full fade height, so when the first item is off screen the alpha
                // works out to at least 1 (then clamped) and the dark look is chosen.
                int t = (int) Math.ceil(maxScrollHeight);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() == 0) {//第一项是否可见
                    //获取可视的第一个view
                    View topView = linearLayoutManager.getChildAt(0);
                    if (topView != null) {
                        //获取与该view的顶部的偏移量
                        t = -topView.getTop();
                    }
                }
                //滑动距离
                if (t >= scrollSwitchThreshold) {
                    if (isToolbarLight) {
                        isToolbarLight = false;
                        mTvBack.setCompoundDrawablesWithIntrinsicBounds(2131623961,
                                0, 0, 0);
                        mTvTitle.setTextColor(ContextCompat.getColor(activity, 2131099708));
                        StatusBarUtil.setStatusBarDarkMode(activity, true);
                    }
                } else {
                    if (!isToolbarLight) {
                        isToolbarLight = true;
                        mTvBack.setCompoundDrawablesWithIntrinsicBounds(2131623962,
                                0, 0, 0);
                        mTvTitle.setTextColor(ContextCompat.getColor(activity, 2131100097));
                        StatusBarUtil.setStatusBarDarkMode(activity, false);
                    }
                }

                // Example: maxScrollHeight 200 and t 90 give 0.45, so the alpha is (int)(255 *
                // 0.45) = 114; t 250 gives 1.25, which is clamped to 1 and yields 255.
                toolbarAlpha = t / maxScrollHeight;
                toolbarAlpha = Math.min(toolbarAlpha, 1f);
                toolbarBackground.setAlpha((int) (255 * toolbarAlpha));
                mRlToolbarRoot.setBackground(toolbarBackground);
            }
        });
    }



    @Override
    protected void bindEvents() {
        mTvTitle.setText(2131821815);
        // The starting look matches isToolbarLight being true; the scroll listener swaps these
        // same values back when the offset drops below the threshold.
        mTvTitle.setTextColor(ContextCompat.getColor(activity, 2131100097));
        mTvBack.setCompoundDrawablesWithIntrinsicBounds(2131623962, 0, 0, 0);

        toolbarBackground = new ColorDrawable(ContextCompat.getColor(activity, 2131100097));

        // The banner's height is 110/360 of the screen width, so a 1080 px wide screen gives 330
        // px; h adds the banner's bottom margin.
        int bannerHeight = ScreenUtils.getScreenWidth(this) * 110 / 360;
        int bannerImgBottomM = getResources().getDimensionPixelSize(2131165500);
        int h = bannerHeight + bannerImgBottomM;
        maxScrollHeight = getResources().getDimensionPixelSize(2131165512);
        // For example, a maxScrollHeight of 200 px gives a threshold of 180 px.
        scrollSwitchThreshold = (float) (maxScrollHeight * 0.9);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        mRlToolbarRoot.setPadding(0, statusBarHeight, 0, 0);
        // The status bar height is added both as top padding and to the toolbar's height, so its
        // content sits below the status bar without shrinking.
        mRlToolbarRoot.getLayoutParams().height += statusBarHeight;
        StatusBarUtil.setStatusBarDarkMode(this, false);

        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        presenter.initAdapter(mRcv);

        // Pull-to-refresh is disabled here; setRefreshEnabled later toggles only load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLoadingAnim.getLayoutParams();
        // The loading animation and the error panel are pushed down by h so they appear below the
        // banner area instead of over it.
        params.topMargin = h + getResources().getDimensionPixelSize(2131165521);
        params = (ViewGroup.MarginLayoutParams) mRlNetError.getLayoutParams();
        params.topMargin = h;

        loadingAnimation = (AnimationDrawable) getResources().getDrawable(2131230818);
        mLoadingAnim.setBackground(loadingAnimation);
    }

    @Override
    public void showErrorDialog(int errorType) {
        // The errorType only takes effect when a new dialog is built; while one is still held,
        // show() redisplays it with its earlier content.
        if (null == errorDialog) {
            errorDialog = new Dialog(activity, com.king.zxing.R.style
                    .Theme_AppCompat_Light_Dialog_Alert);
            View dialogView = View.inflate(activity, 2131558579, null);
            ImageView iconIv = dialogView.findViewById(2131362595);
            TextView titleTv = dialogView.findViewById(2131362599);
            TextView tipsTv = dialogView.findViewById(R.id.tv_tips);
            // A type other than 0, 1 or 2 leaves the icon and texts as the inflated layout defines
            // them.
            switch (errorType) {
                case 0:
                    iconIv.setImageResource(2131624137);
                    titleTv.setText(2131820808);
                    tipsTv.setText(2131820900);
                    break;
                case 1:
                    iconIv.setImageResource(2131624137);
                    titleTv.setText(2131820809);
                    tipsTv.setText(2131820815);
                    break;
                case 2:
                    iconIv.setImageResource(2131624136);
                    titleTv.setText(2131820807);
                    tipsTv.setText(2131820902);
                    break;
            }
            //设置字体渐变
            ViewUtils.setGradientText(titleTv, ContextCompat.getColor(activity, 2131099813),
                    ContextCompat.getColor(activity, 2131099778));
            ViewUtils.setGradientText(tipsTv, ContextCompat.getColor(activity, 2131099813),
                    ContextCompat.getColor(activity, 2131099778));

            dialogView.findViewById(R.id.tv_ok).setOnClickListener(this::onDialogPositiveClick);
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this::onDialogNegativeClick);

            // Only the two buttons close the dialog, and both clear the field.
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setContentView(dialogView);

            Window dialogWindow = errorDialog.getWindow();
            if (null != dialogWindow) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = getResources().getDimensionPixelSize(2131165535);
                dialogWindow.setAttributes(lp);
                dialogWindow.setBackgroundDrawableResource(2131100091);
            }
        }
        errorDialog.show();
    }

    private void onDialogPositiveClick(View view) {
        errorDialog.dismiss();
        errorDialog = null;
    }

    private void onDialogNegativeClick(View view) {
        errorDialog.dismiss();
        errorDialog = null;
    }

    @OnClick(R.id.tv_back)
    public void clickBack() {
        finish();
    }

    @Override
    public void setRefreshEnabled(boolean isEnabled) {
        // Despite its name, this enables or disables load-more; pull-to-refresh stays off.
        mRefreshLayout.setEnableLoadMore(isEnabled);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each load-more gesture asks the presenter for the next page; the presenter is expected
        // to end the cycle itself.
        presenter.loadAlbums();
    }


    @Override
    public void showNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    public static void startWithSku(Context activity, String skuType, int skuId) {
        Intent intent = new Intent(activity, VipActivityN.class);
        // Passed as the extras "skuType" and "skuId".
        intent.putExtra("skuType", skuType);
        intent.putExtra("skuId", skuId);
        startActivitySafely(activity, intent);
    }


}
