package presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.project.callback.SimpleCallback;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;

import callback.ResponseCallback;

import json.JsonUtils;

/**
 * A list of a project the user published, paged by ranking as AttendProjectListPresenter pages the
 * applicants: 0 loads the first page, -1 newer rows above, 1 older rows below. Each tab gives its
 * request, its adapter and how its rows are ranked and told apart.
 */
public abstract class PublishedProjectListPresenter<T, A extends BaseRecyclerAdapter<T>> extends FragmentPresenter {
    protected final SimpleCallback listView;
    private final TypeToken<List<T>> rowsType;
    private A listAdapter;
    private int projectId;

    protected PublishedProjectListPresenter(Context context, SimpleCallback callback, TypeToken<List<T>> rowsType) {
        super(context, callback);
        listView = callback;
        this.rowsType = rowsType;
    }

    protected abstract void request(int loadPosition, int projectId, long edgeRanking, ResponseCallback callback);

    protected abstract A createAdapter();

    protected abstract void setBusRegistered(A adapter, boolean registered);

    protected abstract long getRanking(T row);

    /** A row the reply holds again has the key of one already listed; by default its ranking. */
    protected long getRowKey(T row) {
        return getRanking(row);
    }

    /**
     * Call before onPrepare, since loadData and getEdgeRanking use the adapter without a null check.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(listAdapter = createAdapter());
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

    @Override
    public void onDestroyed() {
        if (listAdapter != null) {
            setBusRegistered(listAdapter, false);
        }
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        if (listAdapter != null) {
            setBusRegistered(listAdapter, true);
        }
    }

    public void loadData(final int loadPosition) {
        request(loadPosition, projectId, getEdgeRanking(loadPosition), new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<T> projects = JsonUtils.fromJsonList(response.getData(), rowsType);
                    if (ListUtils.isNotEmpty(projects))
                        refreshList(loadPosition, projects);
                    else if (loadPosition == 1)
                        listView.onConfirm();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onStart() {
                listView.setNetErrorVisibility(View.GONE);
                listView.setNoResultVisibility(View.GONE);
            }

            // An empty list shows the no-result view after a good reply and the error view after none.
            @Override
            public void onComplete() {
                listView.showEmpty();
                listView.setLoading(true);
                if (listAdapter.getItemCount() == 0) {
                    if (success)
                        listView.setNoResultVisibility(View.VISIBLE);
                    else
                        listView.setNetErrorVisibility(View.VISIBLE);
                }
            }
        });
    }

    private long getEdgeRanking(int loadPosition) {
        if (listAdapter.getItemCount() == 0 || loadPosition == 0) {
            return 0L;
        }
        return getRanking(loadPosition == -1 ? listAdapter.getItem(0) : listAdapter.getItem(listAdapter.getItemCount() - 1));
    }

    /**
     * 0, or any load into an empty list, replaces the rows; otherwise rows the reply holds again are
     * dropped first, 1 appends and -1 puts the new rows on top and goes back there.
     */
    private void refreshList(final int loadPosition, List<T> projects) {
        if (loadPosition == 0 || listAdapter.getItemCount() == 0) {
            listAdapter.clear();
            listAdapter.addAll(projects);
        } else {
            for (int i = listAdapter.getItemCount() - 1; i >= 0; i--) {
                for (T project : projects) {
                    if (getRowKey(listAdapter.getItem(i)) == getRowKey(project)) {
                        listAdapter.removeItem(i);
                        break;
                    }
                }
            }
            if (loadPosition == 1)
                listAdapter.addAll(projects);
            else {
                listAdapter.insertItems(0, projects);
                listView.onCancel();
            }
        }
    }
}
