/*
 * Extends UserInfo with two counts and five flags for a user's profile zone, all held in plain
 * fields with getters and setters that do no checks. Counts read 0 and flags read false until set.
 */
package net.evmedor.retrofit.bean.res;

public class ZoneUser extends UserInfo {
    private boolean IsEmployeeOrSelf;
    private int FocusCount;
    private int FansCount;
    private boolean HadFocus;
    private boolean IsDisplayNearbySchool;
    private boolean HasResume;
    private boolean HasInitiativeChatPurv;

    public int getFansCount() {
        return FansCount;
    }

    public int getFocusCount() {
        return FocusCount;
    }

    /**
     * Boolean getters begin with "is" or "isHas", and the setters drop the "Is" prefix.
     * setDisplayNearbySchool therefore writes IsDisplayNearbySchool, and setEmployeeOrSelf writes
     * IsEmployeeOrSelf.
     */
    public boolean isDisplayNearbySchool() {
        return IsDisplayNearbySchool;
    }

    public boolean isEmployeeOrSelf() {
        return IsEmployeeOrSelf;
    }

    public boolean isHadFocus() {
        return HadFocus;
    }

    /**
     * Reads HasInitiativeChatPurv as stored; nothing here derives it from other flags.
     */
    public boolean isHasInitiativeChatPurv() {
        return HasInitiativeChatPurv;
    }

    public boolean isHasResume() {
        return HasResume;
    }

    public void setDisplayNearbySchool(boolean displayNearbySchool) {
        IsDisplayNearbySchool = displayNearbySchool;
    }

    public void setEmployeeOrSelf(boolean employeeOrSelf) {
        IsEmployeeOrSelf = employeeOrSelf;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public void setFocusCount(int focusCount) {
        FocusCount = focusCount;
    }

    public void setHadFocus(boolean hadFocus) {
        HadFocus = hadFocus;
    }

    public void setHasInitiativeChatPurv(boolean hasInitiativeChatPurv) {
        HasInitiativeChatPurv = hasInitiativeChatPurv;
    }

    public void setHasResume(boolean hasResume) {
        HasResume = hasResume;
    }
}
