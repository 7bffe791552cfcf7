/*
 * Adds an Authorized flag, false by default, to the fields inherited from UserInfoBrief.
 */
package net.evmedor.retrofit.bean.res;

public class UserInfoBriefInCoupon extends UserInfoBrief {

    private boolean Authorized;

    public boolean isAuthorized() {
        return Authorized;
    }

    public void setAuthorized(boolean authorized) {
        Authorized = authorized;
    }
}
