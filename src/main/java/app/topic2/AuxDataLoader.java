/*
 * Presenter whose single load call forwards the caller's callback and the inherited view to
 * dataSource.getCgCompetitionSigns.
 */
package app.topic2;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import callback.ResponseCallback;

public class AuxDataLoader extends BaseRetrofitPresenter {

    public AuxDataLoader(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    public void load(ResponseCallback callback) {
        dataSource.getCgCompetitionSigns(callback, view);
    }
}
