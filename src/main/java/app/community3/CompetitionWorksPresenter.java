/*
 * Shows a competition's featured works in a spanned grid and pages through them with a ranking
 * cursor returned by the server. setupRecycler must run first, because both the span lookup and
 * the load callback read the adapter it creates. loadWorks starts from ranking 0 on refresh and
 * from the stored cursor otherwise. It flattens the returned work groups into one list and appends
 * it.
 */
package app.community3;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.topic.FeaturedWorkAdapter;
import app.topic2.CompetitionWorksLoader;

import app.contract.WorksView;

import net.evmedor.androidbaseconfig.widget.layout_manager.SpannedGridLayoutManager;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.SelectCGCompetitionTopicWorkSection;
import net.evmedor.retrofit.bean.res.SelectCompetitionWorks;

import callback.ResponseCallback;

import json.JsonUtils;

public class CompetitionWorksPresenter extends FragmentPresenter {

    private FeaturedWorkAdapter worksAdapter;
    private final WorksView view;
    /**
     * Cursor taken from the last response that carried items. When the server answers -1, it is
     * left unchanged, so a further load sends the same request again.
     */
    private long nextRequestRanking;
    private final CompetitionWorksLoader worksRepository;

    public CompetitionWorksPresenter(Context context, WorksView view) {
        super(context, view);
        this.view = view;
        worksRepository = new CompetitionWorksLoader(this.context, view.bindToLifecycle());
    }

    /**
     * Span size of a work cell, chosen by the work's image mode.
     */
    private SpannedGridLayoutManager.SpanSize buildSpanSize(int position) {
        // Example: image mode 1 gives a 3 by 3 cell and mode 2 gives a 2 by 2 cell. Mode 3, or any
        // other value, keeps the default 1 by 1.
        int rowSpan = 1;
        int colSpan = 1;
        SpannedGridLayoutManager.SpanSize spanSize = new SpannedGridLayoutManager.SpanSize(rowSpan, colSpan);
        switch (worksAdapter.getItem(position).getImageMode()) {
            case 1:
                spanSize.rowSpan = 3;
                spanSize.columnSpan = 3;
                break;

            case 2:
                spanSize.rowSpan = 2;
                spanSize.columnSpan = 2;
                break;

            case 3:
                spanSize.rowSpan = rowSpan;
                spanSize.columnSpan = colSpan;
                break;
        }
        return spanSize;
    }

    public void setupRecycler(RecyclerView recyclerView) {
        // buildSpanSize reads worksAdapter, which is assigned on the next line, so spans are only
        // looked up once the adapter exists.
        recyclerView.setLayoutManager(new SpannedGridLayoutManager(this::buildSpanSize, 3, 1f));
        recyclerView.setAdapter(worksAdapter = new FeaturedWorkAdapter(context));
    }

    public void loadWorks(boolean isRefresh) {
        worksRepository.loadSelectWorks(isRefresh ? 0 : nextRequestRanking, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    SelectCompetitionWorks selectCompetitionWorks = JsonUtils.parseObject(response.getData(), SelectCompetitionWorks.class);
                    List arrayList;
                    if (selectCompetitionWorks != null) {
                        // -1 marks the end of the list. Nothing is added, the cursor and seed are
                        // left unchanged, and only setRefreshing is called.
                        if (selectCompetitionWorks.getRequestMoreRanking() == -1) {
                            view.setRefreshing();
                        } else {
                            // The seed is committed, and a refresh clears the adapter, only for a
                            // response that carries items. A refresh that hits the end keeps the
                            // old list.
                            worksRepository.commitSeed();
                            if (isRefresh) {
                                worksAdapter.clear();
                            }
                            nextRequestRanking = selectCompetitionWorks.getRequestMoreRanking();
                            arrayList = new ArrayList();
                            // Flattens every group's works into one list in group order, then adds
                            // them with a single addAll.
                            for (SelectCGCompetitionTopicWorkSection group : selectCompetitionWorks.getWorkGroup()) {
                                arrayList.addAll(group.getGroup());
                            }
                            worksAdapter.addAll(arrayList);
                            return;
                        }
                        return;
                    }
                    // A body that fails to parse is treated the same as reaching the end of the
                    // list.
                    view.setRefreshing();
                }
            }

            @Override
            public void onComplete() {
                view.onLoadFinished();
                view.setRefreshEnabled(success);
                // With nothing shown, the callback's success flag picks the empty view over the
                // error view.
                if (worksAdapter.getItemCount() == 0) {
                    if (success) {
                        view.setNoResultVisible(View.VISIBLE);
                    } else {
                        view.setNetErrorVisible(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }
}
