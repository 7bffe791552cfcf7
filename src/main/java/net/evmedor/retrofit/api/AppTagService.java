/*
 * Declares the tag endpoints of the server as a Retrofit service interface. Retrofit builds the
 * implementation, and each method returns a Flowable<Response> whose request is sent when that
 * Flowable is subscribed. Every endpoint is a POST whose relative path is APP_TAG followed by the
 * endpoint name, so all of them share one prefix under the client's base URL. Callers supply
 * whatever encoding the method declares: integer query parameters, a serialized request object
 * with a caller-built header map, or multipart parts built ahead of time.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetClassroomVideoListDataByTagV2Req;
import net.evmedor.retrofit.bean.req.GetDataContentListDataByTagV2Req;
import net.evmedor.retrofit.bean.req.GetTagsForOutSourceOnlyAppReq;
import net.evmedor.retrofit.bean.req.GetTopicSharingListDataByTag2Req;
import net.evmedor.retrofit.bean.req.GetTopicSharingListDataWhenCalledFromWangzuobeiReq;
import net.evmedor.retrofit.bean.req.GetTopicsSharingListByTagReq;
import net.evmedor.retrofit.bean.req.PayAttentionToTagReq;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface AppTagService {
    /**
     * The prefix has no leading slash, so Retrofit resolves each path against the base URL, which
     * must end in a slash. With a base ending in .../api/, APP_TAG + "GetTagInfo" becomes
     * .../api/app/tag/GetTagInfo, while a leading slash would drop the /api segment. Annotation
     * values must be compile-time constants, and editing this one moves every endpoint below.
     */
    public static final String APP_TAG = "app/tag/";


    /**
     * userId goes into the query string and the POST carries no body. As a primitive int it is
     * always sent, so 0 goes out as userId=0 rather than being left out.
     */
    @POST(APP_TAG + "GetTagsWhenAppRegisterOrNotSetContentTag")
    Flowable<Response> getTagsWhenAppRegisterOrNotSetContentTag(@Query("userId") int userId);

    /**
     * The request has the same shape as the lookup above: only the userId query parameter, with no
     * headers or body.
     */
    @POST(APP_TAG + "GetTagsForTopicSharingOnlyApp")
    Flowable<Response> getTagsForTopicSharingOnlyApp(@Query("userId") int userId);

    /**
     * This differs from the previous endpoint only in its path, so the server tells the two apart
     * by path, not by request content.
     */
    @POST(APP_TAG + "GetTagsForForwardTopicSharingOnlyApp")
    Flowable<Response> getTagsForForwardTopicSharingOnlyApp(@Query("userId") int userId);

    /**
     * Unlike its neighbours, this sends its argument as a serialized body with no query parameter.
     * A null request object makes Retrofit throw when the call is built, rather than sending an
     * empty body.
     */
    @POST(APP_TAG + "GetTagsForOutSourceOnlyApp")
    Flowable<Response> getTagsForOutSourceOnlyApp(@Body GetTagsForOutSourceOnlyAppReq getTagsForOutSourceOnlyAppReq);

    /**
     * Takes the same single userId query parameter as the other tag-list lookups above it.
     */
    @POST(APP_TAG + "GetTagsForTopicResourceOnlyApp")
    Flowable<Response> getTagsForTopicResourceOnlyApp(@Query("userId") int userId);


    /**
     * @param getTopicsSharingListByTagReq 参数
     */
    @POST(APP_TAG + "GetTopicResourceListDataByTag")
    Flowable<Response> getTopicsResourceListByTag(@HeaderMap Map<String, String> header, @Body GetTopicsSharingListByTagReq getTopicsSharingListByTagReq);

    /**
     * 获得创意标签下的数据
     *
     * @param getDataOfTagPageReqMap 参数集合
     */
    @Multipart
    @POST(APP_TAG + "GetDataOfTagPage")
    Flowable<Response> getDataOfTagPage(@PartMap Map<String, RequestBody> getDataOfTagPageReqMap);


    /**
     * 保存选中的标签
     *
     * @param saveSelectedTagsReqMap 参数集合
     */
    @Multipart
    @POST(APP_TAG + "SaveSelectedTags")
    Flowable<Response> saveSelectedTags(@PartMap Map<String, RequestBody> saveSelectedTagsReqMap);

    /**
     * 关注对应的标签
     *
     * @param payAttentionToTagReq 参数
     */
    @POST(APP_TAG + "PayAttentionToTag")
    Flowable<Response> payAttentionToTag(@HeaderMap Map<String, String> header, @Body PayAttentionToTagReq payAttentionToTagReq);

    /**
     * 根据标签获得图文,v2版本新增字段imgWidthAndHeight防止图片模糊，v2固定toilRecordType为1（普通内容）
     *
     * @param getDataContentListDataByTagV2Req 参数
     */
    @POST(APP_TAG + "GetDataContentListDataByTagV2")
    Flowable<Response> getDataContentListDataByTagV2(@HeaderMap Map<String, String> header, @Body GetDataContentListDataByTagV2Req getDataContentListDataByTagV2Req);

    /**
     * 根据标签获得得奖作品,v2版本新增字段imgWidthAndHeight防止图片模糊
     *
     * @param getDataContentListDataByTagV2Req 参数
     */
    @POST(APP_TAG + "GetAwardedWorkListForWangzuobe")
    Flowable<Response> getAwardedWorkListForWangzuobe(@HeaderMap Map<String, String> header, @Body GetDataContentListDataByTagV2Req getDataContentListDataByTagV2Req);

    /**
     * 根据标签获得精彩内容列表数据
     *
     * @param getTopicSharingListDataByTag2Req 参数
     */
    @POST(APP_TAG + "GetTopicSharingListDataByTag2")
    Flowable<Response> getTopicSharingListDataByTag2(@HeaderMap Map<String, String> header, @Body GetTopicSharingListDataByTag2Req getTopicSharingListDataByTag2Req);

    /**
     * 根据标签获得精彩内容列表数据
     *
     * @param getTopicSharingListDataWhenCalledFromWangzuobeiReq 参数
     */
    @POST(APP_TAG + "GetTopicSharingListDataWhenCalledFromWangzuobeiV2")
    Flowable<Response> getTopicSharingListDataWhenCalledFromWangzuobeiV2(@HeaderMap Map<String, String> header, @Body GetTopicSharingListDataWhenCalledFromWangzuobeiReq getTopicSharingListDataWhenCalledFromWangzuobeiReq);

    /**
     * 获得标签信息
     *
     * @param code  获得用户id,可为空
     * @param tagId 标签id
     * @param userId 用户id，聚合页使用
     */
    @POST(APP_TAG + "GetTagInfo")
    Flowable<Response> getTagInfo(@Header("code") String code, @Query("tagId") int tagId,@Query("userId") int userId);

    /**
     * 获得标签下的视频列表
     *
     * @param getClassroomVideoListDataByTagV2Req 获得Classroom Video List Data By Tag参数
     */
    @POST(APP_TAG + "GetClassroomVideoListDataByTagV2")
    Flowable<Response> getClassroomVideoListDataByTagV2(@HeaderMap Map<String, String> header, @Body GetClassroomVideoListDataByTagV2Req getClassroomVideoListDataByTagV2Req);

    /**
     * 获得当前选中标签的父标签下的所有子标签（新增关注）。
     *
     * @param currentSelectedTagId 当前选中的标签id
     */
    @POST(APP_TAG + "GetTagSubCategoriesWhenCallWangzuobei")
    Flowable<Response> getTagSubCategoriesWhenCallWangzuobei(@Query("currentSelectedTagId") int currentSelectedTagId);

    /**
     * 获得指定标签下置顶过的帖子
     *
     * @param tagId 标签id
     */
    @POST(APP_TAG + "GetStickyPostInfoByTag")
    Flowable<Response> getStickyPostInfoByTag(@Query("tagId") int tagId);



}
