/*
 * "My self-study" screen listing classroom video history through ClassroomVideoHistoryPresenter.
 * The presenter talks back through the ChecklistView callbacks to toggle the empty and
 * network-error panels and to end loading. A toolbar "manage" button switches edit mode, which
 * shows the select-all and delete bar. Selection changes come back through setItemChecked, and
 * delete goes through a confirm dialog. Pull-to-refresh stays disabled except while a refresh is
 * running: showError and the error-panel retry enable it, and stopRefreshing disables it again.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.orders.ClassroomVideoHistoryPresenter;

import app.contract2.ChecklistView;

import app.util2.Dialogs;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 我的自学
 */
public class LearnRecordActivity extends BaseActivity implements ChecklistView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tb_right)
    LinearLayout mLlTbRight;
    @BindView(R.id.group_function)
    Group mGroupFunction;
    @BindView(R.id.tv_select)
    TextView mTvFunctionSelect;
    @BindView(R.id.tv_delete)
    TextView mTvFunctionDelete;
    @BindView(R.id.record_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.record_rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    @BindView(R.id.tv_no_result_btn)
    TextView mTvNoResultBtn;

    /**
     * Also stored in the base presenter field, so both names point to one object.
     */
    private ClassroomVideoHistoryPresenter historyPresenter;
    /**
     * Toolbar text button that toggles edit mode. It is created in bindEvents.
     */
    private TextView editView;
    private Dialog deleteDialog;

    /**
     * True while the select and delete bar is shown.
     */
    private boolean editMode;
    /**
     * Mirrors the select-all state. The presenter's setItemChecked callback overwrites it after
     * each change.
     */
    private boolean allSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_record;
    }

    @Override
    protected void initComponents() {
        presenter = historyPresenter = new ClassroomVideoHistoryPresenter(this);

    }

    @Override
    protected void initData() {
        // editView is assigned only in bindEvents, so this depends on bindEvents having run before
        // initData.
        editView.setOnClickListener(this::onEditClick);
    }

    @Override
    protected void bindEvents() {
        mRlNetError.setBackgroundResource(R.color.trans);
        mTvNoResult.setText(R.string.no_result_learn_record);
        mTvNoResultBtn.setText(R.string.end_to_learn);
        mTvNoResultBtn.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.my_selflearn);
        // Inflating into mLlTbRight attaches the toolbar button. The returned view is searched for
        // the button text view.
        View view = View.inflate(activity, R.layout.item_tb_right_text, mLlTbRight);
        editView = view.findViewById(R.id.tv_tb_right);
        editView.setText(R.string.manager);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setMarginRes(R.dimen.x20)
                .includeEdge()
                .setHeightRes(R.dimen.x20)
                .setColorRes(R.color.trans)
                .build());
        // The list is bound before the first refresh is posted, so loaded items have a
        // RecyclerView to go into.
        historyPresenter.bindList(mRcv);
        // Posted to the view's queue, so the first refresh starts after the layout has been
        // attached.
        mRefreshLayout.post(this::refreshList);
    }

    /**
     * Leaving edit mode resets the bar to its default texts and colours and clears allSelected.
     * The next edit session then starts with nothing selected. Entering edit mode only changes the
     * toolbar text and shows the bar.
     */
    private void setEditMode(boolean isEditMode) {
        if (!isEditMode) {
            editMode = false;
            editView.setText(R.string.manager);
            mGroupFunction.setVisibility(View.GONE);
            mTvFunctionDelete.setText(R.string.delete);
            mTvFunctionSelect.setText(R.string.select_all);
            mTvFunctionDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_d9e582d));
            mTvFunctionSelect.setTextColor(ContextCompat.getColor(activity, R.color.color_000000));
            //初始化全选状态
            allSelected = false;
        } else {
            editMode = true;
            editView.setText(R.string.title_activity_finish);
            mGroupFunction.setVisibility(View.VISIBLE);
        }
        // The new mode is passed to the presenter on both paths.
        historyPresenter.setLoadingEnabled(editMode);
    }

    private void refreshList() {
        // Guarded because the posted call can run after the view fields have been cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    private void onEditClick(View view) {
        setEditMode(!editMode);
    }

    private void onDeleteConfirmed(View view) {
        // Repeated taps on the same view id are ignored, so one confirmation deletes only once.
        if (helper.isFastClick(view.getId())) {
            return;
        }
        historyPresenter.deleteSelected();
        deleteDialog.dismiss();
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = Dialogs.createConfirmDialogDefault(activity, "删除已选中的历史记录吗？", this::onDeleteConfirmed);
        }
        deleteDialog.show();
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void finishLoading(boolean enabled) {
        // Passes the presenter's flag straight on as the result of the load-more.
        mRefreshLayout.finishLoadMore(enabled);
    }

    @Override
    public void showContent() {
        // All content is loaded once this runs, so further load-more pulls are blocked.
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void showError() {
        // Refresh is enabled only so the call below can start one. stopRefreshing turns it off
        // again.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void stopRefreshing() {
        // Ends the running refresh and then disables pull-to-refresh. The user cannot start one by
        // dragging.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }


    /**
     * The delete label follows the count. For example, 3 selected gives the selected_delete text
     * formatted with 3, in black, while 0 gives the plain delete text in the other colour.
     * Select-all switches to the "unselect all" text when everything is selected.
     */
    @Override
    public void setItemChecked(int selectedCount, boolean isAllSelected) {
        allSelected = isAllSelected;
        if (selectedCount > 0) {
            mTvFunctionDelete.setText(getString(R.string.selected_delete, selectedCount));
            mTvFunctionDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_000000));
        } else {
            mTvFunctionDelete.setText(R.string.delete);
            mTvFunctionDelete.setTextColor(ContextCompat.getColor(activity, R.color.color_d9e582d));
        }

        if (isAllSelected) {
            mTvFunctionSelect.setText(R.string.unseleted_all);
            mTvFunctionSelect.setTextColor(ContextCompat.getColor(activity, R.color.color_cut_off_point));
        } else {
            mTvFunctionSelect.setText(R.string.select_all);
            mTvFunctionSelect.setTextColor(ContextCompat.getColor(activity, R.color.color_000000));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null-checked because onPause may run after the views have been unbound. Ending both
        // animations avoids a spinner left running when the screen returns.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh and load-more both call the same presenter method.
        historyPresenter.loadAddedItems();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        historyPresenter.loadAddedItems();

    }

    @OnClick(R.id.tv_delete)
    public void clickDelete() {
        // The fast-click check is keyed by this method's name, so it does not interfere with the
        // other buttons' checks.
        if (helper.isFastClick("clickDelete")) {
            return;
        }
        showDeleteDialog();
    }

    @OnClick(R.id.tv_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        // The error panel is hidden before the refresh, so the list area shows while reloading.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @OnClick(R.id.tv_select)
    public void clickSelect() {
        // The flag is flipped locally and the opposite state is sent to the presenter. The
        // presenter then confirms the result through setItemChecked.
        allSelected = !allSelected;
        historyPresenter.selectAll(allSelected);
    }

    @OnClick(R.id.tv_no_result_btn)
    public void clickToLearn() {
        if (helper.isFastClick("clickToLearn")) {
            return;
        }
        // Empty-state button that opens the course list.
        HomeCourseActivityN.start(activity);
    }

    @OnClick(R.id.ll_reback)
    public void clickBack() {
        finish();
    }

    /**
     * Static launcher so callers need no intent setup.
     */
    public static void start(Context context) {
        BaseActivity.startActivity(context, LearnRecordActivity.class);
    }

}
