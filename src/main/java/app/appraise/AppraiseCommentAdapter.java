/*
 * Shows one project appraise with its comment thread in a single list and handles likes, replies,
 * reports, shielding and deletion for that list. The list is laid out by position: index 0 holds
 * the appraise, index 1 holds an Integer comment-count header, and later indexes hold comments.
 * AppraiseViewTypeResolver maps these to view types 0, 1 and 2, which convert and convertPayloads
 * switch on. User actions either call the remote API directly or post bus events. The adapter
 * registers itself on AppDataManager in the constructor, so its @Subscribe methods apply those
 * events back to the items and refresh single rows with string payloads. unregisterBus must be
 * called to detach it from the bus.
 */
package app.appraise;

import app.util.ClickUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import event.CommunityEvents;
import event.FocusChangeEvent;
import event.InputEvent;
import app.event.LikeChangeEvent;
import app.event.ShieldChangeEvent;
import app.image.ImageLoader;
import app.popup.DropdownPopup;
import app.popup.ListItem;
import app.session.UserSession;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import app.view.RootViewHolder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.widget.rich.MentionTextFormatter;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GiveAddAppraiseLikeReq;
import net.evmedor.retrofit.bean.res.AppraiseComment;
import net.evmedor.retrofit.bean.res.ProjectContractAppraise;

import apiconfig.RemoteApi;

