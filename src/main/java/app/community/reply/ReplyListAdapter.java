/*
 * Binds reply rows in a RecyclerView list, choosing per row between a masked layout (hidden by the
 * author and not opened by a manager) and a normal layout with like, shield, rich-text content and
 * reply handlers. Taps either call ReplyPublisher directly or open a CommentMenuPopup, whose
 * ReplyMenuListener handles report, delete and shield. The constructor registers the adapter on
 * the AppDataManager bus. Its @Subscribe methods change matching items in place and refresh rows
 * with payload keys, which convertPayloads applies without a full rebind. The setters supply the
 * target, parent, author, shield type and list mode that these handlers filter on, and
 * unregisterBus detaches the adapter.
 */
package app.community.reply;

import app.util.ClickUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.community.reply3.ReplyPublisher;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.list.view.CommentView;
import app.common.CommonActions;
import app.dialog2.ShareDialog;
import app.event.DeleteReplyEvent;
import event.InputEvent;
import app.event.LikeChangeEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;
import app.util.AppHelper;
import app.image.ImageLoader;
import app.popup2.CommentMenuPopup;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util2.DateUtils;
import app.util2.UrlRouter;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.List;

import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ReplyMessageModel;

public class ReplyListAdapter extends BaseRecyclerAdapter<ReplyMessageModel> {

    /**
     * Payload keys passed to notifyItemChanged by the bus handlers. convertPayloads matches them
     * through String.valueOf, so each key rebinds only the views it names.
     */
    private static final String PAYLOAD_REFRESH_LIKE_ICON = "payload_refresh_like_icon";
    private static final String PAYLOAD_REFRESH_SHIELD = "payload_refresh_shield";
    private static final String PAYLOAD_REFRESH_CHANGE_PULL_BLACK_STATUS = "payload_refresh_change_pull_black_status";

    /**
     * targetId is copied into InputEvent and DeleteReplyEvent. listMode picks the report and
     * delete type codes and limits onChangeAuthorShield to modes 0 through 4.
     */
    int targetId;
    int listMode;
    private int authorId;
    /**
     * Raw shield type. Before use it is remapped (12 to 9, 21 to 11) in both onChangeShield and
     * ReplyMenuListener.onShield.
     */
    int shieldType;
    private int parentId;

    /**
     * Supplies the root view, lifecycle binding, hidden state, toasts and the comment-count
     * visibility used across the adapter.
     */
    final CommentView host;
    /**
     * Read once from purview 97 at construction. bindShield instead queries the session on every
     * bind and also accepts purview 9.
     */
    final boolean hasPermission;

    /**
     * Only receives the plain text of long-pressed content.
     */
    private final ShareDialog commentMenu;
    final CommentMenuPopup popupMenu;

