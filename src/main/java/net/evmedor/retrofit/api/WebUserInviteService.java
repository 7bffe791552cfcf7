/*
 * Declares a single Retrofit POST under web/UserInvite/ that redeems an invite code. It sends
 * caller-supplied headers and a ConvertInviteCodeReq body written by the configured Retrofit
 * converter.
 */
package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import java.util.Map;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.ConvertInviteCodeReq;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface WebUserInviteService {
    String WEB_USER_INVITE = "web/UserInvite/";

    /**兑换新版邀请码*/
    @POST(WEB_USER_INVITE + "ConvertInviteCodeNew")
    Flowable<Response> convertInviteCodeNew(@HeaderMap Map<String, String> headerMap, @Body ConvertInviteCodeReq convertInviteCodeOfficialReq);

}
