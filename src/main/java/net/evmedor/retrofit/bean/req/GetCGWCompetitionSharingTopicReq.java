/*
 * Request bean for the competition sharing-topic query: the check code is stored at construction
 * and the user id is set afterwards, staying 0 if skipped.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取王座杯参赛作品话题
 */
public class GetCGWCompetitionSharingTopicReq extends BaseReq {

    private int userId;

    public GetCGWCompetitionSharingTopicReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