    public ReplyListAdapter(Context context, CommentView host) {
        super(context, R.layout.list_item_reply);
        this.host = host;
        hasPermission = UserSession.getInstance().hasPurview(97);
        commentMenu = new ShareDialog(context, host.getRootView());

        popupMenu = new CommentMenuPopup(context);
        popupMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.popup_delete_width));
        popupMenu.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.popup_delete_height));
        popupMenu.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.popup_delete_padding));
        // The listener keeps this adapter so menu callbacks can read listMode, shieldType,
        // hasPermission and host.
        popupMenu.setListener(new ReplyMenuListener(this, context));

        // From here on the @Subscribe methods below receive bus events; unregisterBus removes this
        // registration.
        AppDataManager.getInstance().register(this);
    }

    /**
     * Any exception thrown while unregistering is caught and dropped, so callers never see it.
     */
    public void unregisterBus() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Full bind. The avatar, name, divider, badge, date, level button and header and more
     * listeners are set for every row, then the body is drawn masked or normal.
     */
    @Override
    protected void convert(int position, ViewHolder holder, ReplyMessageModel obj) {
        // 头像
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.ic_rl_head),
                obj.getHeadImageUrl());

        // 昵称、分割线、时间、操作按钮
        holder.setText2(R.id.tv_rt_name, obj.getNickName())
                .setVisible(R.id.tv_rl_author, false)
                .setVisible(R.id.view_rl_divider, holder.getPosition() != items.size() - 1)
                .setVisible(R.id.ic_rl_v, obj.getVerifiedState() == 1)
                .setText2(R.id.tv_rl_date, DateUtils.getFriendlyDateTime(obj.getCreationTime()));
        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(R.id.btn_level), obj.getActivityLevel(), obj.getUserId());

        holder.setOnClickListener2(R.id.ic_rl_head, v -> onHeadClicked(obj, v))
                .setOnClickListener2(R.id.btn_rl_more, v -> onMoreClicked(obj, holder, v));

        // Hidden and not opened gives the masked layout. Hidden and opened by a manager goes to
        // decorateNormalItem, which then shows the "hide original" button.
        if (obj.isHiddenByAuthor() && !obj.isManagerCheckOriginalInfo()) {
            decorateMaskedItem(holder, obj);
        } else {
            decorateNormalItem(holder, obj);
        }
    }

    /**
     * Applies payloads in order and ignores any unrecognised key, leaving the rest of the row as
     * it was.
     */
    @Override
    protected void convertPayloads(int position, ViewHolder holder, ReplyMessageModel obj,
                                       List<Object> payloads) {
        for (Object payload : payloads) {
            switch (String.valueOf(payload)) {
                case PAYLOAD_REFRESH_LIKE_ICON:
                    // 点赞ICON
                    bindLike(holder, obj, true);
                    break;
                case PAYLOAD_REFRESH_SHIELD:
                    // 屏蔽按钮
                    bindShield(holder, obj.getPublicity());
                    break;
                case PAYLOAD_REFRESH_CHANGE_PULL_BLACK_STATUS:
                    // 头像和姓名
                    ImageLoader.loadRoundedUrl(context, holder.getView(R.id.ic_rl_head),
                            obj.getHeadImageUrl());
                    holder.setText2(R.id.tv_rt_name, obj.getNickName());
                    break;
            }
        }
    }

    /**
     * Sets the count text, its colour and the like listeners, then the icon. The animation plays
     * only when hasAnim is true, the item is liked and the host is not hidden; otherwise a static
     * drawable is set.
     */
    private void bindLike(ViewHolder holder, ReplyMessageModel obj, boolean hasAnim) {
        // 点赞
        holder.setText2(R.id.tv_rl_like, String.valueOf(obj.getLikeCount()))
                .setTextColorRes(R.id.tv_rl_like, obj.isLike() ? R.color.colorAccent : R.color.bg_list_item_date)
                .setOnClickListenerForAll(new int[]{R.id.tv_rl_like, R.id.ic_btn_rl_like}, v -> onLikeClicked(obj, v));

        // 点赞ICON
        ImageView icon = holder.getView(R.id.ic_btn_rl_like);
        if (obj.isLike()) {
            if (hasAnim && !host.isHiddenState()) {
                ImageLoader.playAnimationOnce(context, icon, R.drawable.anim_commnet_dianzan_active);
            } else {
                icon.setImageResource(R.drawable.ic_btn_comment_like_active);
            }
        } else {
            icon.setImageResource(R.drawable.ic_btn_comment_like);
        }
    }

    /**
     * Example: publicity 0 and the user holds purview 9 shows the button; publicity 1 hides it
     * whatever the purview.
     */
    private void bindShield(ViewHolder holder, int publicity) {
        //有权限且publicity不为1时才显示屏蔽按钮
        holder.setVisible(R.id.btn_rl_shield, publicity != 1 &&
                (UserSession.getInstance().hasPurview(97) ||
                        UserSession.getInstance().hasPurview(9)));
    }

    /**
     * The model is not changed here; the count and icon change only when onChangeLike handles a
     * matching change_like event.
     */
    private void onLikeClicked(ReplyMessageModel obj, View v) {
        // ClickUtils is keyed by view id, so rapid clicks on the same view are dropped.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        ReplyPublisher.giveLike(context, 2, obj.getReplyId(), !obj.isLike(), host.bindToLifecycle());
    }

    private void onHeadClicked(ReplyMessageModel obj, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // Profiles of blacklisted users are not opened, but the fast-click check has already run.
        if (!obj.isBlacklisted()) {
            CommunityPersonalActivityN.start(context, obj.getUserId());
        }
    }

    private void onMoreClicked(ReplyMessageModel obj, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        //隐藏键盘
        AppHelper.hideKeyboard((Activity) context);
        popupMenu.setSelectedValue(obj.getReplyId());
        // The reply id and row position are stored on the popup before it is shown.
        popupMenu.setExtraValue(holder.getPosition());

        // 删除：本人在10分钟内发布的回复
        boolean showDelete = obj.getUserId() == UserSession.getInstance().getUserId() &&
                DateUtils.isWithinMinutesOfNow(obj.getCreationTime(), 10);
        popupMenu.setDeleteVisibility(showDelete);

        // 屏蔽：话题评论的作者，或拥有维护权限者
        boolean showShield = obj.isTopicComment() && authorId == UserSession.getInstance().getUserId() || hasPermission;
        popupMenu.setShieldVisibility(showShield);

        popupMenu.setShieldItem(obj.getPublicity(), obj.isHiddenByAuthor());

        //非本人才显示拉黑菜单
        popupMenu.setBlacklistVisibility((obj.getUserId() != UserSession.getInstance().getUserId()));
        popupMenu.setUserBlockState(obj.getUserId(), obj.isBlacklisted());

        popupMenu.showBelow(v, 2);
    }

    /**
     * Sets the flag and notifies without a payload, so convert runs again and takes the normal
     * branch.
     */
    private void onShowOriginalClicked(ReplyMessageModel obj, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        obj.setManagerCheckOriginalInfo(true);
        notifyItemChanged(holder.getPosition());
    }

    /**
     * Clears the flag; the full rebind then returns the row to the masked layout.
     */
    private void onHideOriginalClicked(ReplyMessageModel obj, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        obj.setManagerCheckOriginalInfo(false);
        notifyItemChanged(holder.getPosition());
    }

    /**
     * Builds an InputEvent for this reply and posts it on the bus. The input type follows
     * replyType: 6 to 5, 12 to 7, 21 to 10, 7 to 19, any other value to 2.
     */
    private void onReplyClicked(ReplyMessageModel obj, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        InputEvent inputEvent = new InputEvent();
        inputEvent.setTargetId(targetId).setUserId(obj.getUserId()).setNickName(obj.getNickName()).setReplyId(obj.getReplyId()).setEmojiEnabled(false);
        if (obj.getReplyType() == 6) {
            inputEvent.setInputType(5);
        } else if (obj.getReplyType() == 12) {
            inputEvent.setInputType(7);
        } else if (obj.getReplyType() == 21) {
            inputEvent.setInputType(10);
        } else if (obj.getReplyType() == 7) {
            inputEvent.setInputType(19);
        } else {
            inputEvent.setInputType(2);
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", inputEvent);
    }

    /**
     * Returns true to consume the long click. A dropped fast click returns false, so the event is
     * not consumed.
     */
    private boolean onContentLongClicked(ReplyMessageModel obj, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return false;
        }
        commentMenu.setContent(RichTextManager.getInstance().toSpannableText(context, obj.getContent()).toString());
        return true;
    }

    /**
     * Same behaviour as onContentLongClicked; it is attached to the main content view instead of
     * the tail.
     */
    private boolean onContentLongPressed(ReplyMessageModel obj, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return false;
        }
        commentMenu.setContent(RichTextManager.getInstance().toSpannableText(context, obj.getContent()).toString());
        return true;
    }

    /**
     * 被作者隐藏且未查看原文的回复
     */
    private void decorateMaskedItem(ViewHolder holder, ReplyMessageModel obj) {
        holder.setVisible(R.id.iby_rl_label, true)
                .setVisible(R.id.tv_rl_original, hasPermission)
                .setTextRes(R.id.tv_rl_original, R.string.community_checkofficaltext)
                .setVisible(R.id.tv_reply_content, false)
                .setText2(R.id.tv_rl_like, "X")
                .setOnClickListener2(R.id.tv_rl_original, hasPermission ?
                        v -> onShowOriginalClicked(obj, holder, v) :
                        null)
                .setOnClickListener2(R.id.tv_rl_like, null)
                .setOnClickListener2(R.id.ic_btn_rl_like, null)
                .setOnClickListener2(R.id.tv_reply_content_tail, null)
                .setOnLongClickListener2(R.id.tv_reply_content_tail, null)
                .setOnLongClickListener2(R.id.tv_reply_content, null);
    }

    /**
     * Resets the original button, label and content visibility on every call, so a row recycled
     * from the masked layout is restored.
     */
    private void decorateNormalItem(ViewHolder holder, ReplyMessageModel obj) {
        if (obj.isHiddenByAuthor() && obj.isManagerCheckOriginalInfo()) {
            // 管理员查看原文时显示“隐藏原文”按钮
            holder.setVisible(R.id.tv_rl_original, true)
                    .setTextRes(R.id.tv_rl_original, R.string.community_hideofficaltext);
            holder.setOnClickListener2(R.id.tv_rl_original, v -> onHideOriginalClicked(obj, holder, v));
        } else {
            holder.setVisible(R.id.tv_rl_original, false)
                    .setOnClickListener2(R.id.tv_rl_original, null);
        }

        holder.setVisible(R.id.iby_rl_label, false)
                .setVisible(R.id.tv_reply_content, true);

        // 点赞
        bindLike(holder, obj, false);

        // 屏蔽
        bindShield(holder, obj.getPublicity());

        // The view is cast to CustomRichTextView; rich parsing is enabled before the text is set.
        RichTextView richTextView = (CustomRichTextView) holder.getView(R.id.tv_reply_content);
        richTextView.setRichParseEnable(true);
        richTextView.setRichText(obj.getContent());

        // One listener serves both the tail and the content, so tapping either opens reply input
        // for this reply.
        View.OnClickListener replyClickListener = v -> onReplyClicked(obj, v);
        holder.setOnClickListener2(R.id.tv_reply_content_tail, replyClickListener)
                .setOnClickListener2(R.id.tv_reply_content, replyClickListener)
                .setOnLongClickListener2(R.id.tv_reply_content_tail, v -> onContentLongClicked(obj, v))
                .setOnLongClickListener2(R.id.tv_reply_content, v -> onContentLongPressed(obj, v));

        // Binding the last row in the normal state clicks its reply tail. This runs
        // onReplyClicked, which posts the input event for that reply unless ClickUtils drops it.
        if (holder.getPosition() == items.size() - 1) {
            holder.performClick2(R.id.tv_reply_content_tail);
        }
    }

    /**
     * Updates every item by that user, not just the first, and refreshes only the avatar and name
     * of each. The popup is dismissed for each match.
     */
    @Subscribe(tags = {@Tag("change_pull_black_status")}, thread = EventThread.MAIN_THREAD)
    public void changePullBlackStatus(PullBlackEvent event) {
        for (ReplyMessageModel messageModelTemp : items) {
            if (messageModelTemp.getUserId() == event.getUserId()) {
                messageModelTemp.setBlacklisted(event.isBlacklisted());
                notifyItemChanged(items.indexOf(messageModelTemp), PAYLOAD_REFRESH_CHANGE_PULL_BLACK_STATUS);
                popupMenu.dismiss();
            }
        }
    }

    /**
     * Removes only the first item with the reply id. When that empties the list, the host's
     * comment count is set to View.GONE.
     */
    @Subscribe(tags = {@Tag("community_delete_reply_comment")}, thread = EventThread.MAIN_THREAD)
    public void delete(DeleteReplyEvent deleteReplyEvent) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getReplyId() == deleteReplyEvent.getReplyId()) {
                removeItem(i);
                popupMenu.dismiss();
                if (items.size() == 0) {
                    host.setCommentCount(View.GONE);
                }
                break;
            }
        }
    }

    @Subscribe(tags = {@Tag("change_author_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeAuthorShield(ShieldChangeEvent event) {
        if (!(listMode == 0 || listMode == 1 || listMode == 2 || listMode == 3 || listMode == 4)) {
            return;
        }

        if (authorId != UserSession.getInstance().getUserId() || event.getShieldType() != 2) {
            return;
        }

        for (ReplyMessageModel obj : items) {
            if (obj.getReplyType() != 5 || obj.getReplyId() != event.getReplyId()) {
                continue;
            }

            // Publicity 1 clears the hidden flag; any other value sets it. The full rebind
            // switches the row's layout.
            obj.setHiddenByAuthor(event.getPublicity() == 1 ? false : true);
            notifyItemChanged(items.indexOf(obj));
            popupMenu.dismiss();
            break;
        }
    }

    @Subscribe(tags = {@Tag("change_like")}, thread = EventThread.MAIN_THREAD)
    public void onChangeLike(LikeChangeEvent event) {
        if (event.getParentId() != parentId) {
            return;
        }

        for (ReplyMessageModel model : getItems()) {
            if (model.getReplyId() != event.getReplyId()) {
                continue;
            }

            if (model.isLike() != event.isLike()) {
                if (event.isLike()) {
                    model.setLikeCount(model.getLikeCount() + 1);
                } else {
                    model.setLikeCount(model.getLikeCount() - 1);
                }

                model.setLike(event.isLike());
                notifyItemChanged(getItems().indexOf(model), PAYLOAD_REFRESH_LIKE_ICON);
            }
            break;
        }
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        int st = shieldType;
        // Example: with shieldType 12, only events with shield type 9 are accepted.
        if (st == 12) {
            st = 9;
        } else if (st == 21) {
            st = 11;
        }
        if (event.getShieldType() != st) {
            return;
        }
        for (ReplyMessageModel obj : items) {
            if (obj.getReplyId() != event.getReplyId()) {
                continue;
            }
            // Only publicity changes, so the shield payload refreshes just the shield button.
            obj.setPublicity(event.getPublicity());
            notifyItemChanged(items.indexOf(obj), PAYLOAD_REFRESH_SHIELD);
            popupMenu.dismiss();
            break;
        }
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setShieldType(int shieldType) {
        this.shieldType = shieldType;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    /**
     * Holds the adapter and context explicitly and routes the popup's report, delete and shield
     * choices.
     */
    class ReplyMenuListener extends CommentMenuPopup.SimpleCommentMenuListener {

        final ReplyListAdapter adapter;
        final Context context;

        ReplyMenuListener(ReplyListAdapter adapter, Context context) {
            this.adapter = adapter;
            this.context = context;
        }

        @Override
        public void onReport(int replyId, int position) {
            // listMode 10 reports with type 8, 11 with type 10, and any other mode with 5.
            int objType = adapter.listMode == 10 ? 8 :
                    adapter.listMode == 11 ? 10 : 5;
            UrlRouter.openReport(adapter.context, objType, replyId);
            adapter.popupMenu.dismiss();
        }

        @Override
        public void onDelete(int replyId, int position) {
            // listMode 10 deletes with resource type 6, 11 with 8, and any other mode with 3. The
            // callback keeps the position and reply id.
            int resType = adapter.listMode == 10 ? 6 :
                    adapter.listMode == 11 ? 8 : 3;

            ReplyPublisher.showDeleteConfirm(context, replyId, resType, new DeleteReplyCallback(this, position, replyId),
                    adapter.host.bindToLifecycle());
        }

        @Override
        public void onShield(int replyId, int position, boolean isShield) {
            // Without maintenance permission, or when the popup says the item is already shielded,
            // only a confirmation is shown; otherwise the mask dialog opens with the remapped
            // shield type.
            if (!adapter.hasPermission || adapter.popupMenu.isShielded()) {
                ReplyPublisher.showMaskedConfirm(context, 2, replyId, isShield, adapter.host.bindToLifecycle());
            } else {
                int shieldType = adapter.shieldType;
                if (shieldType == 12) {
                    shieldType = 9;
                } else if (shieldType == 21) {
                    shieldType = 11;
                }
                ReplyPublisher.showMaskDialog(context, adapter.host.getRootView(), shieldType, replyId, isShield,
                        adapter.host.bindToLifecycle());
            }
        }

        /**
         * Handles the delete response using the position and reply id captured when the menu item
         * was chosen.
         */
        class DeleteReplyCallback extends ResponseCallback {

            final ReplyMenuListener menuListener;
            final int position;
            final int replyId;

            DeleteReplyCallback(ReplyMenuListener menuListener, int position, int replyId) {
                this.menuListener = menuListener;
                this.position = position;
                this.replyId = replyId;
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(menuListener.context, response)) {
                    // In list mode 11 the row is removed by its stored position. Other modes post
                    // a delete event, which this adapter's delete subscriber and any other
                    // subscriber on that tag handle by reply id.
                    if (adapter.listMode == 11) {
                        menuListener.adapter.removeItem(position);
                        adapter.popupMenu.dismiss();
                    } else {
                        DeleteReplyEvent deleteReplyEvent = new DeleteReplyEvent();
                        deleteReplyEvent.setTargetId(adapter.targetId);
                        deleteReplyEvent.setReplyId(replyId);
                        AppDataManager.getInstance().post("community_delete_reply_comment", deleteReplyEvent);
                    }
                } else {
                    // When the result code equals "01", the response data is shown as a toast;
                    // other unhandled codes show nothing here.
                    if ("01".equals(response.getResultCode())) {
                        adapter.host.showShortToast(response.getData());
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(menuListener.context, msg);
            }
        }
    }
}
