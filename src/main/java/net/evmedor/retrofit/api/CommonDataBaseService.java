/*
 * Declares one bodiless POST under CommonDataBase/ whose Flowable of the shared Response wrapper
 * sends the request only when subscribed.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;

import retrofit2.http.POST;

public interface CommonDataBaseService {

    String COMMON_DATA_BASE = "CommonDataBase/";

    @POST(COMMON_DATA_BASE + "getallprovincescontaincities")
    Flowable<Response> getAllProvincesContainCities();
}
