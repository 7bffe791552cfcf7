/*
 * Lists the signed-in user's collected classroom courses in pages of 10, ordered by a ranking
 * anchor. A pull-down on an empty list does a full load (direction 0) and otherwise asks from the
 * first row's ranking (-1), while load-more asks from the last row's ranking (1). handleCourses
 * merges each page and first drops rows whose entry id the page repeats. An event-bus subscriber
 * removes a course when it is uncollected elsewhere. Request callbacks switch the no-result and
 * network-error boxes.
 */
package com.belvelix.cgxueba.view.personal.collect;

import app.util.ClickUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.ListUtils;
import app.base.CoreFragment;
import com.hwangjr.rxbus.RxBus;
import app.common.CommonActions;
import app.session.UserSession;
import apiconfig.RemoteApi;
import callback.ResponseCallback;
import json.JsonUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import event.CollectEvent;

import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetCollectedClassroomVideoReq;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.CourseDataInTopic;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 描述：课程收藏记录
 */
public class CollectCourseFragment extends CoreFragment implements OnLoadMoreListener,
        OnRefreshListener {
    /**
     * Null until bindViews creates it; the event handler checks for that.
     */
    private CollectCourseAdapter adapter;

    @BindView(R.id.common_refresh_vp_recycler_v2)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.common_refresh_rcv_recycler_v2)
    RecyclerView mRcv;
    @BindView(R.id.common_refresh_rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.common_refresh_rl_net_error)
    RelativeLayout mRlNetError;

    @Override
    protected void initData() {
        RxBus.get().register(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews(View view) {
        // Both overlay boxes get the same gray background, so a shown box covers the whole list
        // area in one color.
        mRlNoResult.setBackgroundResource(R.color.bg_heavy_gray);
        mRlNetError.setBackgroundResource(R.color.bg_heavy_gray);

        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        // A transparent 40dp divider works only as space between course cards.
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.margin_40dp)
                .setColorRes(R.color.transparent)
                .build());
        adapter = new CollectCourseAdapter(hostActivity);
        mRcv.setAdapter(adapter);
        adapter.setOnItemClickListener((view1, position) -> onItemClick(view1, position));

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The first load goes through onRefresh, which picks direction 0 because the adapter is
        // empty.
        mRefreshLayout.toggleRefresh();
    }

    /**
     * Same paging contract as in the albums list, but this request names its fields critRanking
     * and currentUserId.
     */
    private void requestCourses(int pullDirection) {
        GetCollectedClassroomVideoReq request = new GetCollectedClassroomVideoReq();
        request.setCount(10);
        request.setCritRanking(getCriticalRanking(pullDirection));
        request.setPullDirection(pullDirection);
        request.setCurrentUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().getCollectedClassroomVideo(request, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Stops here when the response code is rejected; onFinish still runs and shows a
                // box if the list is empty.
                if (!CommonActions.handleResponseCode(hostActivity, response)) {
                    return;
                }
                List<CourseData> list = JsonUtils.fromJson(response.getData(),
                        new TypeToken<List<CourseData>>(){});
                handleCourses(pullDirection, list);
            }

            @Override
            public void onFinish() {
                // An empty list shows the no-result box when the request succeeded, else the
                // network-error box.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore(success);
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        mRlNoResult.setVisibility(View.VISIBLE);
                    } else  {
                        mRlNetError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                // Hides both boxes before the request, so onFinish is the only place that shows
                // one.
                mRlNoResult.setVisibility(View.GONE);
                mRlNetError.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                // Only reports the message; which box appears is decided in onFinish.
                CommonActions.showNetworkError(hostActivity, message);
            }
        }, bindToLifecycle());
    }

    /**
     * Example: rows ranked 90, 70 and 60 send 90 on a pull-down and 60 on load-more; direction 0
     * or an empty list sends 0.
     */
    private long getCriticalRanking(int pullDirection) {
        if (pullDirection == 0 || adapter.getItemCount() == 0) {
            return 0;
        }
        if (pullDirection == -1) {
            return adapter.getItem(0).getRanking();
        } else {
            return adapter.getItem(adapter.getItemCount() - 1).getRanking();
        }
    }

    private void handleCourses(int pullDirection, List<CourseData> list) {
        if (ListUtils.isEmpty(list)) {
            // An empty page marks the end only on load-more.
            if (pullDirection == 1) {
                mRefreshLayout.setNoMoreData(true);
            }
        } else {
            mRefreshLayout.setNoMoreData(false);
            // A full reload, or a page arriving while the list is empty, replaces everything.
            if (adapter.getItemCount() == 0 || pullDirection == 0) {
                adapter.clear();
                adapter.addAll(list);
                mRcv.scrollToPosition(0);
            } else {
                // The reverse walk keeps the indices of unchecked rows stable while matches are
                // removed. Example: rows [C1,C2] with a load-more page [C2,C3] become [C1] and
                // then [C1,C2,C3].
                for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                    for (CourseDataInTopic dataInTopic : list) {
                        if (adapter.getItem(i).getEntryId() == dataInTopic.getEntryId()) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                }
                // Pull-down results are prepended and scrolled into view; load-more results are
                // appended in place.
                if (pullDirection == -1) {
                    adapter.insertItems(0, list);
                    mRcv.scrollToPosition(0);
                } else {
                    adapter.addAll(list);
                }
            }
        }
    }

    private void onItemClick(View view, int position) {
        // Suppresses a quick second tap so the video screen is not opened twice.
        if (ClickUtils.isFastClick("mAdapter click item")) {
            return;
        }
        CourseData data = adapter.getItem(position);
        ClassroomVideosActivity.launch(hostActivity, data.getEntryId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    @OnClick(R.id.common_refresh_rl_net_error_iv_refresh)
    public void clickNetErrorRefresh() {
        if (ClickUtils.isFastClick("refresh")) {
            return;
        }
        // Starts a pull-down that goes through onRefresh with the direction chosen there.
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestCourses(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty adapter has no anchor ranking, so it asks for a full load instead.
        if (adapter.getItemCount() == 0) {
            requestCourses(0);
        } else {
            requestCourses(-1);
        }
    }

    @Subscribe(tags = {
            @Tag("change_collect_tutorial")}, thread = EventThread.MAIN_THREAD)
    public void onChangeCollect(CollectEvent event) {
        // Guards against events before bindViews, when the adapter is null, and against an empty
        // list.
        if (adapter == null || !ListUtils.isNotEmpty(adapter.getItems())) {
            return;
        }
        for (CourseData dataInTopic : adapter.getItems()) {
            // The event id is matched against the entry id, and only an uncollect removes the row.
            if (dataInTopic.getEntryId() == event.getId() && !event.isCollect()) {
                adapter.removeItem(dataInTopic);
                // Leaves the loop right after the list changes, so it does not keep iterating a
                // changed list.
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // An exception from unregister is swallowed so the base onDestroy still runs.
            RxBus.get().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause after unbind; finishing both stops any spinner still
        // running.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }
}
