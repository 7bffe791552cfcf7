/*
 * Binds one TopicReply row of a community reply list onto a ViewHolder: avatar, nickname, time,
 * rich content, like state, an image grid and a nested list of sub-comments. It also wires the
 * row's taps to navigation, a long-press text popup, a like request and a per-row more menu.
 * bindReply does a full bind, while bindPayload redraws only the parts named by the payload
 * strings it receives. One click throttle, one text popup and one CommentMenuPopup are shared by
 * every row; the menu is loaded with the row's reply id and position just before it is shown, and
 * its listener receives them back. setCurrentUserId and setEnableMedia should be called before
 * binding, since both fields are read during binds.
 */
package app.community.reply3;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.adapter3.ImageListAdapter;
import app.adapter3.ReplyCommentAdapter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.decoration.GridDividerDecoration;
import app.dialog2.ShareDialog;
import app.image.ImageLoader;
import app.popup2.CommentMenuPopup;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util.ActionThrottle;
import app.util.ListUtils;
import app.util.ViewUtils;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import app.view.RootViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import event.CommunityEvents;
import event.InputEvent;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicReply;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ReplyItemBinder {
    private final Context context;
    private final RootViewHolder host;
    /**
     * Shared by all rows and handlers; each handler asks it whether a tap should be dropped, keyed
     * either by view id or by a string key, so rows with the same view id share one throttle
     * window.
     */
    private final ActionThrottle clickGuard;
    /**
     * Sub-comment adapters created by bindCommentList, kept so refreshNestedAdapters can reach
     * them; an adapter is added only when its RecyclerView first gets a layout manager.
     */
    private final List<ReplyCommentAdapter> nestedAdapters;
    private final BaseRecyclerAdapter adapter;
    /**
     * Read once from purview 97 at construction, so a later permission change is not seen here;
     * bindShieldState queries UserSession on every call instead.
     */
    private final boolean canManage;
    private final ShareDialog textSelectPopup;
    private final CommentMenuPopup popupMenu;
    private boolean enableMedia = true;
    /**
     * Compared with each reply's user id to append the fixed nickname suffix, and with the session
     * user id to show the menu's shield item; it stays 0 until setCurrentUserId is called.
     */
    private int currentUserId;

    /**
     * Builds the single text popup and more menu reused by every row; the menu listener gets the
     * reply id and position that onMoreMenuClick stored before showing it.
     */
    public ReplyItemBinder(Context context, RootViewHolder host, BaseRecyclerAdapter adapter) {
        this.context = context;
        clickGuard = new ActionThrottle();
        this.host = host;
        this.adapter = adapter;
        canManage = UserSession.getInstance().hasPurview(97);
        textSelectPopup = new ShareDialog(context, host.getRootView());
        popupMenu = new CommentMenuPopup(context);
        popupMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.t306px));
        popupMenu.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.t324px));
        popupMenu.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.t36px));
        popupMenu.setListener(new CommentMenuPopup.SimpleCommentMenuListener() {

            @Override
            public void onReport(int replyId, int position) {
                UrlRouter.openReport(context, 3, replyId);
                popupMenu.dismiss();
            }

            @Override
            public void onDelete(int replyId, int position) {
                // Deletion goes through a confirm dialog. On success, handleResponseCode decides
                // whether the deletion event is posted for the list to drop the reply; otherwise
                // only result code "01" shows the server's data as a toast, and other codes show
                // nothing.
                ReplyPublisher.showDeleteConfirm(context, replyId, 2, new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            AppDataManager.getInstance().postEvent("community_delete_topic_reply", replyId);
                        } else {
                            if ("01".equals(response.getResultCode())) {
                                host.showShortToast(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        CommonActions.showNetworkError(context, error);
                    }
                }, host.bindToLifecycle());
            }

            @Override
            public void onShield(int replyId, int position, boolean isShow) {
                // A manager sees the mask dialog unless the menu reports the item already
                // shielded; every other case gets the plain masked confirm.
                if (canManage && !popupMenu.isShielded()) {
                    ReplyPublisher.showMaskDialog(context, host.getRootView(), 4, replyId, isShow, host.bindToLifecycle());
                } else {
                    ReplyPublisher.showMaskedConfirm(context, 1, replyId, isShow, host.bindToLifecycle());
                }
            }
        });
        nestedAdapters = new ArrayList<>();
    }

    /**
     * Clears the model's view-original flag and rebinds that position, so bindReply falls back to
     * the hidden placeholder.
     */
    private void onUncheckOriginalClick(TopicReply item, ViewHolder viewHolder, View view) {
        if (clickGuard.isThrottledByCode(view.getId())) {
            return;
        }
        item.setManagerCheckOriginalInfo(false);
        adapter.notifyItemChanged(viewHolder.getPosition());
    }

    /**
     * Builds an InputEvent aimed at this reply's author and posts it to drive the input layout;
     * the content height is the bottom of view 2131363608 minus the height of imgMore.
     */
    private static void onReplyToUserClick(ViewHolder h, TopicReply reply, View v) {
        InputEvent ie = new InputEvent();
        ie.setContentHeight(h.getBottom2(2131363608) - h.getHeight(R.id.imgMore))
                .setUserId(reply.getUserId())
                .setReplyId(reply.getReplyId())
                .setType(18)
                .setShowKeyboard(false)
                .setNickname(reply.getNickname());
        AppDataManager.getInstance().postEvent("community_set_input_layout_visible", ie);
    }

    /**
     * Hides the input, converts the rich content to plain text through its spannable form and
     * hands it to the text-select popup; returning true consumes the long press so no click
     * follows it.
     */
    private boolean onCopyContentLongClick(TopicReply item, View v) {
        AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        textSelectPopup.setContent(RichTextManager.getInstance().toSpannableText(context, item.getContent()).toString());
        return true;
    }

    /**
     * Same steps as onCopyContentLongClick, attached to view 2131363608 instead of tvContent.
     */
    private boolean onCopyReplyLongClick(TopicReply item, View v) {
        AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        textSelectPopup.setContent(RichTextManager.getInstance().toSpannableText(context, item.getContent()).toString());
        return true;
    }

    /**
     * The viewer gets every image of the reply plus the tapped index, so it opens on the image
     * that was touched.
     */
    private void onPicClick(List<TopicAttachMultimedia> data, View view, int position) {
        AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(data), position, (byte) 1);
    }

    private void onMoreCommentsClick(TopicReply item, View v) {
        if (clickGuard.isThrottledByCode(v.getId())) {
            return;
        }
        AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        FirstLevelReplyActivity.launchTopicReply(context, item);
    }

    /**
     * Throttled by a fixed string key, so all sub-comment taps share one window whatever their
     * view ids; it opens the parent reply's screen.
     */
    private void onSubReplyClick(TopicReply item, View view, int position) {
        if (clickGuard.isThrottledByKey("subReplyAdapter")) {
            return;
        }
        AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        FirstLevelReplyActivity.launchTopicReply(context, item);
    }

    /**
     * payloadAnim is true only from the like-count payload, so the animation plays when the like
     * changes and not on ordinary rebinds; it is also skipped while the host is hidden. The click
     * listener is set again on each call so it captures the current reply.
     */
    private void bindLikeState(ViewHolder holder, TopicReply reply, boolean payloadAnim) {
        int color = reply.isLike() ? R.color.like_red : R.color.text_like_normal;
        holder.setTextColorRes(R.id.tvLike, color)
                .setText2(R.id.tvLike, String.valueOf(reply.getLikeTotal()))
                .setOnClickListenerForAll(new int[]{R.id.tvLike, R.id.imgLike}, v -> onLikeClick(reply, v));
        ImageView likeImg = holder.getView(R.id.imgLike);
        if (reply.isLike()) {
            if (payloadAnim && !host.isHiddenState()) {
                ImageLoader.playAnimationOnce(context, likeImg, R.drawable.like_anim);
            } else {
                likeImg.setImageResource(R.drawable.like_opt);
            }
        } else {
            likeImg.setImageResource(R.drawable.ic_like);
        }
    }

    /**
     * Example: publicity 1 hides the option line whatever the purviews; any other publicity shows
     * it when the session has purview 97 or 9.
     */
    private void bindShieldState(ViewHolder holder, int publicity) {
        boolean visible = publicity != 1 &&
                (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9));
        holder.setVisible(R.id.spaceLineOption, visible);
    }

    /**
     * Rows are recycled, so the layout manager and grid decoration are added only once per
     * RecyclerView; adding the decoration on every bind would stack the spacing.
     */
    private void bindImageList(ViewHolder holder, List<TopicAttachMultimedia> dataList) {
        RecyclerView recyclerPic = holder.getView(R.id.recyclerPic);
        if (ListUtils.isNotEmpty(dataList)) {
            recyclerPic.setVisibility(View.VISIBLE);
            recyclerPic.setNestedScrollingEnabled(false);
            if (recyclerPic.getLayoutManager() == null) {
                recyclerPic.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerPic.addItemDecoration(new GridDividerDecoration(context)
                        .setHorizontalSpacing(R.dimen.t12px)
                        .setVerticalSpacing(R.dimen.t12px)
                        .setColor(R.color.white_f5f6f8));
            }
            BaseListAdapter picAdapter;
            // An existing adapter is cleared and refilled rather than replaced, and its click
            // listener is reset so it refers to the current dataList.
            if (recyclerPic.getAdapter() == null) {
                picAdapter = new ImageListAdapter(context, enableMedia);
                recyclerPic.setAdapter(picAdapter);
            } else {
                picAdapter = (ImageListAdapter) recyclerPic.getAdapter();
                picAdapter.clear();
            }
            picAdapter.setOnItemClickListener((v, position) -> onPicClick(dataList, v, position));
            picAdapter.setData(dataList);
        } else {
            recyclerPic.setVisibility(View.GONE);
        }
    }

    /**
     * Example: commentTotal 5 with 3 loaded comments gives hasMoreComments true, so the more view
     * shows, the list gets a bottom-rounded background and zero bottom padding. With 3 of 3, or an
     * empty list, it is false and the list gets full rounding and t28px padding.
     */
    private void bindCommentList(ViewHolder holder, TopicReply reply) {
        boolean hasMoreComments = ListUtils.isNotEmpty(reply.getReplyCommentList())
                && reply.getCommentTotal() > reply.getReplyCommentList().size();
        holder.setText2(R.id.tvAllComment, context.getString(R.string.library2, reply.getCommentTotal()))
                .setVisible(R.id.vState, hasMoreComments)
                .setBackgroundResource2(R.id.recyclerSubComment, hasMoreComments
                        ? R.drawable.bg_white_corners_bottom10
                        : R.drawable.bg_white_corners10)
                .setPaddingBottom(R.id.recyclerSubComment, hasMoreComments
                        ? 0
                        : context.getResources().getDimensionPixelSize(R.dimen.t28px));
        // The listener is set only when the more view is visible.
        if (hasMoreComments) {
            holder.setOnClickListener2(R.id.vState, v -> onMoreCommentsClick(reply, v));
        }
        RecyclerView recyclerSubComment = holder.getView(R.id.recyclerSubComment);
        if (ListUtils.isNotEmpty(reply.getReplyCommentList())) {
            recyclerSubComment.setVisibility(View.VISIBLE);
            recyclerSubComment.setNestedScrollingEnabled(false);
            ReplyCommentAdapter replyCommentAdapter;
            // An adapter found on the view is reused; a new one is made only for a view that has
            // none.
            if (recyclerSubComment.getAdapter() != null) {
                replyCommentAdapter = (ReplyCommentAdapter) recyclerSubComment.getAdapter();
            } else {
                replyCommentAdapter = new ReplyCommentAdapter(context, host, 7);
            }
            // The adapter is attached and recorded only on the first bind of this view, when it
            // has no layout manager yet; later binds clear the reused adapter before new data is
            // set.
            if (recyclerSubComment.getLayoutManager() == null) {
                recyclerSubComment.setLayoutManager(new LinearLayoutManager(context));
                recyclerSubComment.addItemDecoration(new DividerDecoration.Builder(context)
                        .setColorRes(R.color.white_f5f6f8)
                        .setHeightRes(R.dimen.t28px)
                        .build());
                recyclerSubComment.setAdapter(replyCommentAdapter);
                nestedAdapters.add(replyCommentAdapter);
            } else {
                replyCommentAdapter.clear();
            }
            replyCommentAdapter.setOnItemClickListener((v, position) -> onSubReplyClick(reply, v, position));
            replyCommentAdapter.setData(reply.getReplyCommentList());
        } else {
            recyclerSubComment.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the opposite of the current like state; the model is not changed here, so the row
     * shows the new state only after it is rebound, for example with the like-count payload.
     */
    private void onLikeClick(TopicReply item, View v) {
        if (clickGuard.isThrottledByCode(v.getId())) {
            return;
        }
        ReplyPublisher.giveLike(context,
                4,
                item.getReplyId(),
                !item.isLike(),
                host.bindToLifecycle());
    }

    /**
     * The throttle is checked first, so a tap on a blacklisted author's avatar still counts
     * against it while opening nothing.
     */
    private void onAvatarClick(TopicReply item, View v) {
        if (clickGuard.isThrottledByCode(v.getId())) {
            return;
        }
        if (item.isBlacklisted()) {
            return;
        }
        AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    /**
     * Delete shows only for the session user's own reply within 10 minutes of creation; shield
     * shows to managers or when currentUserId is the session user; blacklist shows only for other
     * users' replies. The row position goes in as the extra value so the listener gets it back.
     */
    private void onMoreMenuClick(TopicReply item, ViewHolder h, View v) {
        AppDataManager.getInstance().postEvent("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        popupMenu.setSelectedValue(item.getReplyId());
        popupMenu.setExtraValue(h.getPosition());
        popupMenu.setDeleteVisibility(item.getUserId() == UserSession.getInstance().getUserId() &&
                DateUtils.isWithinMinutesOfNow(item.getCreationTime(), 10));
        popupMenu.setShieldVisibility(canManage || currentUserId == UserSession.getInstance().getUserId());
        popupMenu.setShieldItem(item.getPublicity(), item.isHiddenByAuthor());
        popupMenu.setBlacklistVisibility(item.getUserId() != UserSession.getInstance().getUserId());
        popupMenu.setUserBlockState(item.getUserId(), item.isBlacklisted());
        popupMenu.showAtAnchor(v);
    }

    /**
     * Sets the manager's view-original flag and rebinds the row, so bindReply takes the branch
     * that shows the content.
     */
    private void onShowOriginalClick(TopicReply item, ViewHolder holder, View v) {
        if (clickGuard.isThrottledByCode(v.getId())) {
            return;
        }
        item.setManagerCheckOriginalInfo(true);
        adapter.notifyItemChanged(holder.getPosition());
    }

    /**
     * Calls unregisterBus on each recorded sub-comment adapter; the list keeps its entries, so
     * calling it again repeats this on the same adapters.
     */
    public void refreshNestedAdapters() {
        if (nestedAdapters.size() > 0) {
            for (ReplyCommentAdapter adapter : nestedAdapters) {
                if (null != adapter) {
                    adapter.unregisterBus();
                }
            }
        }
    }

    /**
     * Example for vLine: at position 3 of 5 items the line shows only if item 4 is a TopicReply;
     * at the last position the first check is false and getItem is never called past the end.
     */
    public void bindReply(ViewHolder holder, TopicReply reply) {
        boolean posterIsAuthor = currentUserId == reply.getUserId();
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.imgAvatar), reply.getHeadImageUrl());
        holder.setVisible(R.id.imgVerifiedUser, reply.getVerifiedState() == 1)
                .setVisible(R.id.vLine, !(holder.getPosition() == adapter.getItemCount() - 1) &&
                        adapter.getItem(holder.getPosition() + 1) instanceof TopicReply)
                .setText2(R.id.tvNickname, posterIsAuthor && !reply.isBlacklisted()
                        ? reply.getNickname() + "(\u5356\u5bb6)"
                        : reply.getNickname())
                .setText2(R.id.tvCreationTime, DateUtils.getFriendlyDateTime(reply.getCreationTime()))
                .setVisible(R.id.vIsFixed, false);

        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(R.id.imgLevel), reply.getActivityLevel(), reply.getUserId());
        holder.setOnClickListener2(R.id.imgAvatar, v -> onAvatarClick(reply, v))
                .setOnClickListener2(R.id.imgMore, v -> onMoreMenuClick(reply, holder, v));
        // Any existing image adapter is released and cleared before either branch runs, so a
        // hidden reply cannot show images left from an earlier bind.
        RecyclerView recyclerPic = holder.getView(R.id.recyclerPic);
        if (recyclerPic.getAdapter() instanceof ImageListAdapter) {
            ImageListAdapter adapter = (ImageListAdapter) recyclerPic.getAdapter();
            adapter.release();
            adapter.clear();
        }
        // Placeholder for a reply hidden by its author that the manager has not opened; because
        // holders are recycled, every content and like listener is set to null here so nothing
        // from an earlier visible bind stays active.
        if (reply.isHiddenByAuthor() && !reply.isManagerCheckOriginalInfo()) {
            holder.setVisible(R.id.tvIsHidden, true)
                    .setVisible(R.id.tvManagerCheckOriginal, canManage)
                    .setTextRes(R.id.tvManagerCheckOriginal, R.string.manager_check_original)
                    .setVisible(R.id.tvContent, false)
                    .setText2(R.id.tvLike, "X")
                    .setVisible(R.id.recyclerPic, false)
                    .setVisible(R.id.vState, false)
                    .setVisible(R.id.recyclerSubComment, false);
            if (canManage) {
                holder.setOnClickListener2(R.id.tvManagerCheckOriginal, v -> onShowOriginalClick(reply, holder, v));
            } else {
                holder.setOnClickListener2(R.id.tvManagerCheckOriginal, null);
            }
            holder.setOnClickListener2(R.id.tvLike, null)
                    .setOnClickListener2(R.id.imgLike, null)
                    .setOnClickListener2(R.id.tvContent, null)
                    .setOnClickListener2(2131363608, null)
                    .setOnLongClickListener2(R.id.tvContent, null)
                    .setOnLongClickListener2(2131363608, null);
        } else {
            holder.setVisible(R.id.tvIsHidden, false)
                    .setVisible(R.id.tvContent, true);
            // A manager viewing a hidden reply's original gets the click_hidden label, and tapping
            // it goes back to the placeholder.
            if (reply.isHiddenByAuthor() && reply.isManagerCheckOriginalInfo()) {
                holder.setVisible(R.id.tvManagerCheckOriginal, true)
                        .setTextRes(R.id.tvManagerCheckOriginal, R.string.click_hidden);
                holder.setOnClickListener2(R.id.tvManagerCheckOriginal, v -> onUncheckOriginalClick(reply, holder, v));
            } else {
                holder.setVisible(R.id.tvManagerCheckOriginal, false)
                        .setOnClickListener2(R.id.tvManagerCheckOriginal, null);
            }
            // The view is cast to CustomRichTextView, and rich parsing is enabled before the text
            // is set.
            RichTextView tvContent = (CustomRichTextView) holder.getView(R.id.tvContent);
            tvContent.setRichParseEnable(true);
            tvContent.setRichText(reply.getContent());
            bindShieldState(holder, reply.getPublicity());
            bindLikeState(holder, reply, false);
            bindImageList(holder, reply.getResourceList());
            bindCommentList(holder, reply);
            // One listener is shared by the content, view 2131363608 and taps on the image grid,
            // so each of them opens the reply input for this author.
            View.OnClickListener onReplyClick = v -> onReplyToUserClick(holder, reply, v);
            ViewUtils.setRecyclerClickListener(holder.getView(R.id.recyclerPic), onReplyClick);
            holder.setOnClickListener2(2131363608, onReplyClick)
                    .setOnClickListener2(R.id.tvContent, onReplyClick)
                    .setOnLongClickListener2(R.id.tvContent, v -> onCopyContentLongClick(reply, v))
                    .setOnLongClickListener2(2131363608, v -> onCopyReplyLongClick(reply, v));
        }
    }

    /**
     * Payloads are matched by String.valueOf, so a null payload becomes "null" and, like any
     * unknown value, falls to default; they are handled in order, and a repeated payload redraws
     * twice.
     */
    public void bindPayload(ViewHolder holder, TopicReply reply, List<Object> payloads) {
        for (Object payload : payloads) {
            switch (String.valueOf(payload)) {
                case "payload_refresh_comment":
                    bindCommentList(holder, reply);
                    break;
                case "payload_refresh_like_count":
                    bindLikeState(holder, reply, true);
                    break;
                case "payload_refresh_shield":
                    bindShieldState(holder, reply.getPublicity());
                    break;
                // Repeats bindReply's avatar and nickname rules, so a blacklisted author loses the
                // suffix without a full rebind.
                case "payload_refresh_change_pull_black_status":
                    ImageLoader.loadRoundedUrl(context, holder.getView(R.id.imgAvatar), reply.getHeadImageUrl());
                    holder.setText2(R.id.tvNickname, currentUserId == reply.getUserId() && !reply.isBlacklisted() ?
                            reply.getNickname() + "(\u5356\u5bb6)" : reply.getNickname());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lets the host close the shared more menu from outside the row handlers.
     */
    public void dismissMoreMenu() {
        if (null != popupMenu) {
            popupMenu.dismiss();
        }
    }

    /**
     * Read only when bindImageList creates a new image adapter, so rows whose grid already has one
     * keep the old setting.
     */
    public void setEnableMedia(boolean enableMedia) {
        this.enableMedia = enableMedia;
    }

    /**
     * Rows bound before this call were compared against the earlier value, so they keep the old
     * suffix and menu choices until rebound.
     */
    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }
}
