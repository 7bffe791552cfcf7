/*
 * Multipart request that adds a userId text part on top of BaseMultiPartReq.
 */
package net.evmedor.retrofit.bean.base;

/**
 * userId的接口请求基础数据类<br>
 *
 */
public class UserIdMultiPartReq extends BaseMultiPartReq {

    public UserIdMultiPartReq() {

        super();
    }

    public UserIdMultiPartReq(String checkCode) {

        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {

        // Sent as a text part, so 42 becomes "42".
        put("userId", String.valueOf(userId));
    }

}
