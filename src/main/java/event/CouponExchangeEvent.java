package event;

/**
 * A coupon that was exchanged or received. showResult asks the coupon list to show the result
 * popup.
 */
public class CouponExchangeEvent {

    private int userCouponId;
    private boolean showResult;
    private int type;

    public int getUserCouponId() {
        return userCouponId;
    }

    public int getCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public boolean isShowResult() {
        return showResult;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public void setSuccess(boolean showResult) {
        this.showResult = showResult;
    }

    public void setType(int type) {
        this.type = type;
    }
}
