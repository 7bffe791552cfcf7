package com.belvelix.cgxueba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import apiconfig.RemoteApi;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.util.AppHelper;
import callback.ResponseCallback;
import json.JsonUtils;

import net.evmedor.retrofit.bean.base.Response;

/**
 * 微信回调页: WeChat hands the result of a login or share request back here. An authorised login
 * is turned into the WeChat user (access token by code, then user info) and posted on the bus as
 * "personal_info_wechat_login_back"; a share only tells its result.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * true while the request sent to WeChat is a share; WeChatLogin clears it before a login.
     */
    public static boolean isShare;
    /**
     * The share under way goes to the timeline rather than a chat.
     */
    public static boolean shareToTimeline;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (isShare) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                AppHelper.showShortToast(this, "分享成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                AppHelper.showShortToast(this, "取消分享");
            } else {
                AppHelper.showShortToast(this, "分享失败");
            }
            finish();
        } else if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            requestAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * WeChat answers in plain JSON, which arrives split into the result code and the data.
     */
    private void requestAccessToken(String code) {
        RemoteApi.getInstance().getWechatUserToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                try {
                    JSONObject json = new JSONObject(response.getResultCode() + response.getData());
                    requestUserInfo(json.getString("access_token"), json.getString("openid"));
                } catch (JSONException e) {
                    AppHelper.showShortToast(WXEntryActivity.this, "微信授权失败");
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(WXEntryActivity.this, message);
                finish();
            }
        });
    }

    private void requestUserInfo(String accessToken, String openId) {
        RemoteApi.getInstance().getWechatUserInfo(accessToken, openId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                LoginUserInfo userInfo = JsonUtils.fromJson(response.getResultCode() + response.getData(), LoginUserInfo.class);
                if (userInfo != null && userInfo.getOpenId() != null) {
                    AppDataManager.getInstance().post("personal_info_wechat_login_back", userInfo);
                } else {
                    AppHelper.showShortToast(WXEntryActivity.this, "微信授权失败");
                }
                finish();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(WXEntryActivity.this, message);
                finish();
            }
        });
    }
}
