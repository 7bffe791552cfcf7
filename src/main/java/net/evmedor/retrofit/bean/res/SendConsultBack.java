/*
 * Holds a single ConsultId as a String, unlike the int ConsultId in SendConsultContentResp.
 */
package net.evmedor.retrofit.bean.res;

public class SendConsultBack {

    private String ConsultId;

    public String getConsultId() {
        return ConsultId;
    }

    public void setConsultId(String consultId) {
        ConsultId = consultId;
    }
}
