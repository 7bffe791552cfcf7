/*
 * Fills the shared published-project list with joined-project items, in the same way as the
 * finished list. This subclass supplies the paging request, the adapter, event-bus registration,
 * each item's ranking and, in addition, a row key. Requests go to a JoinProjectListPresenter bound
 * to the callback's lifecycle, passing the load position, the project id and the edge ranking it
 * is given.
 */
package presenter;

import android.content.Context;

import app.project.callback.SimpleCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.outsource_work.OutSourceWorkAdapter;

import java.util.List;

import net.evmedor.retrofit.bean.res.JoinProjectItem;

import callback.ResponseCallback;

/**
 * Projects that applicants joined of a project the user published, told apart by their contract.
 */
public class JoinProjectListPresenter extends PublishedProjectListPresenter<JoinProjectItem, OutSourceWorkAdapter> {
    private final app.project.presenter.JoinProjectListPresenter repository;

    public JoinProjectListPresenter(Context context, SimpleCallback callback) {
        // The anonymous TypeToken keeps the List<JoinProjectItem> element type at runtime for the
        // base class's parsing.
        super(context, callback, new TypeToken<List<JoinProjectItem>>() {
        });
        repository = new app.project.presenter.JoinProjectListPresenter(this.context, callback.bindToLifecycle());
    }

    @Override
    protected void request(int loadPosition, int projectId, long edgeRanking, ResponseCallback callback) {
        // Delegates to the same-named class in app.project.presenter; the fully qualified type
        // keeps it apart from this class.
        repository.loadJoinProjectList(loadPosition, projectId, edgeRanking, callback);
    }

    @Override
    protected OutSourceWorkAdapter createAdapter() {
        return new OutSourceWorkAdapter(context, listView);
    }

    @Override
    protected void setBusRegistered(OutSourceWorkAdapter adapter, boolean registered) {
        if (registered)
            adapter.registerBus();
        else
            adapter.unregisterBus();
    }

    @Override
    protected long getRanking(JoinProjectItem project) {
        return project.getRanking();
    }

    /**
     * Keys each row by its contract id, while getRanking separately returns the ranking.
     */
    @Override
    protected long getRowKey(JoinProjectItem project) {
        return project.getProjectContractId();
    }
}
