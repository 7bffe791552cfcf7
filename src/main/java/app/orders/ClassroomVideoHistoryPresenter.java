/*
 * Pages classroom video visit traces from the remote VisitTraceApi into a ClassroomTraceAdapter,
 * groups them under day titles and supports deleting several selected traces at once. Each request
 * uses the last row's latest visit time as its cursor. bindList must run before any load,
 * selection or delete call, since they all use the adapter. Titles are only "today", "yesterday"
 * and "earlier"; once the "earlier" title is added, hasMoreTitles stops all further title
 * insertion until a delete empties the adapter. Selection changes flow from the adapter to the
 * view's setItemChecked, which is also refreshed after each load and delete.
 */
package app.orders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import app.common.CommonActions;

import app.adapter2.ClassroomTraceAdapter;

import app.util.ListUtils;

import data.remote.VisitTraceApi;

import app.base.FragmentPresenter;

import app.contract2.ChecklistView;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ClassroomVideoEntryTrace;

import callback.ResponseCallback;

import json.JsonUtils;

/**
 * 课堂视频历史演示者
 */
public class ClassroomVideoHistoryPresenter extends FragmentPresenter {

    private final ChecklistView callback;

    /**
     * Remote API bound to the view's lifecycle, used for both paging and deletion.
     */
    private final VisitTraceApi repository;

    private ClassroomTraceAdapter adapter;
    /**
     * True once an "earlier" title exists; every later trace falls under it, so no more titles are
     * inserted.
     */
    private boolean hasMoreTitles;

    public ClassroomVideoHistoryPresenter(ChecklistView callback) {
        super(callback);

        this.callback = callback;
        repository = new VisitTraceApi(context, callback.bindToLifecycle());
    }

    /** 从当前最后一条记录的时间往前加载课堂视频浏览记录 */
    public void loadAddedItems() {
        repository.loadMoreVideoTraces(lastVisitTime(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only a response accepted by handleResponseCode is parsed.
                if (CommonActions.handleResponseCode(context, response)) {
                    List<ClassroomVideoEntryTrace> traces = JsonUtils.fromJsonList(response.getData(),
                                                                                   new TypeToken<List<ClassroomVideoEntryTrace>>() {});
                    if (ListUtils.isNotEmpty(traces)) {
                        // Once the "earlier" title exists, the page is handed to the adapter
                        // without grouping.
                        if (!hasMoreTitles) {
                            List<ClassroomVideoEntryTrace> newTraces = new ArrayList<>();
                            boolean hasTitle = false;
                            for (int index = 0; index < traces.size(); index++) {
                                // Re-checked for each item because an "earlier" title added inside
                                // this loop ends grouping for the rest of the page.
                                if (!hasMoreTitles) {
                                    if (index == 0) {
                                        // The first trace is compared with the adapter's last row.
                                        // On an empty adapter hasTitle stays false, so a title
                                        // always comes first.
                                        if (adapter.getItemCount() != 0) {
                                            hasTitle = DateUtils.isSameDate(traces.get(0).getLatestVisitTime(),
                                                                            adapter.getItem(adapter.getItemCount() - 1)
                                                                                   .getLatestVisitTime());
                                        }
                                    } else {
                                        hasTitle = DateUtils.isSameDate(traces.get(index).getLatestVisitTime(),
                                                                        traces.get(index - 1).getLatestVisitTime());
                                    }

                                    // 加载数据的时候，如果这一项日期和前一项不同天，添加一项分组标题
                                    if (!hasTitle) {
                                        // abs makes the day distance sign-independent: 0 gives
                                        // "today", 1 gives "yesterday" and any other value gives
                                        // "earlier". Example: traces from today, today and three
                                        // days ago yield [today, t0, t1, earlier, t2] and set
                                        // hasMoreTitles.
                                        int daysFromToday = Math.abs(DateUtils.daysFromToday(
                                                traces.get(index).getLatestVisitTime()));
                                        ClassroomVideoEntryTrace title = new ClassroomVideoEntryTrace();
                                        title.setIsTitle(true);
                                        if (daysFromToday == 0) {
                                            title.setTitle("今天");
                                        } else if (daysFromToday == 1) {
                                            title.setTitle("昨天");
                                        } else {
                                            title.setTitle("更早");
                                            hasMoreTitles = true;
                                        }

                                        newTraces.add(title);
                                        // The adapter keeps its own count of title rows.
                                        adapter.incrementTitleCount();
                                    }
                                }

                                newTraces.add(traces.get(index));
                            }
                            adapter.setData(newTraces);
                        } else {
                            adapter.setData(traces);
                        }
                        // 有新数据加载完成之后刷新操作栏状态
                        callback.setItemChecked(adapter.getSelectedCount(), false);
                    } else {
                        // An empty page means no more data on first load and on later pages
                        // alike.
                        callback.showContent();
                    }
                }
            }

            @Override
            public void onFinish() {
                callback.stopRefreshing();
                // finishLoading receives the callback's success flag.
                callback.finishLoading(success);

                // Still empty after the request: a success shows the no-result view, otherwise the
                // error view.
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        callback.setNoResultVisibility(View.VISIBLE);
                    } else {
                        callback.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures only show a network error; the empty-list views are handled in
                // onFinish.
                CommonActions.showNetworkError(context, error);
            }
        });
    }

    public void bindList(RecyclerView listView) {
        adapter = new ClassroomTraceAdapter(context);
        listView.setAdapter(adapter);

        // Adapter selection changes go straight to the view through setItemChecked.
        adapter.setSelectionListener(callback::setItemChecked);
    }

    public void selectAll(boolean selectAll) {
        adapter.selectAll(selectAll);
    }

    public void deleteSelected() {
        // The adapter builds one id string from all selected entries, and no request is sent when
        // it is empty.
        String teacherIds = adapter.getSelectedEntryIds();
        if (!TextUtils.isEmpty(teacherIds)) {
            repository.deleteVisitTrace(teacherIds, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        // removeSelectedEntries reports whether the adapter is now empty. In that
                        // case grouping restarts, so the next load adds titles again.
                        boolean isEmpty = adapter.removeSelectedEntries();
                        // Resets the action bar to zero selected.
                        callback.setItemChecked(0, false);
                        if (isEmpty) {
                            hasMoreTitles = false;
                        }
                        if (adapter.getItemCount() == 0) {
                            // An empty list after deletion shows the view's error state.
                            callback.showError();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    CommonActions.showNetworkError(context, error);
                }
            });
        }
    }

    public void setLoadingEnabled(boolean showCheckBox) {
        // The flag switches the adapter's checkbox selection mode.
        adapter.setSelectionMode(showCheckBox);
    }

    private String lastVisitTime() {
        if (adapter.getItemCount() == 0) {
            // A fixed upper-bound timestamp serves as the cursor when nothing is loaded yet.
            return "2099-12-31 23:59:59";
        } else {
            ClassroomVideoEntryTrace lastItem = adapter.getItem(adapter.getItemCount() - 1);
            // A title is always followed by a trace in the same loop, so the last row is a trace
            // with a real visit time.
            return lastItem.getLatestVisitTime();
        }
    }
}
