/*
 * Shows a bottom popup listing the current user's outsource projects, fetched ten at a time and
 * paged by ranking. Construction requests the first page. Loading more at the list end asks for
 * items after the last ranking, and the reload button asks for a fresh first page. updateProjects
 * merges each parsed response into the adapter. onFinish then shows the list, an empty hint or a
 * reload layout depending on the item count and the request outcome. Callers receive item clicks
 * through onProjectChanged and read items with getProject; release unregisters the adapter.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.common.CommonActions;
import app.popup.BasePopup;
import app.session.UserSession;
import app.util.ListUtils;

import apiconfig.RemoteApi;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.OutSourceProjectAdapter;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import java.util.List;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetProjectListDataByUserIdReq;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class OutsourceProjectView extends BasePopup implements View.OnClickListener {

    private OutSourceProjectAdapter adapter;
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private CustomSmartRefreshLayout refreshLayout;

    public OutsourceProjectView(Context context) {
        super(context);
        applyInset = false;
        initView();
    }

    /**
     * Picks the ranking cursor sent with a request. An empty list or direction 0 gives 0, meaning
     * a fresh first page. Direction -1 uses the first item's ranking, and any other direction uses
     * the last item's. For example, with rankings 50 down to 41 and direction 1, it returns 41.
     */
    private long getPageRanking(int pullDirection) {
        return adapter.getItemCount() == 0 || pullDirection == 0 ?
                0 : pullDirection == -1 ?
                adapter.getItem(0).getRanking() :
                adapter.getItem(adapter.getItemCount() - 1).getRanking();
    }

    private void loadProjects(int pullDirection) {
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onStart() {
                // Hides the reload layout at the start of every request, so a failed earlier
                // attempt doesn't stay on screen.
                emptyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // Stops both the refresh and the load-more indicators, whatever the request's
                // outcome.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(true);
                if (adapter.getItemCount() == 0) {
                    // A successful request with no data shows the empty hint, a failed one the reload layout
                    if (success) {
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With items present, the list is shown and the empty hint hidden; the reload
                    // layout was already hidden in onStart.
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(Response response) {
                // The data is parsed into a list of projects only when the response code check
                // passes.
                if (CommonActions.handleResponseCode(context, response)) {
                    List<OutSourceProjectList> outSourceProjectLists = JsonUtils.fromJson(response.getData(), new TypeToken<List<OutSourceProjectList>>() {
                    });
                    updateProjects(pullDirection, outSourceProjectLists);
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        };

        // The cursor is computed when the request is built, before any response changes the
        // adapter.
        long pageRanking = getPageRanking(pullDirection);
        GetProjectListDataByUserIdReq paramModel = new GetProjectListDataByUserIdReq(UserSession.getInstance().getCheckCode());
        paramModel.setUserId(UserSession.getInstance().getUserId());
        paramModel.setCount(10);
        paramModel.setCurRanking(pageRanking);
        // The direction is forced to 0 whenever the cursor is 0. So a load-more on an empty list
        // still asks for the first page.
        paramModel.setPullDirection(pageRanking == 0 ? 0 : pullDirection);
        RemoteApi.getInstance().getProjectListDataByUserId(paramModel, callback, null);
    }

    private void updateProjects(int pullDirection, List<OutSourceProjectList> outSourceProjectLists) {
        // An empty page on a load-more marks that there is no more data. An empty page for a
        // first-page request leaves the list and the no-more flag as they are.
        if (ListUtils.isEmpty(outSourceProjectLists)) {
            if (pullDirection == 1) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // Any non-empty page re-enables load-more, so a reload after reaching the end can page
            // again.
            refreshLayout.setNoMoreData(false);
            // A first page, or an empty adapter, replaces the list.
            if (adapter.getItemCount() == 0 || pullDirection == 0) {
                adapter.clear();
            } else {
                // Otherwise, existing items whose project id appears in the new page are removed.
                // The loop walks backwards so a removal doesn't shift indexes not yet visited. For
                // example, holding ids 1, 2, 3 and receiving 3, 4 leaves 1, 2 and then appends 3,
                // 4.
                for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                    for (OutSourceProjectList item : outSourceProjectLists) {
                        if (adapter.getItem(i).getProjectId() == item.getProjectId()) {
                            adapter.removeItem(i);
                            break;
                        }
                    }
                }
            }
            adapter.addAll(outSourceProjectLists);
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popup_outsource_project, null);
        setContentView(view);

        overlay = view.findViewById(R.id._overly);
        container = view.findViewById(R.id.frame_container);

        ImageButton ibCancel = view.findViewById(R.id.ib_cancel);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyImage = view.findViewById(R.id.empty_image);
        emptyText = view.findViewById(R.id.empty_text);
        emptyLayout = view.findViewById(R.id.empty_layout);
        ImageButton btnReload = view.findViewById(R.id.btn_reload);

        overlay.setOnClickListener(this);
        ibCancel.setOnClickListener(this);
        btnReload.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OutSourceProjectAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                .setColorRes(R.color.divider_light_gray)
                .setHeightRes(R.dimen.inset_divider)
                .build());

        // Pull-to-refresh is turned off, so new pages come only from load-more at the bottom or
        // from the reload button.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> onLoadMore(refreshLayout1));
        // The first request is sent while the popup is being built, before it is shown.
        loadProjects(0);
        addBottomMargin(refreshLayout);
    }

    /**
     * Unregisters the adapter; it is guarded for a null adapter.
     */
    public void release() {
        if (adapter != null) {
            adapter.unregister();
        }
    }

    @Override
    public void onClick(View view) {
        // The overlay and the cancel button both dismiss. Reload requests a fresh first page.
        switch (view.getId()) {
            case R.id._overly:
            case R.id.ib_cancel:
                dismissWithAnimation();
                break;
            case R.id.btn_reload:
                loadProjects(0);
                break;
        }
    }

    /**
     * Each load-more asks for the page after the last item's ranking.
     */
    private void onLoadMore(RefreshLayout refreshLayout1) {
        loadProjects(1);
    }

    /**
     * The selection listener is handed straight to the adapter's item click listener.
     */
    public void onProjectChanged(BaseListAdapter.ItemSelectionListener onItemSelected) {
        adapter.setOnItemClickListener(onItemSelected);
    }

    /**
     * Positions are adapter positions in the merged list, so they can change after a load-more
     * removes duplicates.
     */
    public OutSourceProjectList getProject(int position) {
        return adapter.getItem(position);
    }
}
