/*
 * Multipart request for uploading a recruitment image from the job seeker's side. Each setter
 * writes its number as a decimal string form field through put.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseMultiPartReq;

public class UploadRecruitmentImageByJobSeekerReq extends BaseMultiPartReq {

    /**
     * Only the check code is set here; the image data is not added by this class.
     */
    public UploadRecruitmentImageByJobSeekerReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setImageType(int imageType) {
        put("imageType", String.valueOf(imageType));
    }

    public void setJobId(int jobId) {
        put("jobId", String.valueOf(jobId));
    }

    /**
     * @param sendFromUserId 发送人用户ID
     */
    public void setSendFromUserId(int sendFromUserId) {
        put("sendFromUserId", String.valueOf(sendFromUserId));
    }
}
