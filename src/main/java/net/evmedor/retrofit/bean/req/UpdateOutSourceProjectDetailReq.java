/*
 * Request for uploading edits to an outsourced project's details. The detail object is converted
 * by JsonUtils when it is set and then held only as a string.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

import json.JsonUtils;

public class UpdateOutSourceProjectDetailReq extends BaseReq {
    private int userId;
    private String json;

    public UpdateOutSourceProjectDetailReq(String checkCode) {
        setCheckCode(checkCode);
    }

    //	外包详情编辑上传
    public String getJson() {
        return json;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Conversion happens at call time, so changes to detail made after this call do not reach
     * json.
     */
    public void setJson(OutSourceProjectDetail detail) {
        this.json = JsonUtils.toJson(detail);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
