/*
 * Declares read-only endpoints for topic resources (ranking lists, top-10 sales, recommended
 * lists, parent tags and detailed info) as a Retrofit service. Every method POSTs under
 * APP_TOPIC_RESOURCE and returns a Flowable<Response>. Each takes either a header map plus a
 * serialized request object, or the code header plus a currentUserId query integer. Nothing is
 * sent until the returned Flowable is subscribed.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetLatestRankingListOFTopicResourceByTagReq;
import net.evmedor.retrofit.bean.req.GetRecommendTopicResourceListDataByTagReq;
import net.evmedor.retrofit.bean.req.GetRecommendTopicResourceListDataByTopicTagReq;
import net.evmedor.retrofit.bean.req.GetResourceDetailedListInfoReq;
import net.evmedor.retrofit.bean.req.GetSalesOfTheTop10ResourceByTagReq;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getLatestTopicResourceListDataByTag and getRecommendTopicResourceListDataByTag accept the same
 * request type, so one request object fits both endpoints, and a field added to that class changes
 * both request bodies. As in the other services, a null header map or body makes Retrofit throw
 * before anything is sent.
 */
public interface AppTopicResourceService {
    /**
     * The capital T and R are part of the path as sent. APP_TOPIC_RESOURCE +
     * "GetResourceDetailedListInfo" becomes app/TopicResource/GetResourceDetailedListInfo relative
     * to the base URL, so changing the case changes the URL the server receives.
     */
    public static final String APP_TOPIC_RESOURCE = "app/TopicResource/";

    /**
     * 获得最近排行榜数据
     *
     * @param getLatestTopicResourceListDataByTagReq 最近排行数据的请求实体
     */
    @POST(APP_TOPIC_RESOURCE + "GetLatestTopicResourceListDataByTag")
    Flowable<Response> getLatestTopicResourceListDataByTag(@HeaderMap Map<String, String> header, @Body GetRecommendTopicResourceListDataByTagReq getLatestTopicResourceListDataByTagReq);

    /**
     * 获得创作资源销售热度TOP10
     *
     * @param getSalesOfTheTop10ResourceByTagReq 获得创作资源销售热度TOP10的请求实体
     */
    @POST(APP_TOPIC_RESOURCE + "GetSalesOfTheTop10ResourceByTag")
    Flowable<Response> getSalesOfTheTop10ResourceByTag(@HeaderMap Map<String, String> header, @Body GetSalesOfTheTop10ResourceByTagReq getSalesOfTheTop10ResourceByTagReq);

    /**
     * 获得最新排行榜数据
     *
     * @param getLatestRankingListOFTopicResourceByTagReq 获得最新排行榜数据请求实体
     */
    @POST(APP_TOPIC_RESOURCE + "GetLatestRankingListOFTopicResourceByTag")
    Flowable<Response> getLatestRankingListOFTopicResourceByTag(@HeaderMap Map<String, String> header, @Body GetLatestRankingListOFTopicResourceByTagReq getLatestRankingListOFTopicResourceByTagReq);

    /**
     * 获得最新的创作资源标签，一级分类固定
     *
     * @param code          获得用户id
     * @param currentUserId 当前用户id
     */
    @POST(APP_TOPIC_RESOURCE + "GetTopicResourceParentTagsByUserId")
    Flowable<Response> getTopicResourceParentTagsByUserId(@Header("code") String code, @Query("currentUserId") int currentUserId);

    /**
     * 获得最新/一级分类固定
     *
     * @param code          获得用户id
     * @param currentUserId 当前用户id
     */
    @POST(APP_TOPIC_RESOURCE + "GetLatestRankingTopicResourceParentTagsByUserId")
    Flowable<Response> getLatestRankingTopicResourceParentTagsByUserId(@Header("code") String code, @Query("currentUserId") int currentUserId);

    /**
     * 获得推荐创作资源列表
     *
     * @param getRecommendTopicResourceListDataByTagReq 获得推荐创作资源请求实体
     */
    @POST(APP_TOPIC_RESOURCE + "GetRecommendTopicResourceListDataByTag")
    Flowable<Response> getRecommendTopicResourceListDataByTag(@HeaderMap Map<String, String> header, @Body GetRecommendTopicResourceListDataByTagReq getRecommendTopicResourceListDataByTagReq);

    /**
     * 获得资源详细列表信息
     *
     * @param getResourceDetailedListInfoReq 获得资源详细列表信息请求实体
     */
    @POST(APP_TOPIC_RESOURCE + "GetResourceDetailedListInfo")
    Flowable<Response> getResourceDetailedListInfo(@HeaderMap Map<String, String> header, @Body GetResourceDetailedListInfoReq getResourceDetailedListInfoReq);


    /**
     * 获得话题推荐资源列表数据
     *
     * @param getRecommendTopicResourceListDataByTopicTagReq getRecommendTopicResourceListDataByTag的升级版（去掉用户关注）
     */
    @POST(APP_TOPIC_RESOURCE + "GetRecommendTopicResourceListDataByTopicTag")
    Flowable<Response> getRecommendTopicResourceListDataByTopicTag(@HeaderMap Map<String, String> header, @Body GetRecommendTopicResourceListDataByTopicTagReq getRecommendTopicResourceListDataByTopicTagReq);
}
