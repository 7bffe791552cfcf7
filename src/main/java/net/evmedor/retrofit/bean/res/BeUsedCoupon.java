/*
 * Records who consumed a coupon: that user's mobile number, nickname and numeric id, plus the
 * coupon's name, each stored and returned unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class BeUsedCoupon {

    /**
     * The mobile number is kept as a String, so leading zeros and a leading plus sign survive and
     * no numeric range applies.
     */
    private String ConsumeMobileNo;
    private String ConsumeNickName;
    private int ConsumeUserId;
    private String CouponName;

    public String getConsumeMobileNo() {
        return ConsumeMobileNo;
    }

    public void setConsumeMobileNo(String consumeMobileNo) {
        ConsumeMobileNo = consumeMobileNo;
    }

    public String getConsumeNickName() {
        return ConsumeNickName;
    }

    public void setConsumeNickName(String consumeNickName) {
        ConsumeNickName = consumeNickName;
    }

    public int getConsumeUserId() {
        return ConsumeUserId;
    }

    public void setConsumeUserId(int consumeUserId) {
        ConsumeUserId = consumeUserId;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }
}
