/*
 * Serializable record of one consultation message: consult, consulter, consultor and issue-user
 * ids, content and its byte type, creation time, an image model, an int redPoint, and nickname and
 * head image pairs suffixed E and O. getContent and getCreatationTime turn null into "". The two
 * head image getters resolve a value through ApiClient.resolveImageUrl only when it starts with
 * "C".
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class Consult implements Serializable{

    private int ConsultId;
    private int ConsulterId;
    private int ConsultorId;
    private String Content;
    /**
     * A signed byte, so only values from -128 to 127 fit.
     */
    private byte ContentType;
    private String CreatationTime;
    private String HeadImgE;
    private String HeadImgO;
    private String NicknameE;
    private String NicknameO;
    /**
     * The only field with an m prefix; its accessors are getImageInfo/setImageInfo. Unless
     * ImageModel is serializable, serialising a Consult that holds a non-null image throws
     * NotSerializableException.
     */
    private ImageModel mImageInfo;
    private int redPoint;
    private int IssueUserId;
    public int getConsultId() {
        return ConsultId;
    }

    public void setConsultId(int consultId) {
        ConsultId = consultId;
    }

    public int getConsulterId() {
        return ConsulterId;
    }

    public void setConsulterId(int consulterId) {
        ConsulterId = consulterId;
    }

    public int getConsultorId() {
        return ConsultorId;
    }

    public void setConsultorId(int consultorId) {
        ConsultorId = consultorId;
    }

    public String getContent() {
        // Null becomes "" for the caller, while the stored field stays null.
        return Content==null? "": Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public byte getContentType() {
        return ContentType;
    }

    public void setContentType(byte contentType) {
        ContentType = contentType;
    }

    public String getCreatationTime() {
        return CreatationTime==null?"":CreatationTime;
    }

    public void setCreatationTime(String creatationTime) {
        CreatationTime = creatationTime;
    }

    public String getHeadImgE() {
        // Null returns null rather than "". A value beginning with "C" goes through
        // ApiClient.resolveImageUrl, and any other value, such as one starting with "h", is
        // returned exactly as stored.
        if(HeadImgE == null){
            return null;
        }
        if(HeadImgE.startsWith("C")){
            return ApiClient.resolveImageUrl(HeadImgE);
        }
        return HeadImgE;
    }

    public void setHeadImgE(String headImgE) {
        HeadImgE = headImgE;
    }

    /**
     * Same rule as getHeadImgE, applied to the O head image.
     */
    public String getHeadImgO() {
        if(HeadImgO == null){
            return null;
        }
        if(HeadImgO.startsWith("C")){
            return ApiClient.resolveImageUrl(HeadImgO);
        }
        return HeadImgO;
    }

    public void setHeadImgO(String headImgO) {
        HeadImgO = headImgO;
    }

    public String getNicknameE() {
        return NicknameE;
    }

    public void setNicknameE(String nicknameE) {
        NicknameE = nicknameE;
    }

    public String getNicknameO() {
        return NicknameO;
    }

    public void setNicknameO(String nicknameO) {
        NicknameO = nicknameO;
    }

    public ImageModel getImageInfo() {
        return mImageInfo;
    }

    public void setImageInfo(ImageModel mImageInfo) {
        this.mImageInfo = mImageInfo;
    }

    public int getIssueUserId() {
        return IssueUserId;
    }

    public void setIssueUserId(int issueUserId) {
        IssueUserId = issueUserId;
    }

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }
}
