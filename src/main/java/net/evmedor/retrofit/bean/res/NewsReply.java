/*
 * A top-level reply record carrying author, content, floor number and a list of NewsReplyToReply
 * children, with the praise count and praised flag inherited from NewsReplyBase. Unlike
 * NewsReplyItem, every getter here returns its field raw: the avatar URL is not resolved and no
 * blacklist masking is applied.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class NewsReply extends NewsReplyBase {


    private String Content;

    private String CreateTime;

    private String HeadImageUrl;

    //每层楼号
    private int Idx;

    private String NickName;

    private int ReplyId;

    /**
     * Children use NewsReplyToReply, which has no reply-to nickname or praise fields; the list is
     * shared by reference with callers.
     */
    private List<NewsReplyToReply> Replys;

    private int UserId;

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public int getIdx() {
        return Idx;
    }

    public String getNickName() {
        return NickName;
    }

    public int getReplyId() {
        return ReplyId;
    }

    public List<NewsReplyToReply> getReplys() {
        return Replys;
    }

    public int getUserId() {
        return UserId;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    public void setIdx(int Idx) {
        this.Idx = Idx;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setReplyId(int ReplyId) {
        this.ReplyId = ReplyId;
    }

    public void setReplys(List<NewsReplyToReply> Replys) {
        this.Replys = Replys;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
