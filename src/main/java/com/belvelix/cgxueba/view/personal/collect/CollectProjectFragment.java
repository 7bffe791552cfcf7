/*
 * Lists the user's collected outsourced projects with pull-to-refresh and load-more. Paging uses a
 * ranking cursor in the same way as the collected-news list, but the server items are kept as they
 * arrive. onRefresh and onLoadMore call loadProjects with direction 0, -1 or 1. getPullRanking
 * derives the cursor from the first or last shown item, and applyProjectList replaces, prepends or
 * appends the parsed page after removing duplicate project ids. Tapping an item starts
 * MelbeLorActivity with that project's id, and a change_collect_out_source bus event can drop a
 * listed item.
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
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.bus.AppDataManager;
import app.base.CoreFragment;
import app.common.CommonActions;
import app.feed.OutSourceProjectAdapter;
import app.session.UserSession;
import app.util.ListUtils;
import apiconfig.RemoteApi;
import event.CollectEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import callback.ResponseCallback;
import json.JsonUtils;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetCollectedOutSourceListDataReq;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CollectProjectFragment extends CoreFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Built in bindViews. The paging, click and refresh code reads it without a null check, so
     * that code relies on the views being bound.
     */
    private OutSourceProjectAdapter projectAdapter;

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.pull_to_refresh)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_c_a_a;
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void bindViews(View view) {
        mRlNoResult.setBackgroundResource(R.color.app_bg_color);
        mRlNetError.setBackgroundResource(R.color.app_bg_color);
        mRefreshLayout.setBackgroundResource(R.color.com_bg_color2);

        // Horizontal padding insets the items. The divider decoration below adds a strip in the
        // background colour between items, including after the last one.
        mRcv.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_13), 0, getResources().getDimensionPixelSize(R.dimen.dp_13), 0);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));

        RecyclerView.ItemDecoration decor = new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.dp_3).showLastDivider()
                .setMarginRes(R.dimen.dp_1)
                .setColorRes(R.color.app_bg_color)
                .build();
        mRcv.addItemDecoration(decor);

        projectAdapter = new OutSourceProjectAdapter(hostActivity);
        mRcv.setAdapter(projectAdapter);
        // Item taps go through onProjectClick, which debounces them.
        projectAdapter.setOnItemClickListener((view1, position) -> onProjectClick(view1, position));

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Listeners are in place before toggleRefresh so that a refresh it starts reaches
        // onRefresh.
        mRefreshLayout.toggleRefresh();

    }

    @Override
    protected void initData() {
        AppDataManager.getInstance().register(this);
    }

    /**
     * pullDirection follows the scheme used by getPullRanking and is captured by the callback, so
     * the reply is merged in the requested direction.
     */
    private void loadProjects(final int pullDirection) {
        GetCollectedOutSourceListDataReq req = new GetCollectedOutSourceListDataReq();
        // Ten items per page; only an empty load-more page marks the end of the list.
        req.setCount(10);
        req.setCurRanking(getPullRanking(pullDirection));
        req.setPullDirection(pullDirection);
        req.setUserId(UserSession.getInstance().getUserId());

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                // Panels are cleared before each request so onFinish can choose afresh.
                mRlNoResult.setVisibility(View.GONE);
                mRlNetError.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                // A rejected response code leaves the list untouched.
                if (!CommonActions.handleResponseCode(hostActivity, response)) {
                    return;
                }
                List<OutSourceProjectList> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<OutSourceProjectList>>() {
                });
                applyProjectList(pullDirection,list);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(hostActivity, message);
            }

            @Override
            public void onFinish() {
                mRefreshLayout.finishRefresh();
                // Stops both indicators whichever gesture started the request; load-more receives
                // the callback's success flag.
                mRefreshLayout.finishLoadMore(success);
                // When items are already shown, a failure keeps them visible and no panel appears.
                // When none are shown, the panel reflects success or failure.
                if (projectAdapter.getItemCount() == 0) {
                    if (success) {
                        mRlNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mRlNetError.setVisibility(View.VISIBLE);
                    }

                }
            }
        };

        RemoteApi.getInstance().getCollectedOutSourceListData(req, callback, bindToLifecycle());
    }

    /**
     * Returns 0 for a full reload or an empty list. Otherwise it returns the first item's ranking
     * for -1 and the last item's for any other direction. Example: rankings 12, 9, 4 give 12 for
     * -1 and 4 for 1.
     */
    private long getPullRanking(int pullDirection) {
        long ranking = 0;
        if (pullDirection == 0 || projectAdapter.getItemCount() == 0) {
            ranking = 0;
        } else if (pullDirection == -1) {
            ranking = projectAdapter.getItem(0).getRanking();
        } else {
            ranking = projectAdapter.getItem(projectAdapter.getItemCount() - 1).getRanking();
        }

        return ranking;
    }

    /**
     * An empty page changes nothing, except that on load-more it sets no-more-data; a non-empty
     * page clears that flag.
     */
    private void applyProjectList(int pullDirection, List<OutSourceProjectList> list) {
        if (ListUtils.isEmpty(list)) {
            if (pullDirection == 1) {
                mRefreshLayout.setNoMoreData(true);
            }
            return;
        }

        mRefreshLayout.setNoMoreData(false);
        // A full reload or a first page replaces everything and scrolls to the top.
        if (projectAdapter.getItemCount() == 0 || pullDirection == 0) {
            projectAdapter.clear();
            projectAdapter.addAll(list);
            mRcv.scrollToPosition(0);
        } else {
            //去除list中已经存在的列表
            for (int i = projectAdapter.getItemCount() - 1; i >= 0; i--) {
                for (OutSourceProjectList project : list) {
                    if (projectAdapter.getItem(i).getProjectId() == project.getProjectId()) {
                        // Walking from the end keeps the lower indices valid after a removal.
                        // Example: shown ids 3, 5, 8 and a newer page of 8, 11 remove the 8, and
                        // the page is then inserted in front, giving 8, 11, 3, 5.
                        projectAdapter.removeItem(i);
                        break;
                    }
                }
            }

            if (pullDirection == -1) {
                // Newer items go first and the view returns to the top; older ones are appended
                // where the user is.
                projectAdapter.insertItems(0, list);
                mRcv.scrollToPosition(0);
            } else {
                projectAdapter.addAll(list);
            }
        }
    }

    private void onProjectClick(View view, int position) {
        // This uses its own ClickUtils key, separate from "refresh", so the item clicks and the
        // retry button are checked independently.
        if (ClickUtils.isFastClick("mAdapter click item")) {
            return;
        }
        OutSourceProjectList p = projectAdapter.getItem(position);
        // Only the project id is passed to MelbeLorActivity.
        MelbeLorActivity.start(hostActivity,p.getProjectId());
    }

    @OnClick({R.id.tv_btn})
    public void clickNetErrorRefresh() {
        // Shares the "refresh" ClickUtils key with the other collected-item fragments.
        if (ClickUtils.isFastClick("refresh")) {
            return;
        }
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty list falls back to a full reload, because there is no first item to page ahead
        // of.
        if (projectAdapter.getItemCount() == 0) {
            loadProjects(0);
        } else {
            loadProjects(-1);
        }
    }

    @Subscribe(tags = {@Tag("change_collect_out_source")}, thread = EventThread.MAIN_THREAD)
    public void onChangeCollect(CollectEvent event) {
        // Only the first match is handled. It is removed unless the event is cancelled, and the
        // loop ends at once, so it never continues over a changed list.
        if (projectAdapter != null && ListUtils.isNotEmpty(projectAdapter.getItems())) {
            for (OutSourceProjectList outSourceProjectList : projectAdapter.getItems()) {
                if (outSourceProjectList.getProjectId() == event.getId()) {
                    if (!event.isCancelled()) {
                        projectAdapter.removeItem(outSourceProjectList);
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions from unregistering are ignored so super.onDestroy still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter's unregisterBus is called when the view is torn down, while the fragment's
        // own bus registration is released in onDestroy.
        if (projectAdapter != null) {
            projectAdapter.unregisterBus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The views are null after unbind. Both indicators are finished so neither keeps running
        // while the fragment is paused.
        if(mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more always asks for items after the last shown one.
        loadProjects(1);
    }
}
