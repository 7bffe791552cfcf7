/*
 * A Retrofit interface: each method POSTs to "Service/" plus its name, relative to the client's
 * base URL, sending the code string as the "code" header and the numbers as query parameters. Each
 * returns an RxJava Flowable of the Response bean. getShareQrCode sends no header or parameters.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Pictures the server makes for a user (head image, posters, QR codes, share images); each reply
 * carries the picture's address.
 */
public interface ImageService {

    /**
     * Relative path prefix shared by every endpoint below.
     */
    String IMAGE = "Service/";

    /**获取分享二维码*/
    @POST(IMAGE + "GetShareQrCode")
    Flowable<Response> getShareQrCode();

    /**获取用户头像*/
    @POST(IMAGE + "GetUserHeadImage")
    Flowable<Response> getUserHeadImage(@Header("code") String code, @Query("userId") int userId);

    /**更新用户图片*/
    @POST(IMAGE + "UpdateUserImage")
    Flowable<Response> updateUserImage(@Header("code") String code, @Query("userId") int userId, @Query("type") int type, @Query("index") int index);

    /**获取用户海报*/
    @POST(IMAGE + "GetUserPoster")
    Flowable<Response> getUserPoster(@Header("code") String code, @Query("userId") int userId);

    /**获取邀请海报*/
    @POST(IMAGE + "GetInvitePoster")
    Flowable<Response> getInvitePoster(@Header("code") String code, @Query("userId") int userId, @Query("type") int type, @Query("size") int size);

    /**获取邀请二维码*/
    @POST(IMAGE + "GetInviteQrCode")
    Flowable<Response> getInviteQrCode(@Header("code") String code, @Query("userId") int userId, @Query("type") int type, @Query("size") int size);

    /**添加用户分享图片*/
    @POST(IMAGE + "AddUserShareImage")
    Flowable<Response> addUserShareImage(@Header("code") String code, @Query("userId") int userId, @Query("type") int type, @Query("width") int width, @Query("height") int height);
}
