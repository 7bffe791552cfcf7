/*
 * Loads the web home page search preset word through the inherited dataSource, bound to the
 * lifecycle passed in, and hands the response to the caller's callback.
 */
package data.request;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;

import callback.ResponseCallback;

public class CommonDataApi extends BaseRetrofitPresenter {

    public CommonDataApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void load(ResponseCallback callback) {
        dataSource.getWebHomePageSearchPresetWord(callback, view);
    }
}
