/*
 * Carries a collect toggle for a data item: the data id, a boolean flag and the user id. The
 * constructor passes the caller's check code to the inherited setCheckCode, and the flag starts
 * false.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CollectNewsReq extends BaseReq {

    private int dataId;
    private boolean isCollect;
    private int userId;

    public CollectNewsReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getDataId() {
        return dataId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
