/*
 * Wraps three module-level queries for the current user and passes the caller's callback and the
 * inherited view straight to dataSource. Two of them send the session check code and user id as
 * separate arguments. loadModuleResources instead wraps only the user id in a request object.
 */
package api2;

import android.content.Context;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetResourceModuleReq;

import callback.ResponseCallback;

public class ResourceModuleApi extends BaseRetrofitPresenter {


    public ResourceModuleApi(Context context, com.trello.rxlifecycle2.LifecycleTransformer mSource) {
        super(context, mSource);
    }

    public void loadModuleList(ResponseCallback callback){
        dataSource.getTopicResourceParentTagsByUserId(UserSession.getInstance().getCheckCode(),UserSession.getInstance().getUserId(),
                callback,view);
    }

    //获得模块资源
    public void loadModuleResources(ResponseCallback callback){
        GetResourceModuleReq req = new GetResourceModuleReq();
        req.setUserId(UserSession.getInstance().getUserId());

        dataSource.getResourceModule(req,callback,view);
    }

    public void loadModuleStats(ResponseCallback callback){
        dataSource.getLatestResourceList(UserSession.getInstance().getCheckCode(),UserSession.getInstance().getUserId(),
                callback,view);
    }

}
