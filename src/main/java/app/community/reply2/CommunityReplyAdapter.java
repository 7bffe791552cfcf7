/*
 * Shows one main reply (a topic reply, course evaluation, course message, video score or news
 * reply), then a row with the comment total, then the comments on that reply, and keeps these rows
 * in step with RxBus events. Position 0 holds the main item, which is bound through
 * ReplyViewModel, and position 1 holds the total as a plain number. Positions from 2 onward hold
 * ReplyComment rows, and the like, shield and delete handlers depend on this layout. Binding
 * stores values in fields (parentId, relDataId, topicUserId, adopted) that later clicks, the
 * shared popup and DeleteCallback read, so the main row must be bound before those are used.
 * replyType decides which numeric type codes go out with like, reply, report, delete and shield
 * requests.
 */
package app.community.reply2;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.adapter3.ImageListAdapter;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.decoration.GridDividerDecoration;
import app.dialog2.ShareDialog;
import event.ClassroomReplyDeleteEvent;
import event.CommunityEvents;
import app.event.DeleteReplyEvent;
import event.InputEvent;
import app.event.LikeChangeEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;
import app.image.ImageLoader;
import app.popup2.CommentMenuPopup;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util.ListUtils;
import app.util.ViewUtils;
import app.util2.DateUtils;
import app.view.RootViewHolder;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.List;

import net.evmedor.androidbaseconfig.widget.rich.MentionTextFormatter;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.res.CourseReplyBase;
import net.evmedor.retrofit.bean.res.CourseReplyList;
import net.evmedor.retrofit.bean.res.NewsReplyItem;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.VideoScore;

