/*
 * Holds one topic (post) record: author display data, counters, flags and optional linked objects,
 * mostly behind plain getters and setters. A few methods derive a classification instead of
 * storing one. isAskQuestionTopic, isAdoptTopic and isWorkTopic consult OriginalTopic when it is
 * set, so a forwarded topic is classified by the topic it points at, and getTopicType combines
 * these in a fixed priority order. The nickname and avatar getters substitute fixed values while
 * IsBlacklisted is true, and getAttachMultimedias may reorder the stored attachment list for
 * throne-cup topics. refreshData overwrites a subset of fields from a newer instance and keeps the
 * identity and author fields.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;
import apiconfig.GlobalConfig;

public class TopicN implements Serializable {

    private List<String> CustomTagList;

    public List<String> getCustomTagList() {
        return CustomTagList;
    }

    public void setCustomTagList(List<String> customTagList) {
        CustomTagList = customTagList;
    }

    private ShareModel mShareModel;
    private List<UserInfo> mRecommendFocusUsers;

    public List<UserInfo> getRecommendFocusUsers() {
        return mRecommendFocusUsers;
    }

    public void setRecommendFocusUsers(List<UserInfo> recommendFocusUsers) {
        mRecommendFocusUsers = recommendFocusUsers;
    }

    public ShareModel getShareModel() {
        return mShareModel;
    }

    public void setShareModel(ShareModel shareModel) {
        mShareModel = shareModel;
    }

    /**
     * Stored apart from AttachMultimedias and never recomputed from that list's size; refreshData
     * copies both of them.
     */
    private int MultimediaCount;

    public int getMultimediaCount() {
        return MultimediaCount;
    }

    public void setMultimediaCount(int multimediaCount) {
        MultimediaCount = multimediaCount;
    }

    private byte PushTopicType;

    public byte getPushTopicType() {
        return PushTopicType;
    }

    public void setPushTopicType(byte pushTopicType) {
        PushTopicType = pushTopicType;
    }

    /**
     * isThroneCupTopic and isThroneCupTopic2D scan this list for tag ids 601 and 602; a null or
     * empty list matches neither check.
     */
    private List<IdentityTagItem> TopicContentTagList;

    public List<IdentityTagItem> getTopicContentTagList() {
        return TopicContentTagList;
    }

    public void setTopicContentTagList(List<IdentityTagItem> topicContentTagList) {
        TopicContentTagList = topicContentTagList;
    }

    //    非空：作业帖
    private TopicNewTask TopicNewTask;
    /**
     * Independent of Money, since no method here links the two; refreshData copies both.
     */
    private boolean HasRewardMoney;//是否有赠送红包
    private boolean HasAdpotReplyAnswer;//是否有采纳过红包

    /**
     * Linked topic read by the classification methods and by isCanGeneratePost. Only one level is
     * followed, because none of them reads OriginalTopic.OriginalTopic.
     */
    private TopicN OriginalTopic;

    public TopicN getOriginalTopic() {
        return OriginalTopic;
    }

    public void setOriginalTopic(TopicN originalTopic) {
        OriginalTopic = originalTopic;
    }

    /**
     * A non-null TopicResource on the resolved topic stops isAdoptTopic from returning true.
     */
    private TopicResource TopicResource;
    private List<Medals> Medals; //勋章列表

    public List<Medals> getMedals() {
        return Medals;
    }

    public void setMedals(List<Medals> medals) {
        Medals = medals;
    }

    private int SubmitPhase;
    /**
     * Raw stored value; getNickName returns fixed text instead whenever IsBlacklisted is set.
     */
    private String NickName;//发起者昵称
    private String HeadImageUrl;//发起者头像

    /**
     * refreshData leaves TopicId, UserId, Title, NickName, HeadImageUrl and HostType untouched, so
     * an instance keeps its identity across refreshes.
     */
    private int TopicId;
    private String Title;        //主贴题目
    private String Content;    //主贴内容
    private String Remark;
    private int RecordId;
    private int UserId;
    private byte VerifiedState;//认证状态
    /**
     * isCommunication, isJumpCommunityDetail and isCanGeneratePost test this field against 0, 1,
     * 2, 3 and 4. It is a byte, so an unset value reads as 0.
     */
    private byte HostType;
    /**
     * Stored exactly as received; the no-argument getter strips everything from the first dot,
     * while the setter keeps the full string.
     */
    private String CreationTime;
    private String UpdateOrTeplyTime;//最近更新或回复时间
    private boolean IsSticky; //是否置顶
    private long UpdateTime;

    public long getNewrow() {
        return Newrow;
    }

    public void setNewrow(long newrow) {
        Newrow = newrow;
    }

    private long Newrow;

    public long getRanking() {
        return Ranking;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    private long Ranking;

    private byte OriginalTopicState;

    public byte getOriginalTopicState() {
        return OriginalTopicState;
    }

    public void setOriginalTopicState(byte originalTopicState) {
        OriginalTopicState = originalTopicState;
    }

    /*创建时间*/

    public String getCreationTime() {
        // Defaults to the trimmed form, so a caller that needs the exact stored text must pass
        // false.
        return getCreationTime(true);
    }

    /*去除时间尾巴的值*/
    public String getCreationTime(boolean remove) {
        // Cuts at the first '.', e.g. "10:05:07.250" becomes "10:05:07". A null value, a false
        // flag or text without a dot returns the stored value unchanged.
        if (CreationTime != null && remove && CreationTime.contains(".")) {
            return CreationTime.substring(0, CreationTime.indexOf("."));
        }
        return CreationTime;
    }

    /*最新回复的时间*/
    private String LatestReplyTime;

    public String getLatestReplyTime() {
        return LatestReplyTime;
    }

    public void setLatestReplyTime(String latestReplyTime) {
        LatestReplyTime = latestReplyTime;
    }

    /*
    * 付费资源相关
    * */
    private CourseData CourseData;
    /**
     * If either NewData or CourseData is non-null, isThroneCupTopic returns false; on the resolved
     * topic, either one also makes isAdoptTopic false.
     */
    private NewData NewData;

    public CourseData getCourseData() {
        return CourseData;
    }

    public void setCourseData(CourseData courseData) {
        CourseData = courseData;
    }

    public NewData getNewData() {
        return NewData;
    }

    public void setNewData(NewData newData) {
        NewData = newData;
    }

    private StudentsClasssInfo StudentsClasssInfo;

    public StudentsClasssInfo getStudentsClasssInfo() {
        return StudentsClasssInfo;
    }

    public void setStudentsClasssInfo(StudentsClasssInfo studentsClasssInfo) {
        StudentsClasssInfo = studentsClasssInfo;
    }

    /**
     * A value above zero is one condition for isAdoptTopic, and any nonzero value makes
     * isCanGeneratePost false.
     */
    private int Money;//悬赏金额
    private boolean isSetTopping;//是否置顶

    private int Votes;

    /**
     * A non-null value whose BeInvitedUserId is above zero and which is not cancelled makes
     * isAskQuestionTopic true. Any non-null value blocks isCanGeneratePost.
     */
    private TopicInvitationInfo InvitationInfo;
    //标识该主题贴是否邀请了大V回答

    private byte Publicity;                //主贴发布可见范围

    private int ActivityLevel;

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    private byte TopicState;
    private int CollectionCount;//被收藏的次数
    private int BeCollectionId;

    public int getBeCollectionId() {
        return BeCollectionId;
    }

    public void setBeCollectionId(int beCollectionId) {
        BeCollectionId = beCollectionId;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    //举报的数量
    private int ReportTotal;

    public int getReportTotal() {
        return ReportTotal;
    }

    public void setReportTotal(int reportTotal) {
        ReportTotal = reportTotal;
    }


    private TopicReply AdoptReply;
    private boolean HasCurrentUserLiked; //是否已经赞过
    private boolean HasCurrentConcerned; //主贴的发布者是否被当前用户关注
    private byte PromotedState; //推广中状态
    private List<RelatedReply> RelatedReplyList;

    //主贴实体附件对应的贴封面图
    private List<TopicAttachMultimedia> AttachMultimedias;
    private int ForwardCount;
    private int CommentCount;
    private int LikeCount;

    public int getSalesCount() {
        return SalesCount;
    }

    public void setSalesCount(int salesCount) {
        SalesCount = salesCount;
    }

    /**
     * The explicit 0 is the same as the int default.
     */
    private int SalesCount = 0;            //竞赋可见所对应的出售数量

    /**
     * When true, getNickName and getHeadImageUrl hide the stored author values; refreshData does
     * not copy this flag.
     */
    private boolean IsBlacklisted;//是否被拉黑
    private int OriginalTopicId;//原始帖子的ID

    public int getOriginalTopicId() {
        return OriginalTopicId;
    }

    public void setOriginalTopicId(int originalTopicId) {
        OriginalTopicId = originalTopicId;
    }

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    private byte HadChecked;//是否有审核通过
    /**
     * refreshData copies neither this value nor needShowCheckMore.
     */
    private int mMaxShowImgNum;//最大显示图片数

    public int getMaxShowImgNum() {
        return mMaxShowImgNum;
    }

    public void setMaxShowImgNum(int maxShowImgNum) {
        mMaxShowImgNum = maxShowImgNum;
    }


    private boolean needShowCheckMore;

    public boolean isNeedShowCheckMore() {
        return needShowCheckMore;
    }

    public void setNeedShowCheckMore(boolean needShowCheckMore) {
        this.needShowCheckMore = needShowCheckMore;
    }

    public byte getHadChecked() {
        return HadChecked;
    }

    public void setHadChecked(byte hadChecked) {
        HadChecked = hadChecked;
    }

    /**
     * For throne-cup topics, moves the last attachment whose resource number is 255 to the front,
     * unless the first one already has 255. The scan runs from the end down to index 1 and stops
     * at the first hit, e.g. numbers [1, 255, 3] become [255, 1, 3]. The stored list itself is
     * changed, so it must be modifiable. Later calls find 255 at index 0 and return the list
     * untouched.
     */
    public List<TopicAttachMultimedia> getAttachMultimedias() {
        // Needs at least two items; a null list or a single attachment skips the reordering.
        if(isThroneCupTopic()&&AttachMultimedias!=null&&AttachMultimedias.size()>1&&AttachMultimedias.get(0).getResourceNo()!=255){
            for (int i = AttachMultimedias.size()-1; i >0; i--) {
                if (AttachMultimedias.get(i).getResourceNo()==255){
                    TopicAttachMultimedia multimedia = AttachMultimedias.get(i);
                    // Removing before inserting keeps the size unchanged. The break ends the scan
                    // after one move, so only one item is promoted even if several carry 255.
                    AttachMultimedias.remove(i);
                    AttachMultimedias.add(0,multimedia);
                    break;
                }
            }
        }
        return AttachMultimedias;
    }

    public void setAttachMultimedias(List<TopicAttachMultimedia> attachMultimedias) {
        AttachMultimedias = attachMultimedias;
    }

    public byte getTopicState() {
        return TopicState;
    }

    public void setTopicState(byte topicState) {
        TopicState = topicState;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public boolean isSticky() {
        return IsSticky;
    }

    public void setSticky(boolean sticky) {
        IsSticky = sticky;
    }

    public TopicInvitationInfo getInvitationInfo() {
        return InvitationInfo;
    }

    public void setInvitationInfo(TopicInvitationInfo invitationInfo) {
        InvitationInfo = invitationInfo;
    }

    public int getVotes() {
        return Votes;
    }

    public void setVotes(int votes) {
        Votes = votes;
    }

    public int getMoney() {
        return Money;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public boolean isSetTopping() {
        return isSetTopping;
    }

    public void setSetTopping(boolean setTopping) {
        isSetTopping = setTopping;
    }

    private boolean IsShowVoting;

    public boolean isShowVoting() {
        return IsShowVoting;
    }

    public void setShowVoting(boolean showVoting) {
        IsShowVoting = showVoting;
    }

    /**
     * The checks run in priority order. A topic with a live invitation and Money above zero
     * reports the question label, because isAskQuestionTopic is tested first and isAdoptTopic also
     * excludes that case. If nothing matches, it falls back to the discussion label.
     */
    public String getTopicType() {
        if (isAskQuestionTopic()) {
            return "问答帖";
        } else if (isAdoptTopic()) {
            return "悬赏帖";
        } else if (isWorkTopic()) {
            return "作业帖";
        } else if(isThroneCupTopic()){
            return "王座杯";
        } else {
            return "交流帖";
        }
    }

    public boolean isWorkTopic() {
        // True if this topic or its original carries a TopicNewTask, whatever that object's field
        // values are.
        return TopicNewTask != null || (OriginalTopic != null && OriginalTopic.TopicNewTask != null);
    }
    public boolean isThroneCupTopic(){
        // Course or new data rules the topic out before any tag is examined; the original topic is
        // not consulted here.
        if(NewData!=null||CourseData!=null){
            return false;
        }
        if(TopicContentTagList!=null&&TopicContentTagList.size()>0){
            for (IdentityTagItem item:TopicContentTagList) {
                // Any one tag with id 601 or 602 is enough; the loop returns on the first match.
                if(item.getTagId()==601||item.getTagId()==602){
                    return true;
                }
            }
        }
        return false;
    }
    public boolean isThroneCupTopic2D(){
        // Unlike isThroneCupTopic, only id 601 matches here, and NewData or CourseData do not
        // exclude the topic.
        if(TopicContentTagList!=null&&TopicContentTagList.size()>0){
            for (IdentityTagItem item:TopicContentTagList) {
                if(item.getTagId()==601){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 判断是否是可评赞踩的交流帖
     */
    public boolean isCommunication() {
        // True for every HostType except 1, 3 and 4, including 0, 2 and any value outside that
        // range.
        return HostType != 1 && HostType != 3 && HostType != 4;
    }

    public boolean isJumpCommunityDetail() {
        // Only HostType 1 returns false.
        return HostType != 1;
    }

    /**
     * 判断是否可以生成帖子：HostType为2且有原帖时按原帖判断，且不能带邀请、悬赏或作业
     */
    public boolean isCanGeneratePost() {
        // HostType 0, or HostType 2 without an original, is judged on this topic's own fields: no
        // invitation, Money 0 and no task.
        if (HostType == 0 || (HostType == 2 && OriginalTopic == null)) {
            return InvitationInfo == null && Money == 0 && TopicNewTask == null;
        }
        // Reached only with HostType 2 and a non-null OriginalTopic, so the dereference below
        // cannot hit null. The original must itself have HostType 0, and this topic's own
        // invitation, money and task are not checked. E.g. a HostType 2 topic whose original has
        // HostType 0, Money 0, no invitation and no task returns true.
        if (HostType == 2) {
            return OriginalTopic.getHostType() == 0 && OriginalTopic.InvitationInfo == null
                    && OriginalTopic.Money == 0 && OriginalTopic.TopicNewTask == null;
        }
        // HostType 1, 3, 4 and any other value cannot generate a post.
        return false;
    }

    /**
     * 判断是否是问答帖
     */
    public boolean isAskQuestionTopic() {
        TopicN value;
        // A forwarded topic is judged by its original, and only the chosen topic's InvitationInfo
        // is read.
        if (OriginalTopic == null) {
            value = this;
        } else {
            value = OriginalTopic;
        }
        // E.g. a BeInvitedUserId of 0, or a cancelled invitation, gives false even when
        // InvitationInfo is present.
        return value.InvitationInfo != null && value.InvitationInfo.getBeInvitedUserId() > 0 && !value.InvitationInfo.isHasCancelInvited();
    }

    public boolean isAdoptTopic() {
        TopicN value;
        if (OriginalTopic == null) {
            value = this;
        } else {
            value = OriginalTopic;
        }
        // The resolved topic needs no course, new or resource data and Money above zero.
        // isAskQuestionTopic is called on this instance but resolves the original itself, so both
        // checks look at the same topic.
        return value.CourseData == null && value.NewData == null &&value.TopicResource ==null
                && value.Money > 0 && !isAskQuestionTopic();
    }

    /**
     * Copies counters, content, timing, state, tag and attachment fields from newdata onto this
     * instance. Ids, title, author fields, HostType, OriginalTopic, InvitationInfo, TopicNewTask,
     * CourseData, NewData and the display flags stay as they were. Lists and objects are assigned
     * by reference, so both instances then share them, and a null newdata throws
     * NullPointerException.
     */
    public void refreshData(TopicN newdata) {
        CustomTagList = newdata.CustomTagList;
        RecordId = newdata.RecordId;
        Content = newdata.Content;
        MultimediaCount=newdata.MultimediaCount;
        Money = newdata.Money;
        CreationTime=newdata.CreationTime;
        UpdateOrTeplyTime = newdata.UpdateOrTeplyTime;
        // The getter returns the raw field, so this is the same as the direct field reads used on
        // the other lines.
        VerifiedState = newdata.getVerifiedState();
        ForwardCount = newdata.ForwardCount;
        CommentCount = newdata.CommentCount;
        LikeCount = newdata.LikeCount;
        HasRewardMoney =newdata.HasRewardMoney;
        SalesCount = newdata.SalesCount;
        Publicity = newdata.Publicity;
        UpdateTime=newdata.UpdateTime;
        HasAdpotReplyAnswer = newdata.HasAdpotReplyAnswer;
        TopicState = newdata.TopicState;
        TopicResource = newdata.TopicResource;
        // Replacing the list discards any reordering getAttachMultimedias did on the old one; the
        // new list is reordered on its next read.
        AttachMultimedias = newdata.AttachMultimedias;
        TopicContentTagList = newdata.TopicContentTagList;
        CollectionCount = newdata.CollectionCount;
        ReportTotal = newdata.ReportTotal;
        OriginalTopicState=newdata.OriginalTopicState;
        LatestReplyTime=newdata.LatestReplyTime;
        PushTopicType = newdata.PushTopicType;
    }

    public int getSubmitPhase() {
        return SubmitPhase;
    }

    public void setSubmitPhase(int submitPhase) {
        SubmitPhase = submitPhase;
    }
    public TopicNewTask getTopicNewTask() {
        return TopicNewTask;
    }

    public void setTopicNewTask(TopicNewTask topicNewTask) {
        TopicNewTask = topicNewTask;
    }

    public boolean isHasAdpotReplyAnswer() {
        return HasAdpotReplyAnswer;
    }

    public void setHasAdpotReplyAnswer(boolean hasAdpotReplyAnswer) {
        HasAdpotReplyAnswer = hasAdpotReplyAnswer;
    }

    public boolean isHasRewardMoney() {
        return HasRewardMoney;
    }

    public void setHasRewardMoney(boolean hasRewardMoney) {
        HasRewardMoney = hasRewardMoney;
    }

    public TopicResource getTopicResource() {
        return TopicResource;
    }

    public void setTopicResource(TopicResource topicResource) {
        TopicResource = topicResource;
    }

    public int getRecordId() {
        return RecordId;
    }

    public void setRecordId(int RecordId) {
        this.RecordId = RecordId;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int TopicId) {
        this.TopicId = TopicId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getUpdateOrTeplyTime() {
        return UpdateOrTeplyTime;
    }

    public void setUpdateOrTeplyTime(String updateOrTeplyTime) {
        UpdateOrTeplyTime = updateOrTeplyTime;
    }

    public String getHeadImageUrl() {
        // A blacklisted author gets GlobalConfig.extra. Otherwise the raw value goes through
        // ApiClient.resolveImageUrl on every call, while the setter stores it unchanged.
        if(IsBlacklisted){
            return GlobalConfig.extra;
        }
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public String getNickName() {
        // A blacklisted author shows fixed text saying the user has been blacklisted by you. The
        // stored nickname stays in place and is returned again once the flag is cleared.
        if(IsBlacklisted){
            return "该用户已被您拉黑";
        }
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public byte getHostType() {
        return HostType;
    }

    public void setHostType(byte hostType) {
        HostType = hostType;
    }

    public void setCreationTime(String creationTime) {
        this.CreationTime = creationTime;
    }

    public int getForwardCount() {
        return ForwardCount;
    }

    public void setForwardCount(int forwardCount) {
        ForwardCount = forwardCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public boolean isHasCurrentUserLiked() {
        return HasCurrentUserLiked;
    }

    public void setHasCurrentUserLiked(boolean hasCurrentUserLiked) {
        HasCurrentUserLiked = hasCurrentUserLiked;
    }

    public byte getPublicity() {
        return Publicity;
    }

    public void setPublicity(byte publicity) {
        Publicity = publicity;
    }

    public byte getPromotedState() {
        return PromotedState;
    }

    public void setPromotedState(byte promotedState) {
        PromotedState = promotedState;
    }

    public TopicReply getAdoptReply() {
        return AdoptReply;
    }

    public void setAdoptReply(TopicReply adoptReply) {
        AdoptReply = adoptReply;
    }

    public List<RelatedReply> getRelatedReplyList() {
        return RelatedReplyList;
    }

    public void setRelatedReplyList(List<RelatedReply> relatedReplyList) {
        RelatedReplyList = relatedReplyList;
    }

    public boolean isHasCurrentConcerned() {
        return HasCurrentConcerned;
    }

    public void setHasCurrentConcerned(boolean hasCurrentConcerned) {
        HasCurrentConcerned = hasCurrentConcerned;
    }
}
