/*
 * WeChat login request built on BaseEncodeReq. The constructor sets the check code and OS and
 * fixes timeTick once. initParamsMap then copies clientId, openId, unionId and timeTick into a new
 * mParamsMap. anonymousId has a getter and setter but is not put into that map.
 */
package net.evmedor.retrofit.bean.req;

import java.util.HashMap;

import net.evmedor.retrofit.bean.base.BaseEncodeReq;

/**
 * 微信登录请求参数实体类
 */

public class LoginByWeiXinReq extends BaseEncodeReq
{

    private int clientId;// 客户端类型
    private String openId;// 微信openid
    private String unionId;
    private final long timeTick;// 客户端时标

    /**
     * 游客id
     */
    private String anonymousId;

    public LoginByWeiXinReq(String checkCode){
        setCheckCode(checkCode);
        setOS();
        // Milliseconds times 10000, so 1,000 ms becomes 10,000,000. Because the field is final,
        // every initParamsMap call reuses this value from construction.
        timeTick = System.currentTimeMillis() * 10000;
    }

    @Override
    public void initParamsMap()
    {
        // A new map on each call replaces the earlier one. Setter changes made after the last call
        // are not in the map until initParamsMap runs again.
        mParamsMap = new HashMap<>();
        mParamsMap.put("clientId", clientId);
        mParamsMap.put("openId", openId);
        mParamsMap.put("unionId", unionId);
        mParamsMap.put("timeTick", timeTick);
    }

    public String getAnonymousId()
    {
        return anonymousId;
    }

    public int getClientId()
    {
        return clientId;
    }

    public String getOpenId()
    {
        return openId;
    }

    public long getTimeTick()
    {
        return timeTick;
    }

    public String getUnionId()
    {
        return unionId;
    }

    public void setAnonymousId(String anonymousId)
    {
        this.anonymousId = anonymousId;
    }

    public void setClientId(int clientId)
    {
        this.clientId = clientId;
    }

    public void setOpenId(String openId)
    {
        this.openId = openId;
    }

    public void setUnionId(String unionId)
    {
        this.unionId = unionId;
    }

}
