/*
 * Searches consult content by keyword and shows the results in a paged list that has load-more but
 * no pull-to-refresh. search sets the keyword and restarts from an empty list. If the views are
 * not bound yet, it only stores the keyword, and bindViews starts the search later. Each page
 * request cancels any request still running and uses the last row's consultId as its cursor. When
 * a request ends with no rows, the no-result or network-error overlay is shown, and both are
 * hidden again when the next request starts.
 */
package com.belvelix.cgxueba.view.home_message.view;

import app.util.ClickUtils;
import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.consult.ConsultSearchContentAdapter;
import app.common.CommonActions;
import json.JsonUtils;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.ListUtils;
import callback.ResponseCallback;
import apiconfig.RemoteApi;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.SearchMoreConsultDataInChatReq;
import net.evmedor.retrofit.bean.res.ConsultSearchContent;

import java.util.List;

public class TabConsultantSearchComplexFragment extends CoreFragment implements OnLoadMoreListener {

    @BindView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @BindView(R.id.mRefreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRcv)
    RecyclerView mRcv;
    @BindView(R.id.mRlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.mRlNoResult)
    RelativeLayout mRlNoResult;

    /**
     * The current search text; it can be set before the views exist.
     */
    private String keyword;
    private ConsultSearchContentAdapter adapter;

    /**
     * Holds the running search request so it can be disposed before another one starts.
     */
    private DisposableResourceSubscriber searchDisposable;

    /**
     * Returns 0 for an empty list, otherwise the last row's consultId; for example, rows with
     * consultIds 12, 9, 5 send 5.
     */
    private int getLastConsultId() {
        return adapter.getItemCount() == 0 ? 0 : adapter.getItem(adapter.getItemCount() - 1).getConsultId();
    }

    private void onSearchItemClick(View view, int position) {
        if (ClickUtils.isFastClick("Consultant search onItemClick")) {
            return;
        }
        // Opens the chat for the tapped result's consulter, once the fast-click guard above has
        // let the tap through.
        ConsultantServantActivity.startWithChatName(hostActivity, 2, adapter.getItem(position).getConsulterId(), adapter.getItem(position).getConsulterName());
    }

    private void searchConsults() {
        // Cancels any earlier request that is still running before a new one is sent.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        SearchMoreConsultDataInChatReq req = new SearchMoreConsultDataInChatReq(UserSession.getInstance().getCheckCode());
        req.setCurrentUserId(UserSession.getInstance().getUserId());
        req.setContent(keyword);
        req.setCriticalConsultId(getLastConsultId());
        searchDisposable = RemoteApi.getInstance().searchMoreConsultDataInChat(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(hostActivity, response)) {
                    List<ConsultSearchContent> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<ConsultSearchContent>>(){}.getType());
                    if (ListUtils.isNotEmpty(list)) {
                        adapter.addAll(list);
                    } else {
                        // Any empty page reaches setNoMoreData(true), including the first one.
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Overlays appear only when the list is still empty: the no-result view after a
                // success and the network-error view otherwise.
                mRefreshLayout.finishLoadMore(success);
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        mRlNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mRlNetError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(hostActivity, errorMsg);
            }

            @Override
            public void onStart() {
                // Hiding both overlays as each request starts means a retry or a new keyword never
                // shows a stale one.
                mRlNoResult.setVisibility(View.GONE);
                mRlNetError.setVisibility(View.GONE);
            }
        }, bindToLifecycle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_consultant_data_layout;
    }

    @Override
    public void onDestroy() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Starts a new search. The list is cleared even for an empty keyword, but only a non-empty
     * keyword resets the no-more-data state and requests the first page. While adapter is null,
     * nothing runs beyond storing the keyword.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (adapter != null) {
            if (searchDisposable != null && !searchDisposable.isDisposed()) {
                searchDisposable.dispose();
            }
            adapter.clear();
            if (!TextUtils.isEmpty(keyword)) {
                adapter.setKeyword(keyword);
                // Clears the no-more-data state that an empty page of the previous keyword may
                // have set.
                mRefreshLayout.setNoMoreData(false);
                searchConsults();
            }
        }
    }

    @Override
    protected void bindViews(View view) {
        mRlNetError.setBackgroundResource(R.color.white);
        mRlNoResult.setBackgroundResource(R.color.white);
        // Only load-more is enabled here; pull-to-refresh is turned off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setColorRes(R.color.white).showLastDivider()
                .setMarginStartRes(R.dimen.size_70)
                .setMarginEnd(0)
                .build());
        adapter = new ConsultSearchContentAdapter(hostActivity);
        mRcv.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position) -> onSearchItemClick(itemView, position));

        // Picks up a keyword given to search before the views existed.
        if (!TextUtils.isEmpty(keyword)) {
            adapter.setKeyword(keyword);
            searchConsults();
        }
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppHelper.hideKeyboard(hostActivity);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Registration that pairs with the unregister in onDestroy.
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more and the error overlay's retry button both fetch the page after the current
        // last row.
        searchConsults();
    }

    @OnClick(R.id.mBtnErrorRefresh)
    public void clickNetErrorRefresh() {
        // After a failed first page the list is still empty, so a retry sends cursor 0 again.
        searchConsults();
    }
}
