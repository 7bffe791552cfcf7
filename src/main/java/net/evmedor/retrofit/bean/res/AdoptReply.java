/*
 * Describes one reply with its author's id, nickname and head image, its content, creation time
 * and attached multimedia list. It implements Serializable, so it can go through Java
 * serialization as a whole; that only succeeds if the list and its TopicAttachMultimedia elements
 * are themselves serializable at that moment, or NotSerializableException is thrown.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

public class AdoptReply implements Serializable {

    private String CreationTime;
    private String HeadImageUrl;
    private String NickName;
    /**
     * Stored as a single byte, so any value is limited to -128 through 127.
     */
    private byte Pprivateity;
    private String ReplyContent;
    private int ReplyId;
    private int UserId;
    /**
     * Null until setAttachMultimedias is called; the getter returns the stored list itself, so
     * changes a caller makes to it show through this object.
     */
    private List<TopicAttachMultimedia> AttachMultimedias;

    public List<TopicAttachMultimedia> getAttachMultimedias() {
        return AttachMultimedias;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public byte getPprivateity() {
        return Pprivateity;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setAttachMultimedias(List<TopicAttachMultimedia> attachMultimedias) {
        AttachMultimedias = attachMultimedias;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setPprivateity(byte pprivateity) {
        Pprivateity = pprivateity;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public void setReplyId(int replyId) {
        ReplyId = replyId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
