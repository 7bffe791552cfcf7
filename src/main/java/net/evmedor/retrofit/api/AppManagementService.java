/*
 * Declares Retrofit POST endpoints under app/AppManagement/ for app version data, each taking one
 * query parameter.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppManagementService {
    /**
     * Booleans go into the query in their string form, so isAndroid true gives ?isAndroid=true.
     * VersionId 5 gives ?VersionId=5, with the key's casing as written.
     */
    String APP_MANAGEMENT = "app/AppManagement/";

    /**
     * 获取App最新版本信息
     * @return
     */
    @POST(APP_MANAGEMENT + "GetUpdateAppVersion")
    Flowable<Response> getUpdateAppVersion(@Query("isAndroid") boolean isAndroid);


    /**
     * 获取App历史版本信息
     * @return
     */
    @POST(APP_MANAGEMENT + "GetAppVersionHistory")
    Flowable<Response> getAppVersionHistory(@Query("isAndroid") boolean isAndroid);


    /**
     * 获取App升级描述的Html代码
     * @param VersionId 版本ID
     */
    @POST(APP_MANAGEMENT + "GetAppVersionHTMlDescription")
    Flowable<Response>  getAppVersionHTMLDescription(@Query("VersionId") int VersionId);



}
