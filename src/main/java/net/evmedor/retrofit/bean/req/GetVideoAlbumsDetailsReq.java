/*
 * Request pairing an album id with the logged-in user id. It has no constructor of its own, so
 * both ints stay 0 until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取大课列表
 * 获取大课详情请求参数实体类
 */

public class GetVideoAlbumsDetailsReq extends BaseReq
{

    private int albumsId;
    private int userId;// 登录用户id

    public int getAlbumsId()
    {
        return albumsId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setAlbumsId(int albumsId)
    {
        this.albumsId = albumsId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
