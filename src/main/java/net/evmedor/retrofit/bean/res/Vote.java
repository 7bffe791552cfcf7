/*
 * Holds one voter entry in an activity vote list: head image, nickname, ranking, user id and vote
 * count. Only the head image getter changes data, passing the stored value through
 * ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 活动投票用户列表
 */
public class Vote {

    /**
     * 头像
     */
    private String HeadImgUrl;

    private String Nickname;

    private long Ranking;

    private int UserId;

    private int Votes;

    /**
     * 头像
     */
    public String getHeadImgUrl() {
        // The setter keeps the raw string; resolution happens here on each read.
        return ApiClient.resolveImageUrl(HeadImgUrl);
    }

    /**
     * 头像
     */
    public void setHeadImgUrl(String value) {
        HeadImgUrl = value;
    }

    //=====================================================================================

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    //=====================================================================================

    public long getRanking() {
        // A long. The class does not order the list by it.
        return Ranking;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    //=====================================================================================

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    //=====================================================================================

    public int getVotes() {
        // The vote count as sent; nothing in the class adds to it.
        return Votes;
    }

    public void setVotes(int votes) {
        Votes = votes;
    }
}
