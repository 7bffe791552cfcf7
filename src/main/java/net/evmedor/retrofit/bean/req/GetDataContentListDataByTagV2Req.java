/*
 * Extends BaseReq with a tag-id string, page size, a long ranking cursor, a user id and pull
 * direction; the constructor passes the check code to BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取动态列表标签 第二版
 */
public class GetDataContentListDataByTagV2Req extends BaseReq {
    /**
     * Stored as given, without splitting; with the separator from the field comment, tags 2 and 7
     * are written as "2;7".
     */
    private String tagIds = "";//	是	string	标签Id集合，用英文分号隔开
    private int count = 10;//是	int	需要获取的数量
    /**
     * No initializer, so a new instance holds 0, the first-request value; to fetch older data, set
     * the cursor and also set pullDirection to 1.
     */
    private long curRanking;//是	long	页面中第2个数据的id（首次请求传0）
    private int userId;//	是	int	当前用户Id
    private int pullDirection = 0;//请求方向,0:刷向更新数据 ， 1：刷向更早数据

    public GetDataContentListDataByTagV2Req(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public String getTagIds() {
        return tagIds;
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

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
