/*
 * Holds one status tip for OrderStatusInfo: its text content and a byte type code, both stored as
 * given.
 */
package net.evmedor.retrofit.bean.res;

public class OrderStatusTips {
    private String Content;
    private byte Type;

    //<editor-fold desc="getters">

    public String getContent() {
        return Content;
    }

    public byte getType() {
        return Type;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setType(byte type) {
        Type = type;
    }

//</editor-fold>

}
