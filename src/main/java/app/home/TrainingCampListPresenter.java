/*
 * Loads SKU training camps for a list screen into a HomeCourseCampAdapter with ranking-based
 * cursors. loadCamps sends the page and cursor, then applyCamps replaces, prepends or appends the
 * result depending on the page. An empty result shows the share view and, on page 0, empties the
 * list. bindAdapter must run before loadCamps, since the cursor and completion steps read the
 * adapter.
 */
package app.home;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.home.adapter.HomeCourseCampAdapter;
import view3.ShareView;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;

import data.request.SkuCourseListApi;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.SkuTrainingCamp;

public class TrainingCampListPresenter extends FragmentPresenter {

    private final ShareView shareView;
    private final SkuCourseListApi skuCourseListApi;
    private HomeCourseCampAdapter adapter;

    public TrainingCampListPresenter(Context context, ShareView shareView) {
        super(context, shareView);
        this.shareView = shareView;
        skuCourseListApi = new SkuCourseListApi(context, shareView.bindToLifecycle());
    }

    /**
     * The cursor is 0 for page 0 or an empty list, the first ranking for page -1 and otherwise the
     * last ranking.
     */
    private long rankingAt(int currentPage) {
        if (currentPage == 0 || adapter.getItemCount() == 0) {
            return 0;
        }
        return currentPage == -1 ? adapter.getItem(0).getRanking() :
                adapter.getItem(adapter.getItemCount() - 1).getRanking();
    }

    private void applyCamps(List<SkuTrainingCamp> dataList, int currentPage) {
        // No duplicate check happens here, unlike the album and course presenters; a row returned
        // twice shows twice.
        if (currentPage == 0 || adapter.getItemCount() == 0) {
            adapter.clear();
            adapter.addAll(dataList);
        } else if (currentPage == -1) {
            // Page -1 brings items above the current first one, so they go to the top.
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
     * The page number and cursor are both sent to the endpoint; the callback decides how the
     * result is merged.
     */
    public void loadCamps(final int currentPage) {
        skuCourseListApi.loadSkuCourses(currentPage, rankingAt(currentPage),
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
                            // An empty refresh on page 0 wipes the old rows, so the empty state
                            // reflects the server.
                            if (currentPage == 0) adapter.clear();
                            // The share view is shown for an empty result on any page.
                            shareView.setShareVisible(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        shareView.showEmpty();
                        shareView.setLoading(success);
                        // Only an empty adapter shows a status view: no-result on success and
                        // network error otherwise; 0 is View.VISIBLE.
                        if (adapter.getItemCount() == 0) {
                            if (success) {
                                shareView.setNoResultVisibility(0);
                            } else
                                shareView.setNetErrorVisibility(0);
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
