/*
 * Shows a paged list of evaluations with a comment input that opens over it. EvaluatePresenter
 * fills the RecyclerView and reports back through the CourseDetailView methods, which end a
 * load-more, mark the list exhausted or show the error and empty panels. Input visibility is
 * driven by events on the "community_set_input_layout_visible" tag, which this activity receives
 * while registered between initComponents and onDestroy. Dragging the list, tapping the backdrop
 * and pressing back all close the input through that same handler. Activity results go to the
 * presenter, and also to the input layout while it is open.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.bus.AppDataManager;
import app.classroom.video.EvaluatePresenter;
import app.util2.UploadCache;
import course.CourseDetailView;

import event.CommunityEvents;
import event.InputEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class VideoEvaluateActivity extends BaseActivity implements CourseDetailView, OnLoadMoreListener {
    private EvaluatePresenter evaluatePresenter;

    @BindView(R.id.video_evaluate_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.video_evaluate_refresh)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.video_evaluate_rcv)
    RecyclerView mRcv;
    @BindView(R.id.inputLayout)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.video_evaluate_input_bg)
    View mInputBg;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    @Override
    protected void initComponents() {
        // The same presenter goes into the base field and into evaluatePresenter for typed calls.
        // Registering lets setInputLayoutVisibility receive bus events; onDestroy unregisters.
        presenter = evaluatePresenter = new EvaluatePresenter(this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        // Needs evaluatePresenter, which initComponents creates.
        if (evaluatePresenter.getTopInfo().isCourseEvaluate()) {
            mTvTitle.setText(R.string.tv_community_chapter_evaluate);
        } else {
            mTvTitle.setText(R.string.activity_remark_title);
        }

        mInputLayout.setSendSubscribeTag("video_evaluate_send_comment");
        mInputLayout.setEnableAt(false);
        mInputLayout.setNeedShowExtension(false);
        mInputLayout.setEnableSelectVideo(true);

        // Pull-to-refresh is off, so the only list gesture the layout reports is load-more, which
        // onLoadMore handles.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        evaluatePresenter.bindRecyclerView(mRcv);
    }

    @Override
    protected void initData() {
        mInputLayout.addLayoutListener(activity);
        mInputLayout.saveDraft();
        // Any drag of the list closes the input, the same way a back press or a backdrop tap does.
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    VideoEvaluateActivity.this.setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.video_evaluate_input_bg)
    public void clickInputBg() {
        // Taps that helper.isFastClick reports as too quick are dropped, so a double tap closes
        // the input only once.
        if (helper.isFastClick("clickInputBg")) {
            return;
        }
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        // Retrying reuses loadScores, the same call load-more makes, so the error panel changes
        // only when the presenter calls setNetErrorVisibility again.
        evaluatePresenter.loadScores();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result reaches the input layout only while the input is open and
        // UploadCache.mediaType is 1, the value setInputLayoutVisibility stores. The presenter
        // gets the result in every case, after the input layout.
        if (mInputLayout.getVisibility() == View.VISIBLE && UploadCache.mediaType == 1) {
            mInputLayout.handleActivityResult(requestCode, resultCode, data);
        }
        evaluatePresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While the input is open, the first back press only closes it and a second one leaves the
        // screen.
        if (mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Errors while releasing are swallowed so that super.onDestroy always runs.
        try {
            mInputLayout.removeLayoutListener(activity);
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
            // 忽略释放过程中的异常
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each post to this tag and for direct calls from this class, and
     * drops events while paused. A positionY of Integer.MAX_VALUE closes the input and its
     * backdrop. Any other value opens the input with the event's draft, or only brings the
     * keyboard back when isSameDraft matches.
     */
    @Subscribe(tags = {@Tag("community_set_input_layout_visible")},
            thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        if (paused) {
            return;
        }
        // mediaType is a shared static, and setting it to 1 here is what lets onActivityResult
        // forward picker results to this input layout.
        UploadCache.mediaType = 1;
        mInputLayout.setCompleteSend(event.getCompleteSend());
        if (event.getPositionY() == Integer.MAX_VALUE) {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        } else {
            if (mInputLayout.isSameDraft(event)) {
                mInputLayout.showKeyboard();
            } else {
                mInputLayout.setDraft(event);
                mInputBg.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.VISIBLE);
                // The hint names the replied-to user when the event carries a name; otherwise it
                // uses a fixed string.
                if (!TextUtils.isEmpty(event.getReplyName())) {
                    mInputLayout.setHint(activity.getString(R.string.community_comment_hint, event.getReplyName()));
                } else {
                    mInputLayout.setHint("\u56de\u590d");
                }

                // For event types 16 and 14 the list is also scrolled toward the event's position,
                // 200 ms after the input has been made visible, so getY is read after that change.
                if (event.getType() == 16 || event.getType() == 14) {
                    mInputLayout.postDelayed(() -> {
                        scrollRecyclerToInput(event);
                    }, 200);
                }
            }
        }
    }

    private void scrollRecyclerToInput(InputEvent event) {
        // The scroll runs between setEnableOverScrollBounce(false) and
        // setEnableOverScrollBounce(true); keep both calls around it.
        mRefreshLayout.setEnableOverScrollBounce(false);
        // scrollY first holds the input's offset from the refresh layout, then the distance to
        // move. For example, an input at y 1200 and a refresh layout at y 200 give 1000. An event
        // positionY of 1300 then scrolls the list down by 300, and one of 900 scrolls it up by
        // 100.
        int scrollY = (int) (mInputLayout.getY() - mRefreshLayout.getY());
        scrollY = event.getPositionY() - scrollY;
        mRcv.scrollBy(0, scrollY);
        mRefreshLayout.setEnableOverScrollBounce(true);
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    public void refreshDetail() {
        // Marks the list exhausted so the load-more footer stops triggering onLoadMore.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is passed as finishLoadMore's success argument, so the current load-more ends
        // either way.
        mRefreshLayout.finishLoadMore(loading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        evaluatePresenter.loadScores();
    }

    @Override
    public void setNetErrorVisibility(int state) {
        mRlNetError.setVisibility(state);
    }

    @Override
    public void showEmpty() {
        // The empty panel is set visible only here; nothing in this class sets it back to hidden.
        mRlNoResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNoResultVisibility(int offset) {
    }
}
