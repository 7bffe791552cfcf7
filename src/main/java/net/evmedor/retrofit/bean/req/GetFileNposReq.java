/*
 * Request bean asking how much of a file is already uploaded, by user id and file id, both 0 until
 * set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取文件已上传的位置
 */
public class GetFileNposReq extends BaseReq {

    private int userId;
    private int fileId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
}
