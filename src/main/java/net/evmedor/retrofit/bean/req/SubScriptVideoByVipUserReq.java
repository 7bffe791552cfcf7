/*
 * Request for a subscription by a user to an object named by a business id and a type.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SubScriptVideoByVipUserReq extends BaseReq {

    private int userId;
    /**订阅对象的id*/
    private int bizId;
    /**订阅对象的类型*/
    private int type;

    /**
     * The check code is stored here; the user id, business id and type all stay 0 until set.
     */
    public SubScriptVideoByVipUserReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public int getBizId() {
        return bizId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
