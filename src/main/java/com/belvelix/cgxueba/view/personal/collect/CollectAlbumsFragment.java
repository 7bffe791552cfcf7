/*
 * Lists the signed-in user's collected video albums in pages of 10, keyed by each album's ranking.
 * A pull-down loads from scratch when the list is empty (direction 0) and otherwise fetches items
 * around the first row's ranking (direction -1), while load-more fetches from the last row's
 * ranking (direction 1). Each response passes through handleAlbums, which replaces, prepends or
 * appends rows and first removes rows the response repeats. An event-bus subscription, registered
 * in initData and dropped in onDestroy, removes an album from the list when it is uncollected
 * elsewhere. Request callbacks switch the no-result and network-error boxes on and off.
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
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;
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
import net.evmedor.retrofit.bean.req.GetCollectionVideoAlbumsReq;
import net.evmedor.retrofit.bean.res.CollectionVideoAlbums;
import net.evmedor.retrofit.bean.res.VideoAlbumsBase;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CollectAlbumsFragment extends CoreFragment implements OnLoadMoreListener,
        OnRefreshListener {
    /**
     * Created in bindViews and null until then, so code reachable earlier, such as the event
     * handler, has to check it.
     */
    private CollectAlbumsAdapter adapter;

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
        // Gives both overlay boxes the same gray as the dividers, so they blend with the list
        // background.
        mRlNoResult.setBackgroundResource(R.color.bg_heavy_gray);
        mRlNetError.setBackgroundResource(R.color.bg_heavy_gray);

        mRcv.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_10dp), 0,
                getResources().getDimensionPixelSize(R.dimen.margin_10dp),0);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.margin_20dp)
                .setColorRes(R.color.bg_heavy_gray)
                .build());
        adapter = new CollectAlbumsAdapter(hostActivity);
        mRcv.setAdapter(adapter);
        adapter.setOnItemClickListener((view1, position) -> onItemClick(view1, position));

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh, which requests direction 0 because the adapter
        // is still empty.
        mRefreshLayout.toggleRefresh();
    }

    /**
     * pullDirection is 0 for a full reload, -1 for a pull-down and 1 for load-more; the anchor
     * ranking comes from getCriticalRanking for that direction.
     */
    private void requestAlbums(int pullDirection) {
        GetCollectionVideoAlbumsReq request = new GetCollectionVideoAlbumsReq();
        request.setCount(10);
        request.setCriticalRanking(getCriticalRanking(pullDirection));
        request.setPullDirection(pullDirection);
        request.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().getCollectionVideoAlbums(request, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // When handleResponseCode rejects the response, the list is left unchanged, and
                // onFinish still decides which box to show.
                if (!CommonActions.handleResponseCode(hostActivity, response)) {
                    return;
                }
                List<CollectionVideoAlbums> list = JsonUtils.fromJson(response.getData(),
                        new TypeToken<List<CollectionVideoAlbums>>(){});
                // pullDirection is effectively final, so the callback captures it as it was when
                // the request was made.
                handleAlbums(pullDirection, list);
            }

            @Override
            public void onFinish() {
                // If the list is still empty, the no-result box shows when the request succeeded;
                // otherwise the network-error box shows.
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
                // Clears any box left from the last request before the new one runs, so onFinish
                // starts from a hidden state.
                mRlNoResult.setVisibility(View.GONE);
                mRlNetError.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                // Only shows the message; the list and the error box are handled in onFinish.
                CommonActions.showNetworkError(hostActivity, message);
            }
        }, bindToLifecycle());
    }

    /**
     * Example: if the rows have rankings 50, 40 and 30, direction -1 sends 50 and direction 1
     * sends 30; a full reload or an empty list sends 0.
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

    private void handleAlbums(int pullDirection, List<CollectionVideoAlbums> list) {
        // An empty page on load-more means the end is reached; an empty pull-down leaves the state
        // as it is.
        if (ListUtils.isEmpty(list)) {
            if (pullDirection == 1) {
                mRefreshLayout.setNoMoreData(true);
            }
        } else {
            // Any new data re-enables load-more, undoing an earlier no-more-data.
            mRefreshLayout.setNoMoreData(false);
            // An empty list or a full reload replaces all rows and scrolls to the top.
            if (adapter.getItemCount() == 0 || pullDirection == 0) {
                adapter.clear();
                adapter.addAll(list);
                mRcv.scrollToPosition(0);
            } else {
                // Walks backwards so that removing row i does not shift rows not yet checked.
                // Example: rows [A,B,C] and a pull-down page [X,A] remove A, giving [B,C], and
                // inserting at 0 then gives [X,A,B,C] with no duplicate.
                for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                    for (VideoAlbumsBase albums : list) {
                        if (adapter.getItem(i).getAlbumsId() == albums.getAlbumsId()) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                }
                // A pull-down page goes at the top and the list scrolls there; a load-more page
                // goes at the end.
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
        // Clicks repeated within the ClickUtils window under this key are ignored, so the activity
        // opens only once.
        if (ClickUtils.isFastClick("mAdapter click item")) {
            return;
        }
        VideoAlbumsBase albumsBase = adapter.getItem(position);
        LearnPathActivity.start(hostActivity, albumsBase.getAlbumsId());
    }

    @Subscribe(tags = {
            @Tag("change_collect_albums")}, thread = EventThread.MAIN_THREAD)
    public void changeCollectTutorial(CollectEvent event) {
        // Returns early when the event arrives before bindViews has made the adapter or when the
        // list is empty.
        if (adapter == null || !ListUtils.isNotEmpty(adapter.getItems())) {
            return;
        }
        for (CollectionVideoAlbums albums : adapter.getItems()) {
            // Only an uncollect event removes a row; a collect event leaves the list as it is.
            if (albums.getAlbumsId() == event.getId() && !event.isCollect()) {
                adapter.removeItem(albums);
                // Stops right after the removal, so the loop never goes on over the list it just
                // changed.
                break;
            }
        }
    }

    @OnClick(R.id.common_refresh_rl_net_error_iv_refresh)
    public void clickNetErrorRefresh() {
        if (ClickUtils.isFastClick("refresh")) {
            return;
        }
        // Retries through the same pull-down path, and onStart then hides the error box.
        mRefreshLayout.toggleRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_refresh;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestAlbums(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Chooses a full load (0) when there are no rows to anchor on, and otherwise a pull-down
        // (-1).
        if (adapter.getItemCount() == 0) {
            requestAlbums(0);
        } else {
            requestAlbums(-1);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from unregistering is ignored so super.onDestroy always runs.
            RxBus.get().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running animation when the screen is paused; the null check covers views
        // already unbound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

}
