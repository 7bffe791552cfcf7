/*
 * Loads competition groups through an AuxLoader and shows them in a CompetitionAdapter.
 * setupAdapter must run before a load succeeds, because the success handler writes into the
 * adapter. onResumed starts a load until one succeeds. The loaded flag is set only after the
 * response code is accepted, so a failed or rejected request is tried again on the next resume.
 * The callback shows the loading indicator while the request runs and shows a network error when
 * it finishes without success.
 */
package app.community3;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.topic.CompetitionAdapter;
import app.topic2.AuxLoader;
import app.util.ListUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.views.CompetitionView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CGCompetitionGroup;

import callback.ResponseCallback;

import json.JsonUtils;

public class CompetitionPresenter extends FragmentPresenter
{
    private final CompetitionView view;
    private final AuxLoader model;
    private CompetitionAdapter adapter;
    /**
     * Set to true only after an accepted response, so onResumed does not reload data that is
     * already shown.
     */
    private boolean loaded;

    public CompetitionPresenter(Context context, CompetitionView view)
    {
        super(context, view);
        this.view = view;
        this.model = new AuxLoader(this.context, view.bindToLifecycle());
    }

    @Override public void onResumed()
    {
        if (!loaded)
            loadCompetitionGroups();
    }

    /*======================== Interfaces =========================*/

    public void setupAdapter(RecyclerView recyclerView)
    {
        recyclerView.setAdapter(adapter = new CompetitionAdapter(context));
    }

    public void loadCompetitionGroups()
    {
        model.load(new ResponseCallback() {
            @Override public void onSuccess(Response response)
            {
                if (CommonActions.handleResponseCode(context,response))
                {
                    loaded = true;
                    List<CGCompetitionGroup> groups = JsonUtils.parseList(response.getData(), new TypeToken<List<CGCompetitionGroup>>(){});
                    // The type is set even when the parsed list is empty or null; in that case
                    // setData is skipped, so earlier adapter data is not replaced.
                    adapter.setType("YearBook");
                    if (ListUtils.isNotEmpty(groups))
                        adapter.setData(new ArrayList<>(groups));
                }
            }

            // Cancelling also hides the loading indicator, alongside the base handling.
            @Override public void onCancel()
            {
                super.onCancel();
                view.showLoading(View.GONE);
            }

            @Override public void onFinish()
            {
                // The error is shown only when the callback's success flag is false, but the
                // loading indicator is hidden in both cases.
                if (!success)
                    view.showNetError(0);
                view.showLoading(View.GONE);
            }

            @Override public void onStart()
            {
                view.showLoading(View.VISIBLE);
            }

            @Override public void onFailure(String msg)
            {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }
}
