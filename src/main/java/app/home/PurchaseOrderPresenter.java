/*
 * Loads the user's purchased courses into a PurchasedCourseAdapter, with the last item's ranking
 * as the next cursor. The constructor registers with AppDataManager and onDestroyed unregisters,
 * and in between a delete_subscription event for a course removes the matching row on the main
 * thread. bindAdapter must run before loadOrders and before any event arrives, since both read the
 * adapter.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import app.event.SubscriptionDeleteEvent;
import app.home.adapter.PurchasedCourseAdapter;
import view3.RefreshView;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import data.request.SubscribedClassroomVideoApi;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.PurchaseOrderOfCouseList;

public class PurchaseOrderPresenter extends FragmentPresenter {
    private final RefreshView refreshView;
    private final SubscribedClassroomVideoApi subscribedClassroomVideoApi;
    private PurchasedCourseAdapter adapter;

    public PurchaseOrderPresenter(Context context, RefreshView refreshView) {
        super(context, refreshView);
        this.refreshView = refreshView;
        subscribedClassroomVideoApi = new SubscribedClassroomVideoApi(
                context, refreshView.bindToLifecycle());

        // Registration happens at construction, so events can arrive before bindAdapter has
        // created the adapter.
        AppDataManager.getInstance().register(this);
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

    @Subscribe(tags = {@Tag("delete_subscription")}, thread = EventThread.MAIN_THREAD)
    public void deleteSubscript(SubscriptionDeleteEvent event) {
        // only course deletions concern this list
        if (!event.isCourse()) return;

        // Only the first item with the matching entry id is removed; the loop stops there.
        for (PurchaseOrderOfCouseList item : adapter.getItems()) {
            if (item.getEntryId() == event.getTargetId()) {
                adapter.removeItem(item);
                break;
            }
        }
    }

    @Override
    public void onDestroyed() {
        try {
            // Any error from unregistering is swallowed so that super.onDestroyed still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroyed();
    }

    public void bindAdapter(RecyclerView recyclerView) {
        adapter = new PurchasedCourseAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void loadOrders(final int currentPage) {
        // Only the cursor is sent, and every non-empty page is appended, so page 0 does not clear
        // existing rows.
        subscribedClassroomVideoApi.loadSubscribedClassroomVideos(rankingAt(currentPage), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) return;
                List<PurchaseOrderOfCouseList> orderOfCouseList = JsonUtils.parseList(response.getData(),
                        new TypeToken<List<PurchaseOrderOfCouseList>>() {
                        });
                // An empty page triggers the view's onRefresh instead of adding anything.
                if (ListUtils.isNotEmpty(orderOfCouseList))
                    adapter.addAll(orderOfCouseList);
                else
                    refreshView.onRefresh();
            }

            @Override
            public void onComplete() {
                refreshView.showEmpty();
                refreshView.setLoading(success);
                // Only when nothing is listed does the view show no-result on success or network
                // error on failure; 0 is View.VISIBLE.
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        refreshView.setNoResultVisibility(0);
                    } else
                        refreshView.setNetErrorVisibility(0);
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }
}
