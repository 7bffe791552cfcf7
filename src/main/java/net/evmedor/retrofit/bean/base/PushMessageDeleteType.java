package net.evmedor.retrofit.bean.base;

/**
 * 消息删除的类型
 */
public class PushMessageDeleteType {

    /**
     * 空
     */
    public static final int None = 0;

    /**
     * 话题
     */
    public static final int CommunityTopic = 1;

    /**
     * 回复
     */
    public static final int CommunityReply = 2;

    /**
     * 微课回复
     */
    public static final int ClassVideoReplyComment = 3;

}