public class AppraiseCommentAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * One popup is shared by the appraise and comment menus; its items are rebuilt before each
     * show, and its extra value holds the adapter position that onMenuItemClick reads back.
     */
    private final DropdownPopup popupMenu;
    private final RootViewHolder pageView;
    /**
     * Set each time the appraise row is bound and later read by onCommentReplyClick, so a comment
     * reply carries the id of the appraise bound most recently.
     */
    private int appraiseId;
    private final boolean canModerate;
    private final boolean canDelete;

    public AppraiseCommentAdapter(Context context, RootViewHolder pageView) {
        super(context, new AppraiseViewTypeResolver());
        // Both permission flags are read once here and not refreshed while the adapter lives,
        // unlike bindPublicityVisibility, which asks the session on every bind.
        this.canDelete = UserSession.getInstance().hasPurview(4);
        this.canModerate = UserSession.getInstance().hasPurview(97);
        this.pageView = pageView;
        this.popupMenu = new DropdownPopup(context);
        this.popupMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.offset50dp));
        // The popup reports the clicked menu index; onMenuItemClick turns it into an action using
        // the item's value.
        this.popupMenu.setItemClickListener((anchorView, which) -> this.onMenuItemClick(context, anchorView, which));
        // Registration is what routes the tagged events below into this instance, and it stays in
        // place until unregisterBus runs.
        AppDataManager.getInstance().register(this);
    }

    /**
     * Used for the appraise header, both on full bind and on the like-count payload; liked and
     * not-liked states swap the colour and the start drawable together.
     */
    private void bindLikeState(ViewHolder holder, boolean isLiked, int count) {
        holder.setText2(R.id.tv_outsource_like_count, String.valueOf(count))
                .setTextColorRes(R.id.tv_outsource_like_count, isLiked ? R.color.orange_ff8f00 : R.color.gray_b3b3b3)
                .setStartDrawable(R.id.tv_outsource_like_count, isLiked ? R.drawable.ico_like_sel : R.drawable.ico_like_nor);
    }

    /**
     * Sets the count and colour from the comment and rewires both the count and the icon to
     * onLikeClick each time it runs. The flag is false on a full bind and true on the like
     * payload, so the liked animation plays only on a live like change.
     */
    private void bindCommentLike(ViewHolder holder, AppraiseComment comment, boolean useAnimation) {
        holder.setText2(R.id.tv_like_count, String.valueOf(comment.getLikeTotal()))
                .setTextColorRes(R.id.tv_like_count, comment.isLike() ? R.color.orange_ff8f00 : R.color.gray_999999)
                .setOnClickListenerForAll(new int[]{R.id.tv_like_count, R.id.iv_like}, (anchorView) -> this.onLikeClick(holder, anchorView));
        ImageView likeIcon = holder.getView(R.id.iv_like);
        if (comment.isLike()) {
            // A static icon is used when animation is off or when the page reports a hidden state,
            // so the animation only plays on a visible page.
            if ((!useAnimation) || this.pageView.isHiddenState()) {
                likeIcon.setImageResource(R.drawable.ico_mobile_item_like);
            } else {
                ImageLoader.playAnimationOnce(this.context, likeIcon, R.drawable.ani_appraise_like);
            }
        } else {
            likeIcon.setImageResource(R.drawable.ico_like_less_time);
        }
    }

    /**
     * The mask label shows only when publicity is not 1 and the user holds permission 97 or 9; for
     * example, publicity 2 with permission 9 shows it, and publicity 1 never does.
     */
    private void bindPublicityVisibility(ViewHolder holder, int publicity) {
        boolean visible = publicity != 1
                && (
                UserSession.getInstance().hasPurview(97)
                        || UserSession.getInstance().hasPurview(9)
        );
        holder.setVisible(R.id.tv_mask, visible);
    }

    /**
     * Position 0 is the appraise and any other position is treated as a comment; the request asks
     * for the opposite of the current like state, with type 1 for the appraise and type 2 for a
     * comment.
     */
    private void sendLikeRequest(int position) {
        GiveAddAppraiseLikeReq req = new GiveAddAppraiseLikeReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        if (position == 0) {
            ProjectContractAppraise appraise = (ProjectContractAppraise) this.items.get(position);
            req.setLike(!appraise.isLike());
            req.setReplyId(appraise.getAppraiseId());
            req.setType((byte) 1);
        } else {
            AppraiseComment comment = (AppraiseComment) this.items.get(position);
            req.setLike(!comment.isLike());
            req.setReplyId(comment.getCommentId());
            req.setType((byte) 2);
        }

        RemoteApi.getInstance().giveAddAppraiseLike(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only a response accepted by handleResponseCode changes local state; a failed
                // call leaves the item as it was.
                if (CommonActions.handleResponseCode(context, response)) {
                    // The appraise is not changed here. The event is posted instead, and
                    // changeLike, also subscribed on this adapter, applies the change and
                    // refreshes row 0.
                    if (position == 0) {
                        ProjectContractAppraise appraise = (ProjectContractAppraise) items.get(position);
                        LikeChangeEvent event = new LikeChangeEvent();
                        event.setAppraiseId(appraise.getAppraiseId());
                        event.setLike(req.isLike());
                        AppDataManager.getInstance().post("out_source_change_like", event);
                    } else {
                        AppraiseComment comment = (AppraiseComment) items.get(position);
                        comment.setLike(req.isLike());
                        // The count moves by one in the new direction; a comment with 5 likes that
                        // is newly liked becomes 6, and unliking 6 gives 5.
                        comment.setLikeTotal(comment.isLike() ? comment.getLikeTotal() + 1 : comment.getLikeTotal() - 1);
                        // The payload makes convertPayloads rebind only the like views, which lets
                        // bindCommentLike run with animation.
                        notifyItemChanged(position, "payload_refresh_like_count");
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        }, this.pageView.bindToLifecycle());
    }

    private void bindAppraise(ViewHolder holder, ProjectContractAppraise appraise) {
        // Caching the id here is what lets comment replies target this appraise.
        this.appraiseId = appraise.getAppraiseId();
        ImageLoader.loadRoundedUrl(this.context, holder.getView(R.id.iv_outsource_head), appraise.getHeadImageUrl());
        holder.setText2(R.id.tv_outsource_nickname, appraise.getNickname())
                .setText2(R.id.tv_outsource_time, appraise.getCreationTime())
                .setInvisible(R.id.iv_star_5, appraise.getScore() >= 5)
                .setInvisible(R.id.iv_star_4, appraise.getScore() >= 4)
                .setInvisible(R.id.iv_star_3, appraise.getScore() >= 3)
                .setInvisible(R.id.iv_star_2, appraise.getScore() >= 2)
                .setInvisible(R.id.iv_star_1, appraise.getScore() >= 1)
                .setText2(R.id.tv_outsource_name, appraise.getProjectName())
                .setText2(R.id.tv_outsource_comment_content, appraise.getAppraise())
                .setText2(R.id.tv_comment_count, String.valueOf(appraise.getCommentTotal()));
        this.bindLikeState(holder, appraise.isLike(), appraise.getLikeTotal());
        holder.setOnClickListener2(R.id.iv_outsource_head, (anchorView) ->
                this.onAppraiseHeadClick(appraise, anchorView))
                .setOnClickListener2(R.id.iv_option, (anchorView) ->
                        this.onAppraiseMoreClick(holder, anchorView))
                .setOnClickListener2(R.id.tv_comment_count, (anchorView) ->
                        this.onAppraiseReplyClick(holder, appraise, anchorView))
                .setOnClickListener2(R.id.tv_outsource_like_count, (anchorView) ->
                        this.onAppraiseLikeClick(holder, anchorView));
    }

    /**
     * Binds a comment row and wires its avatar, reply and more buttons; the like views are bound
     * through bindCommentLike without animation.
     */
    private void bindComment(ViewHolder holder, AppraiseComment comment) {
        ImageLoader.loadRoundedUrl(this.context, holder.getView(R.id.iv_head), comment.getHeadImageUrl());
        holder.setText2(R.id.tv_name, comment.getNickname())
                .setVisible(R.id.tv_author, false)
                .setVisible(R.id.v_bottom, holder.getPosition() != this.items.size() - 1)
                .setVisible(R.id.iv_v, comment.getVerifiedState() == 1)
                .setText2(R.id.tv_time, DateUtils.getFriendlyDateTime(comment.getCreationTime()));
        // The more button shows for the comment's own author within 10 minutes of creation, or for
        // either cached permission; the same test guards deletion in onMenuItemClick.
        boolean showMore = (comment.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(comment.getCreationTime(), 10)) || this.canModerate || this.canDelete;
        holder.setInvisible(R.id.ib_more, showMore);
        CommonActions.bindLevelButton(this.context, (ImageButton) holder.getView(R.id.ib_level), comment.getActivityLevel(), comment.getUserId());
        CustomRichTextView contentView = holder.getView(R.id.tv_content);
        contentView.setRichParseEnable(true);
        contentView.setRichText(comment.getContent());
        // A reply-to prefix is added only when the comment names a user it replies to; an empty or
        // null name leaves the plain content.
        if (!TextUtils.isEmpty(comment.getReplyToName())) {
            contentView.prependClickableText(MentionTextFormatter.getInstance()
                            .formatText(comment.getReplyToName()),
                    ContextCompat.getColor(this.context, R.color.blue_039be5),
                    () ->
                            this.openReplyToUser(comment));
            // Added after the clickable name, so the grey label is placed ahead of the name.
            contentView.prependText("回复 ", ContextCompat.getColor(this.context, R.color.gray_404040));
        }
        this.bindCommentLike(holder, comment, false);
        this.bindPublicityVisibility(holder, comment.getPublicity());
        holder.setOnClickListener2(R.id.iv_head, (anchorView) ->
                this.onCommentHeadClick(comment, anchorView))
                .setOnClickListener2(R.id.ll_reply, (anchorView) ->
                        this.onCommentReplyClick(holder, comment, anchorView))
                .setOnClickListener2(R.id.ib_more, (anchorView) ->
                        this.onCommentMoreClick(comment, holder, anchorView));
    }

    private void onLikeClick(ViewHolder holder, View anchorView) {
        // Both the like count and the like icon of every comment share this throttle key, so quick
        // taps across comments are also dropped.
        if (ClickUtils.isFastClickKey("item_community_reply_function_like")) {
            return;
        }

        // The holder's current position is used, so the request targets the row as it stands now,
        // even after rows above it have been removed.
        AppraiseCommentAdapter.this.sendLikeRequest(holder.getPosition());
    }

    private void onAppraiseHeadClick(ProjectContractAppraise appraise, View anchorView) {
        if (ClickUtils.isFastClickView(anchorView.getId())) {
            return;
        }

        CommunityPersonalActivityN.start(this.context, appraise.getUserId());
    }

    private void onAppraiseMoreClick(ViewHolder holder, View anchorView) {
        if (ClickUtils.isFastClickView(anchorView.getId())) {
            return;
        }

        // The appraise menu offers only the report entry, value 2.
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(this.context.getString(R.string.str_repot), 2));
        this.popupMenu.setItems(items);
        // Storing the position lets onMenuItemClick recover the row; 0 here selects the appraise
        // branch in case 2.
        this.popupMenu.setExtraValue(holder.getPosition());
        this.popupMenu.setYOffset(this.context.getResources().getDimensionPixelSize(R.dimen.offset10dp));
        this.popupMenu.setBottomOffset(this.context.getResources().getDimensionPixelSize(R.dimen.offset58dp));
        this.popupMenu.showAboveAnchor(anchorView);
    }

    private void onAppraiseReplyClick(ViewHolder holder, ProjectContractAppraise appraise, View anchorView) {
        if (ClickUtils.isFastClickView(anchorView.getId())) {
            return;
        }

        // Type 11 opens input for a reply to the appraise, anchored at the bottom of the
        // comment-count area, with the keyboard kept closed.
        InputEvent event = new InputEvent();
        event.setInputBottom(holder.getBottom2(R.id.fl_comment))
                .setUserId(appraise.getUserId())
                .setAppraiseId(appraise.getAppraiseId())
                .setType(11)
                .setShowKeyboard(false)
                .setReplyToName(appraise.getNickname());
        AppDataManager.getInstance().post("community_set_input_layout_visible", event);
    }

    private void onAppraiseLikeClick(ViewHolder holder, View anchorView) {
        if (ClickUtils.isFastClickView(anchorView.getId())) {
            return;
        }

        AppraiseCommentAdapter.this.sendLikeRequest(holder.getPosition());
    }

    /**
     * Posts the input-layout event before opening the replied-to user's profile page.
     */
    private void openReplyToUser(AppraiseComment comment) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_VISIBLE);
        CommunityPersonalActivityN.start(this.context, comment.getReplyToUserId());
    }

    private void onCommentHeadClick(AppraiseComment comment, View anchorView) {
        if (ClickUtils.isFastClickKey("item_community_reply_head_img")) {
            return;
        }

        // Same order as openReplyToUser: the input-layout event is posted first, then the comment
        // author's profile opens.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_VISIBLE);
        CommunityPersonalActivityN.start(this.context, comment.getUserId());
    }

    private void onCommentReplyClick(ViewHolder holder, AppraiseComment comment, View anchorView) {
        if (ClickUtils.isFastClickView(anchorView.getId())) {
            return;
        }

        InputEvent event = new InputEvent();
        // The input is anchored at the reply area's bottom, raised by the more button's height.
        event.setInputBottom(holder.getBottom2(R.id.ll_reply) - holder.getHeight(R.id.ib_more))
                .setUserId(comment.getUserId())
                .setAppraiseId(this.appraiseId)
                .setType(12)
                .setReplyToName(comment.getNickname())
                .setCommentId(comment.getCommentId())
                .setShowKeyboard(false);
        AppDataManager.getInstance().post("community_set_input_layout_visible", event);
    }

    private void onCommentMoreClick(AppraiseComment comment, ViewHolder holder, View anchorView) {
        // The menu is built in this order: report, then the mask entry for canModerate only, then
        // delete; popup indexes therefore shift when the mask entry is absent, which is why
        // actions go by value.
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(this.context.getString(R.string.str_repot), 2));
        if (this.canModerate) {
            ListItem mask = new ListItem(this.context.getString(R.string.str_mask), 0);
            // Publicity 2 and 3 show a subtitle and mark the entry selected; any other value
            // leaves it plain.
            switch (comment.getPublicity()) {
                case 2:
                    mask.setSubtitle(this.context.getString(R.string.str_self));
                    mask.setSelected(true);
                    break;
                case 3:
                    mask.setSubtitle(this.context.getString(R.string.str_safe));
                    mask.setSelected(true);
                    break;
            }
            items.add(mask);
        }
        items.add(new ListItem(this.context.getString(R.string.str_delete), 1));
        this.popupMenu.setItems(items);
        this.popupMenu.setExtraValue(holder.getPosition());
        this.popupMenu.setYOffset(this.context.getResources().getDimensionPixelSize(R.dimen.offset5dp));
        this.popupMenu.setBottomOffset(this.context.getResources().getDimensionPixelSize(R.dimen.offset65dp));
        // The menu is anchored to the row's more button, whatever view triggered the call.
        this.popupMenu.showAboveAnchor(holder.getView(R.id.ib_more));
    }

    private void onMenuItemClick(Context context, View anchorView, int position) {
        // menu values: 0 shield, 1 delete, 2 report
        int value = this.popupMenu.getItem(position).getValue();
        switch (value) {
            case 0:
                // Shielding applies only to comments, since the mask entry appears only in the
                // comment menu.
                AppraiseComment shieldComment = (AppraiseComment) this.items.get(this.popupMenu.getExtraValue());
                // Module 101 is the same module that onChangeShield filters on, so the outcome
                // comes back through that handler; the flag passed is whether publicity is
                // currently 1.
                ReplyPublisher.showMaskDialog(context, this.pageView.getRootView(), 101, shieldComment.getCommentId(), shieldComment.getPublicity() == 1, this.pageView.bindToLifecycle());
                break;
            case 1:
                AppraiseComment comment = (AppraiseComment) this.items.get(this.popupMenu.getExtraValue());
                // Deletion goes ahead for the comment's author within 10 minutes of creation, or for
                // either cached permission. Everyone else gets the failure toast.
                if ((comment.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(comment.getCreationTime(), 10)) || this.canModerate || this.canDelete) {
                    ReplyPublisher.showDeleteConfirm(context, comment.getCommentId(), 9, new ResponseCallback() {
                        @Override
                        public void onSuccess(Response response) {
                            // On success the deletion is broadcast, and deleteEvaluate, also
                            // registered on this adapter, removes the row.
                            if (CommonActions.handleResponseCode(context, response)) {
                                AppDataManager.getInstance().post("out_source_delete_evaluate", comment.getCommentId());
                            } else if ("01".equals(response.getResultCode())) {
                                AppraiseCommentAdapter.this.pageView.showShortToast(response.getData());
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            CommonActions.showNetworkError(context, message);
                        }
                    }, this.pageView.bindToLifecycle());
                } else {
                    this.pageView.showShortToast(context.getString(R.string.str_delete_fail));
                }
                break;
            case 2:
                // Extra value 0 means the appraise and sends report type 12 with its id; any other
                // position reports the comment with type 13.
                if (this.popupMenu.getExtraValue() == 0) {
                    ProjectContractAppraise appraise = (ProjectContractAppraise) this.items.get(0);
                    UrlRouter.openReport(context, 12, appraise.getAppraiseId());
                } else {
                    AppraiseComment reportComment = (AppraiseComment) this.items.get(this.popupMenu.getExtraValue());
                    UrlRouter.openReport(context, 13, reportComment.getCommentId());
                }
        }

    }

    @Subscribe(
            tags = {@Tag("out_source_change_like")},
            thread = EventThread.MAIN_THREAD
    )
    public void changeLike(LikeChangeEvent event) {
        // Only the header at index 0 is checked, and it changes only when the event's appraise id
        // matches the one shown.
        Object first = this.items.get(0);
        if (first instanceof ProjectContractAppraise) {
            ProjectContractAppraise appraise = (ProjectContractAppraise) first;
            if (appraise.getAppraiseId() == event.getAppraiseId()) {
                appraise.setLike(event.isLike());
                // The count is adjusted in the liked direction, as in sendLikeRequest; 10 likes
                // becomes 11 on like and 9 on unlike.
                appraise.setLikeTotal(appraise.isLike() ? appraise.getLikeTotal() + 1 : appraise.getLikeTotal() - 1);
                this.notifyItemChanged(0, "payload_refresh_like_count");
            }
        }
    }

    @Subscribe(
            tags = {@Tag("personal_change_focus")},
            thread = EventThread.MAIN_THREAD
    )
    public void changeUserFocus(FocusChangeEvent event) {
        // Every comment by the followed or unfollowed user is updated, but no row is notified, so
        // views change only when those rows are bound again.
        for (Object item : this.items) {
            if (item instanceof AppraiseComment) {
                AppraiseComment comment = (AppraiseComment) item;
                if (comment.getUserId() == event.getUserId()) {
                    comment.setHasFollow(event.isFollowed());
                }
            }
        }
    }

    @Subscribe(
            tags = {@Tag("out_source_delete_evaluate")},
            thread = EventThread.MAIN_THREAD
    )
    public void deleteEvaluate(Integer commentId) {
        // Only the first comment with the matching id is handled, and the loop ends at the break
        // right after the list is changed.
        for (Object item : this.items) {
            if (item instanceof AppraiseComment) {
                AppraiseComment comment = (AppraiseComment) item;
                if (comment.getCommentId() == commentId) {
                    int index = this.items.indexOf(item);
                    this.removeItem(index);
                    // Removing a comment lowers the appraise total by one, e.g. 5 to 4, and
                    // refreshes only row 0's comment-count text.
                    ProjectContractAppraise appraise = (ProjectContractAppraise) this.items.get(0);
                    appraise.setCommentTotal(appraise.getCommentTotal() - 1);
                    this.notifyItemChanged(0, "payload_refresh_comment");
                    // replace the comment count header at position 1
                    this.removeItem(1);
                    // The header is stored as an Integer so that the resolver gives it view type 1
                    // and convert shows the new count.
                    this.insertItem(1, appraise.getCommentTotal());
                    // Closing the popup matters because its extra value may hold a position that
                    // no longer points at the same row.
                    this.popupMenu.dismiss();
                    break;
                }
            }
        }
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, Object item) {
        switch (viewType) {
            case 0:
                this.bindAppraise(holder, (ProjectContractAppraise) item);
                break;
            case 1:
                // The Integer header item is turned back into an int to fill the count placeholder
                // in the title string.
                holder.setText2(R.id.tv_title, this.context.getString(R.string.appraise_comment_size,
                        Integer.valueOf(String.valueOf(item))));
                break;
            case 2:
                this.bindComment(holder, (AppraiseComment) item);
        }

    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, Object item, List<Object> payloads) {
        // Only the first payload string is read. View type 1 has no payload case, and an unknown
        // payload does nothing.
        String payload = (String) payloads.get(0);
        switch (viewType) {
            case 0:
                switch (payload) {
                    case "payload_refresh_like_count":
                        ProjectContractAppraise appraise = (ProjectContractAppraise) item;
                        this.bindLikeState(holder, appraise.isLike(), appraise.getLikeTotal());
                        break;
                    case "payload_refresh_comment":
                        holder.setText2(R.id.tv_comment_count, String.valueOf(((ProjectContractAppraise) item).getCommentTotal()));
                }
                break;
            case 2:
                switch (payload) {
                    case "payload_refresh_like_count":
                        this.bindCommentLike(holder, (AppraiseComment) item, true);
                        break;
                    case "payload_shield":
                        this.bindPublicityVisibility(holder, ((AppraiseComment) item).getPublicity());
                }
        }

    }

    @Subscribe(
            tags = {@Tag("change_shield")},
            thread = EventThread.MAIN_THREAD
    )
    public void onChangeShield(ShieldChangeEvent event) {
        // Only events for module 101, the module showMaskDialog is called with, are applied.
        if (event.getModule() == 101) {
            for (Object item : this.items) {
                if (item instanceof AppraiseComment) {
                    AppraiseComment comment = (AppraiseComment) item;
                    if (comment.getCommentId() == event.getCommentId()) {
                        comment.setPublicity((byte) event.getPublicity());
                        // The payload rebinds only the mask label through bindPublicityVisibility.
                        this.notifyItemChanged(this.items.indexOf(item), "payload_shield");
                        // The open menu's mask entry is updated so the popup matches the new
                        // state; when findItem returns null the menu is left alone.
                        ListItem mask = this.popupMenu.findItem(0);
                        if (mask != null) {
                            if (event.getPublicity() == 2) {
                                mask.setSubtitle(this.context.getString(R.string.str_self));
                                mask.setSelected(true);
                            } else if (event.getPublicity() == 3) {
                                mask.setSubtitle(this.context.getString(R.string.str_safe));
                                mask.setSelected(true);
                            } else {
                                mask.setSelected(false);
                            }

                            this.popupMenu.refresh();
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * Detaches the adapter from the bus. Any exception from unregister is ignored, so callers need
     * no handling.
     */
    public void unregisterBus() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }

    }
}
