/*
 * Loads the user's subscribed video albums into an AlbumAdapter, with ranking-based cursors, and
 * removes an album when a non-course delete_subscription event arrives on the main thread.
 * Registration with AppDataManager happens in the constructor and is undone in onDestroyed.
 * bindAdapter must come before loadAlbums or any event, because both read the adapter. Each
 * request first hides the error and no-result views through onStart.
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
import app.home.adapter.AlbumAdapter;
import view3.RefreshView;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import data.request.SubscribedVideoAlbumsApi;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UsersSubScriptionVideoAlbums;

public class SubscribedAlbumsPresenter extends FragmentPresenter {
    private final RefreshView refreshView;
    private final SubscribedVideoAlbumsApi subscribedVideoAlbumsApi;
    private AlbumAdapter adapter;

    public SubscribedAlbumsPresenter(Context context, RefreshView refreshView) {
        super(context, refreshView);
        this.refreshView = refreshView;
        subscribedVideoAlbumsApi = new SubscribedVideoAlbumsApi(
                context, refreshView.bindToLifecycle());

        // The bus can deliver events from this point on, before bindAdapter has created the
        // adapter.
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
        // course deletions are handled by the purchased course list
        if (event.isCourse()) return;

        // Matching uses the album id against the event's target id; only the first match is
        // removed.
        for (UsersSubScriptionVideoAlbums item : adapter.getItems()) {
            if (item.getAlbumsId() == event.getTargetId()) {
                adapter.removeItem(item);
                break;
            }
        }
    }

    @Override
    public void onDestroyed() {
        try {
            // Errors from unregistering are ignored so that the parent teardown still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroyed();
    }

    public void bindAdapter(RecyclerView recyclerView) {
        adapter = new AlbumAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void loadAlbums(final int currentPage) {
        // Non-empty results are always appended, whatever the page, and page 0 does not clear
        // existing rows.
        subscribedVideoAlbumsApi.loadSubscribedAlbums(rankingAt(currentPage), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) return;
                List<UsersSubScriptionVideoAlbums> videoAlbumsInfoList = JsonUtils.parseList(response.getData(),
                        new TypeToken<List<UsersSubScriptionVideoAlbums>>() {
                        });
                // An empty page asks the view to refresh rather than changing the list.
                if (ListUtils.isNotEmpty(videoAlbumsInfoList))
                    adapter.addAll(videoAlbumsInfoList);
                else
                    refreshView.onRefresh();
            }

            @Override
            public void onComplete() {
                refreshView.showEmpty();
                refreshView.setLoading(success);
                // The success flag picks between the no-result and network-error views, and only
                // when the list is empty; 0 is View.VISIBLE.
                if (adapter.getItemCount() == 0) {
                    if (success) {
                        refreshView.setNoResultVisibility(0);
                    } else
                        refreshView.setNetErrorVisibility(0);
                }
            }

            @Override
            public void onStart() {
                // Hiding both views before the request means a retry does not leave an old error
                // showing while it loads.
                refreshView.setNetErrorVisibility(View.GONE);
                refreshView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }
}
