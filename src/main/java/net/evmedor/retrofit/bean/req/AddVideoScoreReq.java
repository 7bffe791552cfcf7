/*
 * Holds the values of a scoring request: text content, a multimedia count, a related data id, an
 * integer score, a byte score type and the user id. Each value has a plain getter and setter. The
 * only constructor passes the caller's check code to the inherited setCheckCode, so every instance
 * starts with that code. All other fields keep their Java defaults (null or 0) until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class AddVideoScoreReq extends BaseReq {

    private String content;
    private int multimediaCount;
    private int relDataId;
    private int score;
    /**
     * Because scoreType is a byte, it holds only -128 to 127; a caller that casts a larger int
     * gets a wrapped value, so (byte) 200 is stored as -56.
     */
    private byte scoreType;
    private int userId;

    public AddVideoScoreReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public String getContent() {
        return content;
    }

    public int getMultimediaCount() {
        return multimediaCount;
    }

    public int getRelDataId() {
        return relDataId;
    }

    public int getScore() {
        return score;
    }

    public byte getScoreType() {
        return scoreType;
    }

    public int getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMultimediaCount(int multimediaCount) {
        this.multimediaCount = multimediaCount;
    }

    public void setRelDataId(int relDataId) {
        this.relDataId = relDataId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreType(byte scoreType) {
        this.scoreType = scoreType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
