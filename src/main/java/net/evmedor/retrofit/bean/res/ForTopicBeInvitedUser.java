/*
 * Extends ReplyPushMessageBase with two integer rewards, RewardMoney and Score, both 0 when not
 * set.
 */
package net.evmedor.retrofit.bean.res;

public class ForTopicBeInvitedUser extends ReplyPushMessageBase {
    private int RewardMoney; //奖励学习币
    private int Score; //奖励积分

    public int getRewardMoney() {
        return RewardMoney;
    }

    public int getScore() {
        return Score;
    }

    public void setRewardMoney(int rewardMoney) {
        RewardMoney = rewardMoney;
    }

    public void setScore(int score) {
        Score = score;
    }
}
