/*
 * Mutable holder for one order's report details: order, application and report ids and codes, a
 * jump-link type, and a pair of left and right texts, each with its own colour-type code. Every
 * int field is 0, reportResult is 0 and both strings are null until the matching setter is called;
 * no setter checks its input.
 */
package com.belvelix.cgxueba.common.rxbus;

public class ChangeOrderStatus {
    private int orderId;
    private int applicationId;
    private int jumpLinkType;
    private int reportState;
    private int reportType;
    /**
     * Stored as a byte, so the setter only accepts values from -128 to 127; callers holding an int
     * must cast, and larger values wrap.
     */
    private byte reportResult;
    private int leftTxtColorType;//左侧文本颜色
    private int rightTxtColorType;
    private String leftContent;
    private String rightContent;

    public int getApplicationId() {
        return applicationId;
    }

    public int getJumpLinkType() {
        return jumpLinkType;
    }

    public String getLeftContent() {
        return leftContent;
    }

    public int getLeftTxtColorType() {
        return leftTxtColorType;
    }

    public int getOrderId() {
        return orderId;
    }

    public byte getReportResult() {
        return reportResult;
    }

    public int getReportState() {
        return reportState;
    }

    public int getReportType() {
        return reportType;
    }

    public String getRightContent() {
        return rightContent;
    }

    public int getRightTxtColorType() {
        return rightTxtColorType;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public void setJumpLinkType(int jumpLinkType) {
        this.jumpLinkType = jumpLinkType;
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
    }

    public void setLeftTxtColorType(int leftTxtColorType) {
        this.leftTxtColorType = leftTxtColorType;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setReportResult(byte reportResult) {
        this.reportResult = reportResult;
    }

    public void setReportState(int reportState) {
        this.reportState = reportState;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public void setRightTxtColorType(int rightTxtColorType) {
        this.rightTxtColorType = rightTxtColorType;
    }

    @Override
    public String toString() {
        // Prints one "name:value" line per field, in a different order from the declarations; null
        // strings appear as "null", and reportResult prints as a signed number.
        return "orderId:" + orderId + "\n"
                + "reportType:" + reportType + "\n"
                + "leftContent:" + leftContent + "\n"
                + "leftTxtColorType:" + leftTxtColorType + "\n"
                + "rightContent:" + rightContent + "\n"
                + "rightTxtColorType:" + rightTxtColorType + "\n"
                + "reportState:" + reportState + "\n"
                + "jumpLinkType:" + jumpLinkType + "\n"
                + "applicationId:" + applicationId + "\n"
                + "reportResult:" + reportResult;

    }
}
