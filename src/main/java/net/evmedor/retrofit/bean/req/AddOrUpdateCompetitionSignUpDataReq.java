/*
 * Request that adds or updates competition sign-up data, stored as a JSON string together with the
 * user id; the check code goes in the header.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;
import net.evmedor.retrofit.bean.res.CompetitionSignUpData;

import json.JsonUtils;

/**
 * 添加或更新竞赛报名数据请求参数<br>
 *
 */
public class AddOrUpdateCompetitionSignUpDataReq extends BaseReq {

    /**
     * 竞赛报名数据
     */
    private String addSignUpJson;

    /**
     * 用户名ID
     */
    private int userId;

    public AddOrUpdateCompetitionSignUpDataReq(String checkCode) {

        setCheckCode(checkCode);
    }

    /**
     * Serializes at call time, so later changes to the passed object are not seen unless this is
     * called again.
     */
    public void setAddSignUpJson(CompetitionSignUpData competitionSignUpData) {

        addSignUpJson = JsonUtils.toJson(competitionSignUpData);
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
