/*
 * Fetches the list of jobs for one company and shows them in a RecyclerView. Tapping a row opens
 * that job's detail page. onArgumentsReady takes the company id from the fragment arguments and
 * setupAdapter creates the adapter. onPrepare then calls loadJobs, which requests the data through
 * a CompanyDetailPresenter and parses the JSON into JobItem rows. The adapter must exist before
 * onPrepare, and jobsLoaded allows only one successful fetch per presenter.
 */
package job.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;

import app.util.ListUtils;

import app.base.FragmentPresenter;

import adapter2.JobItemAdapter;

import app.collect.CompanyDetailPresenter;

import app.common.CommonActions;

import app.company.view.CompanyBaseView;

import callback.ResponseCallback;

import json.JsonUtils;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.JobItem;

public class CompanyJobListPresenter extends FragmentPresenter {
    private final CompanyDetailPresenter repository;
    private final CompanyBaseView jobListView;

    private JobItemAdapter adapter;

    // bundle params
    private int companyId;

    /**
     * Set only inside a successful response, so after a failure the next onPrepare tries again.
     */
    private boolean jobsLoaded;

    public CompanyJobListPresenter(Context context, CompanyBaseView view) {
        super(context, view);
        jobListView = view;
        repository = new CompanyDetailPresenter(this.context, view.bindToLifecycle());
    }

    private void loadJobs() {
        // If onPrepare runs before setupAdapter, nothing is fetched until onPrepare runs again.
        if (adapter == null)
            return;

        if (jobsLoaded)
            return;

        repository.loadCompanyDetail(companyId, new ResponseCallback() {
            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onSuccess(Response result) {
                if (CommonActions.handleResponseCode(context, result)) {
                    jobsLoaded = true;

                    List<JobItem> jobs = JsonUtils.fromJson(result.getData(), new TypeToken<List<JobItem>>() {
                    });
                    // A null or empty list leaves the current rows in place; jobsLoaded is still
                    // set, so no further fetch happens.
                    if (!ListUtils.isEmpty(jobs)) {
                        adapter.clear();
                        adapter.addAll(jobs);
                    }

                }
            }

            @Override
            public void onStart() {
                jobListView.showLoading();
            }

            @Override
            public void onComplete() {
                jobListView.hideLoading();
            }
        });
    }

    public void setupAdapter(RecyclerView rvJobs) {
        adapter = new JobItemAdapter(context, R.layout.item_job);
        rvJobs.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onJobClick);
    }

    private void onJobClick(View view, int position) {
        // The position indexes the adapter's current items; the job id in that row picks the
        // detail page.
        PostDetailActivity.launch(context, adapter.getItem(position).getJobId());
    }

    @Override
    public void onArgumentsReady(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument requests company
        // 0.
        companyId = bundle.getInt("companyId");
    }

    @Override
    public void onPrepare() {
        loadJobs();
    }
}
