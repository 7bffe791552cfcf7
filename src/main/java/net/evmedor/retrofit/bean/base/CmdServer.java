package net.evmedor.retrofit.bean.base;

/**
 * 服务端推送命令标识<br>
 *
 */
public class CmdServer {

    /**
     * 无服务端推送
     */
    public static final int None = 0;

    /**
     * 基础数据更新
     */
    public static final int BasicData = 1;

    /**
     * 远程锁定
     */
    public static final int TalkToMe = 2;

    /**
     * 远程登录退出登录
     */
    public static final int LogoutByRemoteLogin = 3;

    /**
     * 竞赛发布更新
     */
    public static final int Competition = 4;

    /**
     * 界面消息
     */
    public static final int TextMessage = 5;

    /**
     * 权限改变
     */
    public static final int PurviewChanged = 6;

    /**
     * 报名模板改变
     */
    public static final int PrevSignup = 7;

    /**
     * 社区消息删除
     */
    public static final int CommunityMessageDelete = 0x0A;

    /**
     * Recuritment的招聘消息
     */
    public static final int RecuritmentMessage = 0x0B;

    /**
     * 用户数据发送变化
     */
    public static final int UserDataChanged = 0x0C;

    /**
     * 进入研究成果
     */
    public static final int GoToTopicResource = 0x51;

    /**
     * 进入学术分享
     */
    public static final int GoToTopicSharing = 0x50;

    /**
     * 进入转发话题
     */
    public static final int GoToForwardTopic = 0x52;

    /**
     * 进入新转发话题
     */
    public static final int GoToNewForward = 0x53;

    /**
     * 进入话题课件转发
     */
    public static final int GoToCourseForward = 0x54;

    /**
     * 进入学术分享回复
     */
    public static final int GoToTopicReply = 0x55;

    /**
     * 进入订单评价
     */
    public static final int GoToOrderEvaluation = 0x56;

    /**
     * 进入评论评价
     */
    public static final int GoToReplyComment = 0x57;

    /**
     * 进入订单
     */
    public static final int GoToOrderForm = 0x58;

    /**
     * 进入课件
     */
    public static final int GoToCourse = 0x59;

    /**
     * 站内页新闻
     */
    public static final int NetpageInnerNews = 0x63;

    /**
     * 站内页话题
     */
    public static final int NetpageInnerTopics = 0x64;

    /**
     * 站内页教室视频
     */
    public static final int NetpageInnerClassroomVideos = 0x65;

    /**
     * 站内公开课
     */
    public static final int NetpageInnerOpenClass = 0x66;

    /**
     * 站内进入教授课堂
     */
    public static final int NetpageInnerTeacherInClass = 0x67;

    /**
     * 教室视频回复
     */
    public static final int ClassroomVideoReplyes = 0x70;

    /**
     * 新闻直播回复
     */
    public static final int NetPageNewsReplys = 0x71;

    /**
     * 课程评价回复
     */
    public static final int CourseEvaluate = 0x72;

    /**
     * 站内页消息
     */
    public static final int NetPage = 0xFF;

    /**
     * 邀请
     */
    public static final int Invite = 0x83;

    /**
     * 删除消息
     */
    public static final int DeleteNotification = 0xFE;

}
