/*
 * Loads pages of outsourced projects from ProjectListLoader into a ProjectListAdapter shown in a
 * RecyclerView, paging by each item's ranking. onNewIntent picks the mode: projects shared with
 * one cooperating user, or the general list. bindAdapter has to run before loadProjects, because
 * both the cursor lookup and the response callback read the adapter. A first load replaces every
 * row, a load of -1 is inserted on top, and any other type is appended, after old rows with the
 * same project id are dropped.
 */
package outsource.talk;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import callback.ResponseCallback;
import app.talk.ProjectListLoader;
import app.talk.chat.ProjectListAdapter;
import json.JsonUtils;
import app.util.ListUtils;
import app.view.outsource.OutsourceListView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;

/**
 * Description: 外包项目列表的Presenter
 *
 */

public class OutSourceProjectPresenter extends FragmentPresenter {

    private // 请求数据类
    final ProjectListLoader repository;
    // 项目列表适配器
    private ProjectListAdapter adapter;
    private final OutsourceListView view;
    // 是否是与其他人的合作项目
    private boolean cooperateProject;
    // 合作人Id
    private int cooperateUserId;

    public  OutSourceProjectPresenter(OutsourceListView view) {
        super(view);
        this.view = view;
        repository = new ProjectListLoader(context, view.bindToLifecycle());
    }

    // 获取项目的排名游标
    private long getCursorRanking(int loadType) {
        // Type 0 or an empty adapter means a fresh start, so the cursor is 0.
        if (loadType == 0 || adapter.getItemCount() == 0) {
            return 0L;
        }

        long startRanking;

        // For -1 the first row's ranking is the cursor, matching the insert at index 0 below; any
        // other type uses the last row, matching the append. With rankings 50 down to 41 shown, -1
        // sends 50 and 1 sends 41.
        if (loadType == -1) {
            startRanking = adapter.getItem(0).getRanking();
        } else {
            startRanking = adapter.getItem(adapter.getItemCount() - 1).getRanking();
        }
        return startRanking;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Both extras default to false and 0, so an intent without them loads the general list.
        cooperateProject = intent.getBooleanExtra("isCooperateProject", false);
        cooperateUserId = intent.getIntExtra("cooperateWithUserId", 0);
    }

    // 加载项目列表
    public void loadProjects(final int loadType) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                view.setNetErrorVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                view.showEmpty();
                // failed is the callback's flag for this request and is passed to the view
                // unchanged.
                view.setLoading(failed);
                // 如果当前项目列表为空且没有加载出错，显示空页面
                if (adapter.getItemCount() == 0 && !failed) {
                    view.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // 获取响应数据
                    String data = response.getData();
                    List<OutSourceProjectList> beans = JsonUtils.parseList(data, new TypeToken<List<OutSourceProjectList>>() {
                    });
                    if (ListUtils.isNotEmpty(beans)) {
                        // 如果不是首次加载
                        if (loadType != 0 && adapter.getItemCount() != 0) {
                            // Walking indices from the end down means removing row i never shifts
                            // the rows still to be checked. For adapter ids [7,8,9] and a page
                            // holding 9 and 7, rows 2 and 0 are removed, leaving [8] before the
                            // page is added.
                            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                                for (final OutSourceProjectList bean : beans) {
                                   // 去除重复条目
                                    if (adapter.getItem(i).getProjectId() == bean.getProjectId()) {
                                        adapter.removeItem(i);
                                        break;
                                    }
                                }
                            }

                            // 如果是下拉
                            if (loadType == -1) {
                                adapter.insertItems(0, beans);
                            } else {
                                // 如果是上拉
                                adapter.addAll(beans);
                            }
                        } else {
                            // 首次加载
                            adapter.clear();
                            adapter.addAll(new ArrayList<>(beans));
                        }
                    } else {
                        // 没有更多
                        view.showNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        };

        // The cursor is computed now, before the request, from the rows the adapter holds at this
        // moment.
        if (cooperateProject) {
            // 获取与特定用户的合作项目列表
            repository.loadCooperationProjects(cooperateUserId, loadType, getCursorRanking(loadType), callback);
        } else {
            // 获取所有合作项目列表
            repository.loadProjects(loadType, getCursorRanking(loadType), callback);
        }
    }

    // 绑定项目展示的适配器
    public void bindAdapter(RecyclerView view) {
        adapter = new ProjectListAdapter(context);
        view.setAdapter(adapter);
    }
}
