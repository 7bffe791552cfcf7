/*
 * Multipart request for uploading one image, with its bytes and check code fixed at construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseMultiPartReq;

public class UploadImageReq extends BaseMultiPartReq {
    public UploadImageReq(String checkCode, String fileKey, byte[] fileBytes) {
        setCheckCode(checkCode);
        // The bytes are stored under fileKey, a key the caller chooses rather than a fixed one.
        putFileBytes(fileKey, fileBytes);
    }

    public void setUserId(int userId) {
        put("userId", String.valueOf(userId));
    }
}
