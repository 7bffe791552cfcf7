/*
 * Carries a file-creation request: a file name, a host id with its int host type, and the user id.
 * The constructor passes the caller's check code to the inherited setCheckCode.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CreateFileReq extends BaseReq {

    private String fileName;
    /**
     * hostId and hostType are stored independently, and nothing here checks that they agree; both
     * start at 0.
     */
    private int hostId;
    private int hostType;
    private int userId;

    public CreateFileReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public String getFileName() {
        return fileName;
    }

    public int getHostId() {
        return hostId;
    }

    public int getHostType() {
        return hostType;
    }

    public int getUserId() {
        return userId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
