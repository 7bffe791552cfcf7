/*
 * Drives a paged job list with the same flow as the company list. It adds more filters: category
 * ids, education, experience and monthly wage arrays, and an age value. Each setter stores its
 * filter and calls reload, which empties the adapter and fetches the first page. loadJobs copies
 * every filter into one JobSearch and sends it with an anchor job id from the adapter.
 * handleResult prepends results after removing duplicates when refreshing, and appends them when
 * paging. setupRecycler must run first, since the adapter is created there and reload does nothing
 * without it.
 */
package app.listing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;

import app.base.FragmentPresenter;

import app.session.UserSession;

import app.util.ListUtils;

import app.publish.ProgressListView;

import app.common.CommonActions;

import adapter2.JobItemAdapter;

import recruitment.RecruitmentJobsPresenter;

import json.JsonUtils;

import java.util.List;

import net.evmedor.retrofit.bean.base.JobSearch;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.JobItem;

import callback.ResponseCallback;

public class JobListPresenter extends FragmentPresenter
{
    private final RecruitmentJobsPresenter jobRepository;
    private final ProgressListView     view;
    private       JobItemAdapter       jobAdapter;
    private       String               searchText;
    private       byte                 locationType;
    private       int                  locationId;
    /**
     * A null array means that filter is not applied; setFilters sets education, experiences and
     * monthlyWages to null when a list is cleared, and categoryIds holds whatever array
     * setCategoryIds received.
     */
    private       byte[]               categoryIds;
    private       byte[]               education;
    private       byte[]               experiences;
    private       byte[]               monthlyWages;
    /**
     * 0 means no age filter.
     */
    private       byte                 age;
    private       byte                 sortType;
    private boolean loaded;

    public JobListPresenter(Context context, ProgressListView view)
    {
        super(context, view);
        this.view = view;
        jobRepository = new RecruitmentJobsPresenter(this.context, view.bindToLifecycle());
    }

    private void reload()
    {
        if (jobAdapter == null)
            return;
        // Load-more is turned off and the list, error and no-result views are cleared before the
        // first page is fetched again with the loading animation.
        view.setLoadMoreEnabled(false);
        jobAdapter.clear();
        view.setNetErrorVisibility(View.GONE);
        view.setNoResultVisibility(View.GONE);
        loadJobs(true, true);
    }

    /**
     * Returns 0 when nothing is listed, the first job's id on refresh and the last job's id when
     * paging.
     */
    private int getLastJobId(boolean refresh)
    {
        if (jobAdapter.getItemCount() == 0)
            return 0;
        else if (refresh)
            return jobAdapter.getItem(0).getJobId();
        else
            return jobAdapter.getItem(jobAdapter.getItemCount() - 1).getJobId();
    }

    private void handleResult(String data, boolean refresh)
    {
        List<JobItem> jobs = JsonUtils.parseList(data, new TypeToken<List<JobItem>>()
        {
        });
        if (!ListUtils.isEmpty(jobs))
        {
            view.setNoResultVisibility(View.GONE);
            if (refresh)
            {
                if (jobAdapter.getItemCount() != 0)
                {
                    // Each incoming job already listed has its old row removed before the new page
                    // is inserted at index 0, so a job never appears twice.
                    for (JobItem newItem : jobs)
                    {
                        for (JobItem oldItem : jobAdapter.getItems())
                        {
                            if (oldItem.getJobId() == newItem.getJobId())
                            {
                                jobAdapter.removeItem(oldItem);
                                break;
                            }
                        }
                    }
                    jobAdapter.insertItems(0, jobs);
                } else
                    jobAdapter.setData(jobs);
            } else
            {
                jobAdapter.insertItems(jobAdapter.getItemCount(), jobs);
            }
        } else
        {
            // With nothing listed the no-result view appears; an empty paging result over existing
            // rows calls setLoadMoreEnabled(true); an empty refresh leaves the view unchanged.
            if (jobAdapter.getItemCount() == 0)
                view.setNoResultVisibility(View.VISIBLE);
            else if (!refresh)
                view.setLoadMoreEnabled(true);
        }
    }

    public void setLocation(byte locationType, int locationId)
    {
        this.locationType = locationType;
        this.locationId = locationId;
        reload();
    }

