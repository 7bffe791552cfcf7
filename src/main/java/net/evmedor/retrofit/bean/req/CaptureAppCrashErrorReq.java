/*
 * Pairs an error text with a user id in a plain holder that, unlike its neighbours, extends no
 * base request type.
 */
package net.evmedor.retrofit.bean.req;

public class CaptureAppCrashErrorReq {

    private String error;
    private int userId;

    public String getError() {
        return error;
    }

    public int getUserId() {
        return userId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
