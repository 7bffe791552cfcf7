/*
 * Login or registration request. It holds client type, device id, SMS code and mobile number,
 * optional WeChat union id, avatar and nickname, and an anonymous id. The constructor calls setOS
 * but takes no token and never calls setCheckCode. No field has an initializer, so the Strings are
 * null and clientId is 0 until set. The class does not check which fields are filled.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class LoginOrRegisterReq extends BaseReq
{
    private int clientId;// 客户端类型
    private String deviceId;// 设备标识
    private String mobileCheckCode;// 短信验证码
    private String mobileNo;// 手机号码
    /**
     * Spelled unionid in lower case here, so its accessors are getUnionid and setUnionid, unlike
     * unionId in the WeChat login request.
     */
    private String unionid;
    private String wxHeadImgUrl;// 微信头像
    private String wxNickName;// 微信名

    /**
     * 游客id
     */
    private String anonymousId;

    /**
     * Takes no arguments, so the caller fills every field through setters after construction.
     */
    public LoginOrRegisterReq(){
        setOS();
    }

    public String getAnonymousId()
    {
        return anonymousId;
    }

    public int getClientId()
    {
        return clientId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getMobileCheckCode()
    {
        return mobileCheckCode;
    }

    public String getMobileNo()
    {
        return mobileNo;
    }

    public String getUnionid()
    {
        return unionid;
    }

    public String getWxHeadImgUrl()
    {
        return wxHeadImgUrl;
    }

    public String getWxNickName()
    {
        return wxNickName;
    }

    public void setAnonymousId(String anonymousId)
    {
        this.anonymousId = anonymousId;
    }

    public void setClientId(int clientId)
    {
        this.clientId = clientId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setMobileCheckCode(String mobileCheckCode)
    {
        this.mobileCheckCode = mobileCheckCode;
    }

    public void setMobileNo(String mobileNo)
    {
        this.mobileNo = mobileNo;
    }

    public void setUnionid(String unionid)
    {
        this.unionid = unionid;
    }

    public void setWxHeadImgUrl(String wxHeadImgUrl)
    {
        this.wxHeadImgUrl = wxHeadImgUrl;
    }

    public void setWxNickName(String wxNickName)
    {
        this.wxNickName = wxNickName;
    }

}
