/*
 * Holds a project name plus the id and nickname of the sending user, returning each exactly as
 * set. Unset strings are therefore null and an unset id is 0.
 */
package net.evmedor.retrofit.bean.res;

public class InfoBase {

    private String ProjectName;
    private int SendUserId;
    private String SendUserNickName;

    public String getProjectName() {
        return ProjectName;
    }

    public int getSendUserId() {
        return SendUserId;
    }

    public String getSendUserNickName() {
        return SendUserNickName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public void setSendUserId(int SendUserId) {
        this.SendUserId = SendUserId;
    }

    public void setSendUserNickName(String SendUserNickName) {
        this.SendUserNickName = SendUserNickName;
    }
}
