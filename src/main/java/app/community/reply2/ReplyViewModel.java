/*
 * Flattens five reply source types into one set of display fields so a single row layout can bind
 * any of them. The constructor copies the shared fields once from whichever type the value is.
 * Publicity, liked, blacklisted, hidden and manager-check state are instead read from the kept
 * source on each call, so later changes to that object are seen. A value of none of the five types
 * leaves the copied fields at their defaults, with viceTeacherIds an empty list.
 */
package app.community.reply2;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.NewsReplyItem;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.VideoScore;

/**
 * 评论
 */

public class ReplyViewModel {

    /**
     * Kept so the live getters below can cast it back to its own type; it is never replaced after
     * construction.
     */
    private final Object source;

    /**
     * Only OrderEvaluation copies a real rate. The other four types set -1, and an unknown type
     * leaves 0.
     */
    private int rate;
    private int userId;
    private String nickname;
    private int replyId;
    private String content;
    private String headImageUrl;
    private String creationTime;
    private List<TopicAttachMultimedia> resources;
    private int commentTotal;
    private int likeTotal;
    private byte verifiedState;
    private int activityLevel;
    private boolean blacklisted;
    private int identityType;
    private int score;
    private int mainTeacherId;
    private boolean mainTeacherLiked;
    /**
     * Starts empty, so types that carry no vice teachers return an empty list rather than null.
     * Course and video replies replace it with the source's list.
     */
    private ArrayList<Integer> viceTeacherIds = new ArrayList<>();

    /**
     * Each branch uses its own getter names. For example, replyId comes from getEvaluationId for
     * evaluations and getScoreId for video replies, and for news replies nickname comes from
     * getNickName and creationTime from getCreateTime.
     */
    public ReplyViewModel(Object value) {
        this.source = value;
        if (value instanceof OrderEvaluation) {
            final OrderEvaluation ev = (OrderEvaluation) value;
            rate = ev.getRate();
            userId = ev.getUserId();
            nickname = ev.getNickname();
            replyId = ev.getEvaluationId();
            content = ev.getContent();
            headImageUrl = ev.getHeadImageUrl();
            creationTime = ev.getCreationTime();
            resources = ev.getResourceList();
            commentTotal = ev.getCommentTotal();
            likeTotal = ev.getLikeTotal();
            verifiedState = ev.getVerifiedState();
            activityLevel = ev.getActivityLevel();
        } else if (value instanceof TopicReply) {
            // The copied fields differ by type from here on: only course and video replies copy
            // identity type and teacher data, and only video replies copy a score.
            rate = -1;
            final TopicReply rp = (TopicReply) value;
            blacklisted = rp.isBlacklisted();
            userId = rp.getUserId();
            nickname = rp.getNickname();
            replyId = rp.getReplyId();
            content = rp.getContent();
            headImageUrl = rp.getHeadImageUrl();
            creationTime = rp.getCreationTime();
            resources = rp.getResourceList();
            commentTotal = rp.getCommentTotal();
            likeTotal = rp.getLikeTotal();
            verifiedState = rp.getVerifiedState();
            activityLevel = rp.getActivityLevel();
        } else if (value instanceof CourseReplyList) {
            rate = -1;
            final CourseReplyList rp = (CourseReplyList) value;
            blacklisted = rp.isBlacklisted();
            userId = rp.getUserId();
            nickname = rp.getNickname();
            replyId = rp.getReplyId();
            content = rp.getContent();
            headImageUrl = rp.getHeadImageUrl();
            creationTime = rp.getCreationTime();
            resources = rp.getResourceList();
            commentTotal = rp.getCommentTotal();
            likeTotal = rp.getLikeTotal();
            verifiedState = rp.getVerifiedState();
            activityLevel = rp.getActivityLevel();
            identityType = rp.getIdentityType();
            mainTeacherId = rp.getMainTeacherId();
            mainTeacherLiked = rp.isMainTeacherIsLike();
            viceTeacherIds = rp.getViceTeachersId();
        } else if (value instanceof VideoScore) {
            rate = -1;
            final VideoScore rp = (VideoScore) value;
            userId = rp.getUserId();
            nickname = rp.getNickname();
            replyId = rp.getScoreId();
            content = rp.getContent();
            headImageUrl = rp.getHeadImageUrl();
            creationTime = rp.getCreationTime();
            resources = rp.getResourceList();
            commentTotal = rp.getCommentTotal();
            likeTotal = rp.getLikeTotal();
            verifiedState = rp.getVerifiedState();
            activityLevel = rp.getActivityLevel();
            identityType = rp.getIdentityType();
            // If getScore returns a fractional value, the cast keeps only the integer part, so 4.7
            // becomes 4.
            score = (int) rp.getScore();
            mainTeacherId = rp.getMainTeacherId();
            mainTeacherLiked = rp.isMainTeacherIsLike();
            viceTeacherIds = rp.getViceTeachersId();
        } else if (value instanceof NewsReplyItem) {
            rate = -1;
            final NewsReplyItem rp = (NewsReplyItem) value;
            blacklisted = rp.isBlacklisted();
            userId = rp.getUserId();
            nickname = rp.getNickName();
            replyId = rp.getReplyId();
            content = rp.getContent();
            headImageUrl = rp.getHeadImageUrl();
            creationTime = rp.getCreateTime();
            // News replies have no attachment list here, so getResources returns null for them.
            // likeTotal comes from getPariseCount, and the liked state from
            // isCurrentUserHadParised.
            resources = null;
            commentTotal = rp.getCommentTotal();
            likeTotal = rp.getPariseCount();
            verifiedState = rp.getVerifiedState();
            activityLevel = rp.getActivityLevel();
        }
    }

