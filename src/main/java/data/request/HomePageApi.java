/*
 * Builds and sends the home page requests: the recommended hot courses page, the recommend data
 * list, top banners, the search preset word, resource module groups and newbie paradise info.
 * Request beans take the session's check code and user id; four of the loaders keep their
 * subscriber in a field and dispose an unfinished earlier call before starting a new one.
 * loadHomePage, loadHomeData and loadNewbieParadise pass null instead of the lifecycle
 * transformer.
 */
package data.request;

import android.content.Context;

import app.common.CommonActions;
import app.common.UrlConfig;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetHomePageDataListByRecommendReq;
import net.evmedor.retrofit.bean.req.GetResourceModuleGroupOfListReq;
import net.evmedor.retrofit.bean.req.GetUserNewbieParadiseInfoReq;

import callback.ResponseCallback;

public class HomePageApi extends BaseRetrofitPresenter {

    /**
     * Each field holds the subscriber of the latest call of one loader; disposing it before a new
     * call means only the newest request of that kind reaches its callback.
     */
    private DisposableResourceSubscriber recommendRequest;
    private DisposableResourceSubscriber homePageRequest;
    private DisposableResourceSubscriber moduleGroupRequest;
    private DisposableResourceSubscriber paradiseRequest;

    public HomePageApi(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadRecommendPage(long criticalRanking, ResponseCallback callback) {
        if (recommendRequest != null && !recommendRequest.isDisposed()) {
            recommendRequest.dispose();
        }

        // criticalRanking is passed straight through as the paging cursor.
        recommendRequest = dataSource.getAppHomePageHotCourses(criticalRanking, callback, view);
    }

    public void loadHomePage(ResponseCallback callback) {
        if (homePageRequest != null && !homePageRequest.isDisposed()) {
            homePageRequest.dispose();
        }
        GetHomePageDataListByRecommendReq req = new GetHomePageDataListByRecommendReq(
                UserSession.getInstance().getCheckCode());
        req.setGuid(CommonActions.getGuid(context));
        req.setUserId(UserSession.getInstance().getUserId());
        // The first-request-after-reload flag takes the value of UrlConfig.enableLogin.
        req.setFirstRequestAfterReload(UrlConfig.enableLogin);

        homePageRequest = dataSource.getHomePageDataListByRecommend(req, callback, null);
    }

    /**
     * Not tracked in a field, so repeated calls run side by side.
     */
    public void loadHomeData(ResponseCallback callback) {

        dataSource.getHomePageTopBanners(callback, null);
    }

    public void loadCommonData(ResponseCallback callback) {
        dataSource.getWebHomePageSearchPresetWord(callback, view);
    }

    public void loadModuleGroups(ResponseCallback callback) {
        if (moduleGroupRequest != null && !moduleGroupRequest.isDisposed()) {
            moduleGroupRequest.dispose();
        }
        GetResourceModuleGroupOfListReq req = new GetResourceModuleGroupOfListReq();
        req.setUserId(UserSession.getInstance().getUserId());

        moduleGroupRequest = dataSource.getResourceModuleGroupOfList(req, callback, view);
    }

    public void loadNewbieParadise(ResponseCallback callback) {
        if (paradiseRequest != null && !paradiseRequest.isDisposed()) {
            paradiseRequest.dispose();
        }
        GetUserNewbieParadiseInfoReq req = new GetUserNewbieParadiseInfoReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());

        paradiseRequest = dataSource.getUserNewbieParadiseInfo(req, callback, null);
    }
}
