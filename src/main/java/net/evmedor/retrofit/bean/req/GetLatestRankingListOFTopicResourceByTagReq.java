/*
 * Carries a tag id and a user id for a ranking list request; no constructor is declared, so
 * nothing here sets the check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLatestRankingListOFTopicResourceByTagReq extends BaseReq {

    private int tagId;
    private int userId;

    public int getTagId() {
        return tagId;
    }

    public int getUserId() {
        return userId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
