/*
 * Presents courses or video albums as one paged, selectable list and handles deleting entries from
 * it. The "isCourse" argument picks the adapter and the loader calls. onArgumentsReady and then
 * bindAdapter must run before any load, resume or delete, since the adapters exist only after
 * bindAdapter. Each page is fetched after the ranking of the last shown item, and while recent
 * dates remain, day headers are inserted as placeholder items. Deletions come either from refresh,
 * which removes the selected entries on the server, or from a bus event; both then reload or top
 * up the list so it does not stay short.
 */
package app.subscription2;

import app.classroom.adapter.SelectableCourseDataAdapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.subscription.SubscriptionVideoManager;

import app.common.CommonActions;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import app.callback.StatusCallback;

import app.util.ListUtils;

import app.event.SubscriptionDeleteEvent;

import app.base.FragmentPresenter;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;

import json.JsonUtils;

import app.util2.DateUtils;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

import app.classroom.adapter.SelectableVideoAlbumsAdapter;

import com.hwangjr.rxbus.RxBus;

import com.hwangjr.rxbus.annotation.Tag;

public class SubscriptionListPresenter extends FragmentPresenter {
    private final StatusCallback view;
    private SelectableVideoAlbumsAdapter albumAdapter;
    private SelectableCourseDataAdapter courseAdapter;
    private final SubscriptionVideoManager repository;
    /**
     * Set from the arguments; it chooses the adapter, loader call and item type throughout.
     */
    private boolean isCourse;
    /**
     * Becomes true once an "earlier" header has been added; from then on pages are appended
     * without any day headers. It is cleared when a removal returns true, so headers can start
     * again.
     */
    private boolean hasOlderSection;
    /**
     * Set when a page comes back empty; after that, the refill that follows a deletion shows the
     * no-result placeholder instead of loading.
     */
    private boolean noMoreData;

    public SubscriptionListPresenter(Context context, StatusCallback view) {
        super(context, view);
        this.view = view;
        this.repository = new SubscriptionVideoManager(context, view.bindToLifecycle());
        // Registers for bus events such as delete_subscription; onDestroyed undoes this.
        RxBus.get().register(this);
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        isCourse = arguments.getBoolean("isCourse", false);
    }

