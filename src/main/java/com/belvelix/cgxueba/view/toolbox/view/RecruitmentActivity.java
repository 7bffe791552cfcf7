/*
 * Shows a paged list of job postings fetched from RemoteApi, keeping them in one local LinkedList
 * that is handed to JobAdapter after each response. Pull-to-refresh calls loadJobs(false), which
 * drops local jobs whose ids reappear and prepends the newest page; load-more calls
 * loadJobs(true), which appends the page older than olderCursor. Both paths move olderCursor to
 * the release time of the last job held, so the next load-more continues from there. An RxBus
 * event tagged data_back_toolbox_recruitment resets the cursors and reloads from the first page,
 * and the toolbar's manage entry opens RecruitManageActivity.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.toolbox.JobAdapter;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.ListUtils;

import java.util.LinkedList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.Job;

import callback.ResponseCallback;

import json.JsonUtils;

import app.session.UserSession;
import apiconfig.RemoteApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 招聘主页
 */
@SuppressLint("ResourceAsColor")
public class RecruitmentActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.lv_recruitment)
    ListView mRecruitmentLv;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar_right)
    LinearLayout mToolbarRight;
    TextView toolbarRightTv;

    /**
     * Used as the reset values for the cursors; parseOlderJobs treats olderCursor equal to
     * defaultOlderCursor as a first page and clears the list before appending.
     */
    private final String defaultNewerCursor = "1920";
    private final String defaultOlderCursor = "9999";

    /**
     * The single backing list for the screen: the parse methods change and return it, it is passed
     * to jobAdapter.setJobs, and item clicks index into it.
     */
    private final LinkedList<Job> jobs = new LinkedList<>();
    private JobAdapter jobAdapter;

    private String olderCursor = "9999";
    private String newerCursor = "1920";

    public static void start(Context context) {
        Intent toolboxInfoIntent = new Intent(context, RecruitmentActivity.class);

        BaseActivity.startActivitySafely(context, toolboxInfoIntent);
    }

    @Override
    protected void initComponents() {
        // Registered here and unregistered in onDestroy, so dealDataBack receives events while the
        // activity exists.
        RxBus.get().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruitment;
    }

    @Override
    protected void initData() {
        //顶部右上角 管理事件
        toolbarRightTv.setOnClickListener((v)->{
            onManageClick(v);
        });
    }

    @Override
    protected void bindEvents() {
        // 设置标题
        mTvTitle.setText(R.string.recruitment_title);
        //初始化右上角为管理
        View view = View.inflate(activity, R.layout.layout_right_text, mToolbarRight);
        // Inflating with mToolbarRight as root attaches layout_right_text to it and returns that
        // root, so title_right is searched inside the toolbar container.
        toolbarRightTv = view.findViewById(R.id.title_right);
        //绑定适配器
        jobAdapter = new JobAdapter(this, R.layout.item_recruitment);
        mRecruitmentLv.setAdapter(jobAdapter);
        // 设置刷新和加载监听
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        //数据加载
        loadJobs(true);
        // 列表项点击事件
        mRecruitmentLv.setOnItemClickListener((parent, view1, position, id)->{
            onJobItemClick(parent,view1,position,id);
        });
    }

    //接收刷新数据广播
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("data_back_toolbox_recruitment")
    })
    public void dealDataBack(Object obj) {
        // Resetting first makes olderCursor equal defaultOlderCursor, so the following
        // loadJobs(true) replaces the list instead of appending after the old last job.
        resetCursors();
        loadJobs(true);
    }

    /**
     * With older true, it requests past olderCursor and appends. With older false, it requests
     * the newest page (before defaultOlderCursor, as a first page does) and prepends it in place
     * of the local copies. Both requests pass 15 and differ only in the cursor.
     */
    private void loadJobs(final boolean older) {
        ResponseCallback resHandler = new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                if (CommonActions.handleResponseCode(activity, response)) {
                    LinkedList<Job> jobs = null;
                    if (older)
                        jobs = parseOlderJobs(response.getData());
                    else
                        jobs = parseNewerJobs(response.getData());

                    // A null result means the response data string was empty, or for a newer load
                    // that the page was empty, and the list on screen is left as it was.
                    if (jobs != null) {
                        // show jobs in the list
                        jobAdapter.setJobs(jobs);
                    }
                }
            }

            @Override
            public void onFailure(String errInfo) {
                CommonActions.showNetworkError(activity, errInfo);
            }

            // The same callback serves refresh and load-more, so both indicators are stopped
            // whichever one started the request.
            @Override
            public void onComplete() {
                //关闭刷新
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        };

        if (older)
            RemoteApi.getInstance().getJobsBefore(15, olderCursor, resHandler, bindToLifecycle());
        else
            RemoteApi.getInstance().getJobsBefore(15, defaultOlderCursor, resHandler, bindToLifecycle());
    }

    private void resetCursors() {
        olderCursor = defaultOlderCursor;
        newerCursor = defaultNewerCursor;

        // Clearing the adapter at once keeps stale jobs off the screen while the reload is in
        // flight.
        jobs.clear();
        jobAdapter.setJobs(jobs);
    }

    private LinkedList<Job> parseOlderJobs(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            List<Job> parsedJobs = JsonUtils.fromJson(jsonStr, new TypeToken<List<Job>>() {
            });
            if (parsedJobs != null) {
                // An empty page on a first load clears the list, so a reload with no jobs shows an
                // empty screen; on later pages the list is returned unchanged.
                if (parsedJobs.isEmpty()) {
                    if (defaultOlderCursor.equals(olderCursor))
                        jobs.clear();
                    return jobs;
                }

                if (defaultOlderCursor.equals(olderCursor))
                    jobs.clear();
                // Example: with olderCursor at its default and a page [A, B, C], the list becomes
                // exactly [A, B, C]; olderCursor becomes C's release time and newerCursor A's, so
                // the next load-more asks for jobs before C.
                for (int i = 0, size= parsedJobs.size(); i < size; i++) {
                    jobs.offerLast(parsedJobs.get(i));
                }

                olderCursor = jobs.get(jobs.size()-1).getReleaseTime();
                newerCursor = jobs.get(0).getReleaseTime();
            }
            // Non-empty data that parses to null still returns the current list, so the adapter is
            // refreshed with unchanged contents.
            return jobs;
        }
        return null;
    }

    private LinkedList<Job> parseNewerJobs(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            List<Job> parsedJobs = JsonUtils.fromJson(jsonStr, new TypeToken<List<Job>>() {
            });
            if (!ListUtils.isEmpty(parsedJobs)) {
                // Dropping duplicates first keeps a job that reappears in the newest page from
                // showing twice.
                removeExistingJobs(parsedJobs);

                // Walking the page backwards with offerFirst keeps its order at the head: page [A,
                // B, C] onto local [X] gives C, X, then B, C, X, then A, B, C, X.
                for (int i = parsedJobs.size() - 1; i >= 0; i--) {
                    jobs.offerFirst(parsedJobs.get(i));
                }

                // The local tail is kept after a refresh, so olderCursor still points at the
                // oldest job held rather than at the end of the new page.
                olderCursor = jobs.get(jobs.size()-1).getReleaseTime();
                newerCursor = jobs.get(0).getReleaseTime();

                return jobs;
            }
            else
                return null;
        }
        return null;
    }

    private void removeExistingJobs(List<Job> parsedJobs) {
        int newSize = parsedJobs.size();
        int oldSize = jobs.size();
        // For each new job only the first local match is removed.
        for (int i = 0; i < newSize; i++) {
            for (int j = 0; j < oldSize; j++) {
                if (parsedJobs.get(i).getJobId() == jobs.get(j).getJobId()) {
                    jobs.remove(j); // remove local job that has same id with the new one
                    // Shrinking oldSize after a removal keeps j within the list's new size; local
                    // [X, Y, Z] and page [Y] leave [X, Z] with oldSize 2.
                    oldSize--;
                    break;
                }
            }
        }
    }

    @OnClick(R.id.tv_tools_back)
    public void reback(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregistering is ignored so super.onDestroy still runs.
        try {
            RxBus.get().unregister(this);
        } catch (Exception ex) {
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any refresh or load-more animation left running while the screen is not visible.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the manage entry follows the session's current purview after
        // returning from another screen.
        if (UserSession.getInstance().hasPurview(2)) {
            toolbarRightTv.setVisibility(View.VISIBLE);
        } else {
            toolbarRightTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadJobs(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadJobs(true);
    }

    private void onJobItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        //跳转到招聘详情页
        JobInfoActivity.start(activity, true, false, jobs.get(pos).getJobId());
    }

    // 点击了右上角 管理
    private void onManageClick(View v) {
        RecruitManageActivity.launch(activity);
    }

}
