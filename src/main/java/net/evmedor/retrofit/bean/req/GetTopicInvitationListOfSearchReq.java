/*
 * Holds a row count, a critical row number, a search string and a user id; it declares no
 * constructor, so unlike most other request classes here nothing sets a check code when it is
 * built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicInvitationListOfSearchReq extends BaseReq {
    private int count;//拉取条数
    /**
     * Every field keeps its Java default until a setter runs: count and criticalRowNum 0,
     * searchParame null, userId 0.
     */
    private long criticalRowNum;
    private String searchParame;//查找参数
    private int userId;
    public int getCount() {
        return count;
    }

    public long getCriticalRowNum() {
        return criticalRowNum;
    }

    public String getSearchParame() {
        return searchParame;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCriticalRowNum(long criticalRowNum) {
        this.criticalRowNum = criticalRowNum;
    }

    public void setSearchParame(String searchParame) {
        this.searchParame = searchParame;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
