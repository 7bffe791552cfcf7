/*
 * Shows a paged list of signups for the logged-in user's campus, requested 15 at a time from
 * RemoteApi and kept in a LinkedList that is handed to the adapter. Pull-to-refresh asks for
 * entries from newestSignupId and prepends them; load-more asks from oldestSignupId and appends
 * them. fromLatest carries the direction from the triggering callback into both the request and
 * parseSignupInfos. After each non-empty batch, both cursor ids are read again from the list's
 * ends. Tapping a row opens that signup through SignUpActivity.startEdit.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.SignupStuListAdapter;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import json.JsonUtils;
import app.util.ListUtils;

import app.session.UserSession;

import java.util.ArrayList;
import java.util.LinkedList;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetSignupInfosReq;
import net.evmedor.retrofit.bean.res.SignupInfo;

import apiconfig.RemoteApi;
import callback.ResponseCallback;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/***
 * 报名列表界面
 */
@SuppressLint("ResourceAsColor")
public class SignupStuListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_story_photos)
    ListView mStuListLv;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look;
    }

    private final LinkedList<SignupInfo> signupInfos = new LinkedList<>();
    private SignupStuListAdapter adapter;
    /**
     * Set by onRefresh and onLoadMore before loading; read again in parseSignupInfos to choose
     * prepend or append.
     */
    private boolean fromLatest = true;
    //用于加载更多
    private int oldestSignupId = -1;
    //用于加载更新
    private int newestSignupId = -1;
    /**
     * True only when the last response added entries; the adapter is refreshed only then.
     */
    private boolean hasMore = false;

    @Override
    protected void initComponents() {

    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.label_entrance_information);
        this.adapter = new SignupStuListAdapter(activity, R.layout.item_signup_student);
        this.mStuListLv.setAdapter(this.adapter);
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The first load starts from -1 with fromLatest true.
        loadSignupInfos(this.newestSignupId);
        this.mStuListLv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    @OnClick(R.id.btn_reback)
    public void reback(View view) {
        finish();
    }

    /**
     * Needs a logged-in user for the campus filter. onComplete stops the refresh indicator whether
     * the call succeeded or failed.
     */
    private void loadSignupInfos(int signupIdBegin) {
        GetSignupInfosReq req = new GetSignupInfosReq();
        req.setAreaSchool(UserSession.getInstance().getUser().getAreaSchool());
        req.setLast(this.fromLatest);

        req.setCount(15);
        req.setSignupIdBegin(signupIdBegin);

        RemoteApi.getInstance().getSignupInfos(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(activity, response)) {
                    parseSignupInfos(response.getData());
                    if(hasMore){
                        adapter.setInfos(signupInfos);
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(activity, errorMsg);
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.autoLoadMore(0, success);
            }
        }, bindToLifecycle());
    }



    /**
     * An empty body or empty array clears hasMore and leaves the list and cursors untouched.
     */
    private void parseSignupInfos(String data) {
        if (TextUtils.isEmpty(data)) {
            this.hasMore = false;
            return;
        }

        ArrayList<SignupInfo> backupInfos = JsonUtils.fromJson(data, new TypeToken<ArrayList<SignupInfo>>() {
        });
        if (ListUtils.isEmpty(backupInfos)) {
            this.hasMore = false;
            return;
        }


        // Refresh batches are pushed to the head from their last element backwards so the batch
        // keeps its order: [9,8,7] onto [6,5] gives offerFirst 7, 8, 9 and the list [9,8,7,6,5].
        if (this.fromLatest) {//倒序插入到头部
            for (int i = backupInfos.size() - 1; i >= 0; i--) {
                this.signupInfos.offerFirst(backupInfos.get(i));
            }
        } else {
            int count = backupInfos.size();
            for (int i = 0; i < count; i++) {
                this.signupInfos.offerLast(backupInfos.get(i));
            }
        }

        // The tail's id becomes the load-more cursor and the head's the refresh cursor; for the
        // example list these are 5 and 9.
        this.oldestSignupId = this.signupInfos.get(this.signupInfos.size() - 1).getSignupId();
        this.newestSignupId = this.signupInfos.get(0).getSignupId();
        this.hasMore = true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fromLatest = true;
        loadSignupInfos(this.newestSignupId);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops any running refresh or load-more animation when the screen leaves the foreground.
        this.mRefreshLayout.finishLoadMore();
        this.mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.fromLatest = false;
        loadSignupInfos(this.oldestSignupId);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes signupInfos directly, the same list given to the adapter.
        SignUpActivity.startEdit(activity, this.signupInfos.get(position).getSignupId());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SignupStuListActivity.class);
        BaseActivity.startActivitySafely(context, intent);
    }
}
