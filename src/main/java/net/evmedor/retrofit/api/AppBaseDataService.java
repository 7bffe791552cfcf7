package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppBaseDataService {

    /**
     * Retrofit leaves out a null code header or a null data query. The data value is URL-encoded
     * as a query parameter.
     */
    String APP_BASE_DATA = "app/basedata/";


    /**
     * get user data * 标题：获取用户基础信息
     *
     * @param code   请求头 code
     * @param userId 用户ID
     * @return Response
     */
    @POST(APP_BASE_DATA + "getuserdatabyuserid")
    Flowable<Response> getUserDataByUserId(@Header("code") String code, @Query("userId") int userId);


    /**
     * 标题：解密
     */

    @POST(APP_BASE_DATA + "DecodeData")
    Flowable<Response> decodeData(@Query("data") String data);
}
