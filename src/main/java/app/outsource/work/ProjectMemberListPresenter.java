package app.outsource.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.project.callback.SimpleCallback;
import app.util.ListUtils;
import callback.ResponseCallback;
import json.JsonUtils;
import net.evmedor.retrofit.bean.base.Response;

/**
 * A publisher's list of the people on one project (trial drafts, members, finished work), paged
 * by ranking like the applicants' list: 0 loads the first page, -1 pulls newer rows to the top
 * and 1 appends older ones. The project id comes from the fragment's "id" argument.
 */
public abstract class ProjectMemberListPresenter<T> extends FragmentPresenter {
    protected final SimpleCallback listView;
    protected BaseRecyclerAdapter<T> adapter;
    protected int projectId;

    protected ProjectMemberListPresenter(Context context, SimpleCallback view) {
        super(context, view);
        listView = view;
    }

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    protected abstract TypeToken<List<T>> rowType();

    protected abstract long rankingOf(T row);

    protected abstract void request(int loadPosition, long ranking, ResponseCallback callback);

    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter = createAdapter());
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        super.onArgumentsReady(args);
        projectId = args.getInt("id");
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        loadData(0);
    }

    public void loadData(final int loadPosition) {
        long ranking = adapter.getItemCount() == 0 || loadPosition == 0 ? 0
                : rankingOf(adapter.getItem(loadPosition == -1 ? 0 : adapter.getItemCount() - 1));
        request(loadPosition, ranking, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<T> rows = JsonUtils.fromJsonList(response.getData(), rowType());
                    if (ListUtils.isEmpty(rows)) {
                        if (loadPosition == 1) listView.onConfirm();
                    } else if (loadPosition == 0 || adapter.getItemCount() == 0) {
                        adapter.clear();
                        adapter.addAll(rows);
                    } else if (loadPosition == 1) {
                        adapter.addAll(rows);
                    } else {
                        adapter.insertItems(0, rows);
                        listView.onCancel();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onStart() {
                listView.onPageSelected2(View.GONE);
                listView.onScrolled2(View.GONE);
            }

            @Override
            public void onComplete() {
                listView.showEmpty();
                listView.setLoading(true);
                if (adapter.getItemCount() == 0) {
                    if (success)
                        listView.onScrolled2(View.VISIBLE);
                    else
                        listView.onPageSelected2(View.VISIBLE);
                }
            }
        });
    }
}
