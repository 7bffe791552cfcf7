/*
 * Binds order-evaluation rows in a list: nickname, time, counts, like state, rating, rich content,
 * result images and nested replies. It also wires click handlers that open details, start a
 * comment or reply, toggle likes, copy text and show a more menu. Most user actions go out as
 * AppDataManager events, such as the input-layout event carrying an InputEvent with a vertical
 * offset, rather than changing views here. One binder serves all rows and holds the shared popup,
 * copy helper, click throttle and the reply adapters it created, which releaseReplyAdapters
 * unregisters. Seller id, menu margin and the image flag come from setters and are read on later
 * binds.
 */
package app.community.reply3;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.decoration.GridDividerDecoration;
import app.dialog2.ShareDialog;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import app.view.RootViewHolder;
import app.popup2.CommentMenuPopup;
import app.adapter3.ImageListAdapter;
import app.adapter3.ReplyCommentAdapter;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util.ActionThrottle;
import app.util.ListUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import event.CommunityEvents;
import event.InputEvent;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.ReplyComment;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价条目绑定器
 */
public class EvaluationItemBinder {
    /**
     * 上下文环境
     */
    private final Context context;
    /**
     * 点击事件过滤器
     */
    private final ActionThrottle clickFilter;
    /**
     * 根视图
     */
    private final RootViewHolder hostView;
    /**
     * 复制工具
     */
    private final ShareDialog copyHelper;
    /**
     * 评论弹层菜单
     */
    private final CommentMenuPopup moreMenu;
    /**
     * 卖家id
     */
    private int sellerId;
    /**
     * 传给图片适配器的开关
     */
    private boolean showReply = true;
    /**
     * 菜单左右外边距
     */
    private int replyCount;
    /**
     * 已创建的评论适配器
     */
    private final List<ReplyCommentAdapter> replyAdapters;

