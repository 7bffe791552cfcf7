/*
 * Shows the user's blacklist in a pull-to-refresh list that loads 30 entries per request from
 * RemoteApi. Refresh requests use direction -1 and load-more requests use direction 1, each with a
 * ranking cursor from the adapter's first or last item, and updateList merges the results,
 * dropping older copies of the same user. After every request onFinish stops both animations and
 * disables pull-to-refresh. When the list is still empty it shows the no-result or network-error
 * panel, and the retry button re-enables refresh and starts it again.
 */
package com.belvelix.cgxueba.view.personal_setting;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;
import app.session.UserSession;
import app.user.BlackUserAdapter;
import json.JsonUtils;
import app.util.ListUtils;
import apiconfig.RemoteApi;
import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetBlackUsersReq;
import net.evmedor.retrofit.bean.res.BlackUser;
import net.evmedor.retrofit.bean.res.UserBaseInfo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class BlackListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.tv_titles)
    TextView mTvTitle;

    /**
     * Created in bindEvents; its items supply the ranking cursors and the duplicate check, and it
     * is unregistered in onDestroy.
     */
    private BlackUserAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void bindEvents() {
        //初始化标题
        mTvTitle.setText(R.string.black_list);
        //初始化刷新接口
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.dp_n_1)
                .build());
        //初始化adapter
        adapter = new BlackUserAdapter(this);
        // The first load is posted to the refresh layout rather than run during bindEvents;
        // refreshData checks for null in case the field is cleared by the time it runs.
        mRcv.setAdapter(adapter);
        //开始刷新
        mRefreshLayout.post(() -> refreshData());
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_reback)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) return;
        // Refresh has to be re-enabled because onFinish disables it after each request;
        // toggleRefresh then triggers onRefresh.
        mRlNetError.setVisibility(View.GONE);
        //下拉刷新
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // On the first load the adapter is empty, so the cursor is 0; later refreshes pass the top
        // item's ranking and insert what comes back at the head.
        loadPage(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(1);
    }

    private void refreshData() {
        if (mRefreshLayout != null) mRefreshLayout.toggleRefresh();
    }

    private void loadPage(int pullDirection) {
        // Each request carries the session check code and user id, asks for 30 items and uses the
        // cursor from getLastRanking.
        GetBlackUsersReq r = new GetBlackUsersReq(UserSession.getInstance().getCheckCode());
        r.setCount(30);
        r.setPullDirection(pullDirection);
        r.setRanking(getLastRanking(pullDirection));
        r.setUserId(UserSession.getInstance().getUserId());
        RemoteApi.getInstance().getBlackUsers(r, new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                // Data is parsed only when handleResponseCode returns true for the response.
                if (CommonActions.handleResponseCode(activity, response)) {
                    List<BlackUser> list = JsonUtils.fromJson(response.getData(),
                            new TypeToken<List<BlackUser>>() {
                            });
                    if (ListUtils.isNotEmpty(list)) {
                        updateList(pullDirection, list);
                    } else {
                        // An empty page on load more marks the end of the list; an empty refresh
                        // changes nothing.
                        if (pullDirection == 1) {
                            //无数据
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // Refresh is disabled after every request whatever its result, so after that only
                // the network-error retry turns pull-to-refresh back on.
                mRefreshLayout.setEnableRefresh(false);

                //显示无数据界面或网络错误界面
                if (adapter.getItemCount() == 0) {
                    // The panel choice uses the callback's success flag and applies only when
                    // nothing is listed, so a failed load more over a filled list shows no panel.
                    if (success) {
                        mRlNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mRlNetError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(activity, msg);
            }
        }, bindToLifecycle());
    }

    //获取ranking
    private long getLastRanking(int pullDirection) {
        // The cursor is 0 for direction 0 or an empty list, the first item's ranking for -1, and
        // the last item's ranking otherwise; with rankings [90, 80, 70], load more sends 70.
        if (pullDirection == 0 || adapter.getItemCount() == 0) {
            return 0;
        } else {
            if (pullDirection == -1) {
                return adapter.getItem(0).getRanking();
            } else {
                return adapter.getItem(adapter.getItemCount() - 1).getRanking();
            }
        }
    }

    private void updateList(int pullDirection, List<BlackUser> list) {
        if (pullDirection == 0) {
            //替换全部数据
            adapter.clear();
            adapter.addAll(list);
        } else {
            //删除重复的item
            for (int index = adapter.getItemCount() - 1; index >= 0; index--) {
                for (UserBaseInfo user : list) {
                    if (adapter.getItem(index).getUserId() == user.getUserId()) {
                        adapter.removeItem(index);
                        break;
                    }
                }
            }

            if (pullDirection == -1) {
                //新数据放到队头
                adapter.insertItems(0, list);
                mRcv.scrollToPosition(0);
            } else {
                //新数据放到队尾
                adapter.addAll(list);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // adapter is still null if onDestroy runs before bindEvents has created it.
        if (adapter != null) adapter.unregister();
        super.onDestroy();
    }

    public static void launch(Context context) {
        BaseActivity.startActivity(context, BlackListActivity.class);
    }
}
