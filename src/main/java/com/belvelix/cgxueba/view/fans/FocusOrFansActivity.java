/*
 * Lists, one page at a time, either the users someone follows or that user's fans, for a logged-in
 * viewer. dispatchIntent reads the mode, the watched user id and sex from the start intent.
 * bindEvents picks the title, sets up the list and loads the first page. Further pages load on
 * pull-up through onLoadMore, each request using the last shown row's focus time as its cursor.
 * Follow-state changes arrive on the app bus and update the matching row, and onDestroy
 * unregisters both the activity and its adapter from the bus.
 */
package com.belvelix.cgxueba.view.fans;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.ListUtils;

import event.FocusChangeEvent;
import event.CommunityEvents;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.User;
import net.evmedor.retrofit.bean.res.UserSearch;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;
import app.util2.UrlRouter;
import callback.ResponseCallback;
import apiconfig.RemoteApi;
import app.session.UserSession;

public class FocusOrFansActivity extends BaseActivity implements OnLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rcv_data)
    RecyclerView mRcvData;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;

    private boolean focusMode;//聚焦模式还是粉丝模式
    private int watchedUserId;//被关注的人的userId,如果就是自己，那么就是查看我的聚焦或粉丝，如果不是自己，那么就是查看其他人的聚焦或者粉丝
    /**
     * Gender text from the start intent, compared against the localized male and female strings to
     * choose the title pronoun. Null or any other value gives the neutral title.
     */
    private String sex;
    private User currentUser;
    private FocusOrFansAdapter adapter;

    /**
     * Does nothing when login is required; otherwise it packs the extras that dispatchIntent reads
     * back under the same keys.
     */
    public static void start(Context context, String sex, boolean focusOrFans, int beWatchedUserId) {
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, FocusOrFansActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("focusOrFans", focusOrFans);
        intent.putExtra("beWatchedUserId", beWatchedUserId);
        startActivitySafely(context, intent);
    }

    @Override
    protected void bindEvents() {
        currentUser = UserSession.getInstance().getUser();
        // Without a logged-in user the screen closes at once, since the title choice and every
        // request need the current user id.
        if (currentUser == null) {
            finish();
            return;
        }
        // Viewing yourself always gives the "mine" title. For example, in focus mode with another
        // user's id and sex equal to the male string, his_focus is shown.
        boolean watchMe = currentUser.getUserId() == watchedUserId;
        if (focusMode) {
            if (watchMe) {
                mTvTitle.setText(R.string.mine_focus);
            } else if (sex != null && sex.equals(getString(R.string.g_male))) {
                mTvTitle.setText(R.string.his_focus);
            } else if (sex != null && sex.equals(getString(R.string.g_female))) {
                mTvTitle.setText(R.string.her_focus);
            } else {
                mTvTitle.setText(R.string.his_her_focus);
            }
        } else {
            if (watchMe) {
                mTvTitle.setText(R.string.mine_fans);
            } else if (sex != null && sex.equals(getString(R.string.g_male))) {
                mTvTitle.setText(R.string.his_fans);
            } else if (sex != null && sex.equals(getString(R.string.g_female))) {
                mTvTitle.setText(R.string.her_fans);
            } else {
                mTvTitle.setText(R.string.his_her_fans);
            }
        }
        // The adapter must exist before loadData, which reads its item count to build the cursor.
        initRecyclerView();
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // handleResponseCode decides whether the response is usable; when it returns false
                // nothing is added.
                if (!CommonActions.handleResponseCode(activity, response)) {
                    return;
                }
                // Each successful page of one's own fans posts personal_change_company_collect on
                // the bus.
                if (currentUser.getUserId() == watchedUserId && !focusMode) {
                    AppDataManager.getInstance().post("personal_change_company_collect", CommunityEvents.INSTANCE);
                }
                List<UserSearch> list = JsonUtils.parseList(response.getData(), new TypeToken<List<UserSearch>>() {
                });
                // An empty or null page marks the layout as having no more data instead of adding
                // rows.
                if (ListUtils.isNotEmpty(list)) {
                    adapter.addAll(list);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure. It ends the load-more state and hides the loader,
                // then uses the callback's success flag to pick the empty-state view: with no
                // rows, success shows the no-result view and failure the network-error view, while
                // any rows hide both.
                mRefreshLayout.autoLoadMore(0, success);
                hideLoading();
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        mRlNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mRlNetError.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRlNoResult.setVisibility(View.GONE);
                    mRlNetError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {
                // Only the first load shows the full-screen loader; load-more and retry pass
                // false.
                if (showLoading) {
                    showLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(activity, errorMsg);
            }
        };
        if (focusMode) {
            // The cursor is the last row's focus time, or an empty string for the first page; with
            // 20 rows loaded, the 20th row's focus time is sent. Follow requests ask for 20 rows;
            // the fans request takes no size argument.
            RemoteApi.getInstance().getFollows(currentUser.getUserId(), watchedUserId
                    , adapter.getItemCount() == 0 ? "" : adapter.getItem(adapter.getItemCount() - 1).getFocusTime()
                    , 20, responseCallback, bindToLifecycle());
        } else {
            RemoteApi.getInstance().getFans(currentUser.getUserId(), watchedUserId
                    , adapter.getItemCount() == 0 ? "" : adapter.getItem(adapter.getItemCount() - 1).getFocusTime()
                    , responseCallback, bindToLifecycle());
        }
    }

    private void initRecyclerView() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcvData.setLayoutManager(new LinearLayoutManager(this));
        mRcvData.addItemDecoration(new DividerDecoration.Builder(activity)
                .setColorRes(R.color.divider)
                .build());
        // The adapter registers itself on the bus in its constructor, which is why onDestroy calls
        // unregisterBus.
        adapter = new FocusOrFansAdapter(this, bindToLifecycle());
        mRcvData.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
    }

    private void onItemClick(View v, int position) {
        // Tapping a row opens that user's community profile by user id.
        UserSearch item = adapter.getItem(position);
        CommunityPersonalActivityN.start(activity, item.getUserId());
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("personal_change_focus")}
    )
    public void changeFocus(FocusChangeEvent bean) {
        // Updates the first row whose user id matches the event, setting its follow flag and
        // redrawing only that row; an unknown id changes nothing. The adapter listens on the same
        // tag and applies the same update.
        for (UserSearch item : adapter.getItems()) {
            if (item.getUserId() == bean.getUserId()) {
                item.setHadFocus(bean.isFocus());
                adapter.notifyItemChanged(adapter.getItems().indexOf(item));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        // adapter is still null when bindEvents finished the activity before initRecyclerView ran.
        if (adapter != null) {
            adapter.unregisterBus();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_reback)
    public void clickReback(View v) {
        finish();
    }

    @OnClick(R.id.tv_refresh)
    public void clickRefresh(View v) {
        // Retry requests the page after the current last row without the full-screen loader, which
        // is the first page when the list is empty.
        loadData(false);
    }

    @Override
    protected void dispatchIntent() {
        Intent intent = getIntent();
        // Defaults are focus mode when the flag is absent and user id 0 when the id is absent.
        focusMode = intent.getBooleanExtra("focusOrFans", true);
        watchedUserId = intent.getIntExtra("beWatchedUserId", 0);
        sex = intent.getStringExtra("sex");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus_or_fans;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing ends any refresh in progress and calls autoLoadMore(0, true), the same call
        // onFinish makes after a successful request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.autoLoadMore(0, true);
    }

    @Override
    protected void initComponents() {
        // Registration here lets changeFocus receive personal_change_focus events; onDestroy
        // undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each pull-up loads the page after the current last row.
        loadData(false);
    }
}
