package net.evmedor.retrofit.bean.res;

public class UnReadPushMessageV3 extends UnReadPushMessage {
    //社区萌谈各层级的最新消息
    private PushMessage CommunityLatestMessage;
    //订单相关各层级的最新消息
    private PushMessage OrderLatestMessage;
    //小助手各层级的最新消息
    private PushMessage NotificationLatestMessage;
    //新增评论，回复、语音、点赞、收藏的最新消息
    private PushMessage CommunityUniversalLatestMessage;

    public PushMessage getCommunityLatestMessage() {
        return CommunityLatestMessage;
    }

    public PushMessage getCommunityUniversalLatestMessage() {
        return CommunityUniversalLatestMessage;
    }

    public PushMessage getNotificationLatestMessage() {
        return NotificationLatestMessage;
    }

    public PushMessage getOrderLatestMessage() {
        return OrderLatestMessage;
    }

    public void setCommunityLatestMessage(PushMessage communityLatestMessage) {
        CommunityLatestMessage = communityLatestMessage;
    }

    public void setCommunityUniversalLatestMessage(PushMessage communityUniversalLatestMessage) {
        CommunityUniversalLatestMessage = communityUniversalLatestMessage;
    }

    public void setNotificationLatestMessage(PushMessage notificationLatestMessage) {
        NotificationLatestMessage = notificationLatestMessage;
    }

    public void setOrderLatestMessage(PushMessage orderLatestMessage) {
        OrderLatestMessage = orderLatestMessage;
    }
}
