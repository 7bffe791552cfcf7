/*
 * Request bean for a resource's file list; the constructor stores the check code, and the user id
 * and topic id follow through setters, each defaulting to 0 when skipped.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取资源的文件清单
 */
public class GetResourceDetailedListInfoReq extends BaseReq {

    private int userId;
    private int topicId;

    public GetResourceDetailedListInfoReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
