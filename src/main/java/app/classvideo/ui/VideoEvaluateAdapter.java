/*
 * Shows a list of scores for a course or learning path, where the code treats item 0 as a header
 * with the average rating and grade button and the rest as single entries with images, likes and
 * nested replies. Binding reads VideoScore fields, and taps either post events on the
 * AppDataManager bus or launch screens. Bus subscribers here change items in place and refresh
 * rows through named payloads. courseMode picks the type codes and bus tags used. release must be
 * called to unregister from the bus.
 */
package app.classvideo.ui;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.decoration.GridDividerDecoration;
import app.dialog2.ShareDialog;
import event.ClassroomReplyDeleteEvent;
import event.CommunityEvents;
import event.InputEvent;
import app.event.LikeChangeEvent;
import event.ReplyEvent;
import app.event.ShieldChangeEvent;
import app.adapter3.ImageListAdapter;
import app.adapter3.ReplyCommentAdapter;
import callback.ResponseCallback;
import app.popup2.CommentMenuPopup;
import app.community.reply3.ReplyPublisher;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import app.util.ListUtils;
import app.util.AppHelper;
import app.view.BaseLoadingView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.CourseReplyComment;
import net.evmedor.retrofit.bean.res.ReplyComment;
import net.evmedor.retrofit.bean.res.VideoScore;

import java.util.ArrayList;
import java.util.List;

public class VideoEvaluateAdapter extends BaseRecyclerAdapter<VideoScore> {
    /**
     * Host view that supplies the root view for the input dialog, short toasts and the lifecycle
     * binding passed to network calls.
     */
    final BaseLoadingView courseView;
    /**
     * Dialog whose content the long-click handlers fill with the plain text of an entry.
     */
    private final ShareDialog inputBox;
    /**
     * Popup for an entry's menu, configured once here and reused for every row; the selected score
     * id and position are set each time it opens.
     */
    private final CommentMenuPopup actionMenu;
    /**
     * Every ReplyCommentAdapter attached to a nested reply list, kept so release can unregister
     * each one from its bus.
     */
    private final List<ReplyCommentAdapter> replyAdapters;
    /**
     * Whether the user holds purview 4, read once at construction, so it reflects the session only
     * as it was then.
     */
    private final boolean hasPermission;
    /**
     * Rating dialog, created lazily on the first grade click that reaches it and then reused.
     */
    private EvaluateDialogHelper evaluatePopup;
    /**
     * True for a course, false for a learning path; selects type codes 11/101, input types 14/16,
     * rating limit 6/7 and which bus tags are acted on.
     */
    boolean courseMode = true;
    private CourseInfo courseInfo;

