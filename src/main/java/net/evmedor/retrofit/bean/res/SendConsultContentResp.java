/*
 * Pairs an int ConsultId with a list of ConsultMessageModel entries; getters return the stored
 * values unchanged, so a list that was never set reads back as null.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class SendConsultContentResp {

    private List<ConsultMessageModel> AutoReplyConsultList;
    private int ConsultId;

    public List<ConsultMessageModel> getAutoReplyConsultList() {
        return AutoReplyConsultList;
    }

    public int getConsultId() {
        return ConsultId;
    }

    public void setAutoReplyConsultList(List<ConsultMessageModel> autoReplyConsultList) {
        AutoReplyConsultList = autoReplyConsultList;
    }

    public void setConsultId(int consultId) {
        ConsultId = consultId;
    }
}
