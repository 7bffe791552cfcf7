/*
 * Fetches recommended video albums into a HomeLearnPathAdapter with ranking-based paging and
 * merges each page into the list. onNewIntent reads category and year from the intent, and
 * bindAdapter then builds the adapter with that category, so the intent must be read first. Both
 * load methods must follow bindAdapter, because they read the adapter for the cursor and the empty
 * state. Page 0 restarts the list, page -1 fetches items above the first one, and any other page
 * fetches items below the last one.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.home.adapter.HomeLearnPathAdapter;
import view3.ContractView;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;

import data.request.RecommendVideoAlbumsApi;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

public class AlbumsListPresenter extends FragmentPresenter {
    /**
     * Intent extra keys read by onNewIntent; both default to 0 when absent.
     */
    public static String CATEGORY_EXTRA = "professionalCategory";
    public static String YEAR_EXTRA = "albums_year";

    private final ContractView contractView;
    private final RecommendVideoAlbumsApi recommendVideoAlbumsApi;
    private HomeLearnPathAdapter adapter;
    private int category;
    private int year;
    private List<Integer> selectedIds = null;

    public AlbumsListPresenter(Context context, ContractView contractView) {
        super(context, contractView);
        this.contractView = contractView;
        recommendVideoAlbumsApi = new RecommendVideoAlbumsApi(
                context, contractView.bindToLifecycle());
    }

    /**
     * Paging cursor sent with each request. Page 0 or an empty list gives 0, page -1 gives the
     * first item's ranking, and other pages give the last item's ranking. With rankings [50, 40,
     * 30], page -1 sends 50, page 2 sends 30 and page 0 sends 0.
     */
    private long rankingAt(int currentPage) {
        if (currentPage == 0 || adapter.getItemCount() == 0) {
            return 0;
        }
        return currentPage == -1 ? adapter.getItem(0).getRanking() :
                adapter.getItem(adapter.getItemCount() - 1).getRanking();
    }

    @Override
    public void onNewIntent(Intent intent) {
        category = intent.getIntExtra(CATEGORY_EXTRA, 0);
        year = intent.getIntExtra(YEAR_EXTRA, 0);
    }

    public void bindAdapter(RecyclerView recyclerView) {
        // The category is fixed into the adapter here, so a later onNewIntent does not change an
        // adapter that already exists.
        adapter = new HomeLearnPathAdapter(context, category);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Loads a page without sending the category; the callback parses the list and hands non-empty
     * results to applyAlbums.
     */
    public void refreshAlbums(final int currentPage) {
        recommendVideoAlbumsApi.loadRecommendAlbums(currentPage, rankingAt(currentPage),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // When handleResponseCode returns false, nothing is parsed and the list
                        // stays as it was.
                        if (!CommonActions.handleResponseCode(context, response)) return;
                        List<VideoAlbumsBrief> albumsList = JsonUtils.parseList(response.getData(),
                                new TypeToken<List<VideoAlbumsBrief>>() {
                                });
                        // An empty result on page 1 shows the contract view; empty results on
                        // other pages change nothing.
                        if (ListUtils.isNotEmpty(albumsList))
                            applyAlbums(currentPage, albumsList);
                        else if (currentPage == 1)
                            contractView.setContractVisible(true);
                    }

                    @Override
                    public void onComplete() {
                        // Runs at the end of the request; the no-result or network-error view is
                        // shown only when the adapter is still empty, and the success flag chooses
                        // which. 0 is View.VISIBLE.
                        contractView.showEmpty();
                        contractView.setLoading(false);
                        if (adapter.getItemCount() == 0) {
                            if (success) contractView.setNoResultVisibility(0);
                            else contractView.setNetErrorVisibility(0);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonActions.showNetworkError(context, message);
                    }
                });
    }

    /**
     * Same flow as refreshAlbums, but it calls the V2 endpoint and passes the category read from
     * the intent.
     */
    public void loadMoreAlbums(final int currentPage) {
        recommendVideoAlbumsApi.loadRecommendAlbumsV2(currentPage, category, rankingAt(currentPage),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (!CommonActions.handleResponseCode(context, response)) return;
                        List<VideoAlbumsBrief> albumsList = JsonUtils.parseList(response.getData(),
                                new TypeToken<List<VideoAlbumsBrief>>() {
                                });
                        if (ListUtils.isNotEmpty(albumsList))
                            applyAlbums(currentPage, albumsList);
                        else if (currentPage == 1)
                            contractView.setContractVisible(true);
                    }

                    @Override
                    public void onComplete() {
                        contractView.showEmpty();
                        contractView.setLoading(false);
                        if (adapter.getItemCount() == 0) {
                            // The success flag picks between the no-result and network-error
                            // views, and only when nothing is listed.
                            if (success) contractView.setNoResultVisibility(0);
                            else contractView.setNetErrorVisibility(0);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        CommonActions.showNetworkError(context, message);
                    }
                });
    }

    /**
     * Merges a fetched page into the adapter. Page 0, or an adapter that is still empty, clears
     * everything first.
     */
    private void applyAlbums(int currentPage, List<VideoAlbumsBrief> albumsList) {
        if (currentPage == 0 || adapter.getItemCount() == 0) {
            adapter.clear();
        } else {
            // drop existing items that share a ranking with the new ones
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                // The walk runs from the end so that removing index i does not shift the items not
                // yet visited. With [50, 40, 30] and page 2 returning [30, 20], the old 30 is
                // dropped and the result is [50, 40, 30, 20].
                VideoAlbumsBrief item = adapter.getItem(i);
                for (VideoAlbumsBrief albums : albumsList) {
                    if (item.getRanking() == albums.getRanking()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }
        }
        // New items go at the top for page -1 and are appended at the end otherwise.
        if (currentPage == -1) {
            // After a clear on page 0, control falls through to addAll, so a refresh appends onto
            // an empty list.
            adapter.insertItems(0, albumsList);
        } else {
            adapter.addAll(albumsList);
        }
    }

    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }
}
