package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetConsultHistoryRecordsReq;
import net.evmedor.retrofit.bean.req.GetConsultProfileListReq;
import net.evmedor.retrofit.bean.req.SearchMoreConsultDataInChatReq;
import net.evmedor.retrofit.bean.req.SearchMoreConsultDataInUserReq;
import net.evmedor.retrofit.bean.req.SendConsultContentReq;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * <p/>
 * desc   : 会诊问卷管理
 */
public interface AppConsultNewService {

    /**
     * Each path is this prefix plus the endpoint name, for example
     * app/consultnew/GetConsultHistoryRecords. Retrofit throws before sending if a header map or
     * body argument is null. The multipart call sends each map entry as one part named by its key,
     * with that RequestBody as content. Both int query values of getConsultFormateDataByTypeId are
     * always sent, since an int cannot be null.
     */
    String APP_CONSULT_NEW = "app/consultnew/";
    /**
     * 获取最新的问卷
     * 标题：got consult formate data by consultType
     *
     * @param typeId           问卷类型
     * @param criticalOrderNo  复诊记录编号，用于获取对应的问卷模板
     * @return Response
     * @title 获取最新的问卷
     */
    @POST(APP_CONSULT_NEW + "GetConsultFormateDataByTypeId")
    Flowable<Response> getConsultFormateDataByTypeId(@Query("typeId") int typeId, @Query("criticalOrderNo") int criticalOrderNo);


    /**
     * get consult data classify type
     * 标题：获取问卷信息分类类型
     *
     * @return Response
     * @title 获取问卷信息分类类型
     */
    @POST(APP_CONSULT_NEW + "GetConsultDataClassifyType")
    Flowable<Response> getConsultDataClassifyType();


    /**
     * get consult history records
     *
     * @param headers request header
     * @param req     request params
     * @return Response
     * @title 获取会诊问卷历史记录
     */
    @POST(APP_CONSULT_NEW + "GetConsultHistoryRecords")
    Flowable<Response> getConsultHistoryRecords(@HeaderMap Map<String, String> headers, @Body GetConsultHistoryRecordsReq req);


    /**
     * get consult profile list
     *
     * @param headers request header
     * @param req     request params
     * @return Response
     */
    @POST(APP_CONSULT_NEW + "GetConsultProfileList")
    Flowable<Response> getConsultProfileList(@HeaderMap Map<String, String> headers, @Body GetConsultProfileListReq req);


    /**
     * send consult content
     * 标题：补充会诊问卷内容
     *
     * @param headers request header
     * @param req     request params
     * @return Response
     * @title 补充会诊问卷内容
     */
    @POST(APP_CONSULT_NEW + "SendConsultContentUpdate")
    Flowable<Response> sendConsultContentUpdate(@HeaderMap Map<String, String> headers, @Body SendConsultContentReq req);


    /**
     * search more data in userid
     * 标题：根据用户ID查询用户已填写的问卷数据
     *
     * @param headers request header
     * @param req     request params
     * @return Response
     * @title 根据用户ID查询用户已填写的问卷数据
     */
    @POST(APP_CONSULT_NEW + "SearchMoreConsultDataInUser")
    Flowable<Response> searchMoreConsultDataInUser(@HeaderMap Map<String, String> headers, @Body SearchMoreConsultDataInUserReq req);


    /**
     * search more consult data in chat
     * 标题：从聊天记录获取不同类型的问卷内容
     *
     * @param headers request header
     * @param req     request params
     * @return Response
     * @title 从聊天记录获取不同类型的问卷内容
     */
    @POST(APP_CONSULT_NEW + "SearchMoreConsultDataInChat")
    Flowable<Response> searchMoreConsultDataInChat(@HeaderMap Map<String, String> headers, @Body SearchMoreConsultDataInChatReq req);

    /**
     * send consult multi media
     * 标题： upload and send multi media
     *
     * @param headers request header
     * @param paramsMap request params
     * @return Response
     * */

    @POST(APP_CONSULT_NEW + "SendConsultMultimedia")
    @Multipart
    Flowable<Response> sendConsultMultimedia(@HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> paramsMap);
}
