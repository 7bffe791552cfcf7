/*
 * Carries the response to publishing a topic: record and topic ids, the study-money reward, the
 * system time, the user's total and same-day topic counts, and whether the post came within 60
 * seconds. Every member is a plain field accessor with no derived values.
 */
package net.evmedor.retrofit.bean.res;

public class AddTopicResponse {

    /**
     * UpdateTime : 系统时间
     * PublishTopicTotal : 总发表主题数
     * CurrentDayPublishTopicCount : 用户当天发表主题的数量
     * IsIn60Second : true 60秒内发了，false 60秒外发的
     */

    private int RecordId;
    private int TopicId;
    private int RewardStudyMoney;
    private long UpdateTime;
    private int PublishTopicTotal;
    private int CurrentDayPublishTopicCount;
    /**
     * Declared as the Boolean wrapper, so it stays null when never set; getIn60Second then returns
     * null, and assigning that result to a primitive boolean throws NullPointerException.
     */
    private Boolean IsIn60Second;

    public int getCurrentDayPublishTopicCount() {
        return CurrentDayPublishTopicCount;
    }

    /**
     * The getter and setter names drop the Is prefix of the field.
     */
    public Boolean getIn60Second() {
        return IsIn60Second;
    }

    public int getPublishTopicTotal() {
        return PublishTopicTotal;
    }

    public int getRecordId() {
        return RecordId;
    }

    public int getRewardStudyMoney() {
        return RewardStudyMoney;
    }

    public int getTopicId() {
        return TopicId;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setCurrentDayPublishTopicCount(int currentDayPublishTopicCount) {
        CurrentDayPublishTopicCount = currentDayPublishTopicCount;
    }

    public void setIn60Second(Boolean in60Second) {
        IsIn60Second = in60Second;
    }

    public void setPublishTopicTotal(int publishTopicTotal) {
        PublishTopicTotal = publishTopicTotal;
    }

    public void setRecordId(int recordId) {
        RecordId = recordId;
    }

    public void setRewardStudyMoney(int rewardStudyMoney) {
        RewardStudyMoney = rewardStudyMoney;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }
}
