package net.evmedor.retrofit.api;

import io.reactivex.Flowable;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetWechatMiniProgramCodeReq;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 第三方微信小程序、微信服务API
 * */
public interface OtherThirdWebService {

    /**获取小程序码接口，不限制数量*/
    @POST("https://api.weixin.qq.com/wxa/getwxacodeunlimit?")
    Flowable<ResponseBody> getWechatMiniProgramCode(@Query("access_token") String accessToken, @retrofit2.http.Body GetWechatMiniProgramCodeReq getWechatMiniProgramCodeReq);

    /**通过code获取微信用户授权token*/
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?")
    Flowable<Response> getWechatUserToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**拉取用户信息接口*/
    @GET("https://api.weixin.qq.com/sns/userinfo?")
    Flowable<Response> getWechatUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    /**微信小程序获取accessToken*/
    @GET("https://api.weixin.qq.com/cgi-bin/token?")
    Flowable<Response> getWechatMiniProgramToken(@Query("grant_type") String grantType, @Query("appid") String appId, @Query("secret") String secret);
}
