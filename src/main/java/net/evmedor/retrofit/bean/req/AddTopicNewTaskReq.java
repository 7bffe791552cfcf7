/*
 * Request for adding a new task with text, a reference id and the user id; unlike most requests it
 * sends both the code and os headers.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加新任务请求数据类<br>
 *
 */
public class AddTopicNewTaskReq extends BaseReq {

    private String content;

    /**
     * Defaults to 0 until setRefId is called.
     */
    private int refId;

    private int userId;

    public AddTopicNewTaskReq(String checkCode) {

        super();
        setCheckCode(checkCode);
        // Adds os with value android next to the code header set just above.
        setOS();

    }

    public String getContent() {

        return content;
    }

    public int getRefId() {

        return refId;
    }

    public int getUserId() {

        return userId;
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
