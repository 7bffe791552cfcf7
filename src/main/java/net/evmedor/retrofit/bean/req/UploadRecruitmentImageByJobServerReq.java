/*
 * Adds the recipient user id to the seeker-side recruitment image request, so it shares all of
 * that request's form fields.
 */
package net.evmedor.retrofit.bean.req;

public class UploadRecruitmentImageByJobServerReq extends UploadRecruitmentImageByJobSeekerReq {


    public UploadRecruitmentImageByJobServerReq(String checkCode) {
        super(checkCode);
    }

    /**
     * @param sendToUserId 接收人用户ID
     */
    public void setSendToUserId(int sendToUserId) {
        put("sendToUserId", String.valueOf(sendToUserId));
    }
}
