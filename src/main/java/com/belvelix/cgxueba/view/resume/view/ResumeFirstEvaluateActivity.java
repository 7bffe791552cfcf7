/*
 * Shows one appraise on a resume with its comments, which AppraisePresenter.loadComments fetches
 * page by page on load more. The CommunityInputLayout stays on screen and by default replies to
 * that appraise: type 11, the appraise id and its author. setupDefaultInput reapplies this default
 * on every onStart. setInputLayoutVisibility, reached through the RxBus tag and by list drags,
 * switches between a draft requested in an event and this default. bindEvents and the input
 * handling read getAppraise() from the presenter that initComponents creates. RxBus registration
 * in initComponents is paired with unregistration in onDestroy.
 */
package com.belvelix.cgxueba.view.resume.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.contract.view.ProjectDetailView;

import app.evaluate.AppraisePresenter;

import event.CommunityEvents;
import event.InputEvent;

import app.util.AppHelper;

import com.hwangjr.rxbus.RxBus;

import java.io.Serializable;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 简历-第一条评级VIEW
 */
public class ResumeFirstEvaluateActivity extends BaseActivity implements ProjectDetailView, OnLoadMoreListener {

    @BindView(R.id.rl_tb_root)
    RelativeLayout mRlTbRoot;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(2131363019)
    RecyclerView mRcv;
    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_first_evaluate;
    }

    @Override
    protected void initComponents() {
        presenter = firstEvaluatePresenter = new AppraisePresenter(this);
        RxBus.get().register(this);
    }

    @Override
    protected void bindEvents() {
        // The input is shown from the start, unlike ResumeActivity where it appears only on
        // request.
        mInputLayout.applyVisibility(View.VISIBLE, false);
        // This default hint names the appraise author and is reapplied after each reset below.
        mInputLayout.setHint(activity.getString(R.string.reply_sb, firstEvaluatePresenter.getAppraise().getNickname()));
        // Only load more is enabled; onLoadMore drives paging.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        firstEvaluatePresenter.bindAdapter(mRcv);
    }

    @Override
    protected void initData() {
        mInputLayout.addLayoutListener(this);

        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the list returns the input to its default target rather than
                // hiding it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
                }
            }
        });
    }

    @Override
    public void showNoMoreData() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        mInputLayout.removeLayoutListener(this);
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            // just in case
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // finishLoadMore(0) ends any pending load with no delay.
        mRefreshLayout.finishLoadMore(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting defers the setup until the input layout has been attached. Running it on each
        // onStart reapplies the default target and restores the draft when the user returns.
        mInputLayout.post(this::setupDefaultInput);
    }

    private void setupDefaultInput() {
        // The posted runnable can run after unbind has cleared the field.
        if (mInputLayout != null) {
            mInputLayout.setSelectPicBtnVisibility(false);
            mInputLayout.setReplyTarget(appraiseType, firstEvaluatePresenter.getAppraise().getAppraiseId(), firstEvaluatePresenter.getAppraise().getUserId());
            mInputLayout.restoreDraft();
        }
    }

    @OnClick(R.id.ibtn_back)
    public void clickBack() {
        finish();
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@com.hwangjr.rxbus.annotation.Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        // Events that arrive while paused are dropped.
        if (paused) {
            return;
        }
        mInputLayout.setCompleteSend(event.isCompleteSend());
        if (event.getHeight() != Integer.MAX_VALUE) {
            // Reopening for the draft already loaded only raises the keyboard.
            if (mInputLayout.isSameDraft(event)) {
                mInputLayout.showKeyboard();
                return;
            }
            //打开输入
            mInputLayout.reset(true, false);
            mInputLayout.setDraft(event);
            mInputLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.getReplyNickname())) {
                mInputLayout.setHint(activity.getString(R.string.reply_sb, event.getReplyNickname()));
            }
            // The 200 ms delay lets layout settle before the scroll offset is measured.
            mInputLayout.postDelayed(() -> scrollToInput(event), 200);
        } else {
            // When the input already points at the appraise, the result depends on whether a send
            // just finished, whether full input mode is on, or neither.
            if (mInputLayout.isSameTarget(appraiseType, firstEvaluatePresenter.getAppraise().getAppraiseId())) {
                // After a completed send the input is reset and pointed back at the appraise; no
                // draft is restored.
                if (event.isCompleteSend()) {
                    mInputLayout.reset(true, true);
                    mInputLayout.setHint(activity.getString(R.string.reply_sb, firstEvaluatePresenter.getAppraise().getNickname()));
                    mInputLayout.setSelectPicBtnVisibility(false);
                    mInputLayout.setReplyTarget(appraiseType, firstEvaluatePresenter.getAppraise().getAppraiseId(), firstEvaluatePresenter.getAppraise().getUserId());
                } else if (mInputLayout.isFullInputMode()) {
                    // Full input mode collapses back to the default appraise target.
                    mInputLayout.reset(false, true);
                    mInputLayout.setHint(activity.getString(R.string.reply_sb, firstEvaluatePresenter.getAppraise().getNickname()));
                    mInputLayout.setSelectPicBtnVisibility(false);
                    mInputLayout.setReplyTarget(appraiseType, firstEvaluatePresenter.getAppraise().getAppraiseId(), firstEvaluatePresenter.getAppraise().getUserId());
                } else {
                    // Otherwise only the keyboard is hidden, and the text and target are kept.
                    AppHelper.hideKeyboard(activity);
                }
            } else {
                // When another target was active, the input switches back to the appraise and
                // restores its saved draft.
                mInputLayout.reset(true, true);
                mInputLayout.setHint(activity.getString(R.string.reply_sb, firstEvaluatePresenter.getAppraise().getNickname()));
                mInputLayout.setSelectPicBtnVisibility(false);
                mInputLayout.setReplyTarget(appraiseType, firstEvaluatePresenter.getAppraise().getAppraiseId(), firstEvaluatePresenter.getAppraise().getUserId());
                mInputLayout.restoreDraft();
            }
        }
    }

    private void scrollToInput(InputEvent event) {
        // Over-scroll bounce is turned off around scrollBy and switched back on right after.
        mRefreshLayout.setEnableOverScrollBounce(false);
        int cursorY = event.getHeight();
        int currentY = (int) (mInputLayout.getY() - mRefreshLayout.getY());
        // Measured from the input layout itself. For example, a target of 600 with the input's top
        // at 1000 gives -400, which scrolls back toward the list top.
        int offset = cursorY - currentY;
        mRcv.scrollBy(0, offset);
        mRefreshLayout.setEnableOverScrollBounce(true);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Forwards the presenter's refreshing state to the load-more footer.
        mRefreshLayout.autoLoadMore(0, refreshing);
    }

    @Override
    public View getRootView() {
        // Returns the bound root layout, not the window's decor view.
        return mRlRoot;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        firstEvaluatePresenter.loadComments();
    }

    public static void start(@NonNull Context context, Serializable data) {
        Intent intent = new Intent(context, ResumeFirstEvaluateActivity.class);
        // The appraise data is passed as the Serializable extra "data".
        intent.putExtra("data", data);
        startActivitySafely(context, intent);
    }

    private AppraisePresenter firstEvaluatePresenter;
    /**
     * Every reply-target check and assignment uses this single constant, so all of them stay
     * consistent.
     */
    private final int appraiseType = 11;
}
