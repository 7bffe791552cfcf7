/*
 * Request carrying one UpdateFileInfo, converted by JsonUtils into the json string, along with the
 * user id and a check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

import json.JsonUtils;

public class UpdateMediaOrFileInfoReq extends BaseReq {

    private String json;
    private int userId;

    public UpdateMediaOrFileInfoReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public String getJson() {
        return json;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The setter takes an object but the getter returns the converted string, so calling setJson
     * again replaces the earlier value completely.
     */
    public void setJson(UpdateFileInfo file) {
        json = JsonUtils.toJson(file);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
