/*
 * Extends CouponDetails with a security code kept as a String and returned unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class CheckOutCouponDetailInfo extends CouponDetails {

    private String SecurityCode;

    public String getSecurityCode() {
        return SecurityCode;
    }

    public void setSecurityCode(String securityCode) {
        SecurityCode = securityCode;
    }
}
