/*
 * Holds one Serializable appraisal of a project contract. It carries the appraisal text and score,
 * like, comment and follow data, the author's nickname and avatar, and a list of reply comments.
 * Only getHeadImageUrl transforms its value, resolving the stored avatar through
 * ApiClient.resolveImageUrl. Counters and flags are set independently, so nothing here keeps
 * totals in step with the flags or the reply list.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;

/**
 * Serialization also writes ReplyCommentList and its elements. The list and AppraiseComment must
 * therefore be Serializable whenever the list is non-null.
 */
public class ProjectContractAppraise implements Serializable {
    private String Appraise;
    private int AppraiseId;
    /**
     * CommentTotal is stored on its own. It is not computed from the size of ReplyCommentList.
     */
    private int CommentTotal;
    private String CreationTime;

    private boolean HasFollow;
    private String HeadImageUrl;
    private boolean IsLike;
    private boolean IsPublic;
    /**
     * Calling setLike does not change LikeTotal. The caller must update both fields.
     */
    private int LikeTotal;
    private String Nickname;
    private int ProjectId;
    private String ProjectName;
    private int ProjectTraceId;
    private long Ranking;
    private List<AppraiseComment> ReplyCommentList;
    /**
     * Score is accepted as any int, because no range is enforced here.
     */
    private int Score;
    private int UserId;

    public String getAppraise() {
        return Appraise;
    }

    public int getAppraiseId() {
        return AppraiseId;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public String getHeadImageUrl() {
        // Resolves the URL on each call. The stored field keeps the raw value from
        // setHeadImageUrl.
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public int getLikeTotal() {
        return LikeTotal;
    }

    public String getNickname() {
        return Nickname;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public int getProjectTraceId() {
        return ProjectTraceId;
    }

    public long getRanking() {
        return Ranking;
    }

    public List<AppraiseComment> getReplyCommentList() {
        return ReplyCommentList;
    }

    public int getScore() {
        return Score;
    }

    public int getUserId() {
        return UserId;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    /**
     * The boolean accessors drop the Is prefix of their fields: isLike and setLike read and write
     * IsLike, and isPublic and setPublic read and write IsPublic.
     */
    public boolean isLike() {
        return IsLike;
    }

    public boolean isPublic() {
        return IsPublic;
    }

    public void setAppraise(String appraise) {
        Appraise = appraise;
    }

    public void setAppraiseId(int appraiseId) {
        AppraiseId = appraiseId;
    }

    public void setCommentTotal(int commentTotal) {
        CommentTotal = commentTotal;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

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

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setProjectTraceId(int projectTraceId) {
        ProjectTraceId = projectTraceId;
    }

    public void setPublic(boolean aPublic) {
        IsPublic = aPublic;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setReplyCommentList(List<AppraiseComment> replyCommentList) {
        ReplyCommentList = replyCommentList;
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
