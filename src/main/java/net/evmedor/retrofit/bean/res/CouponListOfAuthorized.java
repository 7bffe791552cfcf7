/*
 * Extends CouponListBase with the nickname, start time, user id and user coupon id of an
 * authorized coupon entry, all read and written directly.
 */
package net.evmedor.retrofit.bean.res;

public class CouponListOfAuthorized extends CouponListBase {
    
    
    /**
     * StartTime : 2016-03-16 17:35:28.657
     * UserCouponId : 39
     * UserId : 440
     */

    private String Nickname;
    private String StartTime;
    private int UserCouponId;
    private int UserId;

    /**
     * Returns an empty string for null and otherwise drops everything from the first '.', keeping
     * the dashes. For example, 'YYYY-MM-DD hh:mm:ss.fff' becomes 'YYYY-MM-DD hh:mm:ss'.
     */
    public String getStartTime() {
        if (StartTime == null) {
            return "";
        }
        if (StartTime.contains(".")) {
            return StartTime.substring(0, StartTime.indexOf("."));
        } else {
            return StartTime;
        }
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

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setUserCouponId(int UserCouponId) {
        this.UserCouponId = UserCouponId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
