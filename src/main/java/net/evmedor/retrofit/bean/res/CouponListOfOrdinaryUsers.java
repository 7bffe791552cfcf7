/*
 * Holds one coupon owned by a user, on top of CouponListBase: its number, state, validity window,
 * days to expiry, remark and gift flag. getStartDay and getEndDay turn the raw StartTime and
 * EndTime strings into day-only text joined by dots. The other accessors pass values through
 * untouched. mFunctionType is set from outside, and the two constants give named values for it.
 */
package net.evmedor.retrofit.bean.res;

import android.text.TextUtils;

public class CouponListOfOrdinaryUsers extends CouponListBase {
    /**
     * Named values for mFunctionType; nothing in this class reads them, so whoever calls
     * setFunctionType decides which one applies.
     */
    public static final int FUNCTION_TYPE_NO_MORE = 1;
    public static final int FUNCTION_TYPE_EXPIRED_COUPON = 3; // 优惠券失效

    private String CouponNo;
    private int CouponState;
    private String EndTime;
    private int ExpireDay;
    private boolean IsGiftCoupon;
    private String Remark;
    private String StartTime;
    private int UserCouponId;
    private int mFunctionType; // 功能类型


    public CouponListOfOrdinaryUsers() {
    }

    /**
     * Keeps only the text before the first space and swaps every dash for a dot, so a value shaped
     * like "yyyy-MM-dd HH:mm:ss" gives "yyyy.MM.dd". A null or empty EndTime gives an empty
     * string, and a value with no space is converted whole.
     */
    public String getEndDay() {
        String endDay = "";
        if (TextUtils.isEmpty(EndTime))
            return endDay;
        else {
            String[] split = EndTime.split(" ");//去除时分秒
            endDay = split[0].replace("-", "."); //只保留年月日
            return endDay;
        }
    }

    /**
     * Applies the same conversion as getEndDay to StartTime; change both together so the two ends
     * of the validity range stay in one format.
     */
    public String getStartDay() {
        String startTime = "";
        if (TextUtils.isEmpty(StartTime))
            return startTime;
        else {
            String[] splitStart = StartTime.split(" ");//去除时分秒
            startTime = splitStart[0].replace("-", "."); //只保留年月日
            return startTime;
        }
    }


    public String getCouponNo() {
        return CouponNo;
    }

    public int getCouponState() {
        return CouponState;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getExpireDay() {
        return ExpireDay;
    }

    public int getFunctionType() {
        return mFunctionType;
    }

    public String getRemark() {
        return Remark;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getUserCouponId() {
        return UserCouponId;
    }

    public boolean isGiftCoupon() {
        return IsGiftCoupon;
    }

    public void setCouponNo(String couponNo) {
        CouponNo = couponNo;
    }

    public void setCouponState(int couponState) {
        CouponState = couponState;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setExpireDay(int expireDay) {
        ExpireDay = expireDay;
    }

    public void setFunctionType(int functionType) {
        mFunctionType = functionType;
    }

    public void setGiftCoupon(boolean giftCoupon) {
        IsGiftCoupon = giftCoupon;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setUserCouponId(int userCouponId) {
        UserCouponId = userCouponId;
    }
}
