package com.belvelix.cgxueba.wxapi;

import java.io.Serializable;

/**
 * 微信登录用户信息: the WeChat user that WXEntryActivity fetched after an authorised login, in the
 * field names of WeChat's user-info reply. Travels as an Intent extra to the second login step.
 */
public class LoginUserInfo implements Serializable {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenId() {
        return openid;
    }

    public String getUnionId() {
        return unionid;
    }

    public String getNickName() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headimgurl;
    }
}
