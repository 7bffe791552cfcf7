/*
 * Shows a resume detail screen. A ResumeEvaluatePresenter fills a RecyclerView inside a refresh
 * layout that only loads more, and calls back through the ProjectListView methods to end loading,
 * toggle the network-error bar and reveal the contact bar. setInputLayoutVisibility opens or
 * closes the CommunityInputLayout and swaps it with the bottom interaction bar. It is an RxBus
 * subscriber on the "community_set_input_layout_visible" tag, and list drags, back presses and
 * taps on the input background also call it directly. bindEvents and the close branch depend on
 * resumePresenter, which initComponents sets. A help button opens a project picker, and the chosen
 * project leads to a confirmation dialog handled by the presenter.
 */
package com.belvelix.cgxueba.view.resume.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.contract.view.ProjectListView;

import app.evaluate.ResumeEvaluatePresenter;

import event.CommunityEvents;
import event.InputEvent;

import com.hwangjr.rxbus.RxBus;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;
import net.evmedor.retrofit.bean.res.ShareModel;

import app.share2.SharePopup;

import app.dialog2.OutsourceProjectView;

import app.session.UserSession;

import share.ShareHelper;

import app.util2.Dialogs;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 简历详情
 */
public class ResumeActivity extends BaseActivity implements ProjectListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.tb_right)
    LinearLayout mTbRight;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.fl_bottom_function)
    FrameLayout mFlBottomFunction;
    @BindView(R.id.ll_bottom_function_interaction)
    LinearLayout mLlBottomFunctionInteraction;
    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.input_bg)
    View mInputBg;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume;
    }

    @Override
    protected void initComponents() {
        // One instance goes into both the inherited presenter field and resumePresenter, so this
        // class can call ResumeEvaluatePresenter methods on the same object the base class holds.
        presenter = resumePresenter = new ResumeEvaluatePresenter(this);
        // Registration lets the bus deliver events to setInputLayoutVisibility; onDestroy
        // unregisters it.
        RxBus.get().register(this);
    }

    @Override
    protected void bindEvents() {
        // With a root given, inflate attaches the layout to mTbRight and returns that container,
        // so the findViewById below searches inside it.
        View shareView = View.inflate(activity, R.layout.include_add_right_more, mTbRight);
        ImageButton ibtnShare = shareView.findViewById(R.id.ibtn_right);
        //不显示分享按钮
        ibtnShare.setVisibility(View.GONE);
        ibtnShare.setImageResource(R.drawable.btn_more);
        ibtnShare.setOnClickListener(this::onShareClick);
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is turned off here, so paging only happens through load more and
        // onRefresh fires only if refresh is enabled elsewhere.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.dp1)
                .setColorRes(R.color.c_e2e2e2).build());
        // The presenter attaches its adapter only after the layout manager and divider are in
        // place.
        resumePresenter.bindAdapter(mRcv);
    }

    @Override
    protected void initData() {
        // This listener registration is paired with removeLayoutListener in onDestroy.
        mInputLayout.addLayoutListener(this);

        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The input closes as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A height of Integer.MAX_VALUE is the close signal; setInputLayoutVisibility
                    // treats any other height as an open request that also carries a scroll
                    // target.
                    InputEvent event = new InputEvent().withHeight(Integer.MAX_VALUE);
                    setInputLayoutVisibility(event);
                }
            }
        });
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showContactBar() {
        // The bar is only ever made visible for a resume owned by another user, so owners never
        // see the contact actions.
        if (resumePresenter.getResumeDetails().getResume().getUserId() != UserSession.getInstance().getUserId()) {
            mLlBottomFunctionInteraction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        dialog.dismiss();
        showShortToast(activity.getString(R.string.operate_failed));
    }

    @Override
    public void showRetry() {
        // Marking no more data stops the footer from offering further pages.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void showCount(int visible) {
        // The argument is a View visibility constant applied directly to the network-error bar.
        mRlNetError.setVisibility(visible);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is passed to finishLoadMore as the success state of the load that just ended.
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more and refresh call the same presenter method, with 1 and -1 respectively.
        resumePresenter.loadPage(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        resumePresenter.loadPage(-1);
    }

    @OnClick(R.id.ibtn_back)
    public void clickBack() {
        // Each handler uses its own tag, so a fast repeat is dropped per button and does not block
        // the others.
        if (helper.isFastClickTag("clickBack")) {
            return;
        }
        finish();
    }

    @OnClick(2131365560)
    public void clickContact() {
        if (helper.isFastClickTag("clickContact")) {
            return;
        }
        // This relies on the presenter's resume details already being loaded; the chat opens with
        // the resume owner's id and nickname.
        OutSourceTalkActivity.startWithUser(activity, resumePresenter.getResumeDetails().getResume().getUserId(), resumePresenter.getResumeDetails().getResume().getNickname());
    }

    @OnClick(R.id.tv_net_error_text)
    public void clickErrorRefresh() {
        if (helper.isFastClickTag("clickErrorRefresh")) {
            return;
        }
        // Retries by running the presenter's onPrepare again.
        resumePresenter.onPrepare();
    }

    @OnClick(R.id.input_bg)
    public void clickInputBg() {
        if (helper.isFastClickTag("clickInputBg")) {
            return;
        }
        // Uses the same handler as the bus, so the tap takes its close branch.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @OnClick(R.id.ll_help)
    public void clickTrial() {
        if (helper.isFastClickTag("clickTrial")) {
            return;
        }
        // The popup is created once, keeps its item callback and is reused until onDestroy
        // releases it.
        if (trialPopup == null) {
            trialPopup = new OutsourceProjectView(activity);
            trialPopup.onProjectChanged(this::onTrialItemClick);
        }
        trialPopup.showAtBottom(mRootView);
    }

    private OutsourceProjectView trialPopup;

    private void onTrialItemClick(View itemView, int position) {
        // Repeated taps are filtered by the tapped item's view id.
        if (helper.isFastClick(itemView.getId())) return;
        OutSourceProjectList projectInfo = trialPopup.getProject(position);
        // The chosen project's name and id feed the confirmation dialog.
        showConfirmDialog(projectInfo.getProjectName(), projectInfo.getProjectId());
    }

    private SharePopup shareDialog;

    private void onShareClick(@NonNull View view) {
        if (helper.isFastClick(view.getId())) return;
        // The share popup is created lazily and reused until onDestroy releases it.
        if (shareDialog == null) {
            shareDialog = new SharePopup(activity, mRootView);
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setShareTitle("");

        shareModel.setShareLink("");
        shareDialog.showWithoutTarget(shareModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed both to the input layout and to ShareHelper, so each can handle the
        // result of any activity it launched.
        mInputLayout.handleActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the input is open, back closes it instead of leaving the screen.
        if (mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (shareDialog != null) {
            shareDialog.release();
        }
        mInputLayout.removeLayoutListener(this);
        if (trialPopup != null) {
            trialPopup.release();
        }

        // Any exception from unregistering is swallowed so super.onDestroy still runs.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            // just in case
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers views already cleared by the binding's unbind.
        if (mRefreshLayout != null) {
            // Ends any running refresh or load-more animation when the screen is paused.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@com.hwangjr.rxbus.annotation.Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        // Events that arrive while paused are dropped, not queued.
        if (paused) {
            return;
        }
        // The completeSend flag is applied before the branch, so both the open and close paths see
        // it.
        mInputLayout.setCompleteSend(event.isCompleteSend());
        if (event.getHeight() != Integer.MAX_VALUE) {
            // Reopening for the draft already loaded only raises the keyboard and keeps its text.
            if (mInputLayout.isSameDraft(event)) {
                mInputLayout.showKeyboard();
                return;
            }
            //打开输入
            mLlBottomFunctionInteraction.setVisibility(View.GONE);
            mInputLayout.setDraft(event);
            // The background view covers the list while the input is open; tapping it runs
            // clickInputBg and closes the input.
            mInputBg.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.getReplyNickname())) {
                // Hint and reply nickname change only when the event names a reply target;
                // otherwise the previous hint stays.
                mInputLayout.setHint(activity.getString(R.string.reply_sb, event.getReplyNickname()));
                mInputLayout.setReplyUserNickname(event.getReplyNickname());
            }
            // The 200 ms delay gives the layout time to settle with the input visible before
            // positions are measured.
            mInputLayout.postDelayed(() -> scrollToInput(event), 200);
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
            // Uses the same owner check as showContactBar, so closing the input restores the bar
            // only for other users' resumes.
            if (resumePresenter.getResumeDetails().getResume().getUserId() != UserSession.getInstance().getUserId()) {
                mLlBottomFunctionInteraction.setVisibility(View.VISIBLE);
            }
        }
    }

    private void scrollToInput(InputEvent event) {
        // The delayed runnable can run after the views are unbound.
        if (mRcv == null) {
            return;
        }
        int cursorY = event.getHeight();
        int currentY = (int) (mFlBottomFunction.getY() - mRefreshLayout.getY());
        // The event height is the desired position, and currentY is the bottom bar's top relative
        // to the refresh layout. For example, 900 against 1200 gives -300, which scrolls the list
        // back 300 px toward its top.
        int offset = cursorY - currentY;
        mRcv.scrollBy(0, offset);
    }

    private Dialog dialog;

    private void onDeleteConfirm(int id, View view) {
        if (helper.isFastClick(view.getId())) return;
        resumePresenter.deleteEvaluate(id);
    }

    private void onCancelConfirm(int id, View view) {
        if (helper.isFastClick(view.getId())) return;
        resumePresenter.deleteEvaluate(id);
    }

    private void showConfirmDialog(String name, int id) {
        if (dialog == null) {
            // The first call builds the dialog with a handler that captures this id. Later calls
            // reuse the dialog but replace its text and click handler, so the newest project id is
            // used.
            dialog = Dialogs.createSecondaryDialog(activity, getString(R.string.post_pic_dialog_content, name), getString(R.string.post_pic_cancel), view -> onDeleteConfirm(id, view));
        } else {
            Dialogs.setRichTextAndClick(dialog, getString(R.string.post_pic_dialog_content, name), view -> onCancelConfirm(id, view));
        }
        dialog.show();
    }

    public static void start(@NonNull Context context, int userId) {
        Intent intent = new Intent(context, ResumeActivity.class);
        // The user id travels as the int extra "beWatchedUserId".
        intent.putExtra("beWatchedUserId", userId);
        startActivitySafely(context, intent);
    }


    private ResumeEvaluatePresenter resumePresenter;

}
