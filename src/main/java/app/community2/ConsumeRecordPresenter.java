/*
 * Pages a user's consumption records into a RecyclerView adapter, using the change time of the
 * last shown record as the cursor for the next request. onNewIntent supplies the user id and
 * setupRecyclerView creates the adapter, and both must run before loadRecords, which reads them.
 * Each response either appends a page or, when empty, tells the view there is no more data.
 * clearRecords empties the adapter so the next load starts again from the first page.
 */
package app.community2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.community.view.LoadableView;
import json.JsonUtils;
import callback.ResponseCallback;
import app.tag.adapter.ConsumRecordAdapter;
import app.user.feed.ConsumRecordService;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetUserConsumRecordReq;
import net.evmedor.retrofit.bean.res.ConsumRecord;

public class ConsumeRecordPresenter extends FragmentPresenter {

    private final LoadableView view;
    private final ConsumRecordService repository;

    private int userId;

    private ConsumRecordAdapter adapter;

    public ConsumeRecordPresenter(LoadableView view) {
        super(view);
        this.view = view;
        repository = new ConsumRecordService(context, view.bindToLifecycle());
    }

    public void loadRecords(GetUserConsumRecordReq req) {
        req.setUserId(userId);
        // With an empty adapter the cursor is the empty string, which asks for the first page;
        // with 20 records shown it is the change time of the 20th record.
        String changeTime = adapter.getItemCount() > 0
                ? adapter.getItem(adapter.getItemCount() - 1).getChangeTime()
                : "";

        req.setCurChangeTime(changeTime);

        repository.getConsumRecord(req, new ResponseCallback() {
            @Override
            public void onStart() {
                view.setNetErrorVisibility(View.GONE);
                view.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<ConsumRecord> dtoList = JsonUtils.parseType(response.getData(), new TypeToken<List<ConsumRecord>>() {
                    });

                    //通过数据数量判断是否加载完毕
                    if (ListUtils.isNotEmpty(dtoList)) {
                        // An empty page marks the end of the data through setNoMoreData(true).
                        adapter.addAll(dtoList);
                    } else {
                        view.setNoMoreData(true);
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, and the no-result or network-error
                // placeholder appears only when nothing is listed, so a failed later page keeps
                // the records already shown.
                view.showEmpty();
                view.setLoading(success);
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        view.setNoResultVisibility(View.VISIBLE);
                    } else {
                        view.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new ConsumRecordAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A missing extra gives 0.
        userId = intent.getIntExtra("userId", 0);
    }

    public void clearRecords() {
        adapter.clear();
    }
}
