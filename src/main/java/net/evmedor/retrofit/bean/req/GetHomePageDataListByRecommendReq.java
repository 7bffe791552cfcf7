/*
 * Carries the parameters of a recommended home-page list request: a check code handed to the
 * inherited setter, a guid, a user id and two flags. Callers fill it through setters before
 * sending it. The out-source flag starts true and the reload flag starts false.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetHomePageDataListByRecommendReq extends BaseReq {
    private String guidWhenUserIsNotLogin;
    private int userId;
    private boolean isFirstRequestAfterReload;
    private boolean isIncludeOutSource;

    public GetHomePageDataListByRecommendReq(String checkCode) {
        this.setCheckCode(checkCode);
        // Out-source inclusion is on by default, and setIncludeOutSource(false) turns it off.
        isIncludeOutSource = true;
    }

    public String getGuid() {
        return guidWhenUserIsNotLogin;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isFirstRequestAfterReload() {
        return isFirstRequestAfterReload;
    }

    public boolean isIncludeOutSource() {
        return isIncludeOutSource;
    }

    public void setFirstRequestAfterReload(boolean firstRequestAfterReload) {
        isFirstRequestAfterReload = firstRequestAfterReload;
    }

    /**
     * The guid accessors read and write the field guidWhenUserIsNotLogin, so the property name and
     * the field name differ.
     */
    public void setGuid(String guid) {
        this.guidWhenUserIsNotLogin = guid;
    }

    public void setIncludeOutSource(boolean includeOutSource) {
        isIncludeOutSource = includeOutSource;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
