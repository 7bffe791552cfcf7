/*
 * Request bean for a student's topic count, holding only the user id, 0 until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取学员话题总数
 */
public class GetStudentTopicsTotalReq extends BaseReq {

    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
