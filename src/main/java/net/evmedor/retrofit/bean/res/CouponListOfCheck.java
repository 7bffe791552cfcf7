/*
 * Holds one coupon-check record on top of CouponListBase: the user's nickname, user and
 * user-coupon ids, and the use time. Only getUseTime does any work; every other accessor reads or
 * writes its field directly.
 */
package net.evmedor.retrofit.bean.res;

public class CouponListOfCheck extends CouponListBase {
    private String Nickname;
    private String UseTime;
    private int UserCouponId;
    private int UserId;

    public CouponListOfCheck() {
    }


    /**
     * Returns an empty string for a null time and cuts everything from the first dot on, so
     * "10:11:12.345" becomes "10:11:12"; a value without a dot is returned whole.
     */
    public String getUseTime() {
        if (UseTime == null)
            return "";
        if (UseTime.contains("."))
            return UseTime.substring(0, UseTime.indexOf("."));
        return UseTime;
    }

    public String getNickname() {
        return Nickname;
    }

    public int getUserCouponId() {
        return UserCouponId;
    }

    public int getUserId() {
        return UserId;
    }


    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public void setUserCouponId(int userCouponId) {
        UserCouponId = userCouponId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
