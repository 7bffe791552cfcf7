/*
 * Drives a paged RecyclerView of topic invitations that come from three sources: focus
 * invitations, a recommended list used as a fallback, and keyword search. lastWasRefresh records
 * whether the list is showing focus/recommended items (true) or search results (false), and
 * loadNextPage uses it, together with cachedList, to choose which source to page next. Each
 * request passes the row number of the last shown item as its offset, or 0 on refresh. Focus pages
 * and the last recommended list are kept in memory, so a later refresh can redraw them without a
 * request. initRecyclerView must run before any load, because every load path reads or clears the
 * adapter.
 */
package community2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.publish.ui.TopicInvitationAdapter;
import json.JsonUtils;
import app.video.view.VideoPlayerControl;
import topic.TopicInvitationPresenter;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicInvitation;

public class InvitationListPresenter extends FragmentPresenter {

    private final TopicInvitationPresenter model;
    private final VideoPlayerControl pageView;
    /**
     * Collects every focus page received. It is never cleared here, so once it is filled, a
     * refresh redraws it from memory.
     */
    private final List<TopicInvitation> cachedList;
    /**
     * Holds the last non-empty recommended list, not search results; loadFeaturedInvitations
     * reuses it on refresh.
     */
    private final List<TopicInvitation> cachedSearchList;

    private TopicInvitationAdapter invitationAdapter;

    private String keyword;
    /**
     * True after loadInvitations and false after searchInvitations; loadNextPage branches on it.
     */
    private boolean lastWasRefresh = true;
    /**
     * Set once a focus response passes the response-code check. After that, a refresh with an
     * empty cache goes straight to the recommended list instead of fetching focus again.
     */
    private boolean hasLoaded;

    public InvitationListPresenter(VideoPlayerControl page) {
        super(page);
        this.pageView = page;
        model = new TopicInvitationPresenter(context, page.bindToLifecycle());
        cachedList = new ArrayList<>();
        cachedSearchList = new ArrayList<>();
    }

    /**
     * Paging offset. With 20 items shown it returns getRowNum() of the item at index 19, and with
     * none it returns 0.
     */
    private long getLastRowNum() {
        if (invitationAdapter.getItemCount() > 0) {
            TopicInvitation invitation = invitationAdapter
                    .getItem(invitationAdapter.getItemCount() - 1);
            return invitation.getRowNum();
        } else {
            return 0L;
        }
    }

    private void searchInvitations(boolean refresh) {
        pageView.setNetErrorVisibility(View.GONE);
        pageView.setNoResultVisibility(View.GONE);
        // Switches loadNextPage to paging search results until loadInvitations runs again.
        lastWasRefresh = false;
        model.searchInvitations(refresh ? 0 : getLastRowNum(),
                keyword, new ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            // The old list is cleared only once a valid response arrives, so it
                            // stays visible while the search is in flight.
                            if (refresh) {
                                pageView.finishRefresh(true);
                                pageView.finishLoadMore(false);
                                invitationAdapter.clear();
                                invitationAdapter.clearSelection();
                            }

                            List<TopicInvitation> invitations = JsonUtils.parseList(
                                    response.getData(),
                                    new TypeToken<List<TopicInvitation>>() {
                                    });
                            if (ListUtils.isNotEmpty(invitations)) {
                                invitationAdapter.addAll(invitations);
                                // A page under 20 items, or an empty one, calls
                                // finishLoadMore(true).
                                if (invitations.size() < 20) {
                                    pageView.finishLoadMore(true);
                                }
                            } else {
                                pageView.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {
                        // Load-more is left enabled after a refresh and turned off after a
                        // load-more call finishes.
                        pageView.setLoadMoreEnabled(refresh);
                        // An empty list reads as "no results" after a refresh and as a network
                        // error after a load-more.
                        if (invitationAdapter.getItemCount() == 0) {
                            if (refresh) {
                                pageView.setNoResultVisibility(View.VISIBLE);
                            } else {
                                pageView.setNetErrorVisibility(View.VISIBLE);
                            }
                        }
                        // 8 is the value of View.GONE, so search mode hides the no-focus
                        // indicator.
                        pageView.setNoFocusVisibility(8);
                    }
                });
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        invitationAdapter = new TopicInvitationAdapter(context);
        recyclerView.setAdapter(invitationAdapter);
    }

