/*
 * Holds an adopted reply on a reward post: its content, two flags, a user name and the topic id,
 * with plain accessors.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 悬赏帖被采纳回复的数据结构。
 */
public class ResetRewardTopicReply {

    // 回复内容
    private String Content;

    /**
     * Read through isRewardMoney and written through setRewardMoney; it stays false until set.
     */
    private boolean IsRewardMoney;

    // 是否只有楼主才能看见回复。
    private boolean IsForTopicUser;

    /**
     * Returned by getResetUserName exactly as stored, with no blacklist masking.
     */
    private String ResetUserName;

    // 带悬赏帖的主题Id。
    private int TopicId;

    public String getContent() {
        return Content;
    }

    public String getResetUserName() {
        return ResetUserName;
    }

    public int getTopicId() {
        return TopicId;
    }

    public boolean isForTopicUser() {
        return IsForTopicUser;
    }

    public boolean isRewardMoney() {
        return IsRewardMoney;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setForTopicUser(boolean forTopicUser) {
        IsForTopicUser = forTopicUser;
    }

    public void setResetUserName(String resetUserName) {
        ResetUserName = resetUserName;
    }

    public void setRewardMoney(boolean rewardMoney) {
        IsRewardMoney = rewardMoney;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }
}
