/*
 * Adds event fields to what CouponListBase carries: an area/school string, the event id, an
 * accepted flag and the id of the operating user. Each has a plain getter and setter, and the
 * boolean is read through isAccepted() and written through setAccepted().
 */
package net.evmedor.retrofit.bean.res;

public class UserCouponEvent extends CouponListBase {
    private String AreaSchool;
    private int UserCouponEventId;
    private boolean isAccepted;
    private int OperateUserId;

    public String getAreaSchool() {
        return AreaSchool;
    }

    public int getOperateUserId() {
        return OperateUserId;
    }

    public int getUserCouponEventId() {
        return UserCouponEventId;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public void setAreaSchool(String areaSchool) {
        AreaSchool = areaSchool;
    }

    public void setOperateUserId(int operateUserId) {
        OperateUserId = operateUserId;
    }

    public void setUserCouponEventId(int userCouponEventId) {
        UserCouponEventId = userCouponEventId;
    }
}
