/*
 * Describes one formatted consult data item with a panel part and a detail part, each a content
 * string plus an int message type. It also holds an order number, a data id and a flag telling
 * whether the detail content is displayed. All accessors pass values through unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class ConsultFormatData {
    private String DetailContent;
    private int DetailMessageType;
    /**
     * Nothing in this class sorts by it.
     */
    private int OrderNo;
    private String PanelContent;
    private int PanelMessageType;
    private int DataId;
    /**
     * Only a flag; this class never hides or clears DetailContent based on it, so display code
     * must apply it.
     */
    private boolean WhetherDisplayDetailContent;

    public String getDetailContent() {
        return DetailContent;
    }

    public void setDetailContent(String detailContent) {
        DetailContent = detailContent;
    }

    public int getDetailMessageType() {
        return DetailMessageType;
    }

    public void setDetailMessageType(int detailMessageType) {
        DetailMessageType = detailMessageType;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }

    public String getPanelContent() {
        return PanelContent;
    }

    public void setPanelContent(String panelContent) {
        PanelContent = panelContent;
    }

    public int getPanelMessageType() {
        return PanelMessageType;
    }

    public void setPanelMessageType(int panelMessageType) {
        PanelMessageType = panelMessageType;
    }

    public int getDataId() {
        return DataId;
    }

    public void setDataId(int dataId) {
        DataId = dataId;
    }

    public boolean isWhetherDisplayDetailContent() {
        return WhetherDisplayDetailContent;
    }

    public void setWhetherDisplayDetailContent(boolean whetherDisplayDetailContent) {
        WhetherDisplayDetailContent = whetherDisplayDetailContent;
    }
}
