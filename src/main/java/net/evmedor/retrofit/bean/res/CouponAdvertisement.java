/*
 * Extends CouponListBase with a coupon advertisement's acceptance flag, nickname, start time and
 * the user, user coupon and event ids. Most accessors pass values through unchanged; getStartTime
 * trims the time string for display.
 */
package net.evmedor.retrofit.bean.res;

public class CouponAdvertisement extends CouponListBase {

    private boolean HadAccepted;
    private String Nickname;
    private String StartTime;
    private int UserCouponEventId;
    private int UserCouponId;
    private int UserId;

    /**
     * Returns an empty string for null. Otherwise it cuts at the first '.', so 'YYYY-MM-DD
     * hh:mm:ss.fff' becomes 'YYYY-MM-DD hh:mm:ss'; a string without '.', including an empty one,
     * comes back unchanged. Dashes are kept, unlike in CouponDetails.getStartTime.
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

    public int getUserCouponEventId() {
        return UserCouponEventId;
    }

    public int getUserCouponId() {
        return UserCouponId;
    }

    public int getUserId() {
        return UserId;
    }

    public boolean isHadAccepted() {
        return HadAccepted;
    }

    public void setHadAccepted(boolean HadAccepted) {
        this.HadAccepted = HadAccepted;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setUserCouponEventId(int UserCouponEventId) {
        this.UserCouponEventId = UserCouponEventId;
    }

    public void setUserCouponId(int UserCouponId) {
        this.UserCouponId = UserCouponId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

}
