/*
 * Shows a list screen whose rows come from a TalkListPresenter. bindEvents sets 25dp margins on
 * the refresh layout, turns off pull-to-refresh and bounce, and lets the presenter attach its
 * adapter. The presenter shows the empty and network error panels through the OutsourceBaseView
 * methods; the retry button restarts loading with onPrepare. start passes the projectId extra.
 */
package com.belvelix.cgxueba.view.outsource_talk.view;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import outsource.talk.TalkListPresenter;

import app.view.outsource.OutsourceBaseView;

public class TalkProfileForProjectActivity extends BaseActivity implements OutsourceBaseView {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRcv;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.rlNoResult)
    RelativeLayout mRlNoResult;
    private TalkListPresenter presenter;



    @Override
    protected void initComponents() {
        // The presenter is stored both in the base class field and in the local typed field.
        super.presenter = presenter = new TalkListPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvents() {
        // The cast assumes the refresh layout's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        int side = getResources().getDimensionPixelSize(R.dimen.dp_25);
        params.rightMargin = side;
        params.leftMargin = side;
        params.topMargin = side;
        params.bottomMargin = side;
        mRefreshLayout.setLayoutParams(params);
        // Pull-to-refresh is off, so loading is started by the presenter or by the retry button.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollBounce(false);

        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        presenter.bindAdapter(mRcv);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_layout_project_list;
    }

    @OnClick(R.id.iv_tb_back)
    public void clickBack(){
        // Rapid repeat taps on back are ignored.
        if (helper.isFastClick("clickBack"))
        {
            return;
        }
        this.finish();
    }

    @OnClick(R.id.btnRefresh)
    public void clickErrorRefresh(){
        if (helper.isFastClick("clickErrorRefresh"))
        {
            return;
        }
        // Retry asks the presenter to prepare and load again.
        presenter.onPrepare();
    }

    @Override
    public void setNoResultVisibility(int visible) {
        mRlNoResult.setVisibility(visible);
    }

    @Override
    public void setNetErrorVisibility(int visible) {
        mRlNetError.setVisibility(visible);
    }



    public static void start(Context context, int projectId) {
        Intent intent = new Intent(context, TalkProfileForProjectActivity.class);
        intent.putExtra("projectId", projectId);
        // The caller sends only the projectId extra.
        startActivitySafely(context, intent);
    }

}
