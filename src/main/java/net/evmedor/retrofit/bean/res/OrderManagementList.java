/*
 * Holds one row of an order list: a user's nickname and avatar, money, order, refund and report
 * states, resource details, and a nested OrderStatusInfo. Almost every getter returns its field
 * unchanged. The avatar and resource URLs are the exceptions: their getters pass the stored string
 * through ApiClient.resolveImageUrl. The setters store raw values with no checks, so nothing keeps
 * related fields such as FileSize and FileSizeStr in step.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class OrderManagementList {
    /**
     * EvaluateState, OrderState, ProductType, ReportResult, ReportState, ResourceState and Units
     * are raw byte codes. Their meanings are not defined in this class, and no setter restricts
     * them to a range.
     */
    private byte EvaluateState;
    /**
     * FileSize and FileSizeStr are set independently. Changing one does not update the other.
     */
    private float FileSize;
    private String FileSizeStr;
    private String HeadImageUrl;
    /**
     * Money is an int, so it can hold no fractional part.
     */
    private int Money;
    private long Newrow;
    private String Nickname;
    private int OrderId;
    private byte OrderState;
    /**
     * Holds the left and right tips and the jump link type for this order. It is null unless
     * setOrderStatusInfo is called or a value is otherwise assigned.
     */
    private OrderStatusInfo OrderStatusInfo;
    private byte ProductType;
    private String RefundReason;
    private int ReportId;
    private byte ReportResult;
    private byte ReportState;

    /**
     * 状态
     */
    private byte ResourceState;


    //<editor-fold desc="getters">

    public byte getEvaluateState() {
        return EvaluateState;
    }

    public float getFileSize() {
        return FileSize;
    }

    public String getFileSizeStr() {
        return FileSizeStr;
    }

    public String getHeadImageUrl() {
        // Resolves the URL on every call instead of once in the setter. The field therefore keeps
        // the raw value given to setHeadImageUrl.
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public int getMoney() {
        return Money;
    }

    public long getNewrow() {
        return Newrow;
    }

    public String getNickname() {
        return Nickname;
    }

    public int getOrderId() {
        return OrderId;
    }

    public byte getOrderState() {
        return OrderState;
    }

    public OrderStatusInfo getOrderStatusInfo() {
        return OrderStatusInfo;
    }

    public byte getProductType() {
        return ProductType;
    }

    public String getRefundReason() {
        return RefundReason;
    }

    public int getReportId() {
        return ReportId;
    }

    public byte getReportResult() {
        return ReportResult;
    }

    public byte getReportState() {
        return ReportState;
    }

    public byte getResourceState() {
        return ResourceState;
    }

    public String getResourceURl() {
        // Resolves ResourceURl the same way as the avatar, through ApiClient.resolveImageUrl on
        // each call. The stored field stays raw.
        return ApiClient.resolveImageUrl(ResourceURl);
    }

    public String getResultRemark() {
        return ResultRemark;
    }

    public int getSalesCount() {
        return SalesCount;
    }

    public String getTitle() {
        return Title;
    }

    public int getTopicId() {
        return TopicId;
    }

    public byte getUnits() {
        return Units;
    }

    public int getUserId() {
        return UserId;
    }

    public void setEvaluateState(byte evaluateState) {
        EvaluateState = evaluateState;
    }

    public void setFileSize(float fileSize) {
        FileSize = fileSize;
    }

    public void setFileSizeStr(String fileSizeStr) {
        FileSizeStr = fileSizeStr;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setNewrow(long newrow) {
        Newrow = newrow;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setOrderState(byte orderState) {
        OrderState = orderState;
    }

    public void setOrderStatusInfo(net.evmedor.retrofit.bean.res.OrderStatusInfo orderStatusInfo) {
        OrderStatusInfo = orderStatusInfo;
    }

    public void setProductType(byte productType) {
        ProductType = productType;
    }

    public void setRefundReason(String refundReason) {
        RefundReason = refundReason;
    }

    public void setReportId(int reportId) {
        ReportId = reportId;
    }

    public void setReportResult(byte reportResult) {
        ReportResult = reportResult;
    }

    public void setReportState(byte reportState) {
        ReportState = reportState;
    }

    public void setResourceState(byte resourceState) {
        ResourceState = resourceState;
    }

    public void setResourceURl(String resourceURl) {
        ResourceURl = resourceURl;
    }

    public void setResultRemark(String resultRemark) {
        ResultRemark = resultRemark;
    }

    public void setSalesCount(int salesCount) {
        SalesCount = salesCount;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setUnits(byte units) {
        Units = units;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }


//</editor-fold>

    /**
     * 资源URL
     */
    private String ResourceURl;

    /**
     * 订单批注
     */
    private String ResultRemark;

    /**
     * 售出数量
     */
    private int SalesCount;

    /**
     * 标题
     */
    private String Title;
    /**
     * 资源ID
     */
    private int TopicId;

    /**
     * 单位
     */
    private byte Units;
    /**
     * 用户ID
     */
    private int UserId;


}
