/*
 * Holds the contents of a gold-reward toast: top and bottom messages around a gold count, an
 * alternative simple message, a flag choosing the simple form, and a source-type code. Fields are
 * plain mutable state that starts as false, null or 0 and is never validated.
 */
package com.belvelix.cgxueba.common.rxbus;

public class ShowGoldToast {
    /**
     * The thirteen type codes run from 0 to 12 with no gaps; nothing in this class restricts
     * getGoldType to these values.
     */
    public final static int TYPE_TOPIC = 0;//话题
    public final static int TYPE_COMMENT = 1;//评论
    public final static int TYPE_EVALUATE = 2;//评价
    public final static int TYPE_COMMENT_SUB_REPLY = 3;//回复评论回复
    public final static int TYPE_NEWS_REPLY = 4;//新闻评论
    public final static int TYPE_NEWS_SUB_REPLY = 5;//新闻评论回复
    public final static int TYPE_COURSE_REPLY = 6;//课程评论
    public final static int TYPE_COURSE_SUB_REPLY = 7;//课程评论回复
    public final static int TYPE_OUT_SOURCE_EVALUATE = 8;//外协评价
    public final static int TYPE_COURSE_EVALUATE = 9;//课程评价
    public final static int TYPE_COURSE_SUB_EVALUATE = 10;//课程评价回复
    public final static int TYPE_LEARN_PATH_EVALUATE = 11;//学习路径评价
    public final static int TYPE_LEARN_PATH_SUB_EVALUATE = 12;//学习路径评价回复


    private boolean isUseSimple;
    private String topMessage;
    private int goldCount;
    private String bottomMessage;
    private String simpleMessage;
    /**
     * Holds one of the TYPE_ codes above; its default of 0 equals TYPE_TOPIC, so an object whose
     * type is never set reads as that type.
     */
    private int getGoldType;

    public boolean isUseSimple() {
        return isUseSimple;
    }

    public void setUseSimple(boolean useSimple) {
        isUseSimple = useSimple;
    }

    public String getTopMessage() {
        return topMessage;
    }

    public void setTopMessage(String topMessage) {
        this.topMessage = topMessage;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public String getBottomMessage() {
        return bottomMessage;
    }

    public void setBottomMessage(String bottomMessage) {
        this.bottomMessage = bottomMessage;
    }

    public String getSimpleMessage() {
        return simpleMessage;
    }

    public void setSimpleMessage(String simpleMessage) {
        this.simpleMessage = simpleMessage;
    }

    /**
     * The doubled "Get" comes from the field being named getGoldType.
     */
    public int getGetGoldType() {
        return getGoldType;
    }

    public void setGetGoldType(int getGoldType) {
        this.getGoldType = getGoldType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null message prints as 'null';
        // goldCount and getGoldType print as bare numbers.
        return "ShowGoldToast{" +
                "isUseSimple=" + isUseSimple +
                ", topMessage='" + topMessage + '\'' +
                ", goldCount=" + goldCount +
                ", bottomMessage='" + bottomMessage + '\'' +
                ", simpleMessage='" + simpleMessage + '\'' +
                ", getGoldType=" + getGoldType +
                '}';
    }
}