    public VideoEvaluateAdapter(Context context, BaseLoadingView courseView) {
        super(context, new EvaluateLayoutResolver());
        this.courseView = courseView;
        this.replyAdapters = new ArrayList<>();

        inputBox = new ShareDialog(context, courseView.getRootView());

        actionMenu = new CommentMenuPopup(context, false);
        actionMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.dp_x_72));
        actionMenu.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.dp_y_185));
        actionMenu.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.dp_y_105));

        actionMenu.setShieldVisibility(false);
        actionMenu.setListener(new CommentMenuPopup.SimpleCommentMenuListener() {
            @Override
            public void onReport(int scoreId, int publicity) {
            }

            @Override
            public void onDelete(int scoreId, int position) {
                // The confirmation uses type 11 in both modes; on success a course_delete_evaluate
                // event is posted, which this adapter's own delete subscriber also receives and
                // uses to remove the row.
                ReplyPublisher.showDeleteConfirm(context, scoreId, 11, new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        // When handleResponseCode rejects the response and the result code is
                        // "01", the response data is shown as a toast; other rejected codes get no
                        // toast here.
                        if (CommonActions.handleResponseCode(context, response)) {
                            ClassroomReplyDeleteEvent event = new ClassroomReplyDeleteEvent();
                            event.setTargetId(scoreId);
                            event.setParentId(relDataId);
                            // The type must match what delete() expects for the current mode, and
                            // the parent id is the relDataId captured from the header, so only a
                            // list for the same item reacts.
                            event.setType(courseMode ? 11 : 101);
                            AppDataManager.getInstance().post("course_delete_evaluate", event);
                        } else if ("01".equals(response.getResultCode())) {
                            courseView.showShortToast(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        CommonActions.showNetworkError(context, errMsg);
                    }
                }, courseView.bindToLifecycle());
            }
        });

        hasPermission = UserSession.getInstance().hasPurview(4);
        // Registering makes the @Subscribe methods below receive events; release() undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int type, ViewHolder holder, final VideoScore score) {
        // Type 1 is the item's data type as passed through EvaluateLayoutResolver.
        if (type == 1) {
            bindHeader(holder, score);
        } else {
            bindScoreItem(holder, score);
        }
    }

    @Override
    protected void convertPayloads(int type, ViewHolder holder, VideoScore item, List<Object> payloads) {
        // Partial updates: the header reacts only to the evaluate status payload, score rows to
        // the shield, like and comment payloads; any other payload is ignored and the row keeps
        // its old bindings.
        if (type == 1) {
            for (Object payload : payloads) {
                if ("payload_refresh_evaluate_status".equals(String.valueOf(payload))) {
                    bindEvaluateStatus(holder, item);
                }
            }
        } else {
            for (Object payload : payloads) {
                switch (String.valueOf(payload)) {
                    case "payload_refresh_shield":
                        bindShieldIcon(holder, item.getPublicity());
                        break;
                    case "payload_refresh_like_count":
                        // Mirrors the like binding in bindScoreItem, so a full bind and a payload
                        // update show the same count, colour and icon.
                        holder.setText2(R.id.value_like, String.valueOf(item.getLikeTotal())).
                                setTextColorRes(R.id.value_like, item.isLike() ? R.color.color_46AAFF : R.color.color_5d).
                                setStartDrawable(R.id.value_like, item.isLike() ? R.mipmap.icon_like : R.mipmap.icon_like_black);
                        break;
                    case "payload_refresh_comment":
                        holder.setText2(R.id.value_comment, String.valueOf(item.getCommentTotal()));
                        // Rebuilds the nested reply list after insertSubReply or deleteSubReply
                        // changed it.
                        bindReplies(holder, item);
                        break;
                }
            }
        }
    }

    /**
     * relDataId of the header's score, stored when the header is bound; it stays 0 until then, and
     * delete events compare their parent id with it.
     */
    int relDataId;

    @SuppressLint("DefaultLocale")
    private void bindHeader(ViewHolder holder, VideoScore score) {
        // The score is shown doubled with one decimal, while the stars use its integer part with a
        // floor of 1: a score of 3.7 gives "7.4" and 3 stars, 0.4 gives "0.8" and 1 star.
        holder.setText2(R.id.tv_evaluate_star_num, String.format("%.1f", score.getScore() * 2)).
                setNumStars2(R.id.iv_evaluate_star, score.getScore() < 1 ? 1 : (int) score.getScore());

        relDataId = score.getRelDataId();

        bindEvaluateStatus(holder, score);
        // The listener is reset on every bind so it captures the header item now bound.
        holder.setOnClickListener2(R.id.value_evaluate_status, v -> onGradeClick(score, v));
    }

    private void bindScoreItem(ViewHolder holder, final VideoScore score) {
        // The menu icon shows when the entry is the user's own and less than 10 minutes old, or
        // when hasPermission is set; && binds tighter than ||, so hasPermission alone is enough.
        holder.setText2(R.id.value_user_name, score.getNickname()).
                setText2(R.id.value_time, DateUtils.getFriendlyDateTime(score.getCreationTime())).
                setVisible(R.id.iv_pin, false).
                setVisible(R.id.star, true).
                setNumStars2(R.id.star, score.getScore() < 1 ? 1 : (int) score.getScore()).
                setVisible(R.id.iv_unfold, false).
                setText2(R.id.value_comment, String.valueOf(score.getCommentTotal())).
                setTextColorRes(R.id.value_comment, R.color.color_5d).
                setText2(R.id.value_like, String.valueOf(score.getLikeTotal())).
                setTextColorRes(R.id.value_like, score.isLike() ? R.color.color_46AAFF : R.color.color_5d).
                setStartDrawable(R.id.value_like, score.isLike() ? R.mipmap.icon_like : R.mipmap.icon_like_black).
                setVisible(R.id.iv_menu, score.getUserId() == UserSession.getInstance().getUserId()
                        && DateUtils.isWithinMinutesOfNow(score.getCreationTime(), 10) || hasPermission);

        CustomRichTextView richTextView = holder.getView(R.id.value_content);
        richTextView.setRichParseEnable(true);
        richTextView.setRichText(score.getContent());

        // Long content is cut to 6 lines and the expand button is shown
        richTextView.post(() -> {
            // Runs after layout, when the line count is known: 8 or more lines are cut to 6 with
            // iv_comment shown, while exactly 7 lines stay in full with iv_comment hidden.
            if (richTextView.getLineCount() > 7) {
                richTextView.setMaxLines(6);
                holder.setVisible(R.id.iv_comment, true);
            } else {
                holder.setVisible(R.id.iv_comment, false);
            }
        });

        bindShieldIcon(holder, score.getPublicity());

        ImageListAdapter imageListAdapter = null;
        RecyclerView resourceView = holder.getView(R.id.recycler_view_res);
        // A recycled holder may still carry the previous entry's image adapter; releasing and
        // clearing it stops old images from showing before the new data is set.
        if (resourceView.getAdapter() instanceof ImageListAdapter) {
            imageListAdapter = (ImageListAdapter) resourceView.getAdapter();
            imageListAdapter.release();
            imageListAdapter.clear();
        }

        if (ListUtils.isNotEmpty(score.getResourceList())) {
            resourceView.setVisibility(View.VISIBLE);
            resourceView.setNestedScrollingEnabled(false);
            // Layout manager and divider are added only on the first bind of this RecyclerView,
            // otherwise each rebind would stack another decoration.
            if (resourceView.getLayoutManager() == null) {
                resourceView.setLayoutManager(new GridLayoutManager(context, 3));
                resourceView.addItemDecoration(new GridDividerDecoration(context).
                        setVerticalSpacing(R.dimen.dp_X_2).
                        setHorizontalSpacing(R.dimen.dp_X_2).
                        setColor(R.color.color_edf0f3));
            }

            if (imageListAdapter == null) {
                imageListAdapter = new ImageListAdapter(context);
                resourceView.setAdapter(imageListAdapter);
            }

            imageListAdapter.setEditable(true);
            // Replaced on each bind so taps open the images of the entry now bound, at the tapped
            // position.
            imageListAdapter.setOnItemClickListener((view, position) -> onResourceClick(score, view, position));
            imageListAdapter.setData(score.getResourceList());
        } else {
            resourceView.setVisibility(View.GONE);
        }

        bindReplies(holder, score);

        // All listeners are set on every bind because each lambda captures this entry and holder.
        holder.setOnClickListener2(R.id.iv_comment, v -> onReplyClick(score, v)).
                setOnClickListener2(R.id.value_comment, v -> onCommentInputClick(holder, score, v)).
                setOnClickListener2(R.id.value_like, v -> onLikeClick(score, v)).
                setOnClickListener2(R.id.iv_menu, v -> onMenuClick(score, holder, v)).
                setOnClickListener2(R.id.value_content, v -> onContentClick(score, v)).
                setOnLongClickListener2(R.id.value_content, v -> onContentLongClick(score, v)).
                setOnLongClickListener2(R.id.iv_shield, v -> onTimeLongClick(score, v));
    }

    private void bindShieldIcon(ViewHolder holder, int publicity) {
        // The full shield icon shows when publicity is not 1 and the user has purview 97 or 9;
        // otherwise the dot icon.
        holder.setBackgroundResource2(R.id.iv_shield, publicity != 1
                && (UserSession.getInstance().hasPurview(97)
                || UserSession.getInstance().hasPurview(9))
                ? R.drawable.icon_shield : R.drawable.ic_shield_dot);
    }

    private void bindReplies(ViewHolder holder, VideoScore score) {
        // The more label shows only when the total exceeds the replies loaded: total 5 with 3
        // loaded shows it, 3 with 3 does not; an empty list hides the whole reply block.
        boolean isVisible = ListUtils.isNotEmpty(score.getReplyCommentList()) && score.getCommentTotal() > score.getReplyCommentList().size();
        holder.setVisible(R.id.layout_reply, ListUtils.isNotEmpty(score.getReplyCommentList())).
                setText2(R.id.value_reply_more, context.getString(R.string.player_reply_count, score.getCommentTotal())).
                setVisible(R.id.value_reply_more, isVisible);

        RecyclerView replyView = holder.getView(R.id.recycler_view_reply);
        if (ListUtils.isNotEmpty(score.getReplyCommentList())) {
            replyView.setNestedScrollingEnabled(false);
            ReplyCommentAdapter replyAdapter;
            // Reuses the adapter already on this view, otherwise creates one with type 13.
            if (replyView.getAdapter() != null) {
                replyAdapter = (ReplyCommentAdapter) replyView.getAdapter();
            } else {
                replyAdapter = new ReplyCommentAdapter(context, courseView, 13);
            }

            // On the first bind of this view the layout manager, divider and adapter are set and
            // the adapter is tracked for release; later binds only clear the existing adapter
            // before it is refilled below.
            if (replyView.getLayoutManager() == null) {
                replyView.setLayoutManager(new LinearLayoutManager(context));
                replyView.addItemDecoration(new DividerDecoration.Builder(context).
                        setColorRes(R.color.color_edf0f3).
                        setHeightRes(R.dimen.dp_Y_1).build());
                replyView.setAdapter(replyAdapter);
                replyAdapters.add(replyAdapter);
            } else {
                replyAdapter.clear();
            }

            // Tapping a nested reply opens the input aimed at that reply.
            replyAdapter.setOnItemClickListener((view, position) ->
                    onSubReplyLongClick(replyAdapter, holder, replyView, score, view, position));
            for (CourseReplyComment reply : score.getReplyCommentList()) {
                replyAdapter.addItem(reply);
            }
        }
    }

    private void insertSubReply(ReplyEvent event) {
        // Finds the first entry with the event's score id, prepends the new reply (creating the
        // list when empty or null), raises the total by one and refreshes only the comment part of
        // that row.
        for (VideoScore score : items) {
            if (score.getScoreId() == event.getScoreId()) {
                CourseReplyComment reply = ReplyPublisher.buildCourseReplyCommentFromScore(event, score);
                if (ListUtils.isEmpty(score.getReplyCommentList())) {
                    List<CourseReplyComment> replies = new ArrayList<>();
                    replies.add(reply);
                    score.setReplyCommentList(replies);
                } else {
                    score.getReplyCommentList().add(0, reply);
                }

                score.setCommentTotal(score.getCommentTotal() + 1);
                notifyItemChanged(items.indexOf(score), "payload_refresh_comment");
                break;
            }
        }
    }

    private void onResourceClick(VideoScore score, View
            view, int position) {
        // Hides the input layout, then opens the image viewer at the tapped position with the
        // entry's resources converted to upload items.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(score.getResourceList()), position, (byte) 1);
    }

    private void onReplyClick(VideoScore score, View view) {
        // Debounced per view id.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }

        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
        FirstLevelReplyActivity.launchVideoScore(context, score, courseMode);
    }

    private void onCommentInputClick(ViewHolder holder, VideoScore score, View view) {
        InputEvent inputEvent = new InputEvent();
        // Y starts at the bottom of iv_shield and moves up by dp_y_17 when the reply block is
        // visible and by the more label's height when that shows; the event also carries the
        // entry's author, score id and nickname.
        int bottom = holder.getBottom2(R.id.iv_shield);
        if (holder.isVisible(R.id.layout_reply)) {
            bottom -= context.getResources().getDimensionPixelSize(R.dimen.dp_y_17);
        }

        if (holder.isVisible(R.id.value_reply_more)) {
            bottom -= holder.getHeight(R.id.value_reply_more);
        }

        inputEvent.setY(bottom).
                setUserId(score.getUserId()).
                setScoreId(score.getScoreId()).
                setInputType(courseMode ? 14 : 16).
                setShowEmoji(false).
                setAutoFocus(true).
                setReplyNickname(score.getNickname());
        AppDataManager.getInstance().post("community_set_input_layout_visible", inputEvent);
    }

    private void onLikeClick(VideoScore score, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }

        // Requests the opposite of the current like state; the entry itself is not changed here,
        // only through onChangeLike.
        ReplyPublisher.giveLike(context, 11,
                score.getScoreId(), !score.isLike(), courseView.bindToLifecycle());
    }

    private void onMenuClick(VideoScore score, ViewHolder
            holder, View view) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
        actionMenu.setSelectedValue(score.getScoreId());
        actionMenu.setExtraValue(holder.getPosition());
        // Delete is offered only for the user's own entry within 10 minutes of creation, without
        // the hasPermission case that can show the menu icon.
        actionMenu.setDeleteVisibility(score.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(score.getCreationTime(), 10));
        actionMenu.showAtAnchor(view);
    }

    private void onContentClick(VideoScore score, View view) {
        // A shared string key debounces content taps across all rows, unlike the per-view-id keys
        // used elsewhere.
        if (ClickUtils.isFastClick("mEvaluateAdapter_item_click")) {
            return;
        }

        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
        FirstLevelReplyActivity.launchVideoScore(context, score, courseMode);
    }

    private boolean onContentLongClick(VideoScore score, View
            view) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
        // Fills the dialog with the plain text of the rich content; returning true consumes the
        // long click.
        inputBox.setContent(RichTextManager.getInstance().toSpannableText(context, score.getContent()).toString());
        return true;
    }

    private boolean onTimeLongClick(VideoScore score, View
            view) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
        // Same action as a long click on the content, triggered from iv_shield.
        inputBox.setContent(RichTextManager.getInstance().toSpannableText(context, score.getContent()).toString());
        return true;
    }

    private void onSubReplyLongClick(ReplyCommentAdapter adapter, ViewHolder
            holder, RecyclerView recyclerView, VideoScore
                                             score, View view, int position) {
        ReplyComment reply = adapter.getItem(position);
        // Y is the iv_shield bottom minus the space below the tapped reply inside the list and
        // minus dp_y_17: a list 300 px high whose tapped row ends at 100 px subtracts 200 plus
        // dp_y_17.
        int y = holder.getBottom2(R.id.iv_shield) - (recyclerView.getBottom() -
                recyclerView.getTop() - view.getBottom()) - context.getResources().
                getDimensionPixelSize(R.dimen.dp_y_17);
        if (holder.isVisible(R.id.value_reply_more)) {
            y -= holder.getHeight(R.id.value_reply_more);
        }

        InputEvent inputEvent = new InputEvent();
        inputEvent.setY(y).
                setUserId(reply.getUserId()).
                setScoreId(score.getScoreId()).
                setInputType(courseMode ? 14 : 16).
                setReplyNickname(reply.getNickname()).
                setCommentId(reply.getCommentId()).
                setAutoFocus(true).
                setShowEmoji(false);
        AppDataManager.getInstance().post("community_set_input_layout_visible", inputEvent);
    }

    private void onGradeClick(VideoScore score, View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }

        if (UrlRouter.requireLogin(context)) {
            return;
        }

        // Three cases: neither graded nor subscribed shows a toast (attend for courses, study for
        // paths); subscribed but ungraded opens the rating dialog; already graded does nothing,
        // matching the disabled button.
        if (!score.isHasGraded() && !score.isHadSubScripted()) {
            AppHelper.showShortToast(context, courseMode ? context.getString(R.string.tips_evaluate_need_attend) : context.getString(R.string.tips_evaluate_need_study));
        } else if (!score.isHasGraded()) {
            // Created once with the relDataId of the score clicked first and the mode's limit; a
            // later mode change does not update it.
            if (null == evaluatePopup) {
                evaluatePopup = new EvaluateDialogHelper(context, courseView, score.getRelDataId());
                evaluatePopup.setLimit(courseMode ? 6 : 7);
            }

            evaluatePopup.show();
        }
    }

    private void bindEvaluateStatus(ViewHolder holder, VideoScore score) {
        // The graded state disables the button and switches its background, text colour and label;
        // the count uses match_format_1.
        holder.setText2(R.id.tv_evaluate_num, context.getString(R.string.match_format_1, score.getScoreCount())).
                setEnabled2(R.id.value_evaluate_status, !score.isHasGraded()).
                setBackgroundResource2(R.id.value_evaluate_status, score.isHasGraded()
                        ? R.drawable.shape_rect_radius_30_shallow_blue : R.drawable.ic_apply_grade)
                .setTextColorRes(R.id.value_evaluate_status, score.isHasGraded()
                        ? R.color.color_9ca3b2 : R.color.color_fff)
                .setText2(R.id.value_evaluate_status, context.getString(
                        score.isHasGraded() ? R.string.btn_already_grade : R.string.btn_immediate_grade));
    }

    /*********************************************EventBus******************************************************/

    @Subscribe(tags = @Tag("course_delete_evaluate"), thread = EventThread.MAIN_THREAD)
    public void delete(ClassroomReplyDeleteEvent event) {
        // Acts only on deletes of the current mode's type and for this list's relDataId, then
        // removes the first matching entry and closes the menu.
        if (courseMode && event.getType() == 11
                || !courseMode && event.getType() == 101) {
            if (event.getParentId() == relDataId) {
                for (int i = 0; i < getItemCount(); i++) {
                    if (getItem(i).getScoreId() == event.getTargetId()) {
                        removeItem(i);
                        actionMenu.dismiss();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(tags = @Tag("course_delete_sub_evaluate"), thread = EventThread.MAIN_THREAD)
    public void deleteSubReply(ClassroomReplyDeleteEvent event) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getScoreId() == event.getParentId()) {
                // The total is lowered even when the reply is not found in the loaded list.
                getItem(i).setCommentTotal(getItem(i).getCommentTotal() - 1);
                if (getItem(i).getReplyCommentList() != null) {
                    for (ReplyComment replyComment : getItem(i).getReplyCommentList()) {
                        if (replyComment.getCommentId() == event.getTargetId()) {
                            // The break right after removal ends the for-each before its iterator
                            // advances again.
                            getItem(i).getReplyCommentList().remove(replyComment);
                            break;
                        }
                    }
                }

                notifyItemChanged(i, "payload_refresh_comment");
                break;
            }
        }
    }

    @Subscribe(tags = @Tag("video_evaluate_first_reply"), thread = EventThread.MAIN_THREAD)
    public void evaluateSuccessByCourse(VideoScore score) {
        // Reads items.get(0), so the list must hold at least the header; only a score for the same
        // relDataId is added.
        if (courseMode && score.getRelDataId() == items.get(0).getRelDataId()) {
            markEvaluated(score);
        }
    }

    @Subscribe(tags = @Tag("learn_path_first_reply"), thread = EventThread.MAIN_THREAD)
    public void evaluateSuccessByLearnPath(VideoScore score) {
        if (!courseMode && score.getRelDataId() == items.get(0).getRelDataId()) {
            markEvaluated(score);
        }
    }

    private void markEvaluated(VideoScore score) {
        // Treats item 0 as the header: its count goes up by one, it is marked graded, the new
        // score is inserted directly below it at 1, and the header is re-bound through the status
        // payload.
        items.get(0).setScoreCount(items.get(0).getScoreCount() + 1);
        items.get(0).setHasGraded(true);
        insertItem(1, score);
        notifyItemChanged(0, "payload_refresh_evaluate_status");
    }

    public void release() {
        // Exceptions from destroying the dialog or unregistering are swallowed, so the reply
        // adapters below are still unregistered.
        try {
            if (evaluatePopup != null) {
                evaluatePopup.onDestroy();
            }

            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }

        if (replyAdapters.size() > 0) {
            for (ReplyCommentAdapter adapter : replyAdapters) {
                if (adapter != null) {
                    adapter.unregisterBus();
                }
            }
        }
    }

    @Subscribe(tags = @Tag("change_like"), thread = EventThread.MAIN_THREAD)
    public void onChangeLike(LikeChangeEvent event) {
        if (event.getType() != 11) {
            return;
        }

        List<VideoScore> list = getItems();
        for (VideoScore item : list) {
            if (item.getScoreId() != event.getScoreId()) {
                continue;
            }

            // The change is applied only when the state differs, so a repeated event does not
            // count twice: total 5, not liked, then a liked event gives 6, and a second liked
            // event leaves 6.
            if (item.isLike() != event.isLiked()) {
                item.setLike(event.isLiked());
                if (event.isLiked()) {
                    item.setLikeTotal(item.getLikeTotal() + 1);
                } else {
                    item.setLikeTotal(item.getLikeTotal() - 1);
                }

                notifyItemChanged(getItems().indexOf(item), "payload_refresh_like_count");
            }
            break;
        }
    }

    @Subscribe(tags = @Tag("change_shield"), thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        // Only type 12 shield changes apply; the publicity is stored narrowed to a byte and only
        // the shield icon is refreshed.
        if (event.getType() != 12) {
            return;
        }

        List<VideoScore> list = getItems();
        for (VideoScore item : list) {
            if (item.getScoreId() != event.getScoreId()) {
                continue;
            }

            item.setPublicity((byte) event.getPublicity());
            notifyItemChanged(getItems().indexOf(item), "payload_refresh_shield");
            break;
        }
    }

    /*********************************************外部消息******************************************************/

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded only if the rating dialog was ever created.
        if (evaluatePopup != null) {
            evaluatePopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPause() {
        if (evaluatePopup != null) {
            evaluatePopup.onPause();
        }
    }

    public void setCourseMode(boolean courseMode) {
        // Read at bind and event time, so a change affects later bindings and events, except the
        // rating dialog's limit, which was fixed when it was created.
        this.courseMode = courseMode;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    @Subscribe(tags = @Tag("video_evaluate_sub_reply"), thread = EventThread.MAIN_THREAD)
    public void subEvaluateSuccessByCourse(ReplyEvent event) {
        // Course mode handles video_evaluate_sub_reply, and learn_path_sub_reply below is the
        // learning-path counterpart, so each reply event is inserted by at most one of them.
        if (courseMode) {
            insertSubReply(event);
        }
    }

    @Subscribe(tags = @Tag("learn_path_sub_reply"), thread = EventThread.MAIN_THREAD)
    public void subEvaluateSuccessByLearnPath(ReplyEvent event) {
        if (!courseMode) {
            insertSubReply(event);
        }
    }
}