public class CommunityReplyAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Read once in the constructor from purview 97, so a purview change while the adapter lives is
     * not seen.
     */
    final boolean canManage;
    /**
     * Page type code. Handlers compare it with incoming event types, and click handlers map it to
     * the codes that each request expects.
     */
    final int replyType;
    /**
     * Supplies the root view, lifecycle binding, hidden state, toasts and finish() to this
     * adapter, DeleteCallback and ReplyMenuListener.
     */
    final RootViewHolder host;
    /**
     * One popup is shared by every row. Each show call overwrites the selected id, the position
     * and all visibility flags, and every handler that changes a row dismisses it so it cannot act
     * on stale values.
     */
    final CommentMenuPopup popupMenu;
    /**
     * Receives the plain text of whatever content the user long-presses.
     */
    private final ShareDialog textMenu;
    /**
     * Id of the main reply, rewritten on every bind of row 0. It is the reply target for comment
     * replies and the parent id in delete events.
     */
    int parentId;
    /**
     * Taken from a VideoScore main item. It stays 0 for other item types, and deleteVideoScore
     * compares it with the parent id of the event.
     */
    int relDataId;
    /**
     * Owner of the topic and whether it is adopted, copied from a TopicReply main item. They
     * decide whether the shield entry is shown, and they keep their defaults (0 and false) for
     * other item types.
     */
    private int topicUserId;
    private boolean adopted;

    public CommunityReplyAdapter(Context context, RootViewHolder host, int replyType) {
        // The delegate assigns each item the view type that convert and convertPayloads branch on.
        super(context, new ReplyTypeDelegate());
        this.canManage = UserSession.getInstance().hasPurview(97);
        this.replyType = replyType;
        this.host = host;
        this.textMenu = new ShareDialog(context, host.getRootView());
        // The popup receives false only on type 101 pages.
        this.popupMenu = new CommentMenuPopup(context, replyType != 101);
        this.popupMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.comment_popup_width));
        this.popupMenu.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.popup_view_padding));
        this.popupMenu.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.comment_popup_text_size));
        // Menu actions (report, delete, shield) are handled by ReplyMenuListener, which reads this
        // adapter's fields back.
        this.popupMenu.setListener(new ReplyMenuListener(this, context));

        // From here on, every @Subscribe method receives events until unregisterBus runs, even
        // after the page is gone.
        RxBus.get().register(this);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(int viewType, ViewHolder holder, Object item) {
        // View types 0, 1, 4, 5 and 6 all render the main reply. The cached ids are stored before
        // binding, so the menus and the delete callbacks see the current main item.
        if (viewType == 0 || viewType == 1 || viewType == 4 || viewType == 5 || viewType == 6) {
            if (item instanceof TopicReply) {
                TopicReply topicReply = (TopicReply) item;
                this.topicUserId = topicReply.getTopicUserId();
                this.adopted = topicReply.isAdopted();
            } else if (item instanceof VideoScore) {
                VideoScore videoScore = (VideoScore) item;
                this.relDataId = videoScore.getRelDataId();
            }
            bindTopicReply(holder, new ReplyViewModel(item));
        } else if (viewType == 2) {
            // For view type 2 the item is the total itself, used as the format argument. If
            // deleteReplyComment inserts 4 at position 1, this row shows the string filled with 4.
            holder.setText2(R.id.reply_count_view, context.getString(R.string.format_total_reply, item));
        } else {
            // Every other view type is treated as a comment, and an item of another class throws
            // ClassCastException here.
            bindComment(holder, (ReplyComment) item);
        }
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, Object item, List<Object> payloads) {
        // Each queued payload string rebinds only its own part of the row, so images are not
        // reloaded and listeners are not reset. Payloads are applied in the order given.
        for (Object payload : payloads) {
            if (viewType == 0 || viewType == 1 || viewType == 4 || viewType == 5 || viewType == 6) {
                applyTopicPayload(String.valueOf(payload), holder, new ReplyViewModel(item));
            } else {
                applyCommentPayload(String.valueOf(payload), holder, (ReplyComment) item);
            }
        }
    }

    @Subscribe(tags = {@Tag("change_like")}, thread = EventThread.MAIN_THREAD)
    public void onChangeLike(LikeChangeEvent event) {
        // getItem(0) is read below, so an empty list must leave before any cast.
        if (getItemCount() == 0) return;
        // Main item events match when their type equals replyType. Type 11 is also accepted on a
        // 101 page, because onTopicLikeClick sends 101 likes as type 11.
        if ((event.getType() == this.replyType) || (event.getType() == 11 && this.replyType == 101)) {
            if (event.getType() == 3) {  // 课程评价
                OrderEvaluation everyOneComment = (OrderEvaluation) getItem(0);
                if (everyOneComment.getEvaluationId() == event.getId()) {
                    // The counter moves only when the stored flag differs from the event. With
                    // liked=false and total 4, a like event gives true and 5, and a repeated like
                    // event changes nothing.
                    if (everyOneComment.isLike() != event.isLike()) {
                        everyOneComment.setLike(event.isLike());
                        everyOneComment.setLikeTotal(event.isLike() ? everyOneComment.getLikeTotal() + 1 : everyOneComment.getLikeTotal() - 1);
                        notifyItemChanged(0, "payload_refresh_like_count");
                    }
                }
            } else if (event.getType() == 8) {  // 课程留言
                CourseReplyList courseReplyList = (CourseReplyList) getItem(0);
                if (courseReplyList.getReplyId() == event.getId()) {
                    if (courseReplyList.isLike() != event.isLike()) {
                        if (courseReplyList.isLike() != event.isLike()) {
                            // When the current user is the main teacher or one of the vice
                            // teachers, their own like also drives the main teacher flag, which
                            // bindTopicLike uses to show the badge.
                            if (courseReplyList.getMainTeacherId() == UserSession.getInstance().getUserId() ||
                                    ListUtils.isNotEmpty(courseReplyList.getViceTeachersId()) && courseReplyList.getViceTeachersId().contains(UserSession.getInstance().getUserId())) {
                                courseReplyList.setMainTeacherIsLike(event.isLike());
                            }
                            courseReplyList.setLike(event.isLike());
                            courseReplyList.setLikeTotal(event.isLike() ? courseReplyList.getLikeTotal() + 1 : courseReplyList.getLikeTotal() - 1);
                        }
                        notifyItemChanged(0, "payload_refresh_like_count");
                    }
                }
            } else if (event.getType() == 11 || event.getType() == 101) {
                VideoScore videoScore = (VideoScore) getItem(0);
                if (videoScore.getScoreId() == event.getId()) {
                    if (videoScore.isLike() != event.isLike()) {
                        if (videoScore.isLike() != event.isLike()) {
                            if (videoScore.getMainTeacherId() == UserSession.getInstance().getUserId() ||
                                    ListUtils.isNotEmpty(videoScore.getViceTeachersId()) && videoScore.getViceTeachersId().contains(UserSession.getInstance().getUserId())) {
                                videoScore.setMainTeacherIsLike(event.isLike());
                            }
                            videoScore.setLike(event.isLike());
                            videoScore.setLikeTotal(event.isLike() ? videoScore.getLikeTotal() + 1 : videoScore.getLikeTotal() - 1);
                        }
                        notifyItemChanged(0, "payload_refresh_like_count");
                    }
                }
            } else if (event.getType() == 20) {
                NewsReplyItem newsReplyItem = (NewsReplyItem) getItem(0);
                if (newsReplyItem.getReplyId() == event.getId()) {
                    if (newsReplyItem.isCurrentUserHadParised() != event.isLike()) {
                        if (newsReplyItem.isCurrentUserHadParised() != event.isLike()) {
                            newsReplyItem.setCurrentUserHadParised(event.isLike());
                            newsReplyItem.setPariseCount(event.isLike() ? newsReplyItem.getPariseCount() + 1 : newsReplyItem.getPariseCount() - 1);
                        }
                        notifyItemChanged(0, "payload_refresh_like_count");
                    }
                }
            } else {
                // Any other matched type is treated as a topic reply at position 0.
                TopicReply topicReply = (TopicReply) getItem(0);
                if (topicReply.getReplyId() == event.getId()) {
                    if (topicReply.isLike() != event.isLike()) {
                        topicReply.setLike(event.isLike());
                        topicReply.setLikeTotal(event.isLike() ? topicReply.getLikeTotal() + 1 : topicReply.getLikeTotal() - 1);
                        notifyItemChanged(0, "payload_refresh_like_count");
                    }
                }
            }
        } else if (event.getType() == 5 || event.getType() == 6 || event.getType() == 7 || event.getType() == 9 || event.getType() == 12 || event.getType() == 21) {
            for (int i = 2; i < getItemCount(); i++) {
                ReplyComment comment = (ReplyComment) getItem(i);
                if (comment.getCommentId() == event.getId()) {
                    if (comment.isLike() != event.isLike()) {
                        comment.setLike(event.isLike());
                        comment.setLikeTotal(event.isLike() ? comment.getLikeTotal() + 1 : comment.getLikeTotal() - 1);
                        notifyItemChanged(i, "payload_refresh_like_count");
                    }
                    break;
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("change_author_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeAuthorShield(ShieldChangeEvent event) {
        // Type 1 targets the main reply and type 2 targets comments. State 1 marks the row visible
        // again, and any other state marks it hidden by the author.
        for (Object item : getItems()) {
            if (event.getType() == 1 && item instanceof TopicReply) {    // 主题
                TopicReply topicReply = (TopicReply) item;
                if (topicReply.getReplyId() == event.getId()) {
                    topicReply.setHiddenByAuthor(event.getState() != 1);
                    // A full rebind without a payload, because the hidden layout swaps many views
                    // and listeners in bindTopicReply and bindComment.
                    notifyItemChanged(getItems().indexOf(item));
                    this.popupMenu.dismiss();
                    break;
                }
            } else if (event.getType() == 2 && item instanceof ReplyComment) {    // 评论
                ReplyComment replyComment = (ReplyComment) item;
                if (replyComment.getCommentId() == event.getId()) {
                    replyComment.setHiddenByAuthor(event.getState() != 1);
                    notifyItemChanged(getItems().indexOf(item));
                    this.popupMenu.dismiss();
                    break;
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        if (getItemCount() == 0) return;
        // These are the comment codes that ReplyMenuListener.onShield produces. Any other type is
        // checked against the main item at position 0.
        if (event.getType() == 5 || event.getType() == 6 || event.getType() == 7 || event.getType() == 9 || event.getType() == 11 || event.getType() == 13) {
            for (int i = 2; i < getItemCount(); i++) {
                ReplyComment comment = (ReplyComment) getItem(i);
                if (comment.getCommentId() == event.getId()) {
                    // The state is narrowed to a byte. The publicity binders show the status
                    // button for any value other than 1.
                    comment.setPublicity((byte) event.getState());
                    notifyItemChanged(i, "payload_shield");
                    this.popupMenu.dismiss();
                    break;
                }
            }
        } else {
            // The accepted event types depend on the class of the main item: 3 for an evaluation,
            // 8 or 12 for a course message, 10 for news, 12 for a video score, and replyType for a
            // topic reply.
            Object item = getItem(0);
            if (item instanceof OrderEvaluation) {
                if (event.getType() == 3) {
                    OrderEvaluation orderEvaluation = (OrderEvaluation) item;
                    if (orderEvaluation.getEvaluationId() == event.getId()) {
                        orderEvaluation.setPublicity((byte) event.getState());
                        notifyItemChanged(0, "payload_shield");
                        this.popupMenu.dismiss();
                    }
                }
            } else if (item instanceof CourseReplyList) {
                if (event.getType() == 8 || event.getType() == 12) {
                    CourseReplyList courseReplyList = (CourseReplyList) item;
                    if (courseReplyList.getReplyId() == event.getId()) {
                        courseReplyList.setPublicity((byte) event.getState());
                        notifyItemChanged(0, "payload_shield");
                        this.popupMenu.dismiss();
                    }
                }
            } else if (item instanceof NewsReplyItem) {
                if (event.getType() == 10) {
                    NewsReplyItem newsReplyItem = (NewsReplyItem) item;
                    if (newsReplyItem.getReplyId() == event.getId()) {
                        newsReplyItem.setPublicity((byte) event.getState());
                        notifyItemChanged(0, "payload_shield");
                        this.popupMenu.dismiss();
                    }
                }
            } else if (item instanceof VideoScore) {
                if (event.getType() == 12) {
                    VideoScore videoScore = (VideoScore) item;
                    if (videoScore.getScoreId() == event.getId()) {
                        videoScore.setPublicity((byte) event.getState());
                        notifyItemChanged(0, "payload_shield");
                        this.popupMenu.dismiss();
                    }
                }
            } else {
                if (item instanceof TopicReply) {
                    if (event.getType() == this.replyType) {
                        TopicReply topicReply = (TopicReply) item;
                        if (topicReply.getReplyId() == event.getId()) {
                            topicReply.setPublicity((byte) event.getState());
                            notifyItemChanged(0, "payload_shield");
                            this.popupMenu.dismiss();
                        }
                    }
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("change_pull_black_status")}, thread = EventThread.MAIN_THREAD)
    public void changePullBlackStatus(PullBlackEvent pullBlackEvent) {
        // This loop does not break, because one user can own the main reply and several comments,
        // and each of their rows is refreshed.
        for (Object next : this.items) {
            if (next instanceof TopicReply) {
                TopicReply topicReply = (TopicReply) next;
                if (topicReply.getUserId() == pullBlackEvent.getUserId()) {
                    topicReply.setBlacklisted(pullBlackEvent.isBlack());
                    // The payload makes applyTopicPayload or applyCommentPayload reload only the
                    // avatar and the nickname.
                    notifyItemChanged(this.items.indexOf(next), "payload_change_pull_black_status");
                    this.popupMenu.dismiss();
                }
            } else if (next instanceof CourseReplyList) {
                CourseReplyList courseReplyList = (CourseReplyList) next;
                if (courseReplyList.getUserId() == pullBlackEvent.getUserId()) {
                    courseReplyList.setBlacklisted(pullBlackEvent.isBlack());
                    notifyItemChanged(this.items.indexOf(next), "payload_change_pull_black_status");
                    this.popupMenu.dismiss();
                }
            } else if (next instanceof VideoScore) {
                VideoScore videoScore = (VideoScore) next;
                if (videoScore.getUserId() == pullBlackEvent.getUserId()) {
                    videoScore.setBlacklisted(pullBlackEvent.isBlack());
                    notifyItemChanged(this.items.indexOf(next), "payload_change_pull_black_status");
                    this.popupMenu.dismiss();
                }
            } else if (next instanceof NewsReplyItem) {
                NewsReplyItem newsReplyItem = (NewsReplyItem) next;
                if (newsReplyItem.getUserId() == pullBlackEvent.getUserId()) {
                    newsReplyItem.setBlacklisted(pullBlackEvent.isBlack());
                    notifyItemChanged(this.items.indexOf(next), "payload_change_pull_black_status");
                    this.popupMenu.dismiss();
                }
            } else if (next instanceof ReplyComment) {
                ReplyComment replyComment = (ReplyComment) next;
                if (replyComment.getUserId() == pullBlackEvent.getUserId()) {
                    replyComment.setBlacklisted(pullBlackEvent.isBlack());
                    notifyItemChanged(this.items.indexOf(next), "payload_change_pull_black_status");
                    this.popupMenu.dismiss();
                }
                // A comment that replies to the blocked user gets a separate flag and payload, so
                // only its content and its "reply to" prefix are rebuilt through bindRichContent.
                if (replyComment.getReplyToUserId() == pullBlackEvent.getUserId()) {
                    replyComment.setReplyToUserIsBlack(pullBlackEvent.isBlack());
                    notifyItemChanged(this.items.indexOf(next), "payload_change_pull_black_status_content");
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("course_delete_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void deleteVideoScore(ClassroomReplyDeleteEvent handlingEvent) {
        // DeleteCallback posts this event with the adapter's own replyType and relDataId. All four
        // checks must pass before the page is closed.
        if (handlingEvent.getType() == this.replyType &&
                handlingEvent.getParentId() == this.relDataId &&
                getItem(0) instanceof VideoScore
                && ((VideoScore) getItem(0)).getScoreId() == handlingEvent.getId()) {
            this.host.finish();
        }
    }

    @Subscribe(tags = {@Tag("course_delete_sub_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void deleteVideoScoreSubReplyComment(ClassroomReplyDeleteEvent event) {
        // Only course video pages (11, 101) react. The parent id must equal the main reply bound
        // in row 0, so comments of other replies are ignored.
        if (this.replyType == 11 || this.replyType == 101) {
            if (event.getParentId() != this.parentId) {
                return;
            }
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i) instanceof ReplyComment
                        && ((ReplyComment) getItem(i)).getCommentId() == event.getId()) {
                    removeItem(i);
                    this.popupMenu.dismiss();
                    if (getItem(0) instanceof VideoScore) {
                        CourseReplyBase videoScore = (VideoScore) getItem(0);
                        // Total 3 becomes 2, and a total of 0 stays at 0. Row 1 is then replaced
                        // with the new number so the header redraws through convert.
                        videoScore.setCommentTotal(Math.max(videoScore.getCommentTotal() - 1, 0));
                        removeItem(1);
                        insertItem(1, videoScore.getCommentTotal());
                    }
                    break;
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("class_video_delete_reply")}, thread = EventThread.MAIN_THREAD)
    public void deleteCourseReply(ClassroomReplyDeleteEvent handlingEvent) {
        // The page closes once its own course message is deleted.
        if (getItem(0) instanceof CourseReplyList
                && ((CourseReplyList) getItem(0)).getReplyId() == handlingEvent.getId()) {
            this.host.finish();
        }
    }

    @Subscribe(tags = {@Tag("community_delete_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void deleteEvaluate(Integer evaluationId) {
        // The Integer parameter is unboxed for the comparison, matching the int that
        // DeleteCallback posts.
        if (getItem(0) instanceof OrderEvaluation
                && ((OrderEvaluation) getItem(0)).getEvaluationId() == evaluationId) {
            this.host.finish();
        }
    }

    @Subscribe(tags = {@Tag("community_delete_topic_reply")}, thread = EventThread.MAIN_THREAD)
    public void deleteTopicReply(Integer replyId) {
        if (getItem(0) instanceof TopicReply
                && ((TopicReply) getItem(0)).getReplyId() == replyId) {
            this.host.finish();
        }
    }

    @Subscribe(tags = {@Tag("community_delete_reply_comment")}, thread = EventThread.MAIN_THREAD)
    public void deleteReplyComment(DeleteReplyEvent deleteReplyEvent) {
        // Comments are matched by comment id only. After a removal the total shown in row 1 is
        // lowered by one and floored at 0, whatever the main item class.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof ReplyComment
                    && ((ReplyComment) getItem(i)).getCommentId() == deleteReplyEvent.getCommentId()) {
                removeItem(i);
                this.popupMenu.dismiss();
                if (getItem(0) instanceof OrderEvaluation) {
                    OrderEvaluation everyOneComment = (OrderEvaluation) getItem(0);
                    everyOneComment.setCommentTotal(Math.max(everyOneComment.getCommentTotal() - 1, 0));
                    removeItem(1);
                    insertItem(1, everyOneComment.getCommentTotal());
                } else if (getItem(0) instanceof TopicReply) {
                    TopicReply topicReply = (TopicReply) getItem(0);
                    topicReply.setCommentTotal(Math.max(topicReply.getCommentTotal() - 1, 0));
                    removeItem(1);
                    insertItem(1, topicReply.getCommentTotal());
                } else if (getItem(0) instanceof CourseReplyList) {
                    CourseReplyBase courseReplyList = (CourseReplyList) getItem(0);
                    courseReplyList.setCommentTotal(Math.max(courseReplyList.getCommentTotal() - 1, 0));
                    removeItem(1);
                    insertItem(1, courseReplyList.getCommentTotal());
                } else if (getItem(0) instanceof VideoScore) {
                    CourseReplyBase videoScore = (VideoScore) getItem(0);
                    videoScore.setCommentTotal(Math.max(videoScore.getCommentTotal() - 1, 0));
                    removeItem(1);
                    insertItem(1, videoScore.getCommentTotal());
                } else if (getItem(0) instanceof NewsReplyItem) {
                    NewsReplyItem newsReplyItem = (NewsReplyItem) getItem(0);
                    newsReplyItem.setCommentTotal(Math.max(newsReplyItem.getCommentTotal() - 1, 0));
                    removeItem(1);
                    insertItem(1, newsReplyItem.getCommentTotal());
                }
                // The method returns right after the first removal, because the indexes after i
                // have shifted.
                return;
            }
        }
    }

    /**
     * Undoes the registration made in the constructor. Any exception from the bus is swallowed, so
     * callers need no error handling.
     */
    public void unregisterBus() {
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {

        }
    }

    private void bindRichContent(ViewHolder holder, ReplyComment comment) {
        RichTextView contentView = (CustomRichTextView) holder.getView(R.id.comment_view);
        contentView.setRichParseEnable(true);
        // The content is set first. Each prepend then goes in front of it, so "回复" ends up before
        // the clickable name, and the name comes before the body.
        contentView.setRichText(comment.getContent());
        if (!TextUtils.isEmpty(comment.getReplyToName())) {
            contentView.prependClickableText(MentionTextFormatter.getInstance().formatText(comment.getReplyToName()), ContextCompat.getColor(this.context, R.color.purple_6a45e2), () -> openReplyToProfile(comment));
            contentView.prependText("回复", ContextCompat.getColor(this.context, R.color.gray_212121));
        }
    }

    private void openReplyToProfile(ReplyComment comment) {
        // The input bar is hidden before leaving for the profile of the replied-to user.
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        CommunityPersonalActivityN.start(this.context, comment.getReplyToUserId());
    }

    private void bindTopicLike(ViewHolder holder, ReplyViewModel reply, boolean animate) {
        // The badge shows when the main teacher liked the reply and its author is neither the main
        // teacher nor a vice teacher.
        holder
                .setVisible(R.id.base_status_view, reply.isMainTeacherLiked() && reply.getUserId() != reply.getMainTeacherId()
                        && (ListUtils.isEmpty(reply.getViceTeacherIds()) || !reply.getViceTeacherIds().contains(reply.getUserId()))) // 主理人赞过 且 回复者不是主理人或辅导老师
                .setText2(R.id.like_text_view, String.valueOf(reply.getLikeTotal()))
                .setTextColorRes(R.id.like_text_view, reply.isLiked() ? R.color.orange_f79320 : R.color.gray_9e9e9e)
                .setOnClickListenerForAll(new int[]{R.id.like_text_view, R.id.like_button}, view -> onTopicLikeClick(reply, view));

        ImageView button = holder.getView(R.id.like_button);
        if (reply.isLiked()) {
            // The like animation plays only on payload updates while the host is visible. A full
            // bind or a hidden host gets the static filled icon.
            if (animate && !host.isHiddenState()) {
                ImageLoader.playAnimationOnce(this.context, button, 2131230805);
            } else {
                button.setImageResource(R.drawable.icon_like_fill);
            }
        } else {
            button.setImageResource(R.mipmap.icon_like_gray);
        }
    }

    private void bindTopicPublicity(ViewHolder holder, int publicity) {
        // The status button shows for any publicity other than 1, and only to users with purview
        // 97 or 9.
        holder.setVisible(R.id.user_status_button, publicity != 1 && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9)));
    }

    private void applyTopicPayload(String payload, ViewHolder holder, ReplyViewModel reply) {
        // Unknown payload strings are ignored, so the row keeps its old state.
        switch (payload) {
            case "payload_refresh_like_count": // 更新点赞状态
                bindTopicLike(holder, reply, true);
                break;
            case "payload_shield":
                bindTopicPublicity(holder, reply.getPublicity());
                break;
            case "payload_change_pull_black_status":
                ImageLoader.loadRoundedUrl(this.context, holder.getView(R.id.avatar_view), reply.getHeadImageUrl());
                holder.setText2(R.id.username_view, reply.getNickname());
                break;
        }
    }

    private void bindTopicReply(ViewHolder holder, ReplyViewModel reply) {
        // Every bind of the main row refreshes parentId, which replyToComment and the delete
        // callbacks read later.
        this.parentId = reply.getReplyId();
        // 个人头像
        ImageLoader.loadRoundedUrl(this.context, holder.getView(R.id.avatar_view), reply.getHeadImageUrl());

        // The flag given to the more button is true for managers, for every page type other than
        // 11 and 101, and for the author within ten minutes of posting.
        holder
                .setText2(R.id.username_view, reply.getNickname()) // 昵称
                .setVisible(R.id.verified_view, reply.getVerifiedState() == 1) // 认证图标
                .setVisible(R.id.quick_comment_button, false) // 快捷评论
                .setText2(R.id.time_view, DateUtils.getFriendlyDateTime(reply.getCreationTime())) // 时间
                .setInvisible(R.id.more_button, (canManage || !(replyType == 11 || replyType == 101)) ||
                        (reply.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(reply.getCreationTime(), 10))); // 更多按钮

        // 等级
        CommonActions.bindLevelButton(this.context, holder.getView(R.id.level_button), reply.getActivityLevel(), reply.getUserId());
        holder
                .setOnClickListener2(R.id.avatar_view, view -> onTopicHeadClick(reply, view)) // 头像
                .setOnClickListener2(R.id.more_button, view -> showTopicMenu(reply, holder, view)); // 更多

        // 设置图片
        RecyclerView picsView = holder.getView(R.id.pics_view); // 回复图片
        ImageListAdapter imageAdapter = null;
        // A recycled holder may still hold the images of another reply. They are released and
        // cleared before anything else is bound.
        if (picsView.getAdapter() instanceof ImageListAdapter) {
            imageAdapter = (ImageListAdapter) picsView.getAdapter();
            imageAdapter.release();
            imageAdapter.clear();
        }

        // Rows hidden by the author, and not opened by a manager, get a masked layout. Like and
        // long-press listeners are cleared so a recycled holder keeps none of them, and only
        // managers get a view button that expands the row.
        if (reply.isHiddenByAuthor() && !reply.isManagerCheckOriginalInfo()) {    // 设置发布者屏蔽状态
            holder
                    .setVisible(R.id.user_status_view, true)    // 屏蔽状态
                    .setVisible(R.id.host_button, false)   // 主理人标识
                    .setVisible(R.id.view_check_button, canManage)    // 查看按钮
                    .setTextRes(R.id.view_check_button, R.string.view_soi_mehr)    // 查看按钮
                    .setVisible(R.id.comment_view, false)   // 主题内容
                    .setText2(R.id.like_text_view, "X")    // 点赞数
                    .setVisible(R.id.pics_view, false)  // 图片
                    .setVisible(R.id.score_rating_bar, false)    // 评分
                    .setVisible(R.id.score_view, false)     // 评价等级
                    .setOnClickListener2(R.id.view_check_button, canManage ? view -> expandTopicContent(reply, holder, view) : null)
                    .setOnClickListener2(R.id.like_text_view, null) // 右侧点赞
                    .setOnClickListener2(R.id.like_button, null)   // 右侧点赞按钮
                    .setOnLongClickListener2(R.id.comment_view, null)        // 长按内容
                    .setOnLongClickListener2(R.id.title_view, null);         // 长按标题
        } else {
            // A manager is viewing hidden content, so the button now collapses the row again.
            if (reply.isHiddenByAuthor() && reply.isManagerCheckOriginalInfo()) { // 管理员查看原本信息
                holder
                        .setVisible(R.id.view_check_button, true)
                        .setTextRes(R.id.view_check_button, R.string.rehearse_hide)
                        .setVisible(R.id.score_view, false)
                        .setOnClickListener2(R.id.view_check_button, view -> collapseTopicContent(reply, holder, view));
            } else {
                holder.setVisible(R.id.view_check_button, false);
                if (replyType != 3) {
                    holder.setVisible(R.id.score_view, false);
                } else {  // 评分
                    holder.setVisible(R.id.score_view, true);
                    // On evaluation pages (type 3) a rate of 0 and a rate of 1 each get their own
                    // label and colour. Every other value falls to the last label.
                    switch (reply.getRate()) {
                        case 0:
                            holder.setTextRes(R.id.score_view, R.string.very_good_score)
                                    .setTextColorRes(R.id.score_view, R.color.green_57b407);
                            break;
                        case 1:
                            holder.setTextRes(R.id.score_view, R.string.good_score)
                                    .setTextColorRes(R.id.score_view, R.color.purple_6248d2);
                            break;
                        default:
                            holder.setTextRes(R.id.score_view, R.string.bad_score)
                                    .setTextColorRes(R.id.score_view, R.color.gray_616161);
                            break;
                    }
                }
            }

            // 主理人/副主理人
            holder
                    .setVisible(R.id.host_button, reply.getIdentityType() != 0)     // host 标识
                    .setText2(R.id.host_button, reply.getIdentityType() == 1 ? "主理人" : "副主理人");
            if (reply.getScore() > 0) {     // 评分
                holder
                        .setVisible(R.id.score_rating_bar, true)
                        .setRating2(R.id.score_rating_bar, Math.max(reply.getScore(), 1));
            } else {
                holder.setVisible(R.id.score_rating_bar, false);
            }

            // 设置点赞
            holder
                    .setVisible(R.id.user_status_view, false)
                    .setVisible(R.id.comment_view, true);
            bindTopicLike(holder, reply, false);

            // 内容
            RichTextView contentView = (CustomRichTextView) holder.getView(R.id.comment_view);
            contentView.setRichParseEnable(true);
            contentView.setRichText(reply.getContent());
            bindTopicPublicity(holder, reply.getPublicity());

            // 回复图片
            if (ListUtils.isNotEmpty(reply.getResources())) {
                picsView.setVisibility(View.VISIBLE);
                picsView.setNestedScrollingEnabled(false);
                // The adapter, the grid and the divider are created only when none was found on
                // this RecyclerView. Reusing them avoids stacking a new decoration on every bind.
                if (picsView.getLayoutManager() == null || imageAdapter == null) {
                    imageAdapter = new ImageListAdapter(this.context, false);
                    picsView.setAdapter(imageAdapter);
                    picsView.setLayoutManager(new GridLayoutManager(this.context, 3));
                    picsView.addItemDecoration(new GridDividerDecoration(this.context)
                            .setVerticalSpacing(R.dimen.padding_size_12)
                            .setHorizontalSpacing(R.dimen.padding_size_12)
                            .setColor(R.color.white));
                }
                // The listener is set again each time because it captures the reply currently
                // bound.
                imageAdapter.setOnItemClickListener((v, pos) -> onImageClick(reply, v, pos));
                imageAdapter.setData(reply.getResources());
            } else {
                picsView.setVisibility(View.GONE);
            }

            // 回复
            View.OnClickListener replyListener = v -> replyToTopic(holder, reply, v);
            ViewUtils.setRecyclerClickListener(holder.getView(R.id.pics_view), replyListener);

            holder
                    .setOnClickListener2(R.id.title_view, replyListener)
                    .setOnLongClickListener2(R.id.comment_view, v -> onTopicContentLongClick(reply, v))
                    .setOnLongClickListener2(R.id.title_view, v -> onTopicTitleLongClick(reply, v));
        }
    }

    private void applyCommentPayload(String payload, ViewHolder holder, ReplyComment comment) {
        switch (payload) {
            // Like payload uses the animated path; the other cases mirror applyTopicPayload, plus
            // a content-only rebuild when the replied-to user is blocked or unblocked.
            case "payload_refresh_like_count":
                bindCommentLike(holder, comment, true);
                break;
            case "payload_shield":
                bindCommentPublicity(holder, comment.getPublicity());
                break;
            case "payload_change_pull_black_status":
                ImageLoader.loadRoundedUrl(this.context, holder.getView(R.id.avatar_view), comment.getHeadImageUrl());
                holder.setText2(R.id.username_view, comment.getNickname());
                break;
            case "payload_change_pull_black_status_content":
                bindRichContent(holder, comment);
                break;
        }
    }

    /**
     * Mirrors bindTopicReply for a comment row. Comments never show images, and they leave
     * parentId alone.
     */
    private void bindComment(ViewHolder holder, ReplyComment comment) {
        // 个人头像
        ImageLoader.loadRoundedUrl(this.context, holder.getView(R.id.avatar_view), comment.getHeadImageUrl());

        holder
                .setText2(R.id.username_view, comment.getNickname()) // 昵称
                .setVisible(R.id.pics_view, false)
                .setVisible(R.id.verified_view, comment.getVerifiedState() == 1) // 认证图标
                .setText2(R.id.time_view, DateUtils.getFriendlyDateTime(comment.getCreationTime())) // 时间
                .setInvisible(R.id.more_button, (canManage || !(replyType == 11 || replyType == 101)) ||
                        (comment.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(comment.getCreationTime(), 10)));

        // 等级
        CommonActions.bindLevelButton(this.context, holder.getView(R.id.level_button), comment.getActivityLevel(), comment.getUserId());
        holder
                .setOnClickListener2(R.id.avatar_view, view -> onHeadClick(comment, view)) // 头像
                .setOnClickListener2(R.id.more_button, view -> showCommentMenu(comment, holder, view)); // 更多

        // Masked layout for a comment hidden by its author. The view button appears only for
        // managers.
        if (comment.isHiddenByAuthor() && !comment.isManagerCheckOriginalInfo()) {   // 设置发布者屏蔽状态
            holder
                    .setVisible(R.id.user_status_view, true)
                    .setVisible(R.id.view_check_button, canManage)
                    .setTextRes(R.id.view_check_button, R.string.view_soi_mehr)
                    .setVisible(R.id.comment_view, false)
                    .setText2(R.id.like_text_view, "X")
                    .setOnClickListener2(R.id.view_check_button, canManage ? view -> expandComment(comment, holder, view) : null)
                    .setOnClickListener2(R.id.like_text_view, null)
                    .setOnClickListener2(R.id.like_button, null)
                    .setOnLongClickListener2(R.id.comment_view, null)
                    .setOnLongClickListener2(R.id.title_view, null);
        } else {
            if (comment.isHiddenByAuthor() && comment.isManagerCheckOriginalInfo()) { // 管理员查看原本信息
                holder
                        .setVisible(R.id.view_check_button, true)
                        .setTextRes(R.id.view_check_button, R.string.rehearse_hide)
                        .setOnClickListener2(R.id.view_check_button, view -> collapseComment(comment, holder, view));
            } else {
                // The click listener is cleared here as well, so a recycled holder cannot expand
                // or collapse the wrong comment.
                holder
                        .setVisible(R.id.view_check_button, false)
                        .setOnClickListener2(R.id.view_check_button, null);
            }
            holder
                    .setVisible(R.id.user_status_view, false)
                    .setVisible(R.id.comment_view, true);

            // 内容与点赞状态
            bindRichContent(holder, comment);
            bindCommentPublicity(holder, comment.getPublicity());
            bindCommentLike(holder, comment, false);
            holder
                    .setOnClickListener2(R.id.title_view, view -> replyToComment(holder, comment, view))
                    .setOnLongClickListener2(R.id.comment_view, view -> onCommentContentLongClick(comment, view))
                    .setOnLongClickListener2(R.id.title_view, view -> onCommentLongClick(comment, view));
        }
    }

    private void bindCommentLike(ViewHolder holder, ReplyComment comment, boolean animate) {
        holder
                .setText2(R.id.like_text_view, String.valueOf(comment.getLikeTotal()))
                .setTextColorRes(R.id.like_text_view, comment.isLike() ? R.color.orange_f79320 : R.color.gray_9e9e9e)
                .setOnClickListenerForAll(new int[]{R.id.like_text_view, R.id.like_button}, view -> onCommentLikeClick(comment, view));

        ImageView button = holder.getView(R.id.like_button);
        if (comment.isLike()) {
            if (animate && !host.isHiddenState()) {
                ImageLoader.playAnimationOnce(this.context, button, 2131230805);
            } else {
                button.setImageResource(R.drawable.icon_like_fill);
            }
        } else {
            button.setImageResource(R.mipmap.icon_like_gray);
        }
    }

    private void bindCommentPublicity(ViewHolder holder, int publicity) {
        holder.setVisible(R.id.user_status_button, publicity != 1 && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9)));
    }

    // 主题点赞
    private void onTopicLikeClick(ReplyViewModel reply, View view) {
        // Repeated taps are filtered by view id. Type 101 pages send likes as 11, matching what
        // onChangeLike accepts.
        if (ClickUtils.isFastClick(view.getId())) return;
        int finalReplyType = replyType == 101 ? 11 : replyType;
        // The like state is toggled from the current flag. The request is tied to the host
        // lifecycle.
        ReplyPublisher.giveLike(this.context, finalReplyType, reply.getReplyId(), !reply.isLiked(), host.bindToLifecycle());
    }

    // 点赞/取消赞
    private void onCommentLikeClick(ReplyComment comment, View view) {
        if (ClickUtils.isFastClickByTag("item_community_reply_function_like")) return;
        // The comment like code depends on the page type. Type 8 sends 9, type 20 sends 21, and
        // unlisted types send 7, and each of these codes is in onChangeLike's comment branch.
        int finalReplyType = 7;
        if (replyType == 2) finalReplyType = 5;
        else if (replyType == 3) finalReplyType = 6;
        else if (replyType == 8) finalReplyType = 9;
        else if (replyType == 11 || replyType == 101) finalReplyType = 12;
        else if (replyType == 20) finalReplyType = 21;
        ReplyPublisher.giveLike(this.context, finalReplyType, comment.getCommentId(), !comment.isLike(), host.bindToLifecycle());
    }

    // 点击主题头像
    private void onTopicHeadClick(ReplyViewModel reply, View view) {
        // Blacklisted authors do not open a profile.
        if (ClickUtils.isFastClick(view.getId()) || reply.isBlacklisted()) return;
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        CommunityPersonalActivityN.start(this.context, reply.getUserId());
    }

    // 点击评论头像
    private void onHeadClick(ReplyComment comment, View view) {
        if (ClickUtils.isFastClickByTag("item_community_reply_head_img") || comment.isBlacklisted()) return;
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        CommunityPersonalActivityN.start(this.context, comment.getUserId());
    }

    // 更多
    private void showTopicMenu(ReplyViewModel reply, ViewHolder holder, View view) {
        // The popup keeps the reply id and the adapter position that ReplyMenuListener gets back
        // as the target.
        popupMenu.setSelectedValue(reply.getReplyId());
        popupMenu.setExtraValue(holder.getPosition());
        // Delete is offered only to the author, within ten minutes of posting.
        popupMenu.setDeleteVisibility(reply.getUserId() == UserSession.getInstance().getUserId()
                && DateUtils.isWithinMinutesOfNow(reply.getCreationTime(), 10));
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        // Shield is offered to the topic owner or a manager while the topic is not adopted.
        // topicUserId comes from the last bound TopicReply.
        popupMenu.setShieldVisibility(!adopted && (UserSession.getInstance().getUserId() == topicUserId || canManage));
        popupMenu.setShieldItem(reply.getPublicity(), reply.isHiddenByAuthor());
        // Report is hidden on the user's own content and on type 3 and 101 pages.
        popupMenu.setReportVisibility(reply.getUserId() != UserSession.getInstance().getUserId()
                && replyType != 3 && replyType != 101);
        popupMenu.setUserBlockState(reply.getUserId(), reply.isBlacklisted());
        popupMenu.showAboveAnchor(view);
    }

    // 展示全部
    private void expandTopicContent(ReplyViewModel reply, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        // The flag is set on the model, and the full rebind takes the manager view branch of
        // bindTopicReply.
        reply.setManagerCheckOriginalInfo(true);
        notifyItemChanged(holder.getPosition());
    }

    // 隐藏全部
    private void collapseTopicContent(ReplyViewModel reply, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        reply.setManagerCheckOriginalInfo(false);
        notifyItemChanged(holder.getPosition());
    }

    private void onImageClick(ReplyViewModel reply, View v, int position) {
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        // The image viewer opens at the tapped position in the reply's full list of images.
        PicScanActivity.launchWithThumbnailType(this.context, ReplyPublisher.toUploadItems(reply.getResources()), position, (byte) 1);
    }

    private void replyToTopic(ViewHolder holder, ReplyViewModel reply, View v) {
        // The input type code comes from the page type. Type 11 sends 14, type 101 sends 16, type
        // 3 sends 4, and other unlisted types send 1.
        int finalReplyType = 1;
        if (replyType == 11) finalReplyType = 14;
        else if (replyType == 101) finalReplyType = 16;
        else if (replyType == 3) finalReplyType = 4;
        else if (replyType == 4) finalReplyType = 18;
        else if (replyType == 8) finalReplyType = 7;
        else if (replyType == 20) finalReplyType = 9;
        InputEvent event = new InputEvent();
        // Vertical offset for the input bar: the bottom of the title minus the height of the more
        // button.
        event.setOffsetY(holder.getBottom2(R.id.title_view) - holder.getHeight(R.id.more_button))
                .setToUserId(reply.getUserId())
                .setReplyId(reply.getReplyId())
                .setType(finalReplyType)
                .setEditMode(false)
                .setToNickname(reply.getNickname());
        // The input bar is shown through the same tag that other handlers use to post HIDE_INPUT.
        RxBus.get().post("community_set_input_layout_visible", event);
    }

    private boolean onTopicContentLongClick(ReplyViewModel reply, View view) {
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        // The rich content is converted to plain text before it is handed to the menu. Returning
        // true consumes the long press, so no click follows it.
        textMenu.setContent(RichTextManager.getInstance().toSpannableText(this.context, reply.getContent()).toString());
        return true;
    }

    private boolean onTopicTitleLongClick(ReplyViewModel reply, View view) {
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        textMenu.setContent(RichTextManager.getInstance().toSpannableText(this.context, reply.getContent()).toString());
        return true;
    }

    private void showCommentMenu(ReplyComment comment, ViewHolder holder, View view) {
        popupMenu.setSelectedValue(comment.getCommentId());
        popupMenu.setExtraValue(holder.getPosition());
        popupMenu.setDeleteVisibility(comment.getUserId() == UserSession.getInstance().getUserId()
                && DateUtils.isWithinMinutesOfNow(comment.getCreationTime(), 10));
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        // Unlike the topic menu, the comment menu does not check whether the topic is adopted.
        popupMenu.setShieldVisibility(UserSession.getInstance().getUserId() == topicUserId || canManage);
        popupMenu.setShieldItem(comment.getPublicity(), comment.isHiddenByAuthor());
        popupMenu.setReportVisibility(comment.getUserId() != UserSession.getInstance().getUserId()
                && replyType != 3 && replyType != 101);
        popupMenu.setUserBlockState(comment.getUserId(), comment.isBlacklisted());
        popupMenu.showAboveAnchor(view);
    }

    private void expandComment(ReplyComment comment, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        comment.setManagerCheckOriginalInfo(true);
        notifyItemChanged(holder.getPosition());
    }

    private void collapseComment(ReplyComment comment, ViewHolder holder, View view) {
        if (ClickUtils.isFastClick(view.getId())) return;
        comment.setManagerCheckOriginalInfo(false);
        notifyItemChanged(holder.getPosition());
    }

    private void replyToComment(ViewHolder holder, ReplyComment comment, View view) {
        InputEvent event = new InputEvent();
        int offset = holder.getBottom2(R.id.title_view) - holder.getHeight(R.id.more_button);
        // When the function table is visible, its height is subtracted from the offset. The reply
        // targets the main reply (parentId) and names the comment being answered.
        event.setOffsetY(holder.isVisible(R.id.function_table_layout) ?
                        offset - holder.getHeight(R.id.function_table_layout) :
                        offset)
                .setReplyId(parentId)
                .setToUserId(comment.getUserId())
                .setToNickname(comment.getNickname())
                .setCommentId(comment.getCommentId())
                .setEditMode(false);
        // The comment reply code depends on the page type. Type 3 sends 5, type 20 sends 10, and
        // unlisted types send 2.
        if (replyType == 3) {
            event.setType(5);
        } else if (replyType == 8) {
            event.setType(7);
        } else if (replyType == 11) {
            event.setType(14);
        } else if (replyType == 101) {
            event.setType(16);
        } else if (replyType == 20) {
            event.setType(10);
        } else if (replyType == 4) {
            event.setType(19);
        } else {
            event.setType(2);
        }
        RxBus.get().post("community_set_input_layout_visible", event);
    }

    private boolean onCommentContentLongClick(ReplyComment comment, View view) {
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        textMenu.setContent(RichTextManager.getInstance().toSpannableText(this.context, comment.getContent()).toString());
        return true;
    }

    /**
     * Long-pressing the title copies the same comment text as long-pressing the content.
     */
    private boolean onCommentLongClick(ReplyComment comment, View view) {
        RxBus.get().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        textMenu.setContent(RichTextManager.getInstance().toSpannableText(this.context, comment.getContent()).toString());
        return true;
    }
}
