/*
 * Holds a reward amount and its description text, with plain accessors.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 用户支付后获得积分或优惠卷的回报。
 */
public class RewardResult {

    // 赠送积分。
    private int RewardMoney;

    // 积分赠送描述。
    private String RewardTips;

    public int getRewardMoney() {
        return RewardMoney;
    }

    public String getRewardTips() {
        return RewardTips;
    }

    public void setRewardMoney(int rewardMoney) {
        RewardMoney = rewardMoney;
    }

    public void setRewardTips(String rewardTips) {
        RewardTips = rewardTips;
    }
}
