/*
 * Drives a paged company list shown in a RecyclerView. The setters for search text, location and
 * sort order store the new value and call reload, which empties the list and fetches the first
 * page again. loadCompanies sends the filters, the user id and an anchor company id taken from the
 * adapter. On success, handleResult parses the JSON and either puts the companies at the top
 * (refresh) or adds them at the end (paging). setupRecycler must run before any reload or load,
 * because the adapter is only created there. The view's empty, error and no-more-data states
 * depend on whether the list already holds items.
 */
package app.listing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.company.view.CompanyPageActivity;

import app.util.ListUtils;

import app.base.FragmentPresenter;

import app.publish.ProgressView;

import app.common.CommonActions;

import app.session.UserSession;

import json.JsonUtils;

import adapter2.CompanyItemAdapter;

import recruitment.RecruitmentCompaniesPresenter;

import java.util.List;

import net.evmedor.retrofit.bean.base.CompanySearch;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CompanyItem;

import callback.ResponseCallback;

public class CompanyListPresenter extends FragmentPresenter
{
    /**
     * Performs the network request and is bound to the view's lifecycle through bindToLifecycle.
     */
    private final RecruitmentCompaniesPresenter companyRepository;
    private final ProgressView         view;
    private       CompanyItemAdapter    companyAdapter;
    private       String                searchText;
    private       byte                  locationType;
    private       int                   locationId;
    private       byte                  sortType;
    /**
     * Set after a successful response and cleared by setSearchText, so that repeating the same
     * non-empty query does not fetch again.
     */
    private boolean loaded;

    public CompanyListPresenter(Context context, ProgressView view)
    {
        super(context, view);
        this.view = view;
        companyRepository = new RecruitmentCompaniesPresenter(this.context, view.bindToLifecycle());
    }

    /**
     * Clears the list and the no-more-data flag before a refreshing, animated load, so rows from
     * the old filters never mix with the new results. Does nothing until setupRecycler has created
     * the adapter.
     */
    private void reload()
    {
        if (companyAdapter == null)
            return;
        view.setNoMoreData(false);
        companyAdapter.clear();
        view.setNetErrorVisibility(View.GONE);
        view.setNoResultVisibility(View.GONE);
        loadCompanies(true, true);
    }

    /**
     * Returns 0 for an empty list, the first company's id for a refresh and the last company's id
     * for paging; with ids 42, 17, 9 listed, a refresh sends 42 and paging sends 9.
     */
    private int getLastCompanyId(boolean refresh)
    {
        if (companyAdapter.getItemCount() == 0)
            return 0;
        else if (refresh)
            return companyAdapter.getItem(0).getCompanyId();
        else
            return companyAdapter.getItem(companyAdapter.getItemCount() - 1).getCompanyId();
    }

    private void handleResult(String data, boolean refresh)
    {
        // The anonymous TypeToken subclass keeps the generic type List<CompanyItem> available at
        // runtime for parsing.
        List<CompanyItem> comps = JsonUtils.parseList(data, new TypeToken<List<CompanyItem>>()
        {
        });
        if (!ListUtils.isEmpty(comps))
        {
            view.setNoResultVisibility(View.GONE);
            if (refresh)
            {
                // Before prepending, each incoming company that is already listed has its old row
                // removed, so it appears once at the top; with [5, 3, 2] listed and [7, 5]
                // returned, 5 is removed and the result is [7, 5, 3, 2].
                if (companyAdapter.getItemCount() != 0)
                {
                    for (CompanyItem newItem : comps)
                    {
                        // Stops at the first match, so one old row per id is removed and the loop
                        // does not go on over the list it just changed.
                        for (CompanyItem oldItem : companyAdapter.getItems())
                        {
                            if (oldItem.getCompanyId() == newItem.getCompanyId())
                            {
                                companyAdapter.removeItem(oldItem);
                                break;
                            }
                        }
                    }
                    companyAdapter.insertItems(0, comps);
                } else
                    companyAdapter.setData(comps);
            } else
            {
                companyAdapter.insertItems(companyAdapter.getItemCount(), comps);
            }
        } else
        {
            // An empty page shows the no-result view only when nothing is listed; an empty paging
            // result marks the end of the data; an empty refresh over existing rows changes
            // nothing.
            if (companyAdapter.getItemCount() == 0)
                view.setNoResultVisibility(View.VISIBLE);
            else if (!refresh)
                view.setNoMoreData(true);
        }
    }

    public void setSortType(byte sortType)
    {
        this.sortType = sortType;
        reload();
    }

    public void setupRecycler(RecyclerView rvCompany)
    {
        companyAdapter = new CompanyItemAdapter(context);
        rvCompany.setAdapter(companyAdapter);
        companyAdapter.setOnItemClickListener(this::openCompany);
    }

    /**
     * Skips reloading only when the same non-empty text was already loaded; empty or changed text
     * always resets loaded and reloads.
     */
    public void setSearchText(String searchText)
    {
        if (!TextUtils.isEmpty(this.searchText) && this.searchText.equals(searchText)
                && loaded)
            return;
        loaded = false;
        this.searchText = searchText;
        reload();
    }

    @Override
    public void onArgumentsReady(Bundle arguments)
    {
        // Takes the initial search text from the "searchTxt" argument without starting a load.
        searchText = arguments.getString("searchTxt");
    }

    /**
     * refresh selects the anchor id and prepend versus append; animate only decides whether the
     * loading indicator appears when the request starts.
     */
    public void loadCompanies(final boolean refresh, final boolean animate)
    {
        CompanySearch search = new CompanySearch();
        search.setLoactionType(locationType);
        search.setLocationId(locationId);
        search.setSearchContent(searchText);
        int uid = UserSession.getInstance().getUserId();
        int cid = getLastCompanyId(refresh);
        companyRepository.loadCompanies(uid, cid, refresh, sortType, search, new
                ResponseCallback()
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
                        // When handleResponseCode rejects the response, the error placeholder
                        // appears only if the list is empty, so rows already shown stay visible.
                        if (CommonActions.handleResponseCode(CompanyListPresenter.this.context, response))
                        {
                            loaded = true;
                            view.setNetErrorVisibility(View.GONE);
                            handleResult(response.getData(), refresh);
                        } else if (companyAdapter.getItemCount() == 0)
                        {
                            view.setNoResultVisibility(View.GONE);
                            view.setNetErrorVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String message)
                    {
                        // The network error message is always shown, but the error placeholder
                        // replaces the list only when nothing is listed.
                        CommonActions.showNetworkError(CompanyListPresenter.this.context, message);
                        if (companyAdapter.getItemCount() == 0)
                        {
                            view.setNetErrorVisibility(View.VISIBLE);
                            view.setNoResultVisibility(View.GONE);
                        }
                    }
                });
    }

    public void setLocation(byte locationType, int locationId)
    {
        this.locationType = locationType;
        this.locationId = locationId;
        reload();
    }

    /**
     * Opens the company page for the id of the row at the clicked position.
     */
    private void openCompany(View cardView, int pos)
    {
        CompanyItem item = companyAdapter.getItem(pos);
        CompanyPageActivity.start(this.context, item.getCompanyId());
    }
}
