/*
 * Shows the signed-in user's collected news as a paged list inside a pull-to-refresh layout.
 * Refresh and load-more gestures call loadNews with a direction: 0 for a full reload, -1 for items
 * ahead of the first shown item, 1 for items after the last. getPullRanking turns that direction
 * into the ranking cursor sent to RemoteApi, and the callback passes the parsed page to
 * applyNewsList, which replaces, prepends or appends it after dropping duplicates. The empty and
 * network-error panels are hidden when a request starts, and at finish one of them is shown only
 * if the adapter is still empty. A change_collect_article bus event can remove a matching item in
 * place.
 */
package com.belvelix.cgxueba.view.personal.collect;

import app.util.ClickUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.bus.AppDataManager;
import app.base.CoreFragment;
import app.common.CommonActions;
import app.feed.NewsAdapter;
import app.session.UserSession;
import app.util.ListUtils;
import apiconfig.RemoteApi;
import event.CollectEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import callback.ResponseCallback;
import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetCollectedNewsReq;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.NewDataInTopic;
import net.evmedor.retrofit.bean.res.NewListInNews;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CollectNewsFragment extends CoreFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Created in bindViews. getPullRanking, applyNewsList, onRefresh and the request callback read
     * it without a null check, so they rely on bindViews having run.
     */
    private NewsAdapter newsAdapter;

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
    protected void initData() {
        // Registers this fragment on the app bus so onChangeCollect receives events; onDestroy
        // unregisters it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindViews(View view) {
        mRlNoResult.setBackgroundResource(R.color.app_bg_color);
        mRlNetError.setBackgroundResource(R.color.app_bg_color);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        newsAdapter = new NewsAdapter(hostActivity);
        mRcv.setAdapter(newsAdapter);

        // Listeners are attached before toggleRefresh so that any refresh it starts reaches
        // onRefresh.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.toggleRefresh();

    }

    /**
     * The final pullDirection is captured by the callback, so the reply is merged in the direction
     * it was requested.
     */
    private void loadNews(final int pullDirection){
        GetCollectedNewsReq req = new GetCollectedNewsReq();
        // Page size is fixed at 10. applyNewsList treats an empty load-more page, not a short one,
        // as the end of the list.
        req.setCount(10);
        req.setRanking(getPullRanking(pullDirection));
        req.setPullDirection(pullDirection);
        req.setCurrentUserId(UserSession.getInstance().getUserId());

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                // Both panels are cleared before each request so onFinish decides afresh which
                // one, if any, to show.
                mRlNoResult.setVisibility(View.GONE);
                mRlNetError.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                // If handleResponseCode rejects the response, nothing is parsed and the list stays
                // as it was.
                if (!CommonActions.handleResponseCode(hostActivity, response)) {
                    return;
                }
                List<NewListInNews> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<NewListInNews>>() {
                });
                applyNewsList(pullDirection,list);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(hostActivity, message);
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped whichever gesture started the request; load-more is
                // finished with the callback's success flag.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore(success);
                // Panels appear only when nothing is listed. A failed load-more over existing
                // items keeps them visible and only reports through showNetworkError.
                if (newsAdapter.getItemCount() == 0) {
                    if (success) {
                        mRlNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mRlNetError.setVisibility(View.VISIBLE);
                    }

                }
            }
        };

        RemoteApi.getInstance().getCollectedNews(req, callback, bindToLifecycle());
    }

    /**
     * Returns 0 for a full reload or an empty list. Otherwise it returns the first item's ranking
     * for -1 and the last item's for any other direction. Example: items ranked 50, 40, 30 send 50
     * for -1 and 30 for 1.
     */
    private long getPullRanking(int pullDirection) {
        long ranking = 0;
        if (pullDirection == 0 || newsAdapter.getItemCount() == 0) {
            ranking = 0;
        } else if (pullDirection == -1) {
            ranking = newsAdapter.getItem(0).getRanking();
        } else {
            ranking = newsAdapter.getItem(newsAdapter.getItemCount() - 1).getRanking();
        }

        return ranking;
    }

    /**
     * A null or empty page changes nothing, except that on load-more it sets no-more-data; any
     * non-empty page clears that flag.
     */
    private void applyNewsList(int pullDirection, List<NewListInNews> list) {
        if (ListUtils.isEmpty(list)) {
            if (pullDirection == 1) {
                mRefreshLayout.setNoMoreData(true);
            }
            return;
        }

        List<NewData> newsDatas = new ArrayList<>();
        for (NewListInNews newListInNews : list) {
            // Each server item is converted to NewData before it reaches the adapter.
            newsDatas.add(new NewData().copyFromNewListInNews(newListInNews));
        }
        mRefreshLayout.setNoMoreData(false);
        // A full reload, or any page that arrives while the list is empty, replaces the contents
        // and scrolls to the top.
        if (newsAdapter.getItemCount() == 0 || pullDirection == 0) {
            newsAdapter.clear();
            newsAdapter.addAll(newsDatas);
            mRcv.scrollToPosition(0);
        } else {
            //去除list中已经存在的列表
            for (int i = newsAdapter.getItemCount() - 1; i >= 0; i--) {
                for (NewDataInTopic n : newsDatas) {
                    if (newsAdapter.getItem(i).getDataId() == n.getDataId()) {
                        // Indices run from last to first, so removing index i leaves the indices
                        // still to be checked in place. Example: shown ids 7, 8, 9 and a load-more
                        // page of 9, 10 remove the 9, and the append then gives 7, 8, 9, 10.
                        newsAdapter.removeItem(i);
                        break;
                    }
                }
            }

            if (pullDirection == -1) {
                // Newer items are inserted in front in page order and the view jumps to the top;
                // older items are appended without scrolling.
                newsAdapter.insertItems(0, newsDatas);
                mRcv.scrollToPosition(0);
            } else {
                newsAdapter.addAll(newsDatas);
            }
        }
    }

    @OnClick({R.id.tv_btn})
    public void clickNetErrorRefresh() {
        // A repeat tap inside the ClickUtils window for the "refresh" key is dropped; the other
        // collected-item fragments use the same key.
        if (ClickUtils.isFastClick("refresh")) {
            return;
        }
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadNews(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty list asks for a full reload, because there is no first item to page ahead of.
        if (newsAdapter.getItemCount() == 0) {
            loadNews(0);
        } else {
            loadNews(-1);
        }
    }

    @Subscribe(tags = {@Tag("change_collect_article")}, thread = EventThread.MAIN_THREAD)
    public void onChangeCollect(CollectEvent event) {
        // The null check covers events that arrive before the adapter exists.
        if (newsAdapter != null && ListUtils.isNotEmpty(newsAdapter.getItems())) {
            for (NewData newsData : newsAdapter.getItems()) {
                // Only the first item with a matching id is handled. It is removed unless the
                // event is cancelled, and the loop stops at once, so iteration never continues
                // over a list that was just changed.
                if (newsData.getDataId() == event.getId()) {
                    if (!event.isCancelled()) {
                        newsAdapter.removeItem(newsData);
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Any exception from unregistering is swallowed so super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The views are null after the binding's unbind, hence the check. Both indicators are
        // stopped so neither keeps running while the fragment is paused.
        if(mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }
}
