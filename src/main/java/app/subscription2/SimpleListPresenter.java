/*
 * Presents one paged list of either courses or video albums, chosen by the "isCourse" argument,
 * and fills a RecyclerView with it. The caller must deliver the arguments through
 * onArgumentsReady, then call bindAdapter, and only then call loadMore, because the adapters are
 * created in bindAdapter and getLastRanking reads them. Each loadMore asks the
 * SubscriptionAlbumLoader for the page after the ranking of the last shown item. It appends the
 * parsed items to the matching adapter and reports loading, empty and error states back to the
 * ViewCallback.
 */
package app.subscription2;

import app.classroom.adapter.VideoAlbumsAdapter;
import app.classroom.adapter.CourseDataAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonActions;

import com.google.gson.reflect.TypeToken;

import app.util.ListUtils;

import app.base.FragmentPresenter;

import app.callback.ViewCallback;

import callback.ResponseCallback;

import java.util.List;

import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

import app.subscription.SubscriptionAlbumLoader;

public class SimpleListPresenter extends FragmentPresenter {
    private final ViewCallback view;
    private VideoAlbumsAdapter albumAdapter;
    private CourseDataAdapter courseAdapter;
    private final SubscriptionAlbumLoader repository;
    /**
     * Set once from the arguments; it decides which adapter, loader call and item type every other
     * method uses.
     */
    private boolean isCourse;

    public SimpleListPresenter(Context context, ViewCallback view) {
        super(context, view);
        this.view = view;
        this.repository = new SubscriptionAlbumLoader(context, view.bindToLifecycle());
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        isCourse = arguments.getBoolean("isCourse", false);
    }

    // Ranking of the last loaded item, used as the paging cursor
    private long getLastRanking() {
        // An empty adapter yields 0, which requests the first page; otherwise the last item's
        // ranking is sent, so a list whose last item has ranking 42 sends 42 as the cursor.
        if (isCourse) {
            if (courseAdapter.getItemCount() == 0)
                return 0;
            return courseAdapter.getItem(courseAdapter.getItemCount() - 1).getRanking();
        } else {
            if (albumAdapter.getItemCount() == 0)
                return 0;
            return albumAdapter.getItem(albumAdapter.getItemCount() - 1).getRanking();
        }
    }

    public void loadMore() {
        if (isCourse) {
            loadCourses();
        } else {
            loadAlbums();
        }
    }

    public void bindAdapter(RecyclerView recyclerView) {
        if (isCourse) {
            // The new adapter is stored in the field as it is attached, so calling this again
            // replaces the earlier adapter and starts from an empty list.
            recyclerView.setAdapter(courseAdapter = new CourseDataAdapter(context));
        } else {
            recyclerView.setAdapter(albumAdapter = new VideoAlbumsAdapter(context));
        }
    }

    private void loadAlbums() {
        this.repository.loadAlbums(getLastRanking(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Items are parsed and appended only when handleResponseCode accepts the response;
                // an empty page calls finishLoading instead of adding anything.
                if (CommonActions.handleResponseCode(context, response)) {
                    List<VideoAlbumsBrief> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<VideoAlbumsBrief>>() {
                    });
                    if (ListUtils.isNotEmpty(list)) {
                        albumAdapter.addAll(list);
                    } else {
                        view.finishLoading();
                    }
                }
            }

            @Override
            public void onComplete() {
                // Runs after the request ends; the empty or network-error placeholder is shown
                // only when the adapter still holds no items, and success chooses which one.
                view.onRefresh();
                view.setLoading(success);
                if (albumAdapter.getItemCount() == 0) {
                    if (success) {
                        view.setNoResultVisibility(View.VISIBLE);
                    } else {
                        view.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    private void loadCourses() {
        // Same flow as loadAlbums, but with the classroom-entry call, CourseData items and the
        // course adapter.
        this.repository.loadClassroomEntries(getLastRanking(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<CourseData> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<CourseData>>() {
                    });
                    if (ListUtils.isNotEmpty(list)) {
                        courseAdapter.addAll(list);
                    } else {
                        view.finishLoading();
                    }
                }
            }

            @Override
            public void onComplete() {
                view.onRefresh();
                view.setLoading(success);
                if (courseAdapter.getItemCount() == 0) {
                    if (success) {
                        view.setNoResultVisibility(View.VISIBLE);
                    } else {
                        view.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    public boolean isCourse() {
        return isCourse;
    }
}
