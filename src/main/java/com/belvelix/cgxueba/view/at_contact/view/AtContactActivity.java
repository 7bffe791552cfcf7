/*
 * Lets the user pick a contact from a list and hands the choice back to the launching activity.
 * startForResult puts an entryId extra on the launch. bindEvents reads that id, wires the refresh
 * layout and list, and tells UserFocusPresenter which list to show. The AtContactView methods
 * below report data, empty or error states and the picked contact back to this screen. Tabs appear
 * only through setupTabs, either at once when entryId is 0 or less, or when onDataLoaded reports
 * which layout applies.
 */
package com.belvelix.cgxueba.view.at_contact.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.AtContactView;
import app.focus.UserFocusPresenter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class AtContactActivity extends BaseActivity implements AtContactView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.at_contact_tab_layout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.at_contact_refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.at_contact_rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    private UserFocusPresenter focusPresenter;

    /**
     * Same as startForResult with entryId 0, which takes the branch that shows the single follow
     * tab at once.
     */
    public static void start(Activity activity) {
        startForResult(activity, 0);
    }

    public static void startForResult(Activity activity, int entryId) {
        Intent intent = new Intent(activity, AtContactActivity.class);
        intent.putExtra("entryId", entryId);
        // Request code 11 is what the caller's onActivityResult sees when onContactPicked returns
        // the contact.
        BaseActivity.startActivityForResultSafely(activity, intent, 11);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_at_contact;
    }

    @Override
    protected void initComponents() {
        // Both fields hold the same presenter. The base class uses presenter, and this class calls
        // through the typed focusPresenter.
        this.presenter = this.focusPresenter = new UserFocusPresenter(this);
    }

    @Override
    protected void bindEvents() {
        Intent intent = this.getIntent();
        int entryId = intent.getIntExtra("entryId", 0);
        this.mTvTitle.setText(R.string.select_contact);
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRefreshLayout.setOnLoadMoreListener(this);
        // An entryId of 0 or less shows a single follow tab right away, and a missing extra also
        // counts as 0. A positive id leaves the tabs to onDataLoaded.
        if (entryId <= 0) {
            this.setupTabs(new String[]{this.getString(R.string.follow)});
        }

        this.mRcv.setLayoutManager(new LinearLayoutManager(this.activity));
        this.mRcv.addItemDecoration((new DividerDecoration.Builder(this.activity)).setColorRes(R.color.lineColor).setHeightRes(R.dimen.list_divide).build());
        // The flag is true exactly when entryId is 0 or less. focusPresenter must already exist
        // here, so initComponents has to run before this method.
        this.focusPresenter.switchTab(this.mRcv, entryId <= 0);
        // Posted so it runs later on the UI thread, by which time the view may already be unbound.
        // refreshIfBound checks for that.
        this.mRefreshLayout.post(() -> refreshIfBound());
    }

    private void refreshIfBound() {
        if (this.mRefreshLayout != null) {
            this.mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    protected void initData() {
        this.mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                AtContactActivity.this.focusPresenter.switchTab(AtContactActivity.this.mRcv, position != 0);
                AtContactActivity.this.mRefreshLayout.setEnableOverScrollBounce(position != 0);
                // Position 0 clears the empty and error views and ends any running refresh. Other
                // positions read the presenter's empty state: 0 starts a new load, 1 shows the
                // no-result view, and any other value leaves the screen as it is.
                if (position == 0) {
                    AtContactActivity.this.mRefreshLayout.finishRefresh();
                    AtContactActivity.this.mRlNoResult.setVisibility(View.GONE);
                    AtContactActivity.this.mRlNetError.setVisibility(View.GONE);
                } else {
                    int emptyState = AtContactActivity.this.focusPresenter.getEmptyState();
                    if (emptyState == 0) {
                        AtContactActivity.this.mRefreshLayout.setEnableRefresh(true);
                        AtContactActivity.this.mRefreshLayout.toggleRefresh();
                    } else if (emptyState == 1) {
                        AtContactActivity.this.mRlNoResult.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Styles the tab strip, gives it the titles in data and makes it visible. It can run twice,
     * from bindEvents and again from onDataLoaded, each time with the full title list.
     */
    private void setupTabs(String[] data) {
        this.mTabLayout.setTabMarginLeft(this.activity.getResources().getDimensionPixelSize(R.dimen.list_divide));
        this.mTabLayout.setTabPadding(0.0F);
        this.mTabLayout.setTextBold(1);
        this.mTabLayout.setIndicatorColorList(new int[]{ContextCompat.getColor(this.activity, R.color.appRed), ContextCompat.getColor(this.activity, R.color.lineColor)});
        this.mTabLayout.setData(data);
        this.mTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContactPicked(String userName, int userId) {
        Intent intent = new Intent();
        intent.putExtra("userName", userName);
        intent.putExtra("userId", userId);
        // The caller reads the contact from the "userName" and "userId" extras.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onDataLoaded(boolean supportFollow) {
        // Without follow support the screen falls back to the single follow tab: it switches the
        // list with true, turns bounce on and loads at once. With follow support it shows two tabs
        // and starts no load here.
        if (!supportFollow) {
            this.setupTabs(new String[]{this.getString(R.string.follow)});
            this.focusPresenter.switchTab(this.mRcv, true);
            this.mRefreshLayout.setEnableOverScrollBounce(true);
            this.focusPresenter.refresh();
        } else {
            this.setupTabs(new String[]{this.getString(R.string.all), this.getString(R.string.follow)});
            this.mRefreshLayout.setEnableOverScrollBounce(false);
        }

    }

    @OnClick({R.id.tv_back})
    public void clickBack() {
        this.finish();
    }

    /**
     * This no-argument form comes from AtContactView and only marks the list as complete. The
     * RefreshLayout form below is the pull-up handler.
     */
    @Override
    public void onLoadMore() {
        this.mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onRefreshFinished() {
        this.mRefreshLayout.finishRefresh();
        // Refresh stays disabled after a load ends. In this class it is turned back on only when a
        // tab with empty state 0 is selected or the error icon is tapped.
        this.mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        this.mRefreshLayout.finishLoadMore(enabled);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both pulling down and pulling up reload the whole list.
        this.focusPresenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.focusPresenter.refresh();
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        this.mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        this.mRlNetError.setVisibility(visibility);
    }

    @OnClick({R.id.iv_net_error})
    public void clickNetErrorRefresh() {
        // Refresh is re-enabled first because onRefreshFinished may have switched it off, and only
        // then is a load started.
        this.mRefreshLayout.setEnableRefresh(true);
        this.mRefreshLayout.toggleRefresh();
    }
}
