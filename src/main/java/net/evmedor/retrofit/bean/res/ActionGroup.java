/*
 * Holds one action group as an integer GroupId and a Caption string, each read and written through
 * a plain getter and setter with no checks.
 */
package net.evmedor.retrofit.bean.res;

public class ActionGroup {
    private int GroupId;
    private String Caption;

    public String getCaption() {
        return Caption;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }
}
