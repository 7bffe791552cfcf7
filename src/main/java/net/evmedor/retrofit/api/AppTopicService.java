/*
 * Declares four POST endpoints under app/topic/ for following a user and reading fans, followed
 * users and icons, passing every input as a query value or the code header.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppTopicService {

   String TOPIC = "app/topic/";

    /**
     * isFocus is a boolean query value sent as the text true or false, so one route serves both
     * states.
     */
    @POST(TOPIC + "focus")
    Flowable<Response> focus(@Header("code") String code, @Query("userId") int userId, @Query("beFocusedUserId") int beFocusedUserId, @Query("isFocus") boolean isFocus);

    @POST(TOPIC + "getfans")
    Flowable<Response> getFans(@Query("userId") int userId, @Query("beWatchedUserId") int beWatchedUserId, @Query("lastFocusTime") String time);

    @POST(TOPIC + "getfocus")
    Flowable<Response> getFocus(@Query("userId") int userId, @Query("beWatchedUserId") int beWatchedUserId, @Query("lastFocusTime") String time, @Query("count") int count);

    @POST(TOPIC + "getusericons")
    Flowable<Response> getUserIcons(@Header("code") String code, @Query("userId") int userId);
}
