/*
 * Extends CouponDetails, keeping its date formatting and resolved head image, with a remark, a
 * deleted flag and an accepted flag, each with a plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class CouponAdvertisementDetails extends CouponDetails {

    /**
     * Remark : remark左侧加载图片,右侧加载文字,图片+文字两部分HorizontalLayout容器中.
     * IsDeleted : false
     * HadAccepted : true
     */

    private String Remark;
    /**
     * Exposed as isDeleted and setDeleted, without the Is prefix the field carries.
     */
    private boolean IsDeleted;
    private boolean HadAccepted;

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setHadAccepted(boolean HadAccepted) {
        this.HadAccepted = HadAccepted;
    }

    public String getRemark() {
        return Remark;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public boolean isHadAccepted() {
        return HadAccepted;
    }
}
