/*
 * Plain request holding a user id; only the code header is set here.
 */
package net.evmedor.retrofit.bean.base;

/**
 * userId的接口请求基础数据类<br>
 *
 */
public class UserIdReq extends BaseReq {

    private final int userId;

    public UserIdReq(int userId, String checkCode) {

        this.userId = userId;
        setCheckCode(checkCode);
    }

}
