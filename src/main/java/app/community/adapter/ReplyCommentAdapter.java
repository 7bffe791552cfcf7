/*
 * Binds the sub-replies nested under one reply row into item_comment rows, where the entries are
 * either ReplyComment or NewsReplyToReplyItem. Each row gets a grey nickname prefix, the keyword
 * highlighted and a like count. ReplyAdapter sets the parent reply, keyword, topic and replyType
 * before loading data. A tap on any row opens the first-level reply screen for the parent reply,
 * not for the tapped sub-reply, using the same replyType codes as ReplyAdapter.
 */
package app.community.adapter;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.retrofit.bean.res.CourseRelatedReply;
import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.NewsRelatedReply;
import net.evmedor.retrofit.bean.res.NewsReplyItem;
import net.evmedor.retrofit.bean.res.NewsReplyToReplyItem;
import net.evmedor.retrofit.bean.res.RelatedReply;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicReply;

public class ReplyCommentAdapter extends BaseRecyclerAdapter<Object> {
    ReplyCommentAdapter(Context context) {
        super(context, R.layout.item_comment);
    }

    /**
     * The parent reply row; every tap in this list opens it, so it must be set before the user
     * taps.
     */
    private Object reply;

    void setReply(Object reply) {
        this.reply = reply;
    }


    private String keyword;

    void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private TopicN topic;

    public void setTopic(TopicN topic) {
        this.topic = topic;
    }

    /**
     * Uses the same codes as the parent adapter: 20 news, 8 course, 4 and 2 topic. With any other
     * value, taps open nothing.
     */
    private int replyType;

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    @Override
    protected void convert(int position, final ViewHolder viewHolder, final Object item) {
        if (item instanceof ReplyComment) {
            bindReplyComment(viewHolder, (ReplyComment) item);
        } else if (item instanceof NewsReplyToReplyItem) {
            bindNestedNewsReply(viewHolder, (NewsReplyToReplyItem) item);
        }

        // The tapped item is not used here; only the view is passed along, for its id in the
        // fast-click check.
        View.OnClickListener commentClickListener = v -> onCommentClick(v);

        viewHolder.setOnClickListener2(R.id.tv_comment, commentClickListener)
                .setOnClickListener2(R.id.fl_comment_like, commentClickListener);
    }

    private void onCommentClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        //跳转二级评论页面
        switch (replyType) {
            case 20:
                // Each case opens nothing if the parent reply's class does not fit the mode, for
                // example a NewsRelatedReply while replyType is 8.
                if (reply instanceof NewsRelatedReply) {
                    FirstLevelReplyActivity.launchNewsReply(context, (NewsReplyItem) reply);
                }
                break;
            case 8:
                if (reply instanceof CourseRelatedReply) {
                    FirstLevelReplyActivity.launchCourseReply(context, (CourseReplyList) reply);
                }
                break;
            case 4:
                if (reply instanceof RelatedReply) {
                    FirstLevelReplyActivity.launchTopicReply(context, (TopicReply) reply);
                }
                break;
            case 2:
                if (reply instanceof RelatedReply) {
                    // Only mode 2 passes the topic, which ReplyAdapter supplied through setTopic.
                    FirstLevelReplyActivity.launchTopicReplyWithTrace(context, (TopicReply) reply, topic);
                }
                break;
        }
    }

    /**
     * News sub-replies read getNickName and getPariseCount, while ReplyComment reads getNickname
     * and getLikeTotal.
     */
    private void bindNestedNewsReply(ViewHolder viewHolder, NewsReplyToReplyItem item) {
        CustomRichTextView tvContent = viewHolder.getView(R.id.tv_comment);
        tvContent.setRichParseEnable(true);
        tvContent.setRichText(item.getContent());
        // The prefix is added after setRichText and before highlighting, the same order the parent
        // rows use.
        tvContent.prependText(item.getNickName() + "：", ContextCompat.getColor(context, R.color.grey));
        tvContent.highlightText(keyword, ContextCompat.getColor(context, R.color.yellow5));
        viewHolder.setText2(R.id.tv_comment_like, String.valueOf(item.getPariseCount()));
    }

    private void bindReplyComment(ViewHolder viewHolder, ReplyComment item) {
        CustomRichTextView tvContent = viewHolder.getView(R.id.tv_comment);
        tvContent.setRichParseEnable(true);
        tvContent.setRichText(item.getContent());
        tvContent.prependText(item.getNickname() + "：", ContextCompat.getColor(context, R.color.grey));
        tvContent.highlightText(keyword, ContextCompat.getColor(context, R.color.yellow5));
        viewHolder.setText2(R.id.tv_comment_like, String.valueOf(item.getLikeTotal()));
    }
}
