/*
 * Request for recording a user's agreement to the user agreement and privacy policy: setters fill
 * the user id, app version and device id, and it has no check-code constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 用户同意用户协议和隐私政策
 */
public class AllowUserAndPrivacyProtocalReq extends BaseReq {

    private int userId;
    private String appVersion;
    private String deviceId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
