package net.evmedor.retrofit.bean.base;

/**
 * 回复评论类型<br>
 *
 */
public class ReplyTypeConstant {

    /**
     * 社区一级回复
     */
    public static final int COMMUNITY_FIRST_REPLY = 2;

    /**
     * 社区二级回复
     */
    public static final int COMMUNITY_SECOND_REPLY = 5;

    /**
     * 资源一级评价
     */
    public static final int RESOURCE_FIRST_EVALUATE = 3;

    /**
     * 资源一级回复
     */
    public static final int RESOURCE_FIRST_REPLY = 4;

    /**
     * 资源二级评价
     */
    public static final int RESOURCE_SECOND_EVALUATE = 6;

    /**
     * 资源二级回复
     */
    public static final int RESOURCE_SECOND_REPLY = 7;

    /**
     * 教室视频一级回复
     */
    public static final int CLASSROOM_VIDEO_FIRST_REPLY = 11;

    /**
     * 教室视频二级回复
     */
    public static final int CLASSROOM_VIDEO_SECOND_REPLY = 12;

    /**
     * 新闻一级评价
     */
    public static final int NEWS_FIRST_REPLY = 20;

    /**
     * 新闻二级评价
     */
    public static final int NEWS_SECOND_REPLY = 21;

}