    /**
     * Builds the single more-menu popup used by every row, with offsets from dimension resources
     * and the shield option hidden. Report opens a report with 4 and the user id. Delete shows a
     * confirmation; when the response code is handled, it posts community_delete_evaluate with the
     * id so listeners can drop the row. A "01" code shows the response data as a toast instead.
     */
    public EvaluationItemBinder(Context context, RootViewHolder holder) {
        this.context = context;
        this.clickFilter = new ActionThrottle();
        this.hostView = holder;
        this.copyHelper = new ShareDialog(context, holder.getRootView());
        moreMenu = new CommentMenuPopup(context);
        moreMenu.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.wx_135_dp));
        moreMenu.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.wx_134_dp));
        moreMenu.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.wx_48_dp));
        moreMenu.setShieldVisibility(false);
        moreMenu.setListener(new CommentMenuPopup.SimpleCommentMenuListener() {
            @Override
            public void onReport(int userId, int commentId) {
                UrlRouter.openReport(context, 4, userId);
                moreMenu.dismiss();
            }

            @Override
            public void onDelete(int commentId, int position) {
                ReplyPublisher.showDeleteConfirm(context, commentId, 4, new ResponseCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (CommonActions.handleResponseCode(context, response)) {
                            AppDataManager.getInstance().post("community_delete_evaluate", commentId);
                        } else if ("01".equals(response.getResultCode())) {
                            hostView.showShortToast(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Network failures only show an error; nothing is posted.
                        CommonActions.showNetworkError(context, errorMsg);
                    }
                }, holder.bindToLifecycle());
            }
        });
        replyAdapters = new ArrayList<>();
    }

    /**
     * 复制长按
     */
    private boolean onCopyContentLongClick(OrderEvaluation item, View view) {
        // Hides the input layout, then hands the plain-text form of the rich content to the copy
        // helper. Returning true consumes the long press so no click follows it.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.NO_TARGET);
        copyHelper.setContent(RichTextManager.getInstance().toSpannableText(context, item.getContent()).toString());
        return true;
    }

    /**
     * 图片点击
     */
    private void onResourceClick(OrderEvaluation item, View view, int position) {
        // The image viewer opens at the tapped position over the whole resource list, after the
        // input layout is closed.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.NO_TARGET);
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(item.getResourceList()), position, (byte) 1);
    }

    /**
     * @desc : 评论回复点击
     */
    private void onReplyClick(ReplyCommentAdapter adapter, ViewHolder viewHolder, RecyclerView recyclerView, OrderEvaluation item, View view, int position) {
        ReplyComment comment = adapter.getItem(position);
        // The input layout is placed by an offset measured from the menu bar's bottom: subtract
        // the space between the tapped reply's bottom and the end of the reply list, then a fixed
        // reply offset. For a menu bottom of 1000, a 400 px list and a reply ending at 150, that
        // is 1000 - 250 - offset.
        int bottom = viewHolder.getBottom2(R.id.ll_menu) - (recyclerView.getBottom() - recyclerView.getTop() - view.getBottom()) - context.getResources().getDimensionPixelSize(R.dimen.wx_reply_offset);
        // When the more-comments link is shown, its height is also taken off the offset.
        if (viewHolder.isVisible(R.id.tv_evaluation_more_comments))
            bottom = bottom - viewHolder.getHeight(R.id.tv_evaluation_more_comments);
        InputEvent inputEvent = new InputEvent();
        // Type 5 carries the tapped reply's author, nickname and comment id, unlike the type 4
        // event in onCommentClick, which names only the evaluation's author.
        inputEvent.setOffsetY(bottom).setReplyToUserId(comment.getUserId()).setTargetId(item.getEvaluationId())
                .setType(5).setReplyToName(comment.getNickname()).setCommentId(comment.getCommentId())
                .setFromComment(true).setShowEmoji(false);
        AppDataManager.getInstance().post("community_set_input_layout_visible", inputEvent);
    }

    /**
     * @desc : 更新公开图标
     */
    private void updatePublicityIcon(ViewHolder viewHolder, int publicity) {
        int resId = R.drawable.ic_community_is_public;
        // The not-public icon needs both a publicity other than 1 and purview 97 or 9; every other
        // user sees the public icon.
        if (publicity != 1 && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9))) {
            resId = R.drawable.ic_community_no_public;
        }
        viewHolder.setBackgroundResource2(R.id.ll_menu, resId);
    }

    /**
     * @desc : 绑定成果图
     */
    private void bindResources(ViewHolder viewHolder, OrderEvaluation item) {
        RecyclerView rvResources = viewHolder.getView(R.id.rv_evaluation_resources);
        // Rows are recycled, so an image adapter left from a previous item is released and emptied
        // first, even when the new item has no images.
        if (rvResources.getAdapter() instanceof ImageListAdapter) {
            ImageListAdapter imageListAdapter = (ImageListAdapter) rvResources.getAdapter();
            imageListAdapter.release();
            imageListAdapter.clear();
        }
        // 若成果列表不为空，则显示成果列表
        if (ListUtils.isNotEmpty(item.getResourceList())) {
            rvResources.setVisibility(View.VISIBLE);
            rvResources.setNestedScrollingEnabled(false);
            //若成果图列表的布局管理器还未初始化，则进行布局管理器和装饰器的设置
            if (rvResources.getLayoutManager() == null) {
                rvResources.setLayoutManager(new GridLayoutManager(context, 3));
                rvResources.addItemDecoration(new GridDividerDecoration(context)
                        .setVerticalSpacing(R.dimen.wx_mx)
                        .setHorizontalSpacing(R.dimen.wx_mx)
                        .setColor(R.color.color_transparent)
                );
            }
            ImageListAdapter imageListAdapter;
            //若成果图列表的适配器还未初始化，则进行适配器的设置
            if (rvResources.getAdapter() == null) {
                // The showReply flag reaches only adapters created here; later setShowReply calls
                // do not change an existing adapter.
                imageListAdapter = new ImageListAdapter(context, showReply);
                rvResources.setAdapter(imageListAdapter);
            } else {
                imageListAdapter = (ImageListAdapter) rvResources.getAdapter();
                imageListAdapter.clear();
            }
            imageListAdapter.setEditable(true);
            // The click listener is replaced on each bind so it refers to the current item, not
            // the one the row showed before.
            imageListAdapter.setOnItemClickListener((parent, position) -> onResourceClick(item, parent, position));
            //更新数据
            imageListAdapter.setData(item.getResourceList());
        } else {
            //若成果图列表为空,则隐藏列表
            rvResources.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定评论回复
     */
    private void bindReplies(ViewHolder viewHolder, OrderEvaluation item) {
        // More-comments shows only when the total exceeds the replies loaded, for example a total
        // of 5 with 3 loaded. The reply-count view shows whenever any reply is loaded.
        boolean showReplies = ListUtils.isNotEmpty(item.getReplyCommentList()) && item.getCommentTotal() > item.getReplyCommentList().size();
        viewHolder.setVisible(R.id.tv_evaluation_reply_count, ListUtils.isNotEmpty(item.getReplyCommentList()))
                .setText2(R.id.tv_evaluation_more_comments, context.getString(R.string.evaluate_comment_count, item.getCommentTotal()))
                .setVisible(R.id.tv_evaluation_more_comments, showReplies);
        RecyclerView rvReplies = viewHolder.getView(R.id.rv_evaluate_comments);
        // With no replies, the reply list is hidden.
        if (ListUtils.isNotEmpty(item.getReplyCommentList())) {
            rvReplies.setVisibility(View.VISIBLE);
            rvReplies.setNestedScrollingEnabled(false);
            ReplyCommentAdapter replyCommentAdapter;
            if (rvReplies.getAdapter() != null) {
                replyCommentAdapter = (ReplyCommentAdapter) rvReplies.getAdapter();
            } else {
                replyCommentAdapter = new ReplyCommentAdapter(context, hostView, 6);
            }
            // On a list's first bind it gets a layout, a spacing decoration, the seller id and the
            // adapter. The adapter is also recorded so releaseReplyAdapters can unregister it.
            // Later binds clear the existing adapter before the new data is set.
            if (rvReplies.getLayoutManager() == null) {
                rvReplies.setLayoutManager(new LinearLayoutManager(context));
                rvReplies.addItemDecoration(new DividerDecoration.Builder(context)
                        .setColorRes(R.color.color_transparent).setHeightRes(R.dimen.wx_hx).build());
                replyCommentAdapter.setCurrentUserId(sellerId);
                replyCommentAdapter.setShowParentName(true);
                rvReplies.setAdapter(replyCommentAdapter);
                replyAdapters.add(replyCommentAdapter);
            } else {
                replyCommentAdapter.clear();
            }
            // Rebinding the listener on each bind ties reply clicks to this item and to this row's
            // views.
            replyCommentAdapter.setOnItemClickListener((parent, position) -> onReplyClick(replyCommentAdapter, viewHolder, rvReplies, item, parent, position));
            replyCommentAdapter.setData(item.getReplyCommentList());
        } else {
            rvReplies.setVisibility(View.GONE);
        }
    }

    /**
     * @desc : 内容过长时限制行数并显示全文按钮
     */
    private static void expandIfLong(CustomRichTextView tvContent, ViewHolder viewHolder) {
        // Only content longer than seven lines is clamped, and to six, so at least two lines sit
        // behind the full-text button. Exactly seven lines stay whole.
        if (tvContent.getLineCount() > 7) {
            tvContent.setMaxLines(6);
            viewHolder.setVisible(R.id.tv_evaluation_whole, true);
        } else {
            viewHolder.setVisible(R.id.tv_evaluation_whole, false);
        }
    }

    /**
     * @desc : 全文点击
     */
    private void onContentClick(OrderEvaluation item, View view) {
        // A tap the throttle flags for this view id is dropped; otherwise the input layout closes
        // and the evaluation detail opens.
        if (clickFilter.isThrottledByCode(view.getId())) return;
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.NO_TARGET);
        FirstLevelReplyActivity.launchOrderEvaluation(context, item);
    }

    /**
     * @desc : 评论点击
     */
    private void onCommentClick(ViewHolder viewHolder, OrderEvaluation item, View view) {
        InputEvent inputEvent = new InputEvent();
        // The input offset starts at the menu bar's bottom. It drops the reply offset when the
        // reply-count view shows, and the more-comments height when that link shows.
        int bottom = viewHolder.getBottom2(R.id.ll_menu);
        if (viewHolder.isVisible(R.id.tv_evaluation_reply_count))
            bottom = bottom - context.getResources().getDimensionPixelSize(R.dimen.wx_reply_offset);
        if (viewHolder.isVisible(R.id.tv_evaluation_more_comments))
            bottom = bottom - viewHolder.getHeight(R.id.tv_evaluation_more_comments);
        inputEvent.setOffsetY(bottom).setReplyToUserId(item.getUserId()).setTargetId(item.getEvaluationId())
                .setType(4).setShowEmoji(false).setFromComment(true).setReplyToName(item.getNickname());
        AppDataManager.getInstance().post("community_set_input_layout_visible", inputEvent);
    }

    /**
     * @desc : 点赞
     */
    private void onLikeClick(OrderEvaluation item, View view) {
        if (clickFilter.isThrottledByCode(view.getId())) return;
        // The request asks for the opposite of the current like state; this method does not change
        // the like views itself.
        ReplyPublisher.giveLike(context, 3, item.getEvaluationId(), !item.isLike(), hostView.bindToLifecycle());
    }

    /**
     * @desc : 更多
     */
    private void onMoreClick(OrderEvaluation item, ViewHolder viewHolder, View view) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.NO_TARGET);
        moreMenu.setSelectedValue(item.getEvaluationId());
        // The shared popup is given this row's evaluation id and position before it shows, since
        // one popup serves every row.
        moreMenu.setExtraValue(viewHolder.getPosition());
        // Delete appears only for the current user's own evaluation created within the last 10
        // minutes.
        boolean isDelete = item.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(item.getCreationTime(), 10);
        moreMenu.setDeleteVisibility(isDelete);
        moreMenu.showAtAnchor(view);
    }

    /**
     * @desc : 打开评价详情
     */
    private void onTextClick(OrderEvaluation item, View view) {
        // Uses a key-based throttle check, then opens the same detail screen as the full-text
        // link.
        if (clickFilter.isThrottledByKey("mEvaluateAdapter_item_click")) return;
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.NO_TARGET);
        FirstLevelReplyActivity.launchOrderEvaluation(context, item);
    }

    /**
     * @desc : 内容长按复制
     */
    private boolean onContentLongClick(OrderEvaluation item, View view) {
        // Same as the menu long press: it hides the input, copies the plain text and consumes the
        // press.
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.NO_TARGET);
        copyHelper.setContent(RichTextManager.getInstance().toSpannableText(context, item.getContent()).toString());
        return true;
    }

    /**
     * @desc : 取消评论适配器的eventBus监听事件
     */
    public void releaseReplyAdapters() {
        // Each recorded reply adapter is unregistered from the bus; the list is kept, so a second
        // call unregisters them again.
        if (replyAdapters.size() > 0) {
            for (ReplyCommentAdapter replyCommentAdapter : replyAdapters) {
                if (replyCommentAdapter != null) {
                    replyCommentAdapter.unregisterBus();
                }
            }
        }
    }

    /**
     * The seller marker is appended when the author id equals sellerId, which stays 0 until
     * setSellerId is called. Like colour and icon follow isLike.
     */
    public void bind(ViewHolder viewHolder, OrderEvaluation item) {
        viewHolder
                //绑定评价者昵称
                .setText2(R.id.tv_evaluation_nickname, sellerId == item.getUserId() ? item.getNickname() + "(卖家)" : item.getNickname())
                //绑定评价时间
                .setText2(R.id.reply_time, DateUtils.getFriendlyDateTime(item.getCreationTime()))
                //绑定评价回复数量
                .setText2(R.id.tv_comment_count, String.valueOf(item.getCommentTotal()))
                //绑定点赞数量
                .setText2(R.id.tv_like_count, String.valueOf(item.getLikeTotal()))
                .setTextColorRes(R.id.tv_like_count, item.isLike() ? R.color.color_red : R.color.color_second_text)
                .setStartDrawable(R.id.tv_like_count, item.isLike() ? R.drawable.ic_community_like : R.drawable.ic_community_like_no);
        // Menu margins are set only for a positive replyCount; with 0, the row keeps whatever
        // margins it already had.
        if (replyCount > 0) {
            viewHolder.setLeftMargin(R.id.ll_menu, replyCount)
                    .setRightMargin(R.id.ll_menu, replyCount);
        }
        //绑定用户等级
        CommonActions.bindLevelButton(context, (ImageButton) viewHolder.getView(R.id.ib_evaluate_level), item.getActivityLevel(), item.getUserId());
        // 绑定评价结果
        switch (item.getRate()) {
            // Rate 1 is good and 0 neutral; every other value, negative or above 1, is shown as
            // bad.
            case 1:
                viewHolder.setTextRes(R.id.tv_evaluation_rate, R.string.evaluate_good)
                        .setStartDrawable(R.id.tv_evaluation_rate, R.drawable.ic_course_evaluation_good)
                        .setTextColorRes(R.id.tv_evaluation_rate, R.color.color_second_text);
                break;
            case 0:
                viewHolder.setTextRes(R.id.tv_evaluation_rate, R.string.evaluate_neutral)
                        .setStartDrawable(R.id.tv_evaluation_rate, R.drawable.ic_course_evaluation_neutral)
                        .setTextColorRes(R.id.tv_evaluation_rate, R.color.color_commit);
                break;
            default:
                viewHolder.setTextRes(R.id.tv_evaluation_rate, R.string.evaluate_bad)
                        .setStartDrawable(R.id.tv_evaluation_rate, R.drawable.ic_course_evaluation_bad)
                        .setTextColorRes(R.id.tv_evaluation_rate, R.color.color_red);
                break;
        }
        //绑定评论内容
        CustomRichTextView tvContent = viewHolder.getView(R.id.tv_evaluation_content);
        tvContent.setRichParseEnable(true);
        // The line limit is reset before the text is set, so a recycled row clamped earlier
        // reports its full line count. The posted check runs after layout, when getLineCount is
        // valid.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setRichText(item.getContent());
        tvContent.post(()->expandIfLong(tvContent,viewHolder));
        //更新公开图标
        updatePublicityIcon(viewHolder, item.getPublicity());
        // 绑定成果图
        bindResources(viewHolder, item);
        //绑定子评论的回复内容
        bindReplies(viewHolder, item);
        // Listeners are set on every bind so each closure captures the current item and holder.
        viewHolder
                //全文点击
                .setOnClickListener2(R.id.tv_evaluation_whole, view -> onContentClick(item, view))
                //评论
                .setOnClickListener2(R.id.tv_comment_count, view -> onCommentClick(viewHolder, item, view))
                //点赞
                .setOnClickListener2(R.id.tv_like_count, view -> onLikeClick(item, view))
                //更多
                .setOnClickListener2(R.id.ib_evaluate_more, view -> onMoreClick(item, viewHolder, view))
                //内容点击，打开评价详情
                .setOnClickListener2(R.id.tv_evaluation_content, view -> onTextClick(item, view))
                //内容长按复制
                .setOnLongClickListener2(R.id.tv_evaluation_content, view -> onContentLongClick(item, view))
                //菜单长按复制
                .setOnLongClickListener2(R.id.ll_menu, view -> onCopyContentLongClick(item, view));
    }

    public void bindPayload(ViewHolder viewHolder, OrderEvaluation item, List<Object> payloads) {
        // Expects a non-empty payload list whose first element is a String flag. Only that first
        // flag is used, and an unknown flag changes nothing.
        String flag = (String) payloads.get(0);
        switch (flag) {
            //更新点赞
            case "payload_refresh_like_count":
                viewHolder.setText2(R.id.tv_like_count, String.valueOf(item.getLikeTotal()))
                        .setTextColorRes(R.id.tv_like_count, item.isLike() ? R.color.color_red : R.color.color_second_text)
                        .setStartDrawable(R.id.tv_like_count, item.isLike() ? R.drawable.ic_community_like : R.drawable.ic_community_like_no);
                break;
            //更新评论
            case "payload_refresh_comment":
                viewHolder.setText2(R.id.tv_comment_count, String.valueOf(item.getCommentTotal()));
                // A comment change rebinds the whole reply list, not just the count.
                bindReplies(viewHolder, item);
                break;
            //屏蔽
            case "payload_refresh_shield":
                updatePublicityIcon(viewHolder, item.getPublicity());
                break;
        }
    }

    /**
     * 清除弹层
     */
    public void dismissPopup() {
        if (moreMenu != null) {
            moreMenu.dismiss();
        }
    }

    /**
     * Read only when an image adapter is first created.
     */
    public void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }

    /**
     * Applied as both left and right menu margin on later binds, and only when above zero.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * Read by bind for the seller marker and passed to reply adapters when they are first set up.
     */
    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }
}
