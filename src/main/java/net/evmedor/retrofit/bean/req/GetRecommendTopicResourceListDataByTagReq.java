/*
 * Request bean for a topic resource list filtered by two tag strings, one parent and one sub, plus
 * paging fields. The constructor stores the check code, and the setters fill the rest, which the
 * getters read back unchanged.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRecommendTopicResourceListDataByTagReq extends BaseReq{

    private int userId ;
    /**
     * Both tag strings start empty rather than null, so their getters return "" when no tag filter
     * has been set.
     */
    private String parentTags="";
    private String subTags="";
    /**
     * Paging defaults are direction 0 and count 10, and curRanking keeps the long default of 0.
     */
    private int pullDirection = 0;
    private int count = 10;
    private long curRanking;

    public GetRecommendTopicResourceListDataByTagReq(String checkCode) {
        super();
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public String getParentTags() {
        return parentTags;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public String getSubTags() {
        return subTags;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setParentTags(String parentTags) {
        this.parentTags = parentTags;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setSubTags(String subTags) {
        this.subTags = subTags;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
