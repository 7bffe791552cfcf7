/*
 * Request bean for the user's video-watching statistics; the check code is set at construction,
 * the user id by its setter, 0 otherwise.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取用户观看视频统计
 */
public class GetUserWatchVideoStatisticsInfoReq extends BaseReq {

    private int userId;

    public GetUserWatchVideoStatisticsInfoReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
