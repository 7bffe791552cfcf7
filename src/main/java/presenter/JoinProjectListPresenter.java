package presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.project.callback.SimpleCallback;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.outsource_work.OutSourceWorkAdapter;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.JoinProjectItem;

import callback.ResponseCallback;

import json.JsonUtils;

/**
 * Projects that applicants joined of a project the user published, paged by ranking as AttendProjectListPresenter pages the
 * applicants: 0 loads the first page, -1 newer rows above, 1 older rows below.
 */
public class JoinProjectListPresenter extends FragmentPresenter {
    private final SimpleCallback listView;
    private final app.project.presenter.JoinProjectListPresenter repository;
    private OutSourceWorkAdapter listAdapter;
    private int projectId;

    public JoinProjectListPresenter(Context context, SimpleCallback callback) {
        super(context, callback);
        listView = callback;
        repository = new app.project.presenter.JoinProjectListPresenter(this.context, callback.bindToLifecycle());
    }

    /**
     * Call before onPrepare, since loadData and getEdgeRanking use the adapter without a null check.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(listAdapter = new OutSourceWorkAdapter(context, listView));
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
            listAdapter.unregisterBus();
        }
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        if (listAdapter != null) {
            listAdapter.registerBus();
        }
    }

    public void loadData(final int loadPosition) {
        repository.loadJoinProjectList(loadPosition, projectId, getEdgeRanking(loadPosition), new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<JoinProjectItem> projects = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<JoinProjectItem>>() {
                    });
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
                listView.onPageSelected2(View.GONE);
                listView.onScrolled2(View.GONE);
            }

            // An empty list shows the no-result view after a good reply and the error view after none.
            @Override
            public void onComplete() {
                listView.showEmpty();
                listView.setLoading(true);
                if (listAdapter.getItemCount() == 0) {
                    if (success)
                        listView.onScrolled2(View.VISIBLE);
                    else
                        listView.onPageSelected2(View.VISIBLE);
                }
            }
        });
    }

    private long getEdgeRanking(int loadPosition) {
        if (listAdapter.getItemCount() == 0 || loadPosition == 0) {
            return 0L;
        }
        return loadPosition == -1 ? listAdapter.getItem(0).getRanking() : listAdapter.getItem(listAdapter.getItemCount() - 1).getRanking();
    }

    /**
     * 0, or any load into an empty list, replaces the rows; otherwise rows the reply holds again are
     * dropped first, 1 appends and -1 puts the new rows on top and goes back there.
     */
    private void refreshList(final int loadPosition, List<JoinProjectItem> projects) {
        if (loadPosition == 0 || listAdapter.getItemCount() == 0) {
            listAdapter.clear();
            listAdapter.addAll(projects);
        } else {
            for (int i = listAdapter.getItemCount() - 1; i >= 0; i--) {
                for (JoinProjectItem project : projects) {
                    if (listAdapter.getItem(i).getProjectContractId() == project.getProjectContractId()) {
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
