/*
 * Declares a single Retrofit POST under Webshare/ that sends an invitation code as the
 * invitationcode query parameter and returns the shared Response.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WebShareService {
    String WEB_SHARE = "Webshare/";

    /**根据邀请码获取用户ID*/
    @POST(WEB_SHARE + "GetUserIdByInvitationcode")
    Flowable<Response> getUserIdByInvitationCode(@Query("invitationcode") String inviteCode);
}
