/*
 * Shows consultant search results for users as a paged list and opens a chat when a result is
 * tapped. search stores the keyword, clears the adapter and starts loadSearchResults, which asks
 * the server for the next page using the last shown user id as the cursor. Each successful page is
 * appended, and an empty page turns off further loading. Load-more from the refresh layout and the
 * retry button both call loadSearchResults again. If search runs before bindViews has created the
 * adapter, only the keyword is kept and bindViews starts the first request.
 */
package com.belvelix.cgxueba.view.home_message.view;

import app.consult.ConsultSearchUserAdapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.ListUtils;

import app.base.CoreFragment;

import app.bus.AppDataManager;

import app.session.UserSession;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.SearchMoreConsultDataInUserReq;
import net.evmedor.retrofit.bean.res.ConsultSearchUser;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import apiconfig.RemoteApi;

import app.util.AppHelper;

import json.JsonUtils;

import callback.ResponseCallback;

import app.common.CommonActions;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TabConsultantSearchUserFragment extends CoreFragment implements OnLoadMoreListener {
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    /**
     * Created in bindViews and null before that, which search checks before touching it.
     */
    private ConsultSearchUserAdapter adapter;

    /**
     * Kept so that a keyword given before the views exist can still be searched once bindViews
     * runs, and so that every later page uses the same keyword.
     */
    private String searchKeyword;
    /**
     * Handle of the request in flight, cancelled before a new one starts.
     */
    private Disposable searchRequest;

    /**
     * Paging cursor for the next request: the user id of the last loaded row, or 0 when the list
     * is empty. Example: rows with user ids 12, 7 and 3 give 3, so the server is asked for the
     * results that follow that user.
     */
    private int getLastUserId(){
        if(adapter.getItemCount()==0){
            return 0;
        }else{
            return adapter.getItem(adapter.getItemCount()-1).getUserId();
        }
    }

    private void onItemClick(View view,int pos){
        // Ignores a tap that the guard treats as a repeat, so a double tap does not open the chat
        // twice.
        if(guard.isRepeatClick("Consultant search onItemClick")){
            return;
        }

        ConsultantServantActivity.startWithChatName(hostActivity,2,adapter.getItem(pos).getUserId(), adapter.getItem(pos).getNickName());
    }

    private void loadSearchResults(){
        // Cancels a previous request that is still running before the next one is built, since
        // both would send the same cursor.
        if(searchRequest !=null && !searchRequest.isDisposed()){
            searchRequest.dispose();
        }

        SearchMoreConsultDataInUserReq req=new SearchMoreConsultDataInUserReq(UserSession.getInstance().getCheckCode());
        req.setCurrentUserId(UserSession.getInstance().getUserId());
        req.setContent(searchKeyword);
        // Read here, after the adapter holds all earlier pages; an empty list sends 0 and so asks
        // for the first page.
        req.setCriticalUserId(getLastUserId());
        searchRequest=RemoteApi.getInstance().searchMoreConsultDataInUser(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response result) {
                // Only a response that handleResponseCode accepts is parsed; otherwise nothing is
                // added.
                if(CommonActions.handleResponseCode(hostActivity,result)){
                    List<ConsultSearchUser> users= JsonUtils.fromJson(result.getData()
                            ,new TypeToken<List<ConsultSearchUser>>(){}.getType());
                    // A null or empty page marks the end of the results and stops further
                    // load-more for this keyword until search resets the flag.
                    if(ListUtils.isNotEmpty(users)){
                        adapter.addAll(users);
                    }else{
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                mRefreshLayout.autoLoadMore(0, isSuccess);
                // The panels apply only when there are no rows at all: a successful but empty
                // search shows the no-result panel, and a failed one shows the network error panel
                // with its retry button. Rows that are already loaded stay visible after a failed
                // page.
                if(adapter.getItemCount()==0){
                    if(isSuccess){
                        mRlNoResult.setVisibility(View.VISIBLE);
                    }else{
                        mRlNetError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                // Both panels are hidden at the start of every request, so only the outcome of
                // this request decides which one, if any, shows again.
                mRlNetError.setVisibility(View.GONE);
                mRlNoResult.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String errorMessage) {
                CommonActions.showNetworkError(hostActivity,errorMessage);
            }
        },bindToLifecycle());
    }

    @Override
    protected void initData() {
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131558659;
    }

    @Override
    public void onDestroy(){
        // Any exception from unregistering is swallowed so that super.onDestroy still runs.
        try{
            AppDataManager.getInstance().unregister(this);
        }catch (Exception e){

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The layout is null when the views were never bound or are already unbound; otherwise any
        // pending load-more and refresh states are ended on pause.
        if(mRefreshLayout!=null){
            mRefreshLayout.autoLoadMore(0,true);
            mRefreshLayout.finishRefresh();
        }
    }

    public void search(String content){
        searchKeyword=content;
        // Before bindViews the adapter is null and only the keyword is stored. An empty keyword
        // clears the list without sending a request.
        if(adapter!=null){
            adapter.clear();
            if(!TextUtils.isEmpty(content)){
                // Resets the end-of-results flag that an earlier keyword may have set, so paging
                // works again.
                mRefreshLayout.setNoMoreData(false);
                loadSearchResults();
            }
        }
    }

    @Override
    protected void bindViews(View root) {
        mRlNetError.setBackgroundResource(2131100091);
        mRlNoResult.setBackgroundResource(2131100091);
        // Only load-more is used here; pull-to-refresh is turned off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setColorRes(2131100091)
                .showLastDivider()
                .setHeightRes(2131165558)
                .setMargin(0)
                .build());
        // The adapter must exist before the request below, because getLastUserId reads it.
        adapter=new ConsultSearchUserAdapter(hostActivity);
        mRcv.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, pos) -> onItemClick(itemView,pos));

        // Runs the search that search recorded before the views were bound.
        if(!TextUtils.isEmpty(searchKeyword)){
            loadSearchResults();
        }
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if(newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    AppHelper.hideKeyboard(hostActivity);
                }
            }
        });
    }

    /**
     * Retry from the network error panel, which shows only while the list is empty, so the request
     * starts again from cursor 0.
     */
    @OnClick(R.id.tv_refresh_try)
    public void clickNetErrorRefresh(){
        loadSearchResults();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadSearchResults();
    }
}
