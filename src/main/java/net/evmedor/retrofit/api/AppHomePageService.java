/*
 * Declares Retrofit POST endpoints under app/homepage/ for resource modules, recommendation links,
 * recommended home page lists, search preset words and hot courses. Three methods send only a
 * request body, and getHomePageDataListByRecommendUpdate adds a header map.
 * getWebHomePageSearchPresetWord sends nothing, and getAppHomePageHotCourses sends one query
 * parameter.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetHomePageDataListByRecommendReq;
import net.evmedor.retrofit.bean.req.GetRecommendResourceLinkByModuleIdReq;
import net.evmedor.retrofit.bean.req.GetResourceModuleGroupOfListReq;
import net.evmedor.retrofit.bean.req.GetResourceModuleReq;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation, and each call returns a cold Flowable that posts on
 * subscription.
 */
public interface AppHomePageService {
    /**
     * Relative prefix, joined at compile time with each endpoint name and resolved against the
     * Retrofit base URL.
     */
    String APP_HOME_PAGE = "app/homepage/";

    /**
     * 根据资源模块ID获取资源推荐链接列表/其中一条切换图
     *
     * @param getRecommendResourceLinkByModuleId
     * @return
     */
    @POST(APP_HOME_PAGE + "GetRecommendResourceLinkByModuleId")
    Flowable<Response> getRecommendResourceLinkByModuleId(@Body GetRecommendResourceLinkByModuleIdReq getRecommendResourceLinkByModuleId);

    /**
     * 获取资源模块列表
     *
     * @param getResourceModule
     * @return
     */
    @POST(APP_HOME_PAGE + "GetResourceModule")
    Flowable<Response> getResourceModule(@Body GetResourceModuleReq getResourceModule);


    /**
     * 获取全部资源模块列表
     *
     * @param resourceModuleGroupOfList
     * @return
     */
    @POST(APP_HOME_PAGE + "GetResourceModuleGroupOfList")
    Flowable<Response> getResourceModuleGroupOfList(@Body GetResourceModuleGroupOfListReq resourceModuleGroupOfList);

    /**
     * 获取推荐三条新闻标题/视频中心的推荐信息
     *
     * @param headerMap
     * @param getHomePageDataList
     * @return
     */
    @POST(APP_HOME_PAGE + "GetHomePageDataListByRecommendUpdate")
    Flowable<Response> getHomePageDataListByRecommendUpdate(@HeaderMap Map<String, String> headerMap, @Body GetHomePageDataListByRecommendReq getHomePageDataList);

    /**
     * web主页搜索预设词列表 列表
     *
     * @return
     */
    @POST(APP_HOME_PAGE + "GetWebHomePageSearchPresetWord")
    Flowable<Response> getWebHomePageSearchPresetWord();


    /**
     * ranking is a primitive long, so it is always written into the query; ranking 10 makes the
     * URL end in GetAppHomePageHotCourses?ranking=10, and the POST body is empty.
     */
    @POST(APP_HOME_PAGE + "GetAppHomePageHotCourses")
    Flowable<Response> getAppHomePageHotCourses(@Query("ranking") long ranking );

}