    public void loadInvitations(boolean refresh) {
        pageView.setNetErrorVisibility(View.GONE);
        pageView.setNoResultVisibility(View.GONE);
        lastWasRefresh = true;
        // Cancels any search in flight so that its late response cannot mix into the focus list.
        model.cancelSearch();

        if (refresh) {
            pageView.finishRefresh(true);
            pageView.finishLoadMore(false);
            invitationAdapter.clear();
            invitationAdapter.clearSelection();

            // A refresh with cached focus items redraws them and makes no request.
            if (ListUtils.isNotEmpty(cachedList)) {
                invitationAdapter.addAll(cachedList);
                return;
            }
            // A focus fetch has already succeeded but cached nothing, so the recommended list is
            // shown instead.
            if (hasLoaded) {
                loadFeaturedInvitations(true);
                return;
            }
        }
        model.loadFocusInvitations(refresh ? 0 : getLastRowNum(),
                new ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            hasLoaded = true;
                            List<TopicInvitation> invitations = JsonUtils.parseList(
                                    response.getData(),
                                    new TypeToken<List<TopicInvitation>>() {
                                    });
                            if (ListUtils.isNotEmpty(invitations)) {
                                // Each page is appended to the cache, so the cache mirrors every
                                // focus page loaded so far.
                                cachedList.addAll(invitations);
                                invitationAdapter.addAll(invitations);
                                if (invitations.size() < 20) {
                                    pageView.finishLoadMore(true);
                                }
                            } else {
                                pageView.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {
                        pageView.setLoadMoreEnabled(refresh);
                        if (invitationAdapter.getItemCount() == 0) {
                            // When the focus request leaves the list empty, whether it failed or
                            // returned nothing, the recommended list is loaded as a fallback.
                            loadFeaturedInvitations(true);
                        }
                    }
                });
    }

    public void loadFeaturedInvitations(boolean refresh) {
        pageView.finishRefresh(false);
        if (refresh) {
            invitationAdapter.clear();
            invitationAdapter.clearSelection();

            // 0 is View.VISIBLE, so the no-focus indicator is shown together with the cached
            // recommended items.
            if (ListUtils.isNotEmpty(cachedSearchList)) {
                invitationAdapter.addAll(cachedSearchList);
                pageView.setNoFocusVisibility(0);
                return;
            }
        }
        model.loadRecommendInvitations(refresh ? 0 : getLastRowNum(),
                new ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // This path skips the response-code check that the other two loaders make.
                        List<TopicInvitation> invitations = JsonUtils.parseList(
                                response.getData(),
                                new TypeToken<List<TopicInvitation>>() {
                                });
                        if (ListUtils.isNotEmpty(invitations)) {
                            // The adapter is cleared here even when refresh is false, so a
                            // recommended page replaces the list instead of appending to it.
                            invitationAdapter.clear();
                            invitationAdapter.addAll(invitations);
                            cachedSearchList.clear();
                            cachedSearchList.addAll(invitations);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {
                        // Ends a load-more that loadNextPage served from the recommended list.
                        if (!refresh) {
                            pageView.finishLoadMore(true);
                        }
                        if (invitationAdapter.getItemCount() > 0) {
                            pageView.setNoFocusVisibility(0);
                        }
                    }
                });
    }

    public void loadNextPage() {
        if (lastWasRefresh) {
            // With no focus items cached, shown items come from the recommended list.
            if (cachedList.isEmpty() && invitationAdapter.getItemCount() > 0) {
                loadFeaturedInvitations(false);
            } else {
                loadInvitations(false);
            }
        } else {
            searchInvitations(false);
        }
    }

    /**
     * Stores the keyword for later load-more pages of the same search.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        searchInvitations(true);
    }

    @Override
    public void onPrepare() {
        // The first load is a focus refresh; the fallbacks above decide what finally shows.
        loadInvitations(true);
    }
}
