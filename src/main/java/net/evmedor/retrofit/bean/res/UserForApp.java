/*
 * Extends User with a check code string, a flag for whether the user could be invited on the
 * current device, and a new-user flag. None of these accessors transform their values, and all
 * other state is inherited from User.
 */
package net.evmedor.retrofit.bean.res;

public class UserForApp extends User {
    private String CheckCode;
    private boolean CouldBeInvitedInCurrentDevice;
    private boolean IsNewUser;

    public String getCheckCode() {
        return CheckCode;
    }

    public boolean isCouldBeInvitedInCurrentDevice() {
        return CouldBeInvitedInCurrentDevice;
    }

    public boolean isNewUser() {
        return IsNewUser;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public void setCouldBeInvitedInCurrentDevice(boolean couldBeInvitedInCurrentDevice) {
        CouldBeInvitedInCurrentDevice = couldBeInvitedInCurrentDevice;
    }

    public void setNewUser(boolean newUser) {
        IsNewUser = newUser;
    }
}
