/*
 * Carries a collect toggle for an album: a boolean flag, the album id and the user id. The
 * constructor passes the caller's check code to the inherited setCheckCode, and the flag starts
 * false.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CollectVideoAlbumsReq extends BaseReq {

    private boolean isCollect;
    private int albumsId;
    private int userId;

    public CollectVideoAlbumsReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getAlbumsId() {
        return albumsId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setAlbumsId(int albumsId) {
        this.albumsId = albumsId;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
