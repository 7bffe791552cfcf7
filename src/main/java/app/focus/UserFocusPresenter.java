/*
 * Drives a contact picker with two tabs: the followed-users list, loaded page by page, and a team
 * list for an entry id taken from the launching intent. switchTab creates each adapter on first
 * use and attaches it, and refresh then loads the current tab, so switchTab must run for that tab
 * first. Picking a row in either list passes its name and user id to the view. Load results drive
 * the view's refresh, load-more, empty and network-error states.
 */
package app.focus;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.contact.AtContactView;
import app.contactlist.FocusListAdapter;
import app.contactlist.TeamListAdapter;
import app.course.CourseRepository;
import json.JsonUtils;
import callback.ResponseCallback;
import app.session.UserSession;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UserSearch;
import net.evmedor.retrofit.bean.res.VideoTeacherBrief;

public class UserFocusPresenter extends FragmentPresenter {
    private final AtContactView contactView;
    private final CourseRepository repository;
    /**
     * Read from the "entryId" intent extra in onNewIntent; it stays 0 until then and is sent as is
     * with the team request.
     */
    private int entryId;

    private FocusListAdapter focusAdapter;
    private TeamListAdapter teamAdapter;

    /**
     * Set only after a focus-list response with result code "00"; getEmptyState reports 0 until
     * then.
     */
    private boolean hasLoaded;
    /**
     * Tracks the active tab so refresh loads the right list. Focus-list callbacks that arrive
     * after a tab switch then leave the empty and error views alone.
     */
    private boolean focusTab;

    public UserFocusPresenter(AtContactView view) {
        super(view);
        contactView = view;
        repository = new CourseRepository(context, view.bindToLifecycle());
    }

    /**
     * Paging cursor for the focus list: the focusTime of the last loaded item, or an empty string
     * when the list is empty, so the first request sends an empty cursor.
     */
    private String lastFocusTime() {
        String lastFocusTime = "";
        if (focusAdapter.getItemCount() != 0) {
            lastFocusTime = focusAdapter.getItem(focusAdapter.getItemCount() - 1).getFocusTime();
        }
        return lastFocusTime;
    }

    /**
     * 关注列表条目点击
     *
     * @param view     视图
     * @param position 索引
     */
    private void onFocusItemClick(View view, final int position) {
        // Fast-click throttling is keyed by the string "mFocusAdapter", separately from team-list
        // clicks.
        if (requestGuard.isFastClick("mFocusAdapter")) {
            return;
        }
        contactView.onContactPicked(focusAdapter.getItem(position).getUserName(), focusAdapter.getItem(position).getUserId());
    }

    /**
     * 团队列表条目点击
     *
     * @param view     视图
     * @param position 索引
     */
    private void onTeamItemClick(View view, final int position) {
        if (requestGuard.isFastClick("mTeamAdapter")) {
            return;
        }
        contactView.onContactPicked(teamAdapter.getItem(position).getName(), teamAdapter.getItem(position).getUserId());
    }

    /**
     * Adapters are created once and reused, so switching tabs back and forth keeps rows already
     * loaded and their click listeners.
     */
    public void switchTab(RecyclerView recyclerView, boolean focusTab) {
        this.focusTab = focusTab;
        if (focusTab) {
            if (focusAdapter == null) {
                focusAdapter = new FocusListAdapter(context);
                focusAdapter.setOnItemClickListener(this::onFocusItemClick);
            }
            recyclerView.setAdapter(focusAdapter);
        } else {
            if (teamAdapter == null) {
                teamAdapter = new TeamListAdapter(context);
                teamAdapter.setOnItemClickListener(this::onTeamItemClick);
            }
            recyclerView.setAdapter(teamAdapter);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        entryId = intent.getIntExtra("entryId", 0);
    }

    /**
     * Returns 0 while the focus adapter is absent or nothing has loaded, 1 when loaded but empty,
     * and 2 when it holds rows. It looks only at the focus list.
     */
    public int getEmptyState() {
        if (focusAdapter == null || !hasLoaded) {
            return 0;
        }
        return focusAdapter.getItemCount() == 0 ? 1 : 2;
    }

    public void refresh() {
        if (focusTab) {
            loadFocusList();
        } else {
            loadTeamList();
        }
    }

    /**
     * The cursor is taken when the request is built, so each call asks for the page after the rows
     * already shown.
     */
    private void loadFocusList() {
        repository.getFocusList(UserSession.getInstance().getUserId(), lastFocusTime(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getResultCode().equals("00")) {
                    hasLoaded = true;
                    List<UserSearch> data = JsonUtils.fromJson(response.getData(), new TypeToken<List<UserSearch>>() {
                    });
                    // New rows are appended, not replaced; an empty page adds nothing and calls
                    // onLoadMore on the view.
                    focusAdapter.addAll(data);
                    if (ListUtils.isEmpty(data)) {
                        contactView.onLoadMore();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure; load-more stays enabled only when the
                // request did not fail.
                contactView.onRefreshFinished();
                contactView.setLoadMoreEnabled(!failed);

                // The empty-list views appear only when nothing is loaded and the focus tab is
                // still current. A failure shows the network error; otherwise the no-result view
                // shows.
                if (focusAdapter.getItemCount() == 0 && focusTab) {
                    if (failed) {
                        contactView.setNetErrorVisibility(View.VISIBLE);
                    } else {
                        contactView.setNoResultVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                // Both empty-state views are hidden before each request so an old one does not
                // stay over new rows.
                contactView.setNoResultVisibility(View.GONE);
                contactView.setNetErrorVisibility(View.GONE);
            }

            @Override
            public void onFailure(String error) {
                // Network errors are reported only while the focus tab is active.
                if (focusTab) {
                    CommonActions.showNetworkError(context, error);
                }
            }
        });
    }

    /**
     * 获取入驻团队列表
     */
    private void loadTeamList() {
        // Unlike the focus list, the team list is loaded whole, and setData replaces its contents
        // on each refresh.
        repository.getTeamList(entryId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<VideoTeacherBrief> mTeamWorkerList = JsonUtils.fromJson(response.getData(), new TypeToken<List<VideoTeacherBrief>>() {
                    });
                    // onDataLoaded receives whether any teams came back; every success path ends
                    // the refresh indicator.
                    if (ListUtils.isNotEmpty(mTeamWorkerList)) {
                        teamAdapter.setData(mTeamWorkerList);
                        contactView.onDataLoaded(true);
                        contactView.onRefreshFinished();
                    } else {
                        contactView.onDataLoaded(false);
                        contactView.onRefreshFinished();
                    }
                } else {
                    contactView.onRefreshFinished();
                }
            }

            @Override
            public void onFinish() {
                // The no-result view shows only when the list is empty and the request did not
                // fail; a failure shows a network error instead.
                if (teamAdapter.getItemCount() == 0 && !failed) {
                    contactView.setNoResultVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                contactView.setNoResultVisibility(View.GONE);
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
                contactView.onRefreshFinished();
            }
        });
    }

}
