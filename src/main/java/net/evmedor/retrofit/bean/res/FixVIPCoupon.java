/*
 * Describes one coupon: its name, a precondition value, its value and whether the user has already
 * accepted it.
 */
package net.evmedor.retrofit.bean.res;

public class FixVIPCoupon {
private String CouponName;
/**
 * Kept separate from Value; nothing in the class compares the two.
 */
private int PreconditionValue;
private int Value;
/**
 * Stays false until setUserHadAccept runs.
 */
private boolean UserHadAccept;

    public String getCouponName() {
        return CouponName;
    }

    public int getPreconditionValue() {
        return PreconditionValue;
    }

    public int getValue() {
        return Value;
    }

    public boolean isUserHadAccept() {
        return UserHadAccept;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public void setPreconditionValue(int preconditionValue) {
        PreconditionValue = preconditionValue;
    }

    public void setUserHadAccept(boolean userHadAccept) {
        UserHadAccept = userHadAccept;
    }

    public void setValue(int value) {
        Value = value;
    }
}
