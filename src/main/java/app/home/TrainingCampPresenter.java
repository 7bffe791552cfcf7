/*
 * Loads SKU training camps through the training-camp endpoint into a HomeCourseCampAdapter with
 * ranking-based cursors. loadCamps sends the page and cursor, then applyCamps replaces, prepends
 * or appends the result depending on the page. An empty result shows the toggle view and, on page
 * 0, empties the list. bindAdapter must run before loadCamps, because the cursor and the
 * empty-state checks read the adapter.
 */
package app.home;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.home.adapter.HomeCourseCampAdapter;
import view3.ToggleView;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;

import data.request.SkuTrainingCampApi;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.SkuTrainingCamp;

public class TrainingCampPresenter extends FragmentPresenter {

    private final ToggleView toggleView;
    private final SkuTrainingCampApi skuTrainingCampApi;
    private HomeCourseCampAdapter adapter;

    public TrainingCampPresenter(Context context, ToggleView toggleView) {
        super(context, toggleView);
        this.toggleView = toggleView;
        skuTrainingCampApi = new SkuTrainingCampApi(context, toggleView.bindToLifecycle());
    }

    /**
     * The cursor is 0 for page 0 or an empty list, the first ranking for page -1 and otherwise the
     * last ranking; with rankings [9, 7, 4], page 3 sends 4.
     */
    private long rankingAt(int currentPage) {
        if (currentPage == 0 || adapter.getItemCount() == 0) {
            return 0;
        }
        return currentPage == -1 ? adapter.getItem(0).getRanking() :
                adapter.getItem(adapter.getItemCount() - 1).getRanking();
    }

    private void applyCamps(List<SkuTrainingCamp> dataList, int currentPage) {
        // Page 0 or an empty adapter replaces the list, with no duplicate removal on any path.
        if (currentPage == 0 || adapter.getItemCount() == 0) {
            adapter.clear();
            adapter.addAll(dataList);
        } else if (currentPage == -1) {
            // Page -1 results go to the top, ahead of the current first item.
            adapter.insertItems(0, dataList);
        } else {
            adapter.addAll(dataList);
        }
    }

    public void bindAdapter(RecyclerView recyclerView) {
        adapter = new HomeCourseCampAdapter(context);
        recyclerView.setAdapter(adapter);
    }


    /**
     * The request carries the page number and the cursor taken from the adapter.
     */
    public void loadCamps(final int currentPage) {
        skuTrainingCampApi.loadSkuTrainingCamps(currentPage, rankingAt(currentPage),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (!CommonActions.handleResponseCode(context, response)) return;
                        List<SkuTrainingCamp> dataList = JsonUtils.parseList(response.getData(),
                                new TypeToken<List<SkuTrainingCamp>>() {
                                });
                        if (ListUtils.isNotEmpty(dataList))
                            applyCamps(dataList, currentPage);
                        else {
                            // An empty page 0 clears the old rows, so a refresh with no results
                            // leaves an empty list.
                            if (currentPage == 0) adapter.clear();
                            // The toggle view is shown for an empty result on any page.
                            toggleView.setToggleVisible(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        toggleView.showEmpty();
                        toggleView.setLoading(success);
                        // A status view appears only when nothing is listed; the success flag
                        // selects no-result or network error, and 0 is View.VISIBLE.
                        if (adapter.getItemCount() == 0) {
                            if (success) {
                                toggleView.setNoResultVisibility(0);
                            } else
                                toggleView.setNetErrorVisibility(0);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonActions.showNetworkError(context, message);
                    }
                });
    }

    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

}
