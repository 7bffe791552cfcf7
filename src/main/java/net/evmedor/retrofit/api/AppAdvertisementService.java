package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;

import retrofit2.http.POST;

public interface AppAdvertisementService {

    /**
     * This relative path has no leading slash, so Retrofit resolves it under the base URL. The
     * trailing slash joins it to each endpoint name.
     */
    String APP_ADVERTISEMENT = "app/advertisement/";


    /**
     * Get App Top Advertisement. 标题：获取首页顶部轮播广告图
     *
     * @return Response
     */
    @POST(APP_ADVERTISEMENT + "GetAppHomePageTopBanners")
    Flowable<Response> getAppHomePageTopBanners();


    /**
     * Get 网络广告信息
     *
     * @return Response
     */

    @POST(APP_ADVERTISEMENT + "GetAdvertisementOfWangzuobeiV2")
    Flowable<Response> getAdvertisementOfWangzuobeiV2();


    /**
     * Get 网络广告信息
     *
     * @return Response
     */

    @POST(APP_ADVERTISEMENT + "GetAdvertisementOfWangzuobeiV3")
    Flowable<Response> getAdvertisementOfWangzuobeiV3();
}
