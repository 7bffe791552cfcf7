/*
 * Gives presenters the shared RemoteApi instance and the lifecycle transformer passed in, which
 * subclasses hand to each remote call they make.
 */
package app.presenter.base;

import android.content.Context;

import app.base.ContextHolder;
import com.trello.rxlifecycle2.LifecycleTransformer;

import apiconfig.RemoteApi;

public abstract class BaseRetrofitPresenter extends ContextHolder {
    protected RemoteApi dataSource;

    protected LifecycleTransformer view;

    public BaseRetrofitPresenter(Context context, LifecycleTransformer view) {
        super(context);
        dataSource = RemoteApi.getInstance();
        this.view = view;
    }
}
