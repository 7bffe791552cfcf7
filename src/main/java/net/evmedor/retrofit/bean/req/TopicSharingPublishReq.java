/*
 * Request body for publishing a topic sharing post. It is built with a check code passed to the
 * inherited setCheckCode, then filled field by field through setters. It holds the author, text,
 * encoded tag strings, reward settings, payment choices, an invited user and a submit phase, and
 * it does no checks or conversions. It is marked Serializable like TopicResourcePublishReq.
 */
package net.evmedor.retrofit.bean.req;

import java.io.Serializable;

import net.evmedor.retrofit.bean.base.BaseReq;

public class TopicSharingPublishReq extends BaseReq implements Serializable {

    private int UserId;
    private String Title;
    private String Content;
    /**
     * Tag arrays arrive already encoded as strings; this class neither splits nor joins them.
     */
    private String ContentTagArrs;
    private String CustomContentTagArrs;
    /**
     * RewardMoney and HasRewardMoney are independent fields, so an amount can be set while the
     * flag is false, or the reverse; nothing here keeps them consistent.
     */
    private int RewardMoney;
    private boolean HasRewardMoney;
    private boolean UseAliOrWXPay;
    private int MultimediaCount;
    /**
     * UseRMB is an int, not a boolean like UseAliOrWXPay, so any integer is stored as given.
     */
    private int UseRMB;
    private int WorkType;
    /**
     * Int fields left unset stay at Java's default 0, so BeInvitedUserId reads 0 when no user was
     * invited through the setter.
     */
    private int BeInvitedUserId;
    /**
     * SubmitPhase takes any int; valid phases are not listed or enforced here.
     */
    private int SubmitPhase;

    /**
     * The check code is the only constructor argument, and setOS is not called.
     */
    public TopicSharingPublishReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getBeInvitedUserId() {
        return BeInvitedUserId;
    }

    public String getContent() {
        return Content;
    }

    public String getContentTagArrs() {
        return ContentTagArrs;
    }

    public String getCustomContentTagArrs() {
        return CustomContentTagArrs;
    }

    public int getMultimediaCount() {
        return MultimediaCount;
    }

    public int getRewardMoney() {
        return RewardMoney;
    }

    public int getSubmitPhase() {
        return SubmitPhase;
    }

    public String getTitle() {
        return Title;
    }

    public int getUseRMB() {
        return UseRMB;
    }

    public int getUserId() {
        return UserId;
    }

    public int getWorkType() {
        return WorkType;
    }

    public boolean isHasRewardMoney() {
        return HasRewardMoney;
    }

    public boolean isUseAliOrWXPay() {
        return UseAliOrWXPay;
    }

    public void setBeInvitedUserId(int beInvitedUserId) {
        BeInvitedUserId = beInvitedUserId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setContentTagArrs(String contentTagArrs) {
        ContentTagArrs = contentTagArrs;
    }

    public void setCustomContentTagArrs(String customContentTagArrs) {
        CustomContentTagArrs = customContentTagArrs;
    }

    public void setHasRewardMoney(boolean hasRewardMoney) {
        HasRewardMoney = hasRewardMoney;
    }

    public void setMultimediaCount(int multimediaCount) {
        MultimediaCount = multimediaCount;
    }

    public void setRewardMoney(int rewardMoney) {
        RewardMoney = rewardMoney;
    }

    public void setSubmitPhase(int submitPhase) {
        SubmitPhase = submitPhase;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUseAliOrWXPay(boolean useAliOrWXPay) {
        UseAliOrWXPay = useAliOrWXPay;
    }

    public void setUseRMB(int useRMB) {
        UseRMB = useRMB;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setWorkType(int workType) {
        WorkType = workType;
    }
}
