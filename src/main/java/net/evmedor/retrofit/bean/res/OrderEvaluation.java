/*
 * An evaluation left on an order, serializable, with author details, rating, text, like state,
 * attached resources and a list of reply comments. Only getHeadImageUrl transforms its value,
 * passing the stored URL through ApiClient.resolveImageUrl; all other getters return fields
 * unchanged. Unlike NewsReplyItem, there is no blacklist masking of the nickname or avatar.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;

public class OrderEvaluation implements Serializable {


    private int ActivityLevel;

    private int CommentTotal;

    private String Content;

    private String CreationTime;

    private int EvaluationId;

    private String HeadImageUrl;

    /**
     * The like flag is read with isLike() and written with setLike(); its count is LikeTotal,
     * which does not change when the flag changes.
     */
    private boolean IsLike;

    private int LikeTotal;

    /**
     * Stored as a long, unlike the int ids, and returned unchanged.
     */
    private long Newrow;

    private String Nickname;

    private byte Publicity;

    /**
     * Integer rating with no range check; any int is stored.
     */
    private int Rate;

    /**
     * Java serialization of this object also writes both lists, which succeeds only if the list
     * implementations and their elements are serializable.
     */
    private List<ReplyComment> ReplyCommentList;

    private List<TopicAttachMultimedia> ResourceList;

    private int UserId;

    /**
     * A byte code like Publicity, returned unchanged with no meaning assigned here.
     */
    private byte VerifiedState;

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public String getContent() {
        return Content;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public int getEvaluationId() {
        return EvaluationId;
    }

    public String getHeadImageUrl() {
        // Resolves on each call from the raw field; the setter stores the raw value, so a get
        // followed by a set would resolve it twice.
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public int getLikeTotal() {
        return LikeTotal;
    }

    public long getNewrow() {
        return Newrow;
    }

    public String getNickname() {
        return Nickname;
    }

    public byte getPublicity() {
        return Publicity;
    }

    public int getRate() {
        return Rate;
    }

    public List<ReplyComment> getReplyCommentList() {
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

    public boolean isLike() {
        return IsLike;
    }

    public void setActivityLevel(int ActivityLevel) {
        this.ActivityLevel = ActivityLevel;
    }

    public void setCommentTotal(int CommentTotal) {
        this.CommentTotal = CommentTotal;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreationTime(String CreationTime) {
        this.CreationTime = CreationTime;
    }

    public void setEvaluationId(int EvaluationId) {
        this.EvaluationId = EvaluationId;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    public void setLike(boolean Like) {
        IsLike = Like;
    }

    public void setLikeTotal(int LikeTotal) {
        this.LikeTotal = LikeTotal;
    }

    public void setNewrow(long Newrow) {
        this.Newrow = Newrow;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public void setPublicity(byte Publicity) {
        this.Publicity = Publicity;
    }

    public void setRate(int Rate) {
        this.Rate = Rate;
    }

    public void setReplyCommentList(List<ReplyComment> ReplyCommentList) {
        this.ReplyCommentList = ReplyCommentList;
    }

    public void setResourceList(List<TopicAttachMultimedia> ResourceList) {
        this.ResourceList = ResourceList;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setVerifiedState(byte VerifiedState) {
        this.VerifiedState = VerifiedState;
    }
}
