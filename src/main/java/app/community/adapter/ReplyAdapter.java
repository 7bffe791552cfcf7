/*
 * Binds a list of mixed reply objects (topic, news and course replies) into one item_reply layout.
 * convert checks each item's runtime class and calls a bind method that fills the rich text, the
 * answer and like counts, an image grid and a nested list of sub-replies run by
 * ReplyCommentAdapter. keyword, topic and replyType are set from outside and are copied into each
 * nested adapter during binding, so rows that are already bound keep the old values until they are
 * bound again. Taps on the content or like area open the first-level reply screen chosen by
 * replyType, and onChangeLike updates the like state in the held items when a like event arrives.
 */
package app.community.adapter;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.adapter3.ImageListAdapter;

import app.decoration.GridDividerDecoration;

import app.util.ListUtils;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.event.LikeChangeEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.res.CourseRelatedReply;
import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.NewsRelatedReply;
import net.evmedor.retrofit.bean.res.NewsReplyItem;
import net.evmedor.retrofit.bean.res.RelatedReply;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicReply;

import app.community.reply3.ReplyPublisher;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseRecyclerAdapter<Object> {
    public ReplyAdapter(Context context) {
        super(context, R.layout.item_reply);
    }

    /**
     * Text highlighted in yellow in every reply and, through bindReplyComments, in every
     * sub-reply.
     */
    private String keyword;
    /**
     * Read only when replyType is 2, where it goes to launchTopicReplyWithTrace; it is also handed
     * to each nested ReplyCommentAdapter.
     */
    private TopicN topic;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTopic(TopicN topic) {
        this.topic = topic;
    }


    /**
     * Chooses the screen opened on tap (20 news, 8 course, 4 and 2 topic) and filters which like
     * events onChangeLike applies; with any other value, such as the default 0, taps open nothing.
     */
    private int replyType;

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    @Override
    protected void convert(int position, final ViewHolder viewHolder, final Object reply) {
        // An item that is none of the three reply classes gets no content bound, but it still
        // receives the click listeners below, and those listeners then open nothing.
        if (reply instanceof RelatedReply) {
            bindRelatedReply(viewHolder, (RelatedReply) reply);
        } else if (reply instanceof NewsRelatedReply) {
            bindNewsReply(viewHolder, (NewsRelatedReply) reply);
        } else if (reply instanceof CourseRelatedReply) {
            bindCourseReply(viewHolder, (CourseRelatedReply) reply);
        }

        // One listener serves both the content text and the like area, so tapping the like area
        // opens the reply screen and does not toggle a like here.
        View.OnClickListener replyClickListener = v -> onReplyClick(reply, v);

        viewHolder.setOnClickListener2(R.id.tv_content, replyClickListener)
                .setOnClickListener2(R.id.fl_like, replyClickListener);
    }

    private void onReplyClick(Object item, View view) {
        // The fast-click check is keyed on the tapped view's id, so the content view and the like
        // view are checked under separate keys.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        //跳转二级评论页面
        switch (replyType) {
            // Each mode also requires the matching item class; for example, a RelatedReply tapped
            // while replyType is 20 opens nothing.
            case 20:
                if (item instanceof NewsRelatedReply) {
                    NewsRelatedReply data = (NewsRelatedReply) item;
                    FirstLevelReplyActivity.launchNewsReply(context, (NewsReplyItem) data);
                }
                break;
            case 8:
                if (item instanceof CourseRelatedReply) {
                    CourseRelatedReply data = (CourseRelatedReply) item;
                    FirstLevelReplyActivity.launchCourseReply(context, (CourseReplyList) data);
                }
                break;
            case 4:
                if (item instanceof RelatedReply) {
                    RelatedReply data = (RelatedReply) item;
                    FirstLevelReplyActivity.launchTopicReply(context, (TopicReply) data);
                }
                break;
            // Mode 2 differs from mode 4 only in that it also passes the held topic to the
            // launched screen.
            case 2:
                if (item instanceof RelatedReply) {
                    RelatedReply data = (RelatedReply) item;
                    FirstLevelReplyActivity.launchTopicReplyWithTrace(context, (TopicReply) data, topic);
                }
                break;
        }
    }

    private void bindRelatedReply(ViewHolder viewHolder, RelatedReply data) {
        CustomRichTextView tvContent = viewHolder.getView(R.id.tv_content);
        // The steps run in order: parsing is enabled, the content is set, the nickname and a
        // full-width colon are prepended in grey, and the keyword is highlighted last.
        tvContent.setRichParseEnable(true);
        tvContent.setRichText(data.getContent());
        tvContent.prependText(data.getNickname() + "：", ContextCompat.getColor(context, R.color.grey));
        tvContent.highlightText(keyword, ContextCompat.getColor(context, R.color.yellow5));
        bindResources(viewHolder, data.getResourceList());
        // Copies the sub-replies into a List<Object> so that all three reply kinds can share
        // bindReplyComments; an empty list becomes null, which hides the nested list.
        List<Object> contentList = ListUtils.isEmpty(data.getReplyCommentList()) ? null : new ArrayList<>(data.getReplyCommentList());
        bindReplyComments(viewHolder, data, contentList);
        // Shows the comment total when it is above zero and the reply label otherwise; for
        // example, a total of 3 shows "3" and a total of 0 shows the reply string.
        viewHolder.setText2(R.id.tv_answer, data.getCommentTotal() > 0 ? String.valueOf(data.getCommentTotal()) : context.getString(R.string.reply))
                .setText2(R.id.tv_like, String.valueOf(data.getLikeTotal()));
    }

    /**
     * Works like bindRelatedReply, but news replies supply getNickName, getReplys and
     * getPariseCount, and this method binds no image grid.
     */
    private void bindNewsReply(ViewHolder viewHolder, NewsRelatedReply data) {
        CustomRichTextView tvContent = viewHolder.getView(R.id.tv_content);
        tvContent.setRichParseEnable(true);
        tvContent.setRichText(data.getContent());
        tvContent.prependText(data.getNickName() + "：", ContextCompat.getColor(context, R.color.grey));
        tvContent.highlightText(keyword, ContextCompat.getColor(context, R.color.yellow5));
        List<Object> contentList = ListUtils.isEmpty(data.getReplys()) ? null : new ArrayList<>(data.getReplys());
        bindReplyComments(viewHolder, data, contentList);
        viewHolder.setText2(R.id.tv_answer, data.getCommentTotal() > 0 ? String.valueOf(data.getCommentTotal()) : context.getString(R.string.reply))
                .setText2(R.id.tv_like, String.valueOf(data.getPariseCount()));
    }

    private void bindCourseReply(ViewHolder viewHolder, CourseRelatedReply data) {
        CustomRichTextView tvContent = viewHolder.getView(R.id.tv_content);
        tvContent.setRichParseEnable(true);
        tvContent.setRichText(data.getContent());
        tvContent.prependText(data.getNickname() + "：", ContextCompat.getColor(context, R.color.grey));
        tvContent.highlightText(keyword, ContextCompat.getColor(context, R.color.yellow5));
        bindResources(viewHolder, data.getResourceList());
        List<Object> contentList = ListUtils.isEmpty(data.getReplyCommentList()) ? null : new ArrayList<>(data.getReplyCommentList());
        bindReplyComments(viewHolder, data, contentList);
        viewHolder.setText2(R.id.tv_answer, data.getCommentTotal() > 0 ? String.valueOf(data.getCommentTotal()) : context.getString(R.string.reply))
                .setText2(R.id.tv_like, String.valueOf(data.getLikeTotal()));
    }

    //图片
    private void bindResources(ViewHolder viewHolder, final List<TopicAttachMultimedia> attachMultimediaList) {
        // The image grid is part of a recycled row, so an ImageListAdapter that is already
        // attached is reused; it is cleared and released first so that the previous reply's images
        // are dropped.
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view_image_list);
        ImageListAdapter adapter = null;
        if (recyclerView.getAdapter() instanceof ImageListAdapter) {
            adapter = (ImageListAdapter) recyclerView.getAdapter();
            adapter.clear();
            adapter.release();
        }

        if (ListUtils.isEmpty(attachMultimediaList)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(false);
            // The layout manager and divider are added only on the first bind, because calling
            // addItemDecoration on every bind would stack another divider each time.
            if (recyclerView.getLayoutManager() == null) {
                // Shows three images per row.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerView.addItemDecoration(new GridDividerDecoration(context)
                        .setVerticalSpacing(R.dimen.ctr_news_fourth)
                        .setHorizontalSpacing(R.dimen.ctr_news_fourth)
                        .setColor(R.color.photo_item_bg));
            }

            if (adapter == null) {
                adapter = new ImageListAdapter(context, false);
                recyclerView.setAdapter(adapter);
            }
            adapter.setEditable(true);
            // The listener is replaced on every bind so that it captures this reply's attachment
            // list; the tapped position becomes the starting index in the viewer.
            adapter.setOnItemClickListener((v, position) -> {
                openPicScan(attachMultimediaList, v, position);
            });
            adapter.setData(attachMultimediaList);
        }
    }

    private void openPicScan(List<TopicAttachMultimedia> multimedias, View view, int pos) {
        // The fast-click check uses one fixed string key, so image taps in every row share the
        // same check and do not depend on the view id.
        if (ClickUtils.isFastClick("start PicScanActivity")) {
            return;
        }
        // Converts the attachments with ReplyPublisher.toUploadItems and opens the viewer at the
        // tapped position pos.
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(multimedias), pos, (byte) 1);
    }

    /**
     * Shows or hides the arrow and the nested list together. When they are shown, the layout
     * manager and divider are created once, the attached ReplyCommentAdapter is reused, and the
     * current topic, parent reply, replyType and keyword are passed to it before the list is
     * reloaded.
     */
    private void bindReplyComments(ViewHolder viewHolder, Object data, List<Object> contentList) {
        if (ListUtils.isEmpty(contentList)) {
            viewHolder.setVisible(R.id.iv_arrow, false)
                    .setVisible(R.id.recycler_view_reply_content, false);
        } else {
            viewHolder.setVisible(R.id.iv_arrow, true)
                    .setVisible(R.id.recycler_view_reply_content, true);
            RecyclerView recyclerReplyContent = viewHolder.getView(R.id.recycler_view_reply_content);
            if (recyclerReplyContent.getLayoutManager() == null) {
                recyclerReplyContent.setLayoutManager(new LinearLayoutManager(context));
                // The skip condition removes the divider below the last sub-reply.
                recyclerReplyContent.addItemDecoration(new DividerDecoration.Builder(context)
                        .setHeightRes(R.dimen.state_card_divider)
                        .setColorRes(R.color.photo_item_bg)
                        .setSkipCondition((position, parent) -> isLastItem(position, parent))
                        .build());
            }
            // Reuses the adapter already on the nested list by casting it to ReplyCommentAdapter,
            // and creates a new one only when none is attached.
            ReplyCommentAdapter adapter = recyclerReplyContent.getAdapter() == null ? new ReplyCommentAdapter(context) : (ReplyCommentAdapter) recyclerReplyContent.getAdapter();
            adapter.setTopic(topic);
            recyclerReplyContent.setAdapter(adapter);
            // The parent reply stored here is what the nested adapter opens when any of its
            // sub-replies is tapped.
            adapter.setReply(data);
            adapter.setReplyType(replyType);
            adapter.setKeyword(keyword);
            // The adapter is cleared before setData so that the recycled row starts from an empty
            // list of sub-replies.
            adapter.clear();
            adapter.setData(contentList);
        }
    }

    /**
     * Returns true only for the final position of the parent's adapter; if no adapter is attached
     * it returns false, so the divider is not skipped.
     */
    private static boolean isLastItem(int position, RecyclerView parent) {
        return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
    }

    //根据事件类型找到对应的评论项并同步点赞状态
    @Subscribe(tags = {@Tag("change_like")}, thread = EventThread.MAIN_THREAD)
    public void onChangeLike(LikeChangeEvent value) {
        // With no items there is nothing to update.
        if (getItemCount() == 0) {
            return;
        }
        // Course events (type 8) apply only while this adapter is in course mode. News events (20)
        // apply in any mode. Any other type must equal replyType.
        if (value.getType() == 8 && replyType == 8) {
            // The scan stops at the reply with the matching id, or at the first item that is not a
            // CourseRelatedReply; a matching reply placed after an item of another class is never
            // reached.
            for (Object obj : items) {
                if (obj instanceof CourseRelatedReply) {
                    CourseRelatedReply data = (CourseRelatedReply) obj;
                    if (data.getReplyId() == value.getReplyId()) {
                        // The count changes only when the like state really changes. For example,
                        // with likeTotal 5, a liked=true event for an unliked reply sets it to
                        // liked with 6; a repeat of the same event leaves it at 6.
                        if (data.isLike() != value.isLiked()) {
                            data.setLike(value.isLiked());
                            data.setLikeTotal(value.isLiked() ? data.getLikeTotal() + 1 : data.getLikeTotal() - 1);
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
        } else if (value.getType() == 20) {
            for (Object obj : items) {
                if (obj instanceof NewsRelatedReply) {
                    NewsRelatedReply data = (NewsRelatedReply) obj;
                    if (data.getReplyId() == value.getReplyId()) {
                        // News replies keep their like state in isCurrentUserHadParised and their
                        // count in pariseCount; the same rule of changing only on a real change
                        // applies.
                        if (data.isCurrentUserHadParised() != value.isLiked()) {
                            data.setCurrentUserHadParised(value.isLiked());
                            data.setPariseCount(value.isLiked() ? data.getPariseCount() + 1 : data.getPariseCount() - 1);
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
        } else if (value.getType() == replyType) {
            for (Object obj : items) {
                if (obj instanceof RelatedReply) {
                    RelatedReply data = (RelatedReply) obj;
                    if (data.getReplyId() == value.getReplyId()) {
                        if (data.isLike() != value.isLiked()) {
                            data.setLike(value.isLiked());
                            data.setLikeTotal(value.isLiked() ? data.getLikeTotal() + 1 : data.getLikeTotal() - 1);
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

}
