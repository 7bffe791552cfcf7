/*
 * Request that sends a project check record as a string made by JsonUtils, together with the user
 * id and a check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

import json.JsonUtils;

public class UpdateProjectCheckReq extends BaseReq {
    private int userId;
    private String json;

    public UpdateProjectCheckReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public String getJson() {
        return json;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Each call replaces json with the conversion of check as it is at that moment; later edits to
     * check are not picked up.
     */
    public void setJson(ProjectCheck check) {
        this.json = JsonUtils.toJson(check);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
