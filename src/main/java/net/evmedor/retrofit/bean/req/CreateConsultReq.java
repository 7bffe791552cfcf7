/*
 * Carries a new consultation: two participant ids, text content and an int content type. The
 * constructor passes the caller's check code to the inherited setCheckCode. There is no separate
 * userId field; the participants are identified only through consulterId and consultorId.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CreateConsultReq extends BaseReq {

    private int consulterId;
    private int consultorId;
    private String content;
    /**
     * contentType is an unchecked int that starts at 0.
     */
    private int contentType;

    public CreateConsultReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getConsulterId() {
        return consulterId;
    }

    public int getConsultorId() {
        return consultorId;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setConsulterId(int consulterId) {
        this.consulterId = consulterId;
    }

    public void setConsultorId(int consultorId) {
        this.consultorId = consultorId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
