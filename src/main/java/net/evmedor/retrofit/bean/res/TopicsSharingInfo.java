package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;
import apiconfig.GlobalConfig;

/**
 * 功能：话题列表节点
 */
public class TopicsSharingInfo extends TopicBaseData {
    private TopicsDetailNum TopicsDetailNum;
    private TopicNewTask TopicNewTask;
    private TopicN OriginalTopic;
    private NewData NewData;
    private CourseData CourseData;
    private String Title;
    private boolean HasCollections;
    private boolean HasLike;


    private boolean HasAdopted;
    private boolean HasAdoptPurv;
    private boolean IsBlacklisted;

    private byte OriginalTopicState;


    private int SubmitPhase;
    private boolean HasFollow;
    private boolean IsShowVoting;
    private byte CheckState;
    private byte PromotedState;
    private String BeInvitedNickName;
    private String BeInvitedUserHeadImg;
    private int BeInvitedUserId;
    private boolean HasCancelInvited;
    private boolean HasReadCancelInvited;
    private boolean InviteHadOverTime;


    @Override
    public String getHeadImageUrl() {
        return IsBlacklisted ? GlobalConfig.extra : super.getHeadImageUrl();
    }

    @Override
    public String getNickname() {
        return IsBlacklisted ? "该用户已被您拉黑" : super.getNickname();
    }

    public boolean isAdoptTopic() {
        if (OriginalTopic == null) {
            return NewData == null && CourseData == null && Money > 0 && !isAskQuestionTopic();
        } else {
            return OriginalTopic.getNewData() == null && OriginalTopic.getCourseData() == null && OriginalTopic.getTopicResource() == null && OriginalTopic.getMoney() > 0 && !isAskQuestionTopic();
        }
    }

    public boolean isAskQuestionTopic() {
        if (OriginalTopic == null) {
            return this.BeInvitedUserId > 0 && !HasCancelInvited;
        } else {
            return OriginalTopic.getInvitationInfo() != null && OriginalTopic.getInvitationInfo().getBeInvitedUserId() > 0 && !OriginalTopic.getInvitationInfo().isHasCancelInvited();
        }
    }

    public boolean isWorkTopic() {
        return TopicNewTask != null || (OriginalTopic != null && OriginalTopic.isWorkTopic());
    }

    public boolean isCanGeneratePost() {
        if (this.HostType == 0 || (this.HostType == 2 && OriginalTopic == null)) {
            return !(this.BeInvitedUserId > 0 || this.Money != 0 || this.TopicNewTask != null);
        } else if (this.HostType == 2) {
            return !(this.OriginalTopic.getHostType() != 0 || this.OriginalTopic.getInvitationInfo() != null || this.OriginalTopic.getMoney() != 0 || this.OriginalTopic.getTopicNewTask() != null);
        } else {
            return false;
        }
    }

    @Override
    public boolean isThroneCupTopic() {
        return NewData == null && CourseData == null && super.isThroneCupTopic();
    }

    @Override
    public boolean isThroneCupTopic(boolean isThroneCupTopic) {
        return NewData == null && CourseData == null && super.isThroneCupTopic(isThroneCupTopic);
    }

    public String getBeInvitedNickName() {
        return BeInvitedNickName;
    }

    public String getBeInvitedUserHeadImg() {
        return ApiClient.resolveImageUrl(BeInvitedUserHeadImg);
    }

    public int getBeInvitedUserId() {
        return BeInvitedUserId;
    }

    public byte getCheckState() {
        return CheckState;
    }

    public int getCommentCount() {
        return TopicsDetailNum != null ? TopicsDetailNum.getCommentCount() : 0;
    }

    public CourseData getCourseData() {
        return CourseData;
    }

    public NewData getNewData() {
        return NewData;
    }

    public net.evmedor.retrofit.bean.res.TopicN getOriginalTopic() {
        return OriginalTopic;
    }

    public byte getOriginalTopicState() {
        return OriginalTopicState;
    }

    public byte getPromotedState() {
        return PromotedState;
    }

    public int getSubmitPhase() {
        return SubmitPhase;
    }

    public String getTitle() {
        return Title;
    }

    public TopicNewTask getTopicNewTask() {
        return TopicNewTask;
    }

    public TopicsDetailNum getTopicsDetailNum() {
        return TopicsDetailNum;
    }

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public boolean isHasAdoptPurv() {
        return HasAdoptPurv;
    }

    public boolean isHasAdopted() {
        return HasAdopted;
    }

    public boolean isHasCancelInvited() {
        return HasCancelInvited;
    }

    public boolean isHasCollections() {
        return HasCollections;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public boolean isHasLike() {
        return HasLike;
    }

    public boolean isHasReadCancelInvited() {
        return HasReadCancelInvited;
    }

    public boolean isInviteHadOverTime() {
        return InviteHadOverTime;
    }

    public boolean isShowVoting() {
        return IsShowVoting;
    }

    public void setBeInvitedNickName(String beInvitedNickName) {
        BeInvitedNickName = beInvitedNickName;
    }

    public void setBeInvitedUserHeadImg(String beInvitedUserHeadImg) {
        BeInvitedUserHeadImg = beInvitedUserHeadImg;
    }

    public void setBeInvitedUserId(int beInvitedUserId) {
        BeInvitedUserId = beInvitedUserId;
    }

    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public void setCheckState(byte checkState) {
        CheckState = checkState;
    }

    public void setCourseData(CourseData courseData) {
        CourseData = courseData;
    }

    public void setHasAdoptPurv(boolean hasAdoptPurv) {
        HasAdoptPurv = hasAdoptPurv;
    }

    public void setHasAdopted(boolean hasAdopted) {
        HasAdopted = hasAdopted;
    }

    public void setHasCancelInvited(boolean hasCancelInvited) {
        HasCancelInvited = hasCancelInvited;
    }

    public void setHasCollections(boolean hasCollections) {
        HasCollections = hasCollections;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

    public void setHasLike(boolean hasLike) {
        HasLike = hasLike;
    }

    public void setHasReadCancelInvited(boolean hasReadCancelInvited) {
        HasReadCancelInvited = hasReadCancelInvited;
    }

    public void setInviteHadOverTime(boolean inviteHadOverTime) {
        InviteHadOverTime = inviteHadOverTime;
    }

    public void setNewData(NewData newData) {
        NewData = newData;
    }

    public void setOriginalTopic(net.evmedor.retrofit.bean.res.TopicN originalTopic) {
        OriginalTopic = originalTopic;
    }

    public void setOriginalTopicState(byte originalTopicState) {
        OriginalTopicState = originalTopicState;
    }

    public void setPromotedState(byte promotedState) {
        PromotedState = promotedState;
    }

    public void setShowVoting(boolean showVoting) {
        IsShowVoting = showVoting;
    }

    public void setSubmitPhase(int submitPhase) {
        SubmitPhase = submitPhase;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTopicNewTask(TopicNewTask topicNewTask) {
        TopicNewTask = topicNewTask;
    }

    public void setTopicsDetailNum(TopicsDetailNum topicsDetailNum) {
        TopicsDetailNum = topicsDetailNum;
    }
}
