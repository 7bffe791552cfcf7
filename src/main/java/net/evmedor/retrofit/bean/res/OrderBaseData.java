/*
 * Common order data shared by order responses: ids, price, creation time, seller details, file
 * size and several link fields, with OrderDetailedInfo extending it with buyer-side fields. Two
 * getters, getResourceURl and getSellerHeadImageUrl, return their stored values passed through
 * ApiClient.resolveImageUrl. Every other getter returns its stored field unchanged, including
 * LinkUrl, ConvertLinkUrl and ResourceIntroductionVideoFullUrl. Because of that asymmetry, copying
 * one bean into another through getters and setters would resolve those two fields again.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class OrderBaseData implements Serializable {


    /**
     * Paired with ConvertLinkUrl; both are kept as given, with no check that either is set.
     */
    private String ConvertExtractedCode;

    private String ConvertLinkUrl;

    private String CreationTime;

    /**
     * FileSize and FileSizeStr are stored separately; nothing here derives one from the other, so
     * updating one leaves the other unchanged.
     */
    private float FileSize;

    private String FileSizeStr;

    private String LinkUrl;

    private String OrderCode;

    private int OrderId;

    /**
     * Integer price with no unit conversion in this class; it reads as 0 when unset.
     */
    private int Price;

    private int ProductId;

    private String ResourceIntroductionVideoFullUrl;

    /**
     * Resolved on read by getResourceURl, like SellerHeadImageUrl and unlike the other link
     * fields.
     */
    private String ResourceURl;

    private String SellerHeadImageUrl;

    private int SellerId;

    private String SellerName;

    private String Title;

    private int TopicId;

    /**
     * A byte code returned unchanged; its values are not interpreted here.
     */
    private byte Units;

    /**
     * An object where these were never set reports false for both flags.
     */
    private boolean WhetherCanEvaluate;

    private boolean WhetherCanRefund;


    public String getConvertExtractedCode() {
        return ConvertExtractedCode;
    }

    public String getConvertLinkUrl() {
        return ConvertLinkUrl;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public float getFileSize() {
        return FileSize;
    }

    public String getFileSizeStr() {
        return FileSizeStr;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public int getOrderId() {
        return OrderId;
    }

    public int getPrice() {
        return Price;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getResourceIntroductionVideoFullUrl() {
        return ResourceIntroductionVideoFullUrl;
    }

    public String getResourceURl() {
        // Each call resolves again from the raw field, so the result depends on ApiClient at call
        // time, not at the time the value was set.
        return ApiClient.resolveImageUrl(ResourceURl);
    }

    public String getSellerHeadImageUrl() {
        return ApiClient.resolveImageUrl(SellerHeadImageUrl);
    }

    public int getSellerId() {
        return SellerId;
    }

    public String getSellerName() {
        return SellerName;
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

    public boolean isWhetherCanEvaluate() {
        return WhetherCanEvaluate;
    }

    public boolean isWhetherCanRefund() {
        return WhetherCanRefund;
    }

    public void setConvertExtractedCode(String ConvertExtractedCode) {
        this.ConvertExtractedCode = ConvertExtractedCode;
    }

    public void setConvertLinkUrl(String ConvertLinkUrl) {
        this.ConvertLinkUrl = ConvertLinkUrl;
    }

    public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
    }

    public void setFileSize(float FileSize) {
        this.FileSize = FileSize;
    }

    public void setFileSizeStr(String FileSizeStr) {
        this.FileSizeStr = FileSizeStr;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public void setResourceIntroductionVideoFullUrl(String ResourceIntroductionVideoFullUrl) {
        this.ResourceIntroductionVideoFullUrl = ResourceIntroductionVideoFullUrl;
    }

    public void setResourceURl(String ResourceURl) {
        this.ResourceURl = ResourceURl;
    }

    public void setSellerHeadImageUrl(String SellerHeadImageUrl) {
        this.SellerHeadImageUrl = SellerHeadImageUrl;
    }

    public void setSellerId(int SellerId) {
        this.SellerId = SellerId;
    }

    public void setSellerName(String SellerName) {
        this.SellerName = SellerName;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTopicId(int TopicId) {
        this.TopicId = TopicId;
    }

    public void setUnits(byte Units) {
        this.Units = Units;
    }

    public void setWhetherCanEvaluate(boolean WhetherCanEvaluate) {
        this.WhetherCanEvaluate = WhetherCanEvaluate;
    }

    public void setWhetherCanRefund(boolean WhetherCanRefund) {
        this.WhetherCanRefund = WhetherCanRefund;
    }
}