    /**
     * Read from the source on each call; an unknown source type gives 1.
     */
    public int getPublicity() {
        if (source instanceof OrderEvaluation) {
            return ((OrderEvaluation) source).getPublicity();
        }
        if (source instanceof TopicReply) {
            return ((TopicReply) source).getPublicity();
        }
        if (source instanceof CourseReplyList) {
            return ((CourseReplyList) source).getPublicity();
        }
        if (source instanceof VideoScore) {
            return ((VideoScore) source).getPublicity();
        }
        if (source instanceof NewsReplyItem) {
            return ((NewsReplyItem) source).getPublicity();
        }

        return 1;
    }

    /**
     * Only topic replies can be hidden by the author; every other type reports false.
     */
    public boolean isHiddenByAuthor() {
        if (source instanceof TopicReply) {
            return ((TopicReply) source).isHiddenByAuthor();
        }

        return false;
    }

    public boolean isLiked() {
        if (source instanceof OrderEvaluation) {
            return ((OrderEvaluation) source).isLike();
        }
        if (source instanceof TopicReply) {
            return ((TopicReply) source).isLike();
        }
        if (source instanceof CourseReplyList) {
            return ((CourseReplyList) source).isLike();
        }
        if (source instanceof VideoScore) {
            return ((VideoScore) source).isLike();
        }
        if (source instanceof NewsReplyItem) {
            return ((NewsReplyItem) source).isCurrentUserHadParised();
        }

        return false;
    }

    public boolean isManagerCheckOriginalInfo() {
        if (source instanceof TopicReply) {
            return ((TopicReply) source).isManagerCheckOriginalInfo();
        }

        return false;
    }

    /**
     * Reads the flag from the source on each call; evaluations and unknown types report false.
     */
    public boolean isBlacklisted() {
        if (source instanceof OrderEvaluation) {
            return false;
        }
        if (source instanceof TopicReply) {
            return ((TopicReply) source).isBlacklisted();
        }
        if (source instanceof CourseReplyList) {
            return ((CourseReplyList) source).isBlacklisted();
        }
        if (source instanceof VideoScore) {
            return ((VideoScore) source).isBlacklisted();
        }
        if (source instanceof NewsReplyItem) {
            return ((NewsReplyItem) source).isBlacklisted();
        }

        return false;
    }

    /**
     * Writes through to the source, so isManagerCheckOriginalInfo returns the new value
     * afterwards. For any source other than TopicReply the call does nothing and the getter stays
     * false.
     */
    public void setManagerCheckOriginalInfo(boolean value) {
        if (source instanceof TopicReply) {
            ((TopicReply) source).setManagerCheckOriginalInfo(value);
        }
    }

    public int getActivityLevel() {
        return activityLevel;
    }

    public String getContent() {
        return content;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getIdentityType() {
        return identityType;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public int getMainTeacherId() {
        // Any id not above zero comes back as -1, including the 0 left by types that don't copy
        // teacher data. For example, 0 becomes -1 and 37 stays 37.
        return mainTeacherId > 0 ? mainTeacherId : -1;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRate() {
        return rate;
    }

    public int getReplyId() {
        return replyId;
    }

    public List<TopicAttachMultimedia> getResources() {
        return resources;
    }

    public int getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public byte getVerifiedState() {
        return verifiedState;
    }

    public ArrayList<Integer> getViceTeacherIds() {
        return viceTeacherIds;
    }

    public boolean isMainTeacherLiked() {
        return mainTeacherLiked;
    }
}
