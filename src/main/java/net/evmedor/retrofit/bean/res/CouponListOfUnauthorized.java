/*
 * Holds a remark and a count of unauthorized coupons on top of CouponListBase, with plain getters
 * and setters that do no checks or conversion.
 */
package net.evmedor.retrofit.bean.res;

public class CouponListOfUnauthorized extends CouponListBase {
    private String Remark;
    private int UnauthorizedNum;


    public CouponListOfUnauthorized() {
    }

    public String getRemark() {
        return Remark;
    }

    public int getUnauthorizedNum() {
        return UnauthorizedNum;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setUnauthorizedNum(int unauthorizedNum) {
        UnauthorizedNum = unauthorizedNum;
    }
}
