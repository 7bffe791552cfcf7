/*
 * Request for updating a user's postal address. The constructor sets the check code and calls the
 * inherited setOS, and setPostAddressJson converts a PostAddress into the string that is sent.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;
import net.evmedor.retrofit.bean.res.PostAddress;

import json.JsonUtils;

public class UpdateUserPostAddressReq extends BaseReq {
    private int userId;
    private String postAddressJson;

    public UpdateUserPostAddressReq(String checkCode) {
        setCheckCode(checkCode);
        setOS();
    }

    public String getPostAddressJson() {
        return postAddressJson;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Conversion happens immediately, so edit the PostAddress before calling this, not after.
     */
    public void setPostAddressJson(PostAddress postAddress) {
        this.postAddressJson = JsonUtils.toJson(postAddress);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
