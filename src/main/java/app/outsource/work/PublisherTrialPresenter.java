/*
 * Plugs trial works into the generic published-project list. The base class is given a TypeToken
 * so it can parse each page as a list of TrialProjectItem, and it calls back into the overrides
 * here for requests, the adapter, paging rankings and row keys. Requests are delegated to a
 * TrialProjectListPresenter bound to the page callback's lifecycle. The adapter's bus registration
 * is switched on or off whenever the base asks.
 */
package app.outsource.work;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.project.callback.SimpleCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.outsource_work.TrialProjectAdapter;

import java.util.List;

import net.evmedor.retrofit.bean.res.TrialProjectItem;

import callback.ResponseCallback;

import presenter.PublishedProjectListPresenter;

/**
 * Trial works of a project the user published, told apart by their contract.
 */
public class PublisherTrialPresenter extends PublishedProjectListPresenter<TrialProjectItem, TrialProjectAdapter> {
    private final app.project.presenter.TrialProjectListPresenter repository;

    public PublisherTrialPresenter(Context context, SimpleCallback callback) {
        super(context, callback, new TypeToken<List<TrialProjectItem>>() {
        });
        // Uses the context field set by the super call, and the page callback's lifecycle binding,
        // so trial list requests follow the page's lifecycle.
        repository = new app.project.presenter.TrialProjectListPresenter(this.context, callback.bindToLifecycle());
    }

    /**
     * Call before onPrepare, since loadData uses the adapter without a null check.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }

    @Override
    protected void request(int loadPosition, int projectId, long edgeRanking, ResponseCallback callback) {
        // The load position, project id and edge ranking are passed through unchanged. The
        // repository builds the actual request.
        repository.loadTrialProjectList(loadPosition, projectId, edgeRanking, callback);
    }

    @Override
    protected TrialProjectAdapter createAdapter() {
        // Builds the adapter over the inherited listView, together with the context.
        return new TrialProjectAdapter(context, listView);
    }

    @Override
    protected void setBusRegistered(TrialProjectAdapter adapter, boolean registered) {
        // Maps the base's single flag onto the adapter's two separate register and unregister
        // calls.
        if (registered)
            adapter.register();
        else
            adapter.unregister();
    }

    @Override
    protected long getRanking(TrialProjectItem project) {
        // The ranking used for paging comes straight from the item.
        return project.getRanking();
    }

    @Override
    protected long getRowKey(TrialProjectItem project) {
        return project.getProjectContractId();
    }
}