    public void setSortType(byte sortType)
    {
        this.sortType = sortType;
        reload();
    }

    /**
     * Expects at least four lists in the order education, experience, monthly wage, age; fewer
     * lists throw IndexOutOfBoundsException. A list that is empty or starts with 0 clears its
     * filter, so [0] gives null and [2, 3] gives {2, 3}. A null element would throw while
     * unboxing.
     */
    public void setFilters(List<List<Byte>> filters)
    {
        List<Byte> list = filters.get(0);
        if (list.size() > 0 && list.get(0) != 0)
        {
            education = new byte[list.size()];
            for (int i = 0; i < list.size(); i++)
                education[i] = list.get(i);
        } else
        {
            education = null;
        }
        list = filters.get(1);
        if (list.size() > 0 && list.get(0) != 0)
        {
            experiences = new byte[list.size()];
            for (int i = 0; i < list.size(); i++)
                experiences[i] = list.get(i);
        } else
        {
            experiences = null;
        }
        list = filters.get(2);
        if (list.size() > 0 && list.get(0) != 0)
        {
            monthlyWages = new byte[list.size()];
            for (int i = 0; i < list.size(); i++)
                monthlyWages[i] = list.get(i);
        } else
        {
            monthlyWages = null;
        }
        list = filters.get(3);
        if (list.size() > 0 && list.get(0) != 0)
        {
            // Only the first age value is kept.
            age = list.get(0);
        } else
        {
            age = 0;
        }
        // One reload after all four filters are updated, rather than one per filter.
        reload();
    }

    public void setupRecycler(RecyclerView rvJob)
    {
        // Uses the job row layout with company logos shown.
        jobAdapter = new JobItemAdapter(context, R.layout.list_item_job_);
        jobAdapter.setShowCompanyLogo(true);
        rvJob.setAdapter(jobAdapter);
        jobAdapter.setOnItemClickListener(this::openJob);
    }

    public void setSearchText(String searchText)
    {
        // Same rule as the company list: only a repeated non-empty query that already loaded is
        // skipped.
        if (!TextUtils.isEmpty(this.searchText) && this.searchText.equals(searchText) && loaded)
            return;
        loaded = false;
        this.searchText = searchText;
        reload();
    }

    public void loadJobs(final boolean refresh, final boolean animate)
    {
        // Every filter is copied on each call, so a setter's change takes effect on the next load.
        JobSearch search = new JobSearch();
        search.setSearchContent(searchText);
        search.setAge(age);
        search.setCategoryIds(categoryIds);
        search.setEducation(education);
        search.setExperiences(experiences);
        search.setLoactionType(locationType);
        search.setLocationId(locationId);
        search.setMonthlyWages(monthlyWages);
        int uid = UserSession.getInstance().getUserId();
        int cid = getLastJobId(refresh);
        // Here the anchor id comes first and the user id last, unlike the company request.
        jobRepository.loadJobs(cid, search, refresh, sortType, uid, new ResponseCallback()
        {
            @Override
            public void onFinish()
            {
                view.hideLoading();
                view.showEmpty();
                view.setLoading(success);
            }

            @Override
            public void onStart()
            {
                if (animate)
                    view.showLoading();
            }

            @Override
            public void onSuccess(Response response)
            {
                // A rejected response shows the error placeholder only over an empty list.
                if (CommonActions.handleResponseCode(JobListPresenter.this.context, response))
                {
                    loaded = true;
                    view.setNetErrorVisibility(View.GONE);
                    handleResult(response.getData(), refresh);
                } else if (jobAdapter.getItemCount() == 0)
                {
                    view.setNoResultVisibility(View.GONE);
                    view.setNetErrorVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message)
            {
                CommonActions.showNetworkError(JobListPresenter.this.context, message);
                if (jobAdapter.getItemCount() == 0)
                {
                    view.setNoResultVisibility(View.GONE);
                    view.setNetErrorVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stores the given array reference as the category filter and reloads at once.
     */
    public void setCategoryIds(byte[] categoryIds)
    {
        this.categoryIds = categoryIds;
        reload();
    }

    /**
     * Opens the detail page for the job at the clicked position.
     */
    private void openJob(View cardView, int pos)
    {
        JobItem item = jobAdapter.getItem(pos);
        PostDetailActivity.launch(context, item.getJobId());
    }
}
