/*
 * Holds one reply to a course item: author fields, text, attached media, its comment list, like
 * and follow state, and counts. The head image getters pass the stored path through
 * ApiClient.resolveImageUrl. The no-argument getCreationTime drops everything from the first dot.
 * The shown subclasses override getNickname and getHeadImageUrl. For that reason copy reads
 * through getRealNickname and getRealHeadImageUrl, which neither subclass overrides, so it takes
 * the unmasked values. Because the class is Serializable, its subclasses are too.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;

public class CourseReplyBase implements Serializable {
    protected int UserId;
    protected String Nickname;
    protected byte VerifiedState;
    protected int ActivityLevel;
    protected String HeadImageUrl;
    protected String Content;
    protected List<TopicAttachMultimedia> ResourceList;
    protected byte Publicity;
    protected boolean IsLike;
    protected boolean HasFollow; //是否关注过
    protected List<CourseReplyComment> ReplyCommentList;
    protected String CreationTime;
    protected int CommentTotal;
    protected int LikeTotal;

    /**
     * Copies each field of base into this object. The getters return the fields directly, so both
     * lists are assigned by reference and the two objects then share the same List instances.
     * CreationTime goes through getCreationTime(), so the trimmed form is stored. HeadImageUrl
     * receives the already resolved URL rather than the raw path.
     */
    protected void copy(CourseReplyBase base) {
        UserId = base.getUserId();
        Nickname = base.getRealNickname();
        VerifiedState = base.getVerifiedState();
        ActivityLevel = base.getActivityLevel();
        HeadImageUrl = base.getRealHeadImageUrl();
        Content = base.getContent();
        Publicity = base.getPublicity();
        IsLike = base.isLike();
        HasFollow = base.isHasFollow();
        CreationTime = base.getCreationTime();
        CommentTotal = base.getCommentTotal();
        LikeTotal = base.getLikeTotal();
        ResourceList = base.getResourceList();
        ReplyCommentList = base.getReplyCommentList();
    }

    public String getCreationTime() {
        return getCreationTime(true);
    }

    /**
     * When min is true and the value is non-null and contains a dot, returns the text before the
     * first dot, e.g. "10:05:07.250" gives "10:05:07". If min is false, the value is null or there
     * is no dot, it returns the stored string unchanged.
     */
    public String getCreationTime(boolean min) {
        if (CreationTime != null && min && CreationTime.contains(".")) {
            return CreationTime.substring(0, CreationTime.indexOf("."));
        } else {
            return CreationTime;
        }
    }

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Returns the resolved URL, not the stored path; subclasses override this to mask blacklisted
     * authors.
     */
    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public int getLikeTotal() {
        return LikeTotal;
    }

    public String getNickname() {
        return Nickname;
    }

    public byte getPublicity() {
        return Publicity;
    }

    /**
     * Gives the same result as getHeadImageUrl here, but the subclasses do not override it, so it
     * returns the real image even for a blacklisted reply.
     */
    public String getRealHeadImageUrl() {
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    /**
     * Not overridden, so it returns the stored nickname even when getNickname is masked.
     */
    public String getRealNickname() {
        return Nickname;
    }

    public List<CourseReplyComment> getReplyCommentList() {
        return ReplyCommentList;
    }

    public List<TopicAttachMultimedia> getResourceList() {
        return ResourceList;
    }

    public int getUserId() {
        return UserId;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public boolean isLike() {
        return IsLike;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setCommentTotal(int commentTotal) {
        CommentTotal = commentTotal;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

    /**
     * Stores the raw path; the getters resolve it on every read.
     */
    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }

    public void setLikeTotal(int likeTotal) {
        LikeTotal = likeTotal;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setPublicity(byte publicity) {
        Publicity = publicity;
    }

    public void setReplyCommentList(List<CourseReplyComment> replyCommentList) {
        ReplyCommentList = replyCommentList;
    }

    public void setResourceList(List<TopicAttachMultimedia> resourceList) {
        ResourceList = resourceList;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }
}
