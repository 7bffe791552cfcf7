/*
 * Request that collects or uncollects a record, named by its id and its type, for the given user.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SetUserCollectStatusReq extends BaseReq {

    /**设置收藏状态的用户id*/
    private int userId;
    /**被收藏记录的id*/
    private int collectionRefId;
    /**被收藏记录的类型*/
    private int collectionType;
    /**true代表收藏、false代表取消收藏*/
    private boolean isCollect;

    /**
     * The int fields start at 0 and isCollect starts as false, so a request that is not filled in
     * asks to uncollect record 0.
     */
    public SetUserCollectStatusReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public int getCollectionRefId() {
        return collectionRefId;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public int getUserId() {
        return userId;
    }
    public boolean isCollect() {
        return isCollect;
    }
    /**
     * The setter drops the "is" prefix, so the flag is written through setCollect and read through
     * isCollect.
     */
    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
    public void setCollectionRefId(int collectionRefId) {
        this.collectionRefId = collectionRefId;
    }
    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
