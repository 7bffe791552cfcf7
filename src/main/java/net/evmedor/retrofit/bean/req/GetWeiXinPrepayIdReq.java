/*
 * Request for a WeChat prepay id, carrying the app IP, business id and type, idd, the amount, and
 * a coupon id. The constructor calls setOS but takes no token and never calls setCheckCode. The
 * amount is a String, so it is stored exactly as the caller formats it.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetWeiXinPrepayIdReq extends BaseReq
{

    private String appIp;
    private String bizId;
    private String bizType;
    private String idd;
    private String money;
    /**
     * Defaults to 0 when setUserCouponId is never called.
     */
    private int userCouponId;// 优惠券id

    public GetWeiXinPrepayIdReq(){
        setOS();
    }

    public String getAppIp()
    {
        return appIp;
    }

    public String getBizId()
    {
        return bizId;
    }

    public String getBizType()
    {
        return bizType;
    }

    public String getIdd()
    {
        return idd;
    }

    public String getMoney()
    {
        return money;
    }

    public int getUserCouponId()
    {
        return userCouponId;
    }

    public void setAppIp(String appIp)
    {
        this.appIp = appIp;
    }

    public void setBizId(String bizId)
    {
        this.bizId = bizId;
    }

    public void setBizType(String bizType)
    {
        this.bizType = bizType;
    }

    public void setIdd(String idd)
    {
        this.idd = idd;
    }

    /**
     * Accepts any String, including null; no numeric check is done here.
     */
    public void setMoney(String money)
    {
        this.money = money;
    }

    public void setUserCouponId(int userCouponId)
    {
        this.userCouponId = userCouponId;
    }

}
