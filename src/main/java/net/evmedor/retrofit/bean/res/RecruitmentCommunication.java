/*
 * Extends IxbeLorDetail with four client-side fields: a new-message flag, the logged-in user id,
 * and two display flags.
 */
package net.evmedor.retrofit.bean.res;

/**
 * Adds local display state to IxbeLorDetail. isNewMsg stays an int flag and is not a
 * boolean.
 */
public class RecruitmentCommunication extends IxbeLorDetail {

    /**
     *是否有新消息（有-1：0无）
     */
    private int isNewMsg;

    /**
     * Stored beside the inherited detail so that the item carries the logged-in user id along with
     * it.
     */
    private int loginUserId;

    /**
     * Read through isShowError and written through setShowError; it stays false until set.
     */
    private boolean isShowError;

    /**
     * Read through isShowPb and written through setShowPb; it stays false until set.
     */
    private boolean isShowPb;

    public int getIsNewMsg() {
        return isNewMsg;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public boolean isShowError() {
        return isShowError;
    }

    public boolean isShowPb() {
        return isShowPb;
    }

    public void setIsNewMsg(int isNewMsg) {
        this.isNewMsg = isNewMsg;
    }

    public void setLoginUserId(int loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setShowError(boolean showError) {
        isShowError = showError;
    }

    public void setShowPb(boolean showPb) {
        isShowPb = showPb;
    }
}
