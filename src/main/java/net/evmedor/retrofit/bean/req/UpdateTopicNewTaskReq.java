package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 更新话题任务
 */
public class UpdateTopicNewTaskReq extends BaseReq {

    public UpdateTopicNewTaskReq(String checkCode) {
        setCheckCode(checkCode);
    }
}
