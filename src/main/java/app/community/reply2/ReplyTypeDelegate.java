/*
 * Maps each reply-list item to a view type by its runtime class, and gives every type the shared
 * reply row except dividers. Since isForViewType accepts everything, this provider handles every
 * item in the list.
 */
package app.community.reply2;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.NewsReplyItem;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.VideoScore;

/**
 * 评论
 */

public class ReplyTypeDelegate implements ItemTypeProvider<Object> {

    public static final int TYPE_NO_IMAGE = 0;
    public static final int TYPE_TOPIC_REPLY = 1;
    public static final int TYPE_DIVIDER = 2;
    public static final int TYPE_ANSWER_EMPTY = 3;
    public static final int TYPE_COURSE_REPLY = 4;
    public static final int TYPE_SMALL_VIDEO_REPLY = 5;
    public static final int TYPE_NEWS_VIDEO_REPLY = 6;


    @Override
    public int getItemType(Object value, int pos) {
        // Checks run in this order on the runtime class alone. pos is not used, so the same item
        // gets the same type anywhere in the list.
        if (value instanceof OrderEvaluation) {
            return TYPE_NO_IMAGE;
        }
        if (value instanceof TopicReply) {
            return TYPE_TOPIC_REPLY;
        }
        // Any Integer is a divider, whatever its value.
        if (value instanceof Integer) {
            return TYPE_DIVIDER;
        }
        if (value instanceof CourseReplyList) {
            return TYPE_COURSE_REPLY;
        }
        if (value instanceof VideoScore) {
            return TYPE_SMALL_VIDEO_REPLY;
        }
        if (value instanceof NewsReplyItem) {
            return TYPE_NEWS_VIDEO_REPLY;
        }
        // Every unmatched value falls through to here and is treated as an empty answer, including
        // null, since instanceof is false for null.
        return TYPE_ANSWER_EMPTY;
    }

    /**
     * Only dividers have their own layout. Every reply type and the empty-answer type share the
     * reply-page row and differ by view type only.
     */
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_DIVIDER:
                return R.layout.item_divider_gray_10dp;
            default:
                return R.layout.item_reply_thread;
        }
    }

    @Override
    public boolean isForViewType(Object value, int pos) {
        return true;
    }

}
