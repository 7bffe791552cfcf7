/*
 * Holds six counters for a topic: comments, forwards, likes, and moderate, negative and positive
 * counts. Each is a plain int with a getter and setter, zero until set. TopicResourceDetailNum
 * extends it with more counts, and being Serializable lets instances of both be serialized along
 * with the objects that hold them.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

public class TopicsDetailNum implements Serializable {


    private int CommentCount;
    private int ForwardCount;
    private int LikeCount;
    private int ModerateCount;
    private int NegativeCount;
    private int PositiveCount;

    public int getCommentCount() {
        return CommentCount;
    }

    public int getForwardCount() {
        return ForwardCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public int getModerateCount() {
        return ModerateCount;
    }

    public int getNegativeCount() {
        return NegativeCount;
    }

    public int getPositiveCount() {
        return PositiveCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setForwardCount(int forwardCount) {
        ForwardCount = forwardCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public void setModerateCount(int moderateCount) {
        ModerateCount = moderateCount;
    }

    public void setNegativeCount(int negativeCount) {
        NegativeCount = negativeCount;
    }

    public void setPositiveCount(int positiveCount) {
        PositiveCount = positiveCount;
    }
}
