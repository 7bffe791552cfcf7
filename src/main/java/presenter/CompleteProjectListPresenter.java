/*
 * Fills the shared published-project list with finished-cooperation items. The base class is given
 * the element type for parsing, and this subclass supplies the paging request, the adapter,
 * event-bus registration and each item's ranking. Requests go to a FinishProjectListPresenter
 * bound to the callback's lifecycle, passing the load position, the project id and the edge
 * ranking it is given.
 */
package presenter;

import android.content.Context;

import app.project.callback.SimpleCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.view.outsource_work.OutsourceWorkProjectAdapter;

import java.util.List;

import net.evmedor.retrofit.bean.res.FinishProjectItem;

import callback.ResponseCallback;

/**
 * Finished cooperations of a project the user published, told apart by their ranking.
 */
public class CompleteProjectListPresenter extends PublishedProjectListPresenter<FinishProjectItem, OutsourceWorkProjectAdapter> {
    private final app.project.presenter.FinishProjectListPresenter repository;

    public CompleteProjectListPresenter(Context context, SimpleCallback callback) {
        // The anonymous TypeToken subclass keeps the generic List<FinishProjectItem> type at
        // runtime, which type erasure would otherwise lose.
        super(context, callback, new TypeToken<List<FinishProjectItem>>() {
        });
        repository = new app.project.presenter.FinishProjectListPresenter(this.context, callback.bindToLifecycle());
    }

    @Override
    protected void request(int loadPosition, int projectId, long edgeRanking, ResponseCallback callback) {
        repository.loadFinishProjectList(loadPosition, projectId, edgeRanking, callback);
    }

    @Override
    protected OutsourceWorkProjectAdapter createAdapter() {
        return new OutsourceWorkProjectAdapter(context, listView);
    }

    /**
     * Registers or unregisters the adapter on its event bus as the flag says, so each register
     * must be paired with an unregister.
     */
    @Override
    protected void setBusRegistered(OutsourceWorkProjectAdapter adapter, boolean registered) {
        if (registered)
            adapter.registerBus();
        else
            adapter.unregisterBus();
    }

    @Override
    protected long getRanking(FinishProjectItem project) {
        return project.getRanking();
    }
}
