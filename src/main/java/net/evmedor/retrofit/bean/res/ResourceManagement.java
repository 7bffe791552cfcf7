/*
 * Holds one managed resource topic, with its content, size, price, state, title and cover URL. The
 * class implements Serializable, so its fields travel with it. Only the cover URL getter changes
 * the stored value on the way out.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class ResourceManagement implements Serializable{

    /**
     * 主题正文。
     */
    private String Content;

    /**
     * 资源大小。
     */
    private float FileSize;

    /**
     * Kept next to FileSize as separate text, which is never computed from the float here; the two
     * fields can disagree if only one is set.
     */
    private String FileSizeStr;

    /**
     * 主题悬赏金额。
     */
    private int Money;

    /**
     * 时间戳。
     */
    private long Newrow;

    /**
     * 主题一级媒介资源（封面）(一般为Media中第一位附件)。
     */
    private String ResourceUrl;

    /**
     * Read through getSalesCount and written through setSalesCount; it starts at 0.
     */
    private int SalesCount;

    /**
     * 主题状态(0：草稿，1,：待审核，2：审核不通过，3：审核通过，4：下架,5删除)。
     */
    private byte State;

    /**
     * 主题标题(如果为空，默认取正文第一段)。
     */
    private String Title;

    /**
     * 主题Id。
     */
    private int TopicId;

    /**
     * 专栏详情价格单位( 0，人民币，1积分)。
     */
    private byte Units;


    public String getContent() {
        return Content;
    }

    public float getFileSize() {
        return FileSize;
    }

    public String getFileSizeStr() {
        return FileSizeStr;
    }

    public int getMoney() {
        return Money;
    }

    public long getNewrow() {
        return Newrow;
    }

    /**
     * Resolves the stored cover path through ApiClient.resolveImageUrl on every call.
     */
    public String getResourceUrl() {
        return ApiClient.resolveImageUrl(ResourceUrl);
    }

    public int getSalesCount() {
        return SalesCount;
    }

    /**
     * Returns the raw state byte; it is never checked against the listed states.
     */
    public byte getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public int getTopicId() {
        return TopicId;
    }

    /**
     * Returns the raw unit code; Money is not converted based on it.
     */
    public byte getUnits() {
        return Units;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setFileSize(float fileSize) {
        FileSize = fileSize;
    }

    public void setFileSizeStr(String fileSizeStr) {
        FileSizeStr = fileSizeStr;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setNewrow(long newrow) {
        Newrow = newrow;
    }

    public void setResourceUrl(String resourceUrl) {
        ResourceUrl = resourceUrl;
    }

    public void setSalesCount(int salesCount) {
        SalesCount = salesCount;
    }

    public void setState(byte state) {
        State = state;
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
}
