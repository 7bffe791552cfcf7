/*
 * Shows one second-level message type in a refreshable list backed by a PushMessagePresenter
 * created in initComponents. start posts the category on RxBus before launching, and the title
 * comes from the categoryName extra. bindEvents builds a read-all toolbar button, attaches the
 * refresh and load-more listeners, hands the RecyclerView to the presenter and posts a first
 * refresh. Read-all goes through a confirm dialog, with fast-click guards both on opening it and
 * on confirming. The presenter reports back through the ReplyView methods, which toggle the empty
 * and network-error layouts and the no-more-data footer.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.list.view.ReplyView;
import app.util2.Dialogs;
import app.message.PushMessagePresenter;

import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * <p>
 * Description: 单独的消息二级
 * </p>
 *
 */
public class SingleMsgTypeActivity extends BaseActivity implements ReplyView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.mRcv)
    RecyclerView mRcv;
    @BindView(R.id.singleRefreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.rlNoResult)
    RelativeLayout mRlNoResult;
    @BindView(R.id.llTbRight)
    LinearLayout mLlTbRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private PushMessagePresenter presenter;
    /**
     * Confirm dialog, built on first use and reused after that.
     */
    private Dialog dialog;

    private void onMarkAllReadClicked(View view) {
        // Taps that the helper judges too fast, keyed by view id, are ignored.
        if (helper.isFastClick(view.getId())){
            return;
        }
        showMarkAllReadDialog();
    }

    private void autoRefresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.toggleRefresh();
    }

    /**
     * Runs from the dialog's confirm button and is guarded again, so a double tap calls
     * markAllRead only once.
     */
    private void onMarkAllReadConfirmed(View view) {
        if (helper.isFastClick(view.getId())){
            return;
        }
        presenter.markAllRead();
    }

    private void showMarkAllReadDialog() {
        if (dialog == null) {
            dialog = Dialogs.createMessageDialogDefault(activity,
                    getString(R.string.push_message_confirm_read_all),view -> onMarkAllReadConfirmed(view));
        }

        dialog.show();
    }

    /**
     * The category is broadcast on RxBus under the enter tag before the launch is attempted.
     */
    public static void start(Context context, String categoryName, int categoryType) {
        //发送进入页面的事件通知
        com.hwangjr.rxbus.RxBus.get().post("community_msg_enter_single_msg_aty", categoryType);

        Intent intent = new Intent(context, SingleMsgTypeActivity.class);
        intent.putExtra("categoryType", categoryType);
        intent.putExtra("categoryName", categoryName);
        BaseActivity.startActivitySafely(context, intent);
    }


    @Override
    protected void initComponents() {
        // Stored in both the base field and this typed field; bindEvents calls setupList on it, so
        // the presenter must exist first.
        super.presenter = presenter = new PushMessagePresenter(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(getIntent().getStringExtra("categoryName"));
        // With mLlTbRight as the root, the inflated layout is attached there and that root is
        // returned, so the button is found inside it.
        View view = View.inflate(activity, R.layout.layout_community_msg_read_all, mLlTbRight);
        TextView tvRightBtn = view.findViewById(R.id.tvRightBtn);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvRightBtn.getLayoutParams();
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.top_layout_padding);
        tvRightBtn.setLayoutParams(layoutParams);

        tvRightBtn.setText(R.string.push_message_read_all);
        tvRightBtn.setTextSize(12);
        tvRightBtn.setTextColor(ContextCompat.getColor(activity, R.color.cm_primary_normal));
        tvRightBtn.setBackgroundResource(R.drawable.shape_bg_community_msg_read_all);
        tvRightBtn.setHeight(getResources().getDimensionPixelSize(R.dimen.push_msg_read_all_height));
        tvRightBtn.setPadding(getResources().getDimensionPixelSize(R.dimen.push_msg_read_all_padding), 0, getResources().getDimensionPixelSize(R.dimen.push_msg_read_all_padding), 0);
        tvRightBtn.setGravity(Gravity.CENTER);
        // Unlike SingleCommunityMsgActivity, this button acts locally and opens the confirm dialog
        // here.
        tvRightBtn.setOnClickListener(v -> onMarkAllReadClicked(v));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        presenter.setupList(mRcv);

        // Posting starts the first refresh after the layout has been attached.
        mRefreshLayout.post(this::autoRefresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops both indicators so neither keeps spinning while the page is paused.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    @Override
    public void setReplyCount(int visibility) {
        // Shows or hides the no-result layout.
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_push_msg_type_layout;
    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.ibErrorRefresh})
    public void clickErrorRefresh() {
        // Retry reloads newer messages, the same call as pull-to-refresh.
        presenter.loadNewer();
    }

    @OnClick({R.id.tvLeft})
    public void clickGoBack() {
        finish();
    }

    @Override
    public void hideReplyBox() {
        // Marks the footer as having no more data to load.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public View getRootView() {
        // The list itself is returned as this view's root.
        return mRcv;
    }

    @Override
    public void setLoading(boolean flag) {
        // Passes the flag straight to autoLoadMore with zero delay.
        mRefreshLayout.autoLoadMore(0, flag);
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setReplyPosition(int visibility) {
        // Shows or hides the network-error layout.
        mRlNetError.setVisibility(visibility);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadNewer();
    }

    /**
     * Load-more pages older messages, while onRefresh loads newer ones.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadOlder();
    }

}
