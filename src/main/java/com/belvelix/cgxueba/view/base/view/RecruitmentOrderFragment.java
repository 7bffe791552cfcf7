/*
 * Single-choice sort picker with two fixed options, "智能" and "最新". Tapping a row moves the
 * highlight. clickSure reports the selected index as the sort id together with its name, then
 * calls savePending. clickReset selects index 0 without reporting, and clearSelection hands off to
 * the adapter's applyPending.
 */
package com.belvelix.cgxueba.view.base.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.adapter3.SingleChoiceAdapter;
import app.base.CoreFragment;

import java.util.ArrayList;

/**
 * 招聘筛选排序fragment
 */
public class RecruitmentOrderFragment extends CoreFragment {
    /**
     * Hidden or shown by the layout; bindViews forces it visible.
     */
    @BindView(R.id.ll_choose) LinearLayout mLlChoose;
    @BindView(R.id.rcv_order) RecyclerView mRcvOrder;
    private OrderSelectListener mListener;
    private SingleChoiceAdapter mAdapter;

    public void setOnOrderSelectListener(OrderSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recruitment_order;
    }

    @Override
    protected void bindViews(View rootView) {
        mLlChoose.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRcvOrder.setLayoutManager(manager);
        mAdapter = new SingleChoiceAdapter(hostActivity, R.layout.item_single_choice);
        mRcvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> onOrderItemClick(view, position));

        //提供对应的排序功能的数据
        ArrayList<String> orderNames = new ArrayList<>();
        // List order fixes the sort ids: "智能" is 0 and "最新" is 1.
        orderNames.add("智能");
        orderNames.add("最新");
        mAdapter.setData(orderNames);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void initPresenter(Bundle savedInstanceState) {
    }

    /**
     * A tap on the selected row is ignored; otherwise the old and new rows are redrawn so only the
     * new one shows as selected.
     */
    private void onOrderItemClick(View view, int position) {
        int oldPos = mAdapter.getSelectedIndex();
        if (oldPos == position) {
            return;
        }
        mAdapter.setSelectedIndex(position);
        mAdapter.notifyItemChanged(oldPos);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * The null check allows a call before bindViews has created the adapter.
     */
    public void clearSelection() {
        if (mAdapter != null) {
            mAdapter.applyPending();
        }
    }

    @OnClick(R.id.tv_reset)
    public void clickReset(View view) {
        // Redraws only when the selection actually changes, so a reset on row 0 does nothing.
        if (mAdapter.getSelectedIndex() != 0) {
            int oldPos = mAdapter.getSelectedIndex();
            mAdapter.setSelectedIndex(0);
            mAdapter.notifyItemChanged(oldPos);
            mAdapter.notifyItemChanged(0);
        }
    }

    @OnClick(R.id.tv_sure)
    public void clickSure(View view) {
        if (mListener != null) {
            //排序id和排序名称
            byte sortId = (byte) mAdapter.getSelectedIndex();
            mListener.onOrderSelected(sortId, mAdapter.getItem(mAdapter.getSelectedIndex()));
        }
        // Runs even when no listener is set, so the choice is still saved.
        mAdapter.savePending();
    }

    public interface OrderSelectListener {
        void onOrderSelected(byte orderId, String orderName);
    }
}
