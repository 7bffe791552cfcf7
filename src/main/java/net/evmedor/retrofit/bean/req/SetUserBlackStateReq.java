/*
 * Request that sets or clears the black state of one user on behalf of another, with the check
 * code and setOS both applied in the constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SetUserBlackStateReq extends BaseReq {

    private int userId;
    /**1代表要设置为拉黑状态，0代表不拉黑*/
    private int isSetBlackState;
    /**要设置拉黑状态的用户id*/
    private int blackUserId;

    public SetUserBlackStateReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
        // Among the requests here, only this one also calls the inherited setOS during
        // construction.
        this.setOS();
    }

    public int getBlackUserId() {
        return blackUserId;
    }

    public int getIsSetBlackState() {
        return isSetBlackState;
    }

    public int getUserId() {
        return userId;
    }

    public void setBlackUserId(int blackUserId) {
        this.blackUserId = blackUserId;
    }

    /**
     * The boolean is stored as an int, so setIsSetBlackState(true) makes getIsSetBlackState()
     * return 1, and false makes it return 0.
     */
    public void setIsSetBlackState(boolean isSetBlackState) {
        this.isSetBlackState = isSetBlackState ? 1 : 0;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
