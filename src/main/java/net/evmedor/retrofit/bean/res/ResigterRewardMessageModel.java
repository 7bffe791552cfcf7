/*
 * Holds a registered user's id and nickname, with plain get and set methods for each.
 */
package net.evmedor.retrofit.bean.res;

public class ResigterRewardMessageModel {

    // 用户Id。
    private int RegisterUserId;

    // 用户昵称。
    private String RegisterUserName;

    public int getRegisterUserId() {
        return RegisterUserId;
    }

    public String getRegisterUserName() {
        return RegisterUserName;
    }

    public void setRegisterUserId(int registerUserId) {
        RegisterUserId = registerUserId;
    }

    public void setRegisterUserName(String registerUserName) {
        RegisterUserName = registerUserName;
    }
}
