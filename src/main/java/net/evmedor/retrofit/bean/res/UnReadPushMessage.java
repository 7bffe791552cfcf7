package net.evmedor.retrofit.bean.res;

public class UnReadPushMessage {
    //系统总的消息条数
    private int NotificationUnReadCount;
    //社区谈论消息条数
    private int CommunityMessageUnReadCount;
    //订单相关消息条数
    private int OrderUnReadCount;
    //新评论、新的回复、新的收藏、新的点赞。
    private int CommunityUniversalUnReadCount;

    public int getCommunityMessageUnReadCount() {
        return CommunityMessageUnReadCount;
    }

    public int getNotificationUnReadCount() {
        return NotificationUnReadCount;
    }

    public int getOrderUnReadCount() {
        return OrderUnReadCount;
    }

    public int getCommunityUniversalUnReadCount() {
        return CommunityUniversalUnReadCount;
    }

    public int getTotal() {
        return CommunityMessageUnReadCount + NotificationUnReadCount + OrderUnReadCount + CommunityUniversalUnReadCount;
    }

    public void setCommunityMessageUnReadCount(int communityMessageUnReadCount) {
        CommunityMessageUnReadCount = communityMessageUnReadCount;
    }

    public void setCommunityUniversalUnReadCount(int communityUniversalUnReadCount) {
        CommunityUniversalUnReadCount = communityUniversalUnReadCount;
    }

    public void setNotificationUnReadCount(int notificationUnReadCount) {
        NotificationUnReadCount = notificationUnReadCount;
    }

    public void setOrderUnReadCount(int orderUnReadCount) {
        OrderUnReadCount = orderUnReadCount;
    }
}
