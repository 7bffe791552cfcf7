/*
 * Loads pages of applications for one project and shows them in a RecyclerView adapter, using the
 * project id taken from the fragment arguments. loadPage asks the repository for a page anchored
 * on the ranking of the list's first or last row. Its callback merges the parsed items into the
 * adapter through refreshList and toggles the view's empty and network-error placeholders.
 * setupAdapter must run before onPrepare triggers the first load, because the ranking lookup and
 * the completion handler both read the adapter. The adapter is registered on resume and
 * unregistered on destroy.
 */
package app.outsource.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;

import app.common.CommonActions;

import app.project.callback.SimpleCallback;


import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.outsource_work.OutSourceWorkAdapter2;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AttendProjectItem;

import callback.ResponseCallback;

import json.JsonUtils;

/*
 * 申请列表
 */

public class AttendProjectListPresenter extends FragmentPresenter {
    private final SimpleCallback applicantsView;
    /**
     * Performs the list request and is tied to the view's lifecycle through bindToLifecycle.
     */
    private final app.project.presenter.AttendProjectListPresenter repository;
    private OutSourceWorkAdapter2 attendAdapter;
    private int projectId;

    public AttendProjectListPresenter(Context context, SimpleCallback callback) {
        super(context, callback);
        applicantsView = callback;
        repository = new app.project.presenter.AttendProjectListPresenter(this.context, callback.bindToLifecycle());
    }

    public void setupAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(attendAdapter = new OutSourceWorkAdapter2(context));
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        super.onArgumentsReady(args);
        // getInt yields 0 when the "id" key is absent, and that 0 is then sent with every request.
        projectId = args.getInt("id");
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Position 0 sends a ranking anchor of 0, and a non-empty result replaces any existing
        // rows.
        loadPage(0);
    }

    @Override
    public void onDestroyed() {
        // Paired with register in onResumed; the null check covers destruction before setupAdapter
        // ran.
        if (attendAdapter != null) {
            attendAdapter.unregister();
        }
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        if (attendAdapter != null) {
            attendAdapter.register();
        }
    }

    public void loadPage(final int loadPosition) {
        // loadPosition selects the direction: 0 reloads, 1 appends after the last row, and -1
        // inserts before the first row. getEdgeRanking turns it into the anchor sent with the
        // request.
        repository.loadAttendProjectList(loadPosition, projectId, getEdgeRanking(loadPosition), new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<AttendProjectItem> projects = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<AttendProjectItem>>() {
                    });
                    // An empty page leaves the adapter unchanged, and only an empty append
                    // (loadPosition 1) is reported to the view through onConfirm.
                    if (ListUtils.isNotEmpty(projects))
                        refreshList(loadPosition, projects);
                    else if (loadPosition == 1)
                        applicantsView.onConfirm();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonActions.showNetworkError(context, errorMsg);
            }

            @Override
            public void onStart() {
                applicantsView.setNetErrorVisibility(View.GONE);
                applicantsView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                applicantsView.showEmpty();
                applicantsView.setLoading(true);
                // Runs after success or failure alike. A placeholder is shown only when the
                // adapter is still empty, and success picks the no-result placeholder over the
                // network-error one.
                if (attendAdapter.getItemCount() == 0) {
                    if (success)
                        applicantsView.setNoResultVisibility(View.VISIBLE);
                    else
                        applicantsView.setNetErrorVisibility(View.VISIBLE);
                }
            }
        });
    }

    private long getEdgeRanking(int loadPosition) {
        // Example: with rankings [90, 80, 70] in the adapter, loadPosition -1 gives 90, 1 gives
        // 70, and 0 or an empty adapter gives 0.
        return (attendAdapter.getItemCount() != 0 && loadPosition != 0) ? (loadPosition == -1 ? attendAdapter.getItem(0).getRanking() : attendAdapter.getItem(attendAdapter.getItemCount() - 1).getRanking()) : 0l;
    }

    private void refreshList(final int loadPosition, List<AttendProjectItem> projects) {
        // A reload, or any load into an empty adapter, replaces the contents outright, so no
        // duplicate check is needed.
        if (loadPosition == 0 || attendAdapter.getItemCount() == 0) {
            attendAdapter.clear();
            attendAdapter.addAll(projects);
        } else {
            // Walks backwards so that removing row i never shifts rows still to be visited. Each
            // row whose projectContractId appears in the new page is dropped so that the fresh
            // copy replaces it.
            for (int i = attendAdapter.getItemCount() - 1; i >= 0; i--) {
                for (AttendProjectItem project : projects) {
                    if (attendAdapter.getItem(i).getProjectContractId() == project.getProjectContractId()) {
                        attendAdapter.removeItem(i);
                        break;
                    }
                }
            }

            if (loadPosition == 1)
                attendAdapter.addAll(projects);
            else {
                // Example: rows with ids [4,3] and a page [5,4] at -1 give [5,4,3] once the stale
                // 4 is removed.
                attendAdapter.insertItems(0, projects);
                applicantsView.onCancel();
            }
        }
    }
}