    // Ranking of the last loaded item, used as the paging cursor
    private long getLastRanking() {
        // Returns 0 for an empty adapter so the first page is fetched; otherwise the last item's
        // ranking is the cursor.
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
            recyclerView.setAdapter(courseAdapter = new SelectableCourseDataAdapter(context));
            // Each selection change in the adapter is forwarded to the view's setItemChecked.
            courseAdapter.setSelectionListener(view::setItemChecked);
        } else {
            recyclerView.setAdapter(albumAdapter = new SelectableVideoAlbumsAdapter(context));
            albumAdapter.setSelectionListener(view::setItemChecked);
        }
    }

    public void setEditMode(boolean editMode) {
        if (isCourse) {
            courseAdapter.selectAll(editMode);
        } else {
            albumAdapter.selectAll(editMode);
        }
    }

    public void setSelectable(boolean selectable) {
        if (isCourse) {
            courseAdapter.setSelectionMode(selectable);
        } else {
            albumAdapter.setSelectionMode(selectable);
        }
    }

    private void loadAlbums() {
        this.repository.loadAlbums(getLastRanking(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<VideoAlbumsBrief> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<VideoAlbumsBrief>>() {});
                    if (ListUtils.isNotEmpty(list)) {
                        // Day headers are built only while no "earlier" header exists; once it
                        // does, the page is appended as is.
                        if (!hasOlderSection) {
                            // Insert a day header before each new date until the "earlier" header is reached
                            List<VideoAlbumsBrief> items = new ArrayList<>();
                            boolean sameDate = false;
                            for (int i = 0; i < list.size(); i++) {
                                if (!hasOlderSection) {
                                    // The first item of a page is compared with the last item
                                    // already shown, so a date that continues from the previous
                                    // page gets no new header; with an empty adapter sameDate
                                    // stays false and a header is added.
                                    if (i == 0) {
                                        if (albumAdapter.getItemCount() != 0) {
                                            sameDate = DateUtils.isSameDate(list.get(0).getSubScriptTime(), albumAdapter.getItem(albumAdapter.getItemCount() - 1).getSubScriptTime());
                                        }
                                    } else {
                                        sameDate = DateUtils.isSameDate(list.get(i).getSubScriptTime(), list.get(i - 1).getSubScriptTime());
                                    }
                                    if (!sameDate) {
                                        // The absolute distance in days picks the label: 0 gives
                                        // today, 1 gives yesterday, and anything else gives
                                        // earlier, which also ends header insertion for this and
                                        // later pages. For example, items dated today, today,
                                        // yesterday, 4 days ago and 6 days ago become a today
                                        // header, two items, a yesterday header, one item, an
                                        // earlier header and two items.
                                        int days = DateUtils.daysFromToday(list.get(i).getSubScriptTime());
                                        days = Math.abs(days);
                                        // The header is a bare VideoAlbumsBrief carrying only a
                                        // name, and addSection is called once for each header
                                        // added.
                                        VideoAlbumsBrief brief = new VideoAlbumsBrief();
                                        if (days == 0) {
                                            brief.setAlbumsName("今天");
                                        } else if (days == 1) {
                                            brief.setAlbumsName("昨天");
                                        } else {
                                            hasOlderSection = true;
                                            brief.setAlbumsName("更早");
                                        }
                                        items.add(brief);
                                        albumAdapter.addSection();
                                    }
                                }
                                items.add(list.get(i));
                            }
                            albumAdapter.addAll(items);
                        } else {
                            albumAdapter.addAll(list);
                        }
                        // Reports the adapter's selected count to the view again after the page is
                        // added.
                        view.setItemChecked(albumAdapter.getSelectedCount(), false);
                    } else {
                        // An empty page is treated as the end: finishLoading is called and
                        // noMoreData is set.
                        view.finishLoading();
                        noMoreData = true;
                    }
                }
            }

            @Override
            public void onComplete() {
                // Runs when the request ends; with an empty adapter, success chooses between the
                // no-result and network-error placeholders.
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
        // Mirrors loadAlbums with CourseData: headers are CourseData objects with only a title,
        // and the same date grouping, selection update and empty-page handling apply.
        this.repository.loadClassroomEntries(getLastRanking(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<CourseData> list = JsonUtils.fromJson(response.getData(), new TypeToken<List<CourseData>>() {
                    });
                    if (ListUtils.isNotEmpty(list)) {
                        if (!hasOlderSection) {
                            // Insert a day header before each new date until the "earlier" header is reached
                            List<CourseData> items = new ArrayList<>();
                            boolean sameDate = false;
                            for (int i = 0; i < list.size(); i++) {
                                if (!hasOlderSection) {
                                    if (i == 0) {
                                        if (courseAdapter.getItemCount() != 0) {
                                            sameDate = DateUtils.isSameDate(list.get(0).getSubScriptTime(), courseAdapter.getItem(courseAdapter.getItemCount() - 1).getSubScriptTime());
                                        }
                                    } else {
                                        sameDate = DateUtils.isSameDate(list.get(i).getSubScriptTime(), list.get(i - 1).getSubScriptTime());
                                    }
                                    if (!sameDate) {
                                        int days = DateUtils.daysFromToday(list.get(i).getSubScriptTime());
                                        days = Math.abs(days);
                                        CourseData course = new CourseData();
                                        if (days == 0) {
                                            course.setTitle("今天");
                                        } else if (days == 1) {
                                            course.setTitle("昨天");
                                        } else {
                                            hasOlderSection = true;
                                            course.setTitle("更早");
                                        }
                                        items.add(course);
                                        courseAdapter.addSection();
                                    }
                                }
                                items.add(list.get(i));
                            }
                            courseAdapter.addAll(items);
                        } else {
                            courseAdapter.addAll(list);
                        }
                        view.setItemChecked(courseAdapter.getSelectedCount(), false);
                    } else {
                        view.finishLoading();
                        noMoreData = true;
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

    /**
     * Deletes the currently selected entries on the server, then removes them locally. Nothing is
     * sent when the selected-id string is empty.
     */
    public void refresh() {
        String ids;
        if (isCourse) {
            ids = courseAdapter.getSelectedEntryIds();
        } else {
            ids = albumAdapter.getSelectedAlbumIds();
        }
        if (!TextUtils.isEmpty(ids)) {
            // The type code is 2 for course entries and 1 for albums; the loading indicator spans
            // the request through onStart and onComplete.
            repository.deleteEntries(ids, isCourse ? 2 : 1, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (CommonActions.handleResponseCode(context, response)) {
                        boolean allSelected;
                        if (isCourse) {
                            // When removal returns true, hasOlderSection is reset so later pages
                            // can add day headers again; the view's selected count is set to zero
                            // either way.
                            allSelected = courseAdapter.removeSelectedItems();
                        } else {
                            allSelected = albumAdapter.removeSelectedItems();
                        }
                        view.setItemChecked(0, false);
                        if (allSelected)
                            hasOlderSection = false;
                        // Refill rule: while more data may exist, an emptied list is reset and
                        // reloaded, and a list with fewer than 10 items fetches the next page, so
                        // 3 items left triggers loadMore. Once noMoreData is set, an empty list
                        // only shows the no-result placeholder.
                        if (!noMoreData) {
                            if ((isCourse && courseAdapter.getItemCount() == 0) || (!isCourse && albumAdapter.getItemCount() == 0)) {
                                view.resetAndRefresh();
                            } else if ((isCourse && courseAdapter.getItemCount() < 10) || (!isCourse && albumAdapter.getItemCount() < 10)) {
                                loadMore();
                            }
                        } else {
                            if ((isCourse && courseAdapter.getItemCount() == 0) || (!isCourse && albumAdapter.getItemCount() == 0)) {
                                view.setNoResultVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onStart() {
                    view.showLoading();
                }

                @Override
                public void onComplete() {
                    view.hideLoading();
                }

                @Override
                public void onFailure(String message) {
                    CommonActions.showNetworkError(context, message);
                }
            });
        }
    }

    /**
     * Bus handler for delete_subscription events, run on the main thread; events for the other
     * list kind are ignored. The first item whose entry or album id equals the event id is
     * removed, and the loop stops right after, so iteration does not continue over the changed
     * list.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("delete_subscription")})
    public void deleteSubscription(SubscriptionDeleteEvent event) {
        if (isCourse == event.isCourse()) {
            if (isCourse) {
                for (CourseData data : courseAdapter.getItems()) {
                    if (data.getEntryId() == event.getId()) {
                        if (courseAdapter.removeItemAt(courseAdapter.getItems().indexOf(data)))
                            hasOlderSection = false;
                        break;
                    }
                }
            } else {
                for (VideoAlbumsBrief videoAlbum : albumAdapter.getItems()) {
                    if (videoAlbum.getAlbumsId() == event.getId()) {
                        if (albumAdapter.removeItemAt(albumAdapter.getItems().indexOf(videoAlbum)))
                            hasOlderSection = false;
                        break;
                    }
                }
            }
            // Applies the same refill rule as refresh, even when no matching item was found.
            if (!noMoreData) {
                if ((isCourse && courseAdapter.getItemCount() == 0) || (!isCourse && albumAdapter.getItemCount() == 0)) {
                    view.resetAndRefresh();
                } else if ((isCourse && courseAdapter.getItemCount() < 10) || (!isCourse && albumAdapter.getItemCount() < 10)) {
                    loadMore();
                }
            } else {
                if ((isCourse && courseAdapter.getItemCount() == 0) || (!isCourse && albumAdapter.getItemCount() == 0)) {
                    view.setNoResultVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroyed() {
        // Unregistering is attempted before super.onDestroyed, and any exception from it is
        // swallowed so destruction still completes.
        try {
            RxBus.get().unregister(SubscriptionListPresenter.this);
        } catch (Exception ignore) {

        }

        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Returning to an empty list triggers a full reset and reload; this needs bindAdapter to
        // have run, since the adapter for the current isCourse branch is read here.
        if ((isCourse && courseAdapter.getItemCount() == 0) || (!isCourse && albumAdapter.getItemCount() == 0)) {
            view.resetAndRefresh();
        }
    }

    public boolean isCourse() {
        return isCourse;
    }
}
