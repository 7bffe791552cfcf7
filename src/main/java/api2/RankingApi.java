/*
 * Builds request objects for three ranking queries and hands each to the inherited dataSource,
 * together with the caller's callback and the inherited view. Every request carries the user id
 * read from UserSession at call time. No state is kept between calls, and each method fires
 * exactly one request.
 */
package api2;

import android.content.Context;

import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetLatestRankingListOFTopicResourceByTagReq;
import net.evmedor.retrofit.bean.req.GetRecommendResourceLinkByModuleIdReq;
import net.evmedor.retrofit.bean.req.GetSalesOfTheTop10ResourceByTagReq;

import callback.ResponseCallback;

public class RankingApi extends BaseRetrofitPresenter {
    public RankingApi(Context context, com.trello.rxlifecycle2.LifecycleTransformer Source) {
        super(context,Source);
    }

    //获得最新排行列表
    public void loadLatestRanking(int resTagId,ResponseCallback callback){
        GetLatestRankingListOFTopicResourceByTagReq req = new GetLatestRankingListOFTopicResourceByTagReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTagId(resTagId);
        dataSource.getLatestRankingListOfTopicResourceByTag(req,callback,view);
    }

    //获得模块推荐资源链接
    public void loadRecommendLinks(int direction, long curRanking,
                                   int moduleId,ResponseCallback callback){
        GetRecommendResourceLinkByModuleIdReq req = new GetRecommendResourceLinkByModuleIdReq();
        req.setUserId(UserSession.getInstance().getUserId());
        // The page size is fixed at 20 rows per request.
        req.setCount(20);
        req.setCurRanking(curRanking);
        req.setModuleId(moduleId);
        // When curRanking is 0 the pull direction is forced to 0, whatever the caller passed. For
        // example, direction 1 with curRanking 0 sends 0, while direction 1 with curRanking 57
        // sends 1.
        req.setPullDirection(curRanking == 0L ? 0 : direction);
        dataSource.getRecommendResourceLinkByModuleId(req,callback,view);
    }

    //获得十大销量
    public void loadTopTenSales(int tagId,ResponseCallback callback){
        GetSalesOfTheTop10ResourceByTagReq req = new GetSalesOfTheTop10ResourceByTagReq();
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTagId(tagId);
        dataSource.getSalesOfTheTop10ResourceByTag(req,callback,view);
    }
}
