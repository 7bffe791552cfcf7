/*
 * Declares Retrofit POST endpoints under app/news/ for collecting news, listing collected, latest
 * and recommended items, fuzzy content search, reply comments, the tag menu and reward states.
 * getLatestNewsListDataByTags and getRecommendNewsListDataByTags take the same request class but
 * post to different paths. getCollectedNews and getDataContentListDataByFuzzyQueryV2 send only a
 * body, and the two ReturnRewardState methods send only a userId query with no header.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.CollectNewsReq;
import net.evmedor.retrofit.bean.req.GetCollectedNewsReq;
import net.evmedor.retrofit.bean.req.GetDataContentListDataByFuzzyQueryReq;
import net.evmedor.retrofit.bean.req.GetNewsReplyCommentListReq;
import net.evmedor.retrofit.bean.req.GetRecommendNewsListDataByTagsReq;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create supplies the implementation and reads each method's annotations on its first
 * call.
 */
public interface AppNewsService {

    /**
     * Only the annotation strings set the URL, not the Java method names: getCollectedNews posts
     * to GetCollectedNewsV2. Renaming a method leaves the request unchanged, while editing a
     * string changes it.
     */
    String APP_NEWS = "app/news/";

    /**
     * 用户收藏新闻
     */
    @POST(APP_NEWS + "CollectNews")
    Flowable<Response> collectNews(@HeaderMap Map<String, String> headerMap, @Body CollectNewsReq collectNewsReq);

    /**
     * 用户收藏(或分享)过的新闻（包括课程)列表
     */
    @POST(APP_NEWS + "GetCollectedNewsV2")
    Flowable<Response> getCollectedNews(@Body GetCollectedNewsReq getCollectedNews);


    /**
     * 获取最新新闻列表/行业热点(按更新时间排序)  中的最新新闻即 即时风标签的文章
     */
    @POST(APP_NEWS + "GetLatestNewsListDataByTags")
    Flowable<Response> getLatestNewsListDataByTags(@HeaderMap Map<String, String> headerMap, @Body GetRecommendNewsListDataByTagsReq getRecommendNewsListDataByTags);

    /**
     * 获取最新新闻、行业热点、卡拉卡拉工具集收藏列表
     */
    @POST(APP_NEWS + "GetRecommendNewsListDataByTags")
    Flowable<Response> getRecommendNewsListDataByTags(@HeaderMap Map<String, String> headerMap, @Body GetRecommendNewsListDataByTagsReq getRecommendNewsListDataByTags);

    /**
     * 搜索（课程/视频分类目录或长尾词关联新闻，实现导流）（模糊范围）
     */
    @POST(APP_NEWS + "GetDataContentListDataByFuzzyQueryV2")
    Flowable<Response> getDataContentListDataByFuzzyQueryV2(@Body GetDataContentListDataByFuzzyQueryReq getDataContentListDataByFuzzyQuery);

    /**
     * 追加评论
     */
    @POST(APP_NEWS + "GetNewsReplyCommentList")
    Flowable<Response> getNewsReplyCommentList(@HeaderMap Map<String, String> headerMap, @Body GetNewsReplyCommentListReq getNewsReplyCommentList);

    /**
     * 新闻分类标签列表
     */
    @POST(APP_NEWS + "GetNewsTagsMenuByUserId")
    Flowable<Response> getNewsTagsMenuByUserId(@Header("code") String signStr, @Query("currentUserId") int userId);

    /**
     * 新闻点赞(或分享) 发起提现请求==> 完成提现操作
     */
    @POST(APP_NEWS + "ReturnRewardStateForNewsReplyCommentV2")
    Flowable<Response> returnRewardStateForNewsReplyCommentV2(@Query("userId") int userId);

    /**
     * 微信公众号看新闻点赞提现(或分享) 发起提现请求==> 完成提现操作
     */
    @POST(APP_NEWS + "ReturnRewardStateForNewsReplyV2")
    Flowable<Response> returnRewardStateForNewsReplyV2(@Query("userId") int userId);
}
