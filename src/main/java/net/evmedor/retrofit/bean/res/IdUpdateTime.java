/*
 * Holds an id and an update time, together with reply counts, a reward amount and a
 * within-sixty-seconds flag. Every getter returns its field as stored. The flag is a boxed Boolean
 * and the time is a raw string.
 */
package net.evmedor.retrofit.bean.res;

public class IdUpdateTime {

    private int CurrentDayPublishReplyCount;
    private int Id;
    /**
     * Boxed, so it stays null when never set. Callers that unbox getIn60Second() directly must
     * handle null.
     */
    private Boolean IsIn60Second;
    private int PublishReplyTotal;
    private int RewardStudyMoney;
    private String UpdateTime;

    public int getCurrentDayPublishReplyCount() {
        return CurrentDayPublishReplyCount;
    }

    public int getId() {
        return Id;
    }

    public Boolean getIn60Second() {
        return IsIn60Second;
    }

    public int getPublishReplyTotal() {
        return PublishReplyTotal;
    }

    public int getRewardStudyMoney() {
        return RewardStudyMoney;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCurrentDayPublishReplyCount(int CurrentDayPublishReplyCount) {
        this.CurrentDayPublishReplyCount = CurrentDayPublishReplyCount;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    /**
     * Accepts null, which getIn60Second then returns unchanged.
     */
    public void setIn60Second(Boolean In60Second) {
        IsIn60Second = In60Second;
    }

    public void setPublishReplyTotal(int PublishReplyTotal) {
        this.PublishReplyTotal = PublishReplyTotal;
    }

    public void setRewardStudyMoney(int RewardStudyMoney) {
        this.RewardStudyMoney = RewardStudyMoney;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
