/*
 * Request bean that updates a topic task: built with a check code, it then takes the text content,
 * the refId and the user id; unset ints stay 0 and unset content stays null.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 更新话题任务
 */
public class UpdateTopicNewTaskReq extends BaseReq {
    private String content;
    private int refId;
    private int userId;

    public UpdateTopicNewTaskReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
