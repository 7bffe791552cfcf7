/*
 * Shows a paged, pull-to-refresh list of projects with a recommended/newest sort switch, a
 * category filter popup, and entry points for publishing and for accepted and published projects.
 * The fragment is the view side of an OutSourcePresenter created in initData. The presenter fills
 * both RecyclerViews in bindViews, and the refresh and load-more gestures call its loadProjects.
 * It answers through the CommunityListView callbacks, which drive the refresh layout, the
 * no-result view and the scroll position. The view fields are null once bindings are cleared, so
 * the posted width task and onPause check for that. The user's getMicoResumeState value decides
 * the card texts in onResume and where the accepted and publish actions lead.
 */
package com.belvelix.cgxueba.view.home_find.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_publish.view.PublishOutSourceActivity;
import com.belvelix.cgxueba.view.personal.view.ProjectManagerActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.common.UrlConfig;
import app.view.community.CommunityListView;
import feed.OutSourcePresenter;
import app.util2.Dialogs;
import app.util2.UrlRouter;
import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import app.session.UserSession;
import app.util.AppHelper;
import util.ScreenUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Acts as both the refresh listener and the load-more listener of its own refresh layout;
 * bindViews registers it for both.
 */
public class OutSourceFragment extends CoreFragment implements CommunityListView,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_had_accepted_title)
    TextView mTvHadAcceptedTitle;
    @BindView(R.id.tv_had_accepted_tip)
    TextView mTvHadAcceptedTip;
    @BindView(R.id.tv_choice_recommend)
    TextView mChoiceRecommend;
    @BindView(R.id.tv_choice_newest)
    TextView mChoiceNewest;
    @BindView(R.id.ll_type_option_root)
    LinearLayout mLlTypeOptionRoot;
    @BindView(R.id.tv_type_option)
    TextView mTypeOption;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_popup_select_root)
    RelativeLayout mRlPopupSelectRoot;
    @BindView(R.id.popup_select_shadow)
    View mPopupSelectShadow;
    @BindView(R.id.popup_select_content)
    RelativeLayout mPopupSelectContent;
    @BindView(R.id.rcv_type_popup)
    RecyclerView mRcvTypePopup;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    /**
     * The same object is stored in the base class's presenter field by initData. The sort and the
     * tag choice are read back from it through isLatestSort and getTagSummary rather than kept in
     * this class.
     */
    private OutSourcePresenter presenter;

    /**
     * Created on the first showRealNameDialog and reused afterwards, with its texts and click
     * action replaced on each later show.
     */
    private Dialog dialog;

    /**
     * 计算类型选项文字的最大宽度
     */
    private void updateTypeOptionMaxWidth() {
        // This runs as a posted task and can arrive after the view fields were nulled by unbind;
        // all four fields are cleared together, so checking one is enough.
        if (mChoiceNewest == null) {
            return;
        }
        int choiceNewestWidth = mChoiceNewest.getWidth();
        int choiceRecommendWidth = mChoiceRecommend.getWidth();
        int typeOptionRootWidth = mLlTypeOptionRoot.getWidth();
        int typeOptionWidth = mTypeOption.getWidth();
        // A width of 0 means the views have not been laid out yet, so each view is measured with
        // an UNSPECIFIED spec to get its natural width instead.
        if (choiceNewestWidth == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mChoiceNewest.measure(spec, spec);
            mChoiceRecommend.measure(spec, spec);
            mLlTypeOptionRoot.measure(spec, spec);
            mTypeOption.measure(spec, spec);
            choiceNewestWidth = mChoiceNewest.getMeasuredWidth();
            choiceRecommendWidth = mChoiceRecommend.getMeasuredWidth();
            typeOptionRootWidth = mLlTypeOptionRoot.getMeasuredWidth();
            typeOptionWidth = mTypeOption.getMeasuredWidth();
        }
        // If measuring still gives 0, the max width is left unchanged.
        if (choiceNewestWidth > 0) {
            // Screen width minus twice the first dimension, minus the next two dimensions, minus
            // both sort labels, minus the rest of the option row (row width minus its text width).
            // Example: screen 1080, dimensions 30, 20 and 10, labels 120 each, row 300 with text
            // 260: 1080 - 60 - 20 - 10 - 240 - 40 = 710 px.
            int maxWidth = ScreenUtils.getScreenWidth(hostActivity)
                    - hostActivity.getResources().getDimensionPixelSize(2131165521)
                    * 2 - hostActivity.getResources().getDimensionPixelSize(2131165510)
                    - hostActivity.getResources().getDimensionPixelSize(2131165517) -
                    choiceNewestWidth - choiceRecommendWidth -
                    (typeOptionRootWidth - typeOptionWidth);
            mTypeOption.setMaxWidth(maxWidth);
        }
    }

    /**
     * Opens the real-name application page with userType=1 only when hasApplied is false, then
     * dismisses the dialog in either case.
     */
    private void onRealNameDialogFirstAction(boolean hasApplied, View v) {
        if (!hasApplied) {
            WebViewActivity.startWithShare(hostActivity, "/RealNameApplication?userType=1", false);
        }
        dialog.dismiss();
    }

    private void onRealNameDialogSecondAction(boolean hasApplied, View v) {
        if (!hasApplied) {
            WebViewActivity.startWithShare(hostActivity, "/RealNameApplication?userType=1", false);
        }
        dialog.dismiss();
    }

    /**
     * The root is made visible before the content animates in, so the slide-in can be seen; the
     * shadow appears only when the animation ends.
     */
    private void showTypePopup() {
        AppHelper.hideKeyboard(hostActivity);
        Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.top_in);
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
        mPopupSelectContent.startAnimation(animation);
    }

    /**
     * hasApplied picks between two title/message string pairs. Later calls pass a new click lambda
     * with the current hasApplied, because the lambda given at creation keeps the value from the
     * first call.
     */
    private void showRealNameDialog(final boolean hasApplied) {
        if (dialog == null) {
            dialog = Dialogs.createSecondaryDialog(hostActivity,
                    getString(!hasApplied ? 2131821095 : 2131821180),
                    getString(!hasApplied ? 2131821134 : 2131821712),
                    (v) -> onRealNameDialogFirstAction(hasApplied, v));
        } else {
            Dialogs.setRichAndClick(dialog,
                    getString(!hasApplied ? 2131821095 : 2131821180),
                    getString(!hasApplied ? 2131821134 : 2131821712),
                    (v) -> onRealNameDialogSecondAction(hasApplied, v));
        }
        dialog.show();
    }

    /**
     * 关闭类型选择弹窗
     */
    public void hideTypePopup() {
        // Returns early when the root exists but is not visible, so closing an already closed
        // popup neither refreshes tags nor replays the exit animation.
        if (mRlPopupSelectRoot != null && mRlPopupSelectRoot.getVisibility() != View.VISIBLE) {
            return;
        }
        // refreshTags runs before the exit animation on every close path: cancel, collapse, shadow
        // and confirm.
        presenter.refreshTags();
        Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.top_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The shadow goes away as soon as the exit starts, but the root is hidden only at
                // the end, so the content stays visible while it slides out.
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
        mPopupSelectContent.startAnimation(animation);
    }

    @Override
    public void refreshFromTop() {
        // Scrolls to the first item, then calls toggleRefresh: the same pair the active sort tab
        // runs when tapped again.
        mRcv.scrollToPosition(0);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void scrollToPosition(int position) {
        mRcv.scrollToPosition(position);
    }

    /**
     * This tab has no network-error view; its presenter never asks for one.
     */
    @Override
    public void setNetErrorVisibility(int visibility) {
    }

    @Override
    public void setLoading(boolean isDismissLoading) {
        // isDismissLoading is passed straight to finishLoadMore.
        mRefreshLayout.finishLoadMore(isDismissLoading);
    }

    @Override
    public void setNoMoreData(boolean isEnabled) {
        mRefreshLayout.setNoMoreData(isEnabled);
    }

    @Override
    public void showEmpty() {
        // An empty result only stops the refresh animation; the no-result view is switched
        // separately through setNoResultVisibility.
        mRefreshLayout.finishRefresh();
    }


    @OnClick(R.id.tv_choice_newest)
    public void clickChoiceNewest() {
        if (guard.isRepeatedClick("clickChoiceNewest")) {
            return;
        }
        // Tapping the tab that is already active only scrolls to the top and calls toggleRefresh.
        // Switching tabs swaps the highlight (15sp against 13sp) and the sort.
        if (presenter.isLatestSort()) {
            mRcv.scrollToPosition(0);
            mRefreshLayout.toggleRefresh();
        } else {
            mChoiceNewest.setTextColor(ContextCompat.getColor(hostActivity, 2131099842));
            mChoiceNewest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mChoiceRecommend.setTextColor(ContextCompat.getColor(hostActivity, 2131099711));
            mChoiceRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The sort flag is set before presenter.onResumed is called, so that call already sees
            // the new sort.
            presenter.setLatestSort(true);
            presenter.onResumed();
        }
    }

    @OnClick(R.id.tv_choice_recommend)
    public void clickChoiceRecommend() {
        if (guard.isRepeatedClick("clickChoiceRecommend")) {
            return;
        }
        // Mirror of clickChoiceNewest: an active tab only scrolls to the top and calls
        // toggleRefresh.
        if (!presenter.isLatestSort()) {
            mRcv.scrollToPosition(0);
            mRefreshLayout.toggleRefresh();
        } else {
            mChoiceRecommend.setTextColor(ContextCompat.getColor(hostActivity, 2131099842));
            mChoiceRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mChoiceNewest.setTextColor(ContextCompat.getColor(hostActivity, 2131099711));
            mChoiceNewest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Same order as in clickChoiceNewest: set the flag first, then call onResumed.
            presenter.setLatestSort(false);
            presenter.onResumed();
        }
    }

    @OnClick(R.id.tv_had_accepted)
    public void clickHadAccepted() {
        if (guard.isRepeatedClick("clickHadAccepted")) {
            return;
        }
        if (UrlRouter.requireLogin(hostActivity)) {
            return;
        }
        // State 1 opens the project manager with the flag false; any other state opens the
        // real-name page with userType=0.
        if (UserSession.getInstance().getUser().getMicoResumeState() == 1) {
            ProjectManagerActivity.start(hostActivity, false);
        } else {
            WebViewActivity.startWithShare(hostActivity, "/RealNameApplication?userType=0", false);
        }
    }

    @OnClick(R.id.tv_had_published)
    public void clickHadPublished() {
        if (guard.isRepeatedClick("clickHadPublished")) {
            return;
        }
        // Opens the project manager with the flag true, where clickHadAccepted passes false; no
        // login check comes first here.
        ProjectManagerActivity.start(hostActivity, true);
    }

    @OnClick(R.id.tv_publish)
    public void clickPublish() {
        if (guard.isRepeatedClick("clickPublish")) {
            return;
        }
        if (UrlRouter.requireLogin(hostActivity)) {
            return;
        }
        // State 1 goes straight to publishing. Otherwise the real-name dialog is shown with
        // hasApplied true only for state 2, so state 0 and any other value get the other text
        // pair.
        if (UserSession.getInstance().getUser().getMicoResumeState() == 1) {
            PublishOutSourceActivity.launch(hostActivity);
        } else {
            showRealNameDialog(UserSession.getInstance().getUser().getMicoResumeState() == 2);
        }
    }

    @OnClick(R.id.tv_publish_rule)
    public void clickPublishRule() {
        if (guard.isRepeatedClick("clickPublishRule")) {
            return;
        }
        // TextUtils.isEmpty covers both null and the empty string. In that case the presenter's
        // loadAdditionalInfo is called instead of opening a page; otherwise host itself is opened
        // in the web view.
        if (TextUtils.isEmpty(UrlConfig.host)) {
            presenter.loadAdditionalInfo();
        } else {
            WebViewActivity.startWithShare(hostActivity, UrlConfig.host, false);
        }
    }

    @OnClick(R.id.ll_type_option_root)
    public void clickTypeOption() {
        if (guard.isRepeatedClick("clickTypeOption")) {
            return;
        }
        // Tags are requested before the popup is shown.
        presenter.loadTags();
        showTypePopup();
    }

    @OnClick(R.id.btn_type_option_cancel)
    public void clickTypePopupCancel() {
        if (guard.isRepeatedClick("clickTypePopupCancel")) {
            return;
        }
        hideTypePopup();
    }

    /**
     * Both the expand row and the shadow behind the popup close it through this method.
     */
    @OnClick({R.id.ll_type_option_expand, R.id.popup_select_shadow})
    public void clickTypePopupCollapse() {
        if (guard.isRepeatedClick("clickTypePopupCollapse")) {
            return;
        }
        hideTypePopup();
    }

    @OnClick(R.id.btn_type_option_sure)
    public void clickTypePopupSure() {
        if (guard.isRepeatedClick("clickTypePopupSure")) {
            return;
        }
        // The option row's text is set from the presenter's tag summary before closing, and
        // closing then calls refreshTags.
        String result = presenter.getTagSummary();
        mTypeOption.setText(result);
        hideTypePopup();
    }

    @Override
    public void onDestroy() {
        // Pairs with register in initData. Any exception from unregister is ignored, so
        // super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops any running load-more and refresh animations when the page is paused; the null
        // check covers bindings that were already cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No user or state 0 gives the first text pair, state 2 the second, and any other value
        // the third.
        if (UserSession.getInstance().getUser() == null
                || UserSession.getInstance().getUser().getMicoResumeState() == 0) {
            mTvHadAcceptedTitle.setText(2131820797);
            mTvHadAcceptedTip.setText(2131820800);
        } else if (UserSession.getInstance().getUser().getMicoResumeState() == 2) {
            mTvHadAcceptedTitle.setText(2131820798);
            mTvHadAcceptedTip.setText(2131820688);
        } else {
            mTvHadAcceptedTitle.setText(2131821532);
            mTvHadAcceptedTip.setText(2131821540);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558649;
    }

    @Override
    protected void initData() {
        // One presenter is stored both in the base class field and here, so base lifecycle code
        // and this class work on the same instance.
        super.presenter = presenter = new OutSourcePresenter(hostActivity, this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindViews(View view) {
        // The presenter is used below, so initData must have run before bindViews.
        mRlNoResult.setBackgroundResource(2131100091);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(2131165554)
                .setColorRes(2131100091)
                .build());
        presenter.initAdapter(mRcv);
        presenter.initRecyclerView(mRcvTypePopup);
        // Runs the width calculation later on the UI thread; if the widths are still 0 then,
        // updateTypeOptionMaxWidth measures the views itself.
        mTypeOption.post(this::updateTypeOptionMaxWidth);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // A pull-to-refresh passes -1 to loadProjects; a load-more (below) passes 1.
        presenter.loadProjects(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        presenter.loadProjects(1);
    }
}
