/*
 * Shows the replies to one item, with a reply input below the list. A ReplyCommentPresenter loads
 * comments into the RecyclerView and supplies the nickname, reply id and user id that the input
 * replies to. bindViews reads the arguments set by newInstance, maps the launch type to a reply
 * type and calls presenter.bindAdapter, so it needs initData to have created the presenter first.
 * Bus events tagged "community_set_input_layout_visible", and drags on the list, are routed to
 * setInputLayoutVisibility, which resets the input or retargets it and scrolls the list.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.community.detail.ReplyCommentPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import event.InputEvent;
import event.CommunityEvents;

import java.io.Serializable;

import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

import ui.ReplyCommentView;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class FirstLevelReplyFragment extends CoreFragment implements ReplyCommentView, OnLoadMoreListener {

    @BindView(R.id.community_detail_input_layout)
    CommunityInputLayout mInputLayout;

    @BindView(R.id.reply_bar_root)
    RelativeLayout mRlTbRoot;

    @BindView(R.id.reply_head_root)
    RelativeLayout mRlRoot;

    @BindView(R.id.reply_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;

    @BindView(R.id.reply_list)
    RecyclerView mRcv;

    @BindView(R.id.reply_line)
    View mInputLine;

    /**
     * Reply type passed to the input layout as its reply target; it is set in bindViews and stays
     * 0 if there are no arguments.
     */
    private int replyType;
    /**
     * The same instance is also stored in the base class's presenter field by initData.
     */
    private ReplyCommentPresenter presenter;

    /**
     * Runs through mInputLayout.post from bindViews, so it executes after the current pass on the
     * view's message queue; the hint shows the presenter's nickname.
     */
    private void setupInputLayout() {
        if (mInputLayout == null) {
            return;
        }
        mInputLine.setVisibility(View.VISIBLE);
        mInputLayout.applyVisibility(View.VISIBLE, false);
        mInputLayout.setHint(hostActivity.getString(
            R.string.community_reply_someone, presenter.getNickname()));

        if (replyType == 7) {
            mInputLayout.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Posted again on every onStart. It re-applies the presenter's reply target and restores any
     * saved draft, the same steps the Integer.MAX_VALUE branch of setInputLayoutVisibility takes.
     */
    private void applyInputLayoutDefaults() {
        if (mInputLayout != null) {
            mInputLayout.setSelectPicBtnVisibility(false);
            mInputLayout.setReplyTarget(replyType, presenter.getReplyId(), presenter.getUserId());
            mInputLayout.restoreDraft();
        }
    }

    /**
     * Packs every launch parameter into the fragment's arguments, so bindViews can read them back.
     */
    public static FirstLevelReplyFragment newInstance(
        Serializable data, int type, boolean hideToolbar, Serializable traceData) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("traceData", traceData);
        args.putInt("type", type);
        args.putBoolean("hideToolbar", hideToolbar);
        FirstLevelReplyFragment fragment = new FirstLevelReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the host only when it is a FirstLevelReplyActivity, so this fragment embedded in
     * another activity leaves that activity open.
     */
    @Override
    public void finish() {
        if (hostActivity instanceof FirstLevelReplyActivity) {
            hostActivity.finish();
        }
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    protected void initViews() {
        mInputLayout.addLayoutListener(getActivity());

        // Starting a drag on the list hands CommunityEvents.DEFAULT to the same handler the bus
        // uses, resetting the input.
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setInputLayoutVisibility(CommunityEvents.DEFAULT);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the input layout after the base class sees it.
        mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        mInputLayout.removeLayoutListener(getActivity());
        // Any exception from unregistering is swallowed, so onDestroy still reaches
        // super.onDestroy.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any pending load-more state with zero delay when the fragment pauses.
        mRefreshLayout.finishLoadMore(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        mInputLayout.post(this::applyInputLayoutDefaults);
    }

    @OnClick(R.id.toolbar_reback)
    public void clickBack() {
        hostActivity.finish();
    }

    @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(final InputEvent event) {
        // Events arriving while the fragment is hidden are ignored entirely.
        if (isHiddenState()) {
            return;
        }

        mInputLayout.setCompleteSend(event.isCompleteSend());
        // A positionY of Integer.MAX_VALUE resets the input to reply to the main item, with the
        // presenter's nickname, target and draft.
        if (event.getPositionY() == Integer.MAX_VALUE) {
            mInputLayout.reset(true, true);
            mInputLayout.setHint(hostActivity.getString(
                R.string.community_reply_someone, presenter.getNickname()));
            mInputLayout.setSelectPicBtnVisibility(false);
            mInputLayout.setReplyTarget(replyType, presenter.getReplyId(), presenter.getUserId());
            mInputLayout.restoreDraft();
        } else if (mInputLayout.isSameDraft(event)) {
            mInputLayout.showKeyboard();
        } else {
            mInputLayout.reset(true, false);
            mInputLayout.setDraft(event, false);
            mInputLine.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.getReplyName())) {
                mInputLayout.setHint(hostActivity.getString(R.string.community_reply_someone, event.getReplyName()));
            }
            // Scroll the list so the replied item sits just above the input layout
            mInputLayout.postDelayed(() -> {
                mRefreshLayout.setEnableOverScrollBounce(false);
                // For example, an input at y 1500 and a refresh layout at y 100 give a top of
                // 1400; an event positionY of 1600 then scrolls the list by 200. Bounce is
                // switched off around this programmatic scroll and turned back on afterwards.
                int inputLayoutTop = (int) (mInputLayout.getY() - mRefreshLayout.getY());
                int scrollDistance = event.getPositionY() - inputLayoutTop;
                mRcv.scrollBy(0, scrollDistance);
                mRefreshLayout.setEnableOverScrollBounce(true);
            }, 200);
        }
    }

    /**
     * The no-argument onLoadMore from ReplyCommentView marks that no further data exists.
     */
    @Override
    public void onLoadMore() {
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void setAutoLoadMore(boolean isEnabled) {
        mRefreshLayout.autoLoadMore(0, isEnabled);
    }

    /**
     * The refresh library's load-more callback asks the presenter to load the next comments.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadComments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_first_level_reply;
    }

    @Override
    protected void initData() {
        // Creates the presenter and registers this fragment with AppDataManager; onDestroy undoes
        // the registration.
        super.presenter = presenter = new ReplyCommentPresenter(hostActivity, this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindViews(View root) {
        if (getArguments() != null) {
            // hideToolbar hides the toolbar and turns off the input's extension.
            if (getArguments().getBoolean("hideToolbar")) {
                mRlTbRoot.setVisibility(View.GONE);
                mInputLayout.setNeedShowExtension(false);
            }
            Serializable traceData = getArguments().getSerializable("traceData");
            if (traceData instanceof TopicN) {
                mInputLayout.setTopicN((TopicN) traceData);
            } else if (traceData instanceof TopicsSharingInfo) {
                mInputLayout.setTopicInfo((TopicsSharingInfo) traceData);
            } else if (traceData instanceof CourseInfo) {
                mInputLayout.setCourseInfo((CourseInfo) traceData);
            }
            mInputLayout.setSendSubscribeTag("first_level_reply_send_comment");
            // Map the launch type to the reply type used by the input layout
            int type = getArguments().getInt("type", 2);
            // For example, launchCourseReply sends 8, which gives reply type 7 and
            // setEnableAt(false); types 2 and any unlisted value give 1.
            if (type == 3) {
                replyType = 4;
            } else if (type == 8) {
                replyType = 7;
                mInputLayout.setEnableAt(false);
            } else if (type == 20) {
                replyType = 9;
                mInputLayout.setEnableAt(false);
            } else if (type == 11) {
                replyType = 14;
                mInputLayout.setEnableAt(false);
            } else if (type == 101) {
                replyType = 16;
                mInputLayout.setEnableAt(false);
            } else if (type == 4) {
                replyType = 18;
            } else {
                replyType = 1;
            }
        }
        mInputLayout.post(this::setupInputLayout);

        // Pull-to-refresh is turned off, so only load-more runs, through this fragment's
        // onLoadMore(RefreshLayout).
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        this.presenter.bindAdapter(mRcv);
    }
}
