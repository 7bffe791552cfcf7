/*
 * Summarises one payment: trade number, business and payment type names, paid amount, coupon
 * amount, and the paying user's id and nickname. Every accessor is a plain getter or setter.
 */
package net.evmedor.retrofit.bean.res;

public class UserPayInfo{
    private String TradeNo;
    private String PayBizName;
    private String PayTypeName;
    /**
     * PayMoney is a float and can carry fractions, while UserCouponMoney is a whole int. Nothing
     * here combines them, and a float cannot hold every decimal amount exactly; for example, 0.1
     * is stored only approximately.
     */
    private float PayMoney;
    private int UserCouponMoney;
    private int PayUserId;
    private String PayUserNickName;

    public String getPayBizName() {
        return PayBizName;
    }

    public float getPayMoney() {
        return PayMoney;
    }

    public String getPayTypeName() {
        return PayTypeName;
    }

    public int getPayUserId() {
        return PayUserId;
    }

    public String getPayUserNickName() {
        return PayUserNickName;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public int getUserCouponMoney() {
        return UserCouponMoney;
    }

    public void setPayBizName(String payBizName) {
        PayBizName = payBizName;
    }

    public void setPayMoney(float payMoney) {
        PayMoney = payMoney;
    }

    public void setPayTypeName(String payTypeName) {
        PayTypeName = payTypeName;
    }

    public void setPayUserId(int payUserId) {
        PayUserId = payUserId;
    }

    public void setPayUserNickName(String payUserNickName) {
        PayUserNickName = payUserNickName;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public void setUserCouponMoney(int userCouponMoney) {
        UserCouponMoney = userCouponMoney;
    }
}
