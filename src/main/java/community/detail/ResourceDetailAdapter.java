/*
 * Binds a mixed RecyclerView list for a resource detail page, and convert picks a binder for each
 * view type. The resource header at type 0 sizes its cover image, shows price, seller and purchase
 * state, and lays out the attached media in a nested list that can collapse and expand through a
 * shared MultimediaAdapter. Evaluation and reply rows go to the two section binders, while rating
 * counts, like, footer and related-topic rows are bound here. Click handlers drop fast repeat
 * taps, often post a hide event for the input layout, then open another screen or post a change to
 * the bus. Once registered with AppDataManager, bus subscribers change items in place and refresh
 * rows with string payloads that convertPayloads handles. Several handlers cast the item at
 * position 0 to TopicResourceInfo, so the header must come first.
 */
package community.detail;

import app.util.ClickUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.buy.bean.BuyResourceInfo;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.comment.view.CommentActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.community_publish.view.PublishResourceActivity;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.resource_buy.view.ResourceBuyResultActivity;

import app.util.ListUtils;
import util.ScreenUtils;

import event.EvaluateRateEvent;
import event.FocusChangeEvent;
import app.event.LikeChangeEvent;
import event.CommentStateEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;
import event.CommunityEvents;

import app.base.PageView;

import app.image.ImageLoader;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.common.CommonActions;

import app.session.UserSession;

import app.util2.DateUtils;
import app.util2.UrlRouter;
import app.util2.TopicMediaLoader;

import app.model2.IntByteBean;
import app.model2.IntPairBean;
import app.model2.SpanBean;
import app.model2.RangeBean;

import app.dialog2.ShareDialog;

import app.view.RootViewHolder;

import app.community.reply3.EvaluationItemBinder;
import app.community.reply3.ReplyItemBinder;
import app.community.reply3.ReplyPublisher;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import net.evmedor.retrofit.bean.res.OrderBaseData;
import net.evmedor.retrofit.bean.res.OrderEvaluation;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.TopicResourceInfo;

import java.util.List;

public class ResourceDetailAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Page view that owns this list; its lifecycle binding goes to the follow request, and both
     * section binders receive it.
     */
    private final PageView detailView;
    /**
     * Binds reply rows (type 6) and their payloads; its more-menu is dismissed after bus events
     * change a reply or a blacklisted author.
     */
    private final ReplyItemBinder replySection;
    /**
     * Binds evaluation rows (type 2) and their payloads; its popup is dismissed after an
     * evaluation is deleted or shielded.
     */
    private final EvaluationItemBinder evaluationSection;
    /**
     * 长按资源描述时用于复制文本
     */
    private final ShareDialog textCopier;
    /**
     * Media adapter from the most recent header bind that had attachments; bindExpandButton
     * toggles this instance, so expand only works after such a bind.
     */
    private MultimediaAdapter replyAdapter;

    /**
     * The page's root view hosts the copy dialog, and the reply binder gets this adapter.
     * Registering on the bus at the end means events arrive from then until release unregisters
     * the adapter.
     */
    public ResourceDetailAdapter(Context ctx, RootViewHolder detailView) {
        // The type resolver supplies the viewType values that convert and convertPayloads switch
        // on.
        super(ctx, new ItemTypeResolver());
        this.detailView = detailView;
        textCopier = new ShareDialog(ctx, detailView.getRootView());
        evaluationSection = new EvaluationItemBinder(ctx, detailView);
        // Passes the dp_400 dimension, converted to pixels, to setReplyCount.
        evaluationSection.setReplyCount(ctx.getResources().getDimensionPixelSize(R.dimen.dp_400));
        replySection = new ReplyItemBinder(ctx, detailView, this);
        AppDataManager.getInstance().register(this);
    }

    /**
     * Fills the type 0 header: cover image, price or purchase state, seller, counts, text, the
     * attached media list with its collapse bar, and all click listeners.
     */
    private void bindResourceItem(ViewHolder holder, TopicResourceInfo item) {
        // On the first bind the first attachment is promoted to cover and taken out of the list.
        // Later binds find topImg already set, so nothing else is removed, but the item's own list
        // is changed.
        if (item.getResourceList().size() > 0 && null == item.getTopImg()) {
            item.setTopImg(item.getResourceList().get(0));
            item.getResourceList().remove(0);
        }

        ImageView btnPlay = holder.getView(R.id.layout_topic_btn_play);
        ImageView ivImage = holder.getView(R.id.layout_topic_img);
        ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        if (item.getTopImg() != null) {
            TopicAttachMultimedia image = item.getTopImg();
            btnPlay.setVisibility(image.isVideo() ? View.VISIBLE : View.GONE);
            // The cover is fitted into a box whose sides run from minEdgeSize to maxEdgeSize,
            // keeping the aspect ratio where possible.
            int maxEdgeSize = context.getResources().getDimensionPixelSize(R.dimen.dp_290); //最大边界
            int minEdgeSize = context.getResources().getDimensionPixelSize(R.dimen.dp_186); //最小边界
            // A width or height of zero gives no usable ratio, so a fixed dp_178 square is used
            // and no division by zero occurs.
            if (image.getWidth() == 0 || image.getHeight() == 0) {
                int finalSize = context.getResources().getDimensionPixelSize(R.dimen.dp_178); //宽和高
                params.width = params.height = finalSize;
            } else if (image.getWidth() > maxEdgeSize || image.getHeight() > maxEdgeSize) {
                // For an oversized image the longer side is clamped to maxEdgeSize and the other
                // side is scaled to match. With maxEdgeSize 600 px, a 1200x800 image becomes
                // 600x400.
                if (image.getWidth() > image.getHeight()) {
                    int finalHeight = (int) ((float) maxEdgeSize / (float) image.getWidth() * image.getHeight());
                    params.height = finalHeight;
                    params.width = maxEdgeSize;
                } else {
                    params.height = maxEdgeSize;
                    int finalWidth = (int) ((float) maxEdgeSize / (float) image.getHeight() * image.getWidth());
                    params.width = finalWidth;
                }
            } else if (image.getWidth() < minEdgeSize || image.getHeight() < minEdgeSize) {
                // For a small landscape image, two enlargement factors are computed: h fits the
                // width to maxEdgeSize, and w lifts the height to minEdgeSize. The smaller factor
                // wins. With max 290 and min 186, 250x100 gives h 1.16 and w 1.86, so the result
                // is 290x116. 200x150 gives h 1.45 and w 1.24, so the result is 248x186.
                if (image.getWidth() > image.getHeight()) {
                    float h = (float) maxEdgeSize / image.getWidth();
                    float w = (float) minEdgeSize / image.getHeight();
                    if (h > w) {
                        params.height = minEdgeSize;
                        params.width = (int) (image.getWidth() * w);
                    } else {
                        params.height = (int) (image.getHeight() * h);
                        params.width = maxEdgeSize;
                    }
                } else {
                    // The portrait case mirrors the landscape one with width and height swapped.
                    // With max 290 and min 186, 100x180 gives h 1.61 and w 1.86, so the result is
                    // 161x290 (width by height).
                    float h = (float) maxEdgeSize / image.getHeight();
                    float w = (float) minEdgeSize / image.getWidth();
                    if (h > w) {
                        params.height = (int) (image.getHeight() * w);
                        params.width = minEdgeSize;
                    } else {
                        params.height = maxEdgeSize;
                        params.width = (int) (image.getWidth() * h);
                    }
                }
            } else {
                // The image already fits between the bounds, so its own pixel size is used
                // unchanged.
                params.height = image.getHeight();
                params.width = image.getWidth();
            }
            ivImage.setLayoutParams(params);
            TopicMediaLoader.bindThumbnailFlagged(context, ivImage, image, false);
            // Tapping the cover opens the picture viewer with only this image.
            ivImage.setOnClickListener(v -> onTopicImageClick(image, v));
        } else {
            // With no cover, a dp_178 square placeholder drawable is shown and the play button is
            // hidden.
            btnPlay.setVisibility(View.GONE);
            int size = context.getResources().getDimensionPixelSize(R.dimen.dp_178);
            params.width = params.height = size;
            ivImage.setLayoutParams(params);
            ImageLoader.loadResource(context, ivImage, R.drawable.img_hang_water);
        }
        bindPublicityIcon(holder, item);

        // The owner sees the edit label. For anyone else, the button is hidden when resourceState
        // is 2 and no order exists.
        if (item.getUserId() == UserSession.getInstance().getUserId()) {
            holder.setTextRes(R.id.cs_buy_or_edit, R.string.edit);
        } else if (item.getResourceState() == 2 && item.getOrderId() <= 0) {
            holder.setVisible(R.id.cs_buy_or_edit, false);
        }
        // A positive orderId means the resource was bought. The price is replaced by the checked
        // label, and because this runs after the owner check it overrides the edit label too.
        if (item.getOrderId() > 0) {
            holder.setBackgroundResource2(R.id.resource_detail_money_bg, R.drawable.bg_stroke_yellow);
            holder.setVisible(R.id.tv_identify_coin, false);
            holder.setVisible(R.id.iv_identify_coin, false);
            holder.setTextRes(R.id.cs_buy_or_edit, R.string.resource_checked);
        } else {
            holder.setText2(R.id.tv_identify_coin, context.getString(R.string.coin_format, item.getMoney()));
        }

        holder.setText2(R.id.cs_resource_title, item.getTitle());
        holder.setText2(R.id.cs_txt_sell_number, context.getString(R.string.sell_format, item.getTopicsDetailNum().getSalesCount()));
        holder.setText2(R.id.cs_resource_favorite_number, context.getString(R.string.resource_collection_format, item.getTopicsDetailNum().getCollectionCount()));
        holder.setText2(R.id.cs_assess, context.getString(R.string.assess_format, item.getTopicsDetailNum().getAssessCount()));
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.cs_img_avatar), item.getHeadImageUrl());
        // The real-name badge shows only when verifiedState is 1.
        holder.setVisible(R.id.cs_resource_realName, item.getVerifiedState() == 1);
        holder.setText2(R.id.cs_resource_nickname, item.getNickname());
        CommonActions.bindLevelButton(context, holder.getView(R.id.cs_resource_btn_level), item.getActivityLevel(), item.getUserId());
        holder.setText2(R.id.cs_resource_upload_time, DateUtils.getFriendlyDateTime(item.getCreationTime()));
        holder.setText2(R.id.cs_resource_content, item.getContent());
        // The follow button is hidden on the user's own resource.
        if (item.getUserId() == UserSession.getInstance().getUserId()) {
            holder.setVisible(R.id.layout_resource_follow_txt, false);
        } else {
            holder.setVisible(R.id.layout_resource_follow_txt, true);
            bindFollowButton(holder, item.isHasFollow(), item.getUserId());
        }

        //---------- 处理多媒体列表们 ------------
        RecyclerView rvMultimedia = holder.getView(R.id.resource_rv_list);
        if (item.getResourceList().size() > 0) {
            rvMultimedia.setVisibility(View.VISIBLE);
            // The holder is reused, so the layout manager and divider are added only once; without
            // this check each rebind would stack another divider decoration.
            if (rvMultimedia.getLayoutManager() == null) {
                rvMultimedia.setLayoutManager(new LinearLayoutManager(context));
                rvMultimedia.addItemDecoration(new DividerDecoration.Builder(context).setHeightRes(R.dimen.list_divider_height)
                        .setColorRes(R.color.transparent).build());
            }
            // A reused list keeps its adapter but is cleared first, so the addAll at the end of
            // this block does not duplicate entries.
            if (rvMultimedia.getAdapter() == null) {
                rvMultimedia.setAdapter(replyAdapter = new MultimediaAdapter(context));
            } else {
                replyAdapter = (MultimediaAdapter) rvMultimedia.getAdapter();
                replyAdapter.clear();
            }
            // Each media item is as wide as the screen minus dp_277. The cast requires context to
            // be an Activity.
            replyAdapter.setImageWidth(ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.dp_277));
            replyAdapter.setOnItemClickListener((v, position) -> {
                onResourceImageClick(item, v, position);
            });
            int imageWidth = replyAdapter.getImageWidth();

            // The full list height is summed here and compared with maxHeight to decide whether
            // the collapse bar is needed.
            int totalHeight = 0; //计算每个条目高度总和
            // The cap is twice the screen height minus the height holder.getHeight reports for the
            // content text, but never less than dp_317.
            int maxHeight = Math.max(ScreenUtils.getScreenHeight((Activity) context) * 2 - holder.getHeight(R.id.cs_resource_content), context.getResources().getDimensionPixelSize(R.dimen.dp_317)); //item最大高度
            for (TopicAttachMultimedia resource : item.getResourceList()) {
                if (resource.getHeight() == 0 || resource.getWidth() == 0) {
                    // Without dimensions, a media item is counted as a square of imageWidth.
                    totalHeight += imageWidth;
                    continue;
                }
                // Height scales with the aspect ratio and rounds up. With imageWidth 400, an
                // 800x1200 item adds ceil(400 / 800 * 1200) = 600.
                totalHeight += (int) Math.ceil((float) imageWidth / (float) resource.getWidth() * (float) resource.getHeight());
            }
            // One divider sits between each pair of items, so n items add n - 1 dividers.
            totalHeight += (item.getResourceList().size() - 1) * context.getResources().getDimensionPixelSize(R.dimen.list_divider_height); //加上分割线的总高度
            totalHeight += context.getResources().getDimensionPixelSize(R.dimen.dp_8); //加上margin 的高度
            // Too tall: both heights are stored on the item for bindExpandButton, the list is
            // clamped to maxHeight and the expand bar is shown. A list left expanded from an
            // earlier bind is switched back to the collapsed label.
            if (totalHeight > maxHeight) {
                item.setMaxShowImgHeight(maxHeight);
                item.setTotalShowImgHeight(totalHeight);
                rvMultimedia.getLayoutParams().height = maxHeight;
                holder.setVisible(R.id.resource_detail_bg, true);
                //说明处于打开状态，先切换一次
                if (replyAdapter.isChecked()) {
                    replyAdapter.toggleChecked();
                    holder.setImageResource2(R.id.resource_detail_upAndDown, R.drawable.icon_down);
                    holder.setText2(R.id.resource_detail_up_down_txt, "展开全部");
                }
            } else {
                holder.setVisible(R.id.resource_detail_bg, false);
            }
            replyAdapter.addAll(item.getResourceList());
        } else {
            rvMultimedia.setVisibility(View.GONE);
        }
        // Each listener captures this item and holder, so a rebind replaces them with current
        // values.
        holder.setOnClickListener2(R.id.cs_buy_or_edit, view -> onBuyOrEditClick(item, view))
                .setOnClickListener2(R.id.cs_img_avatar, view -> onAvatarClick(item, view))
                .setOnClickListener2(R.id.resource_detail_bg, view -> onExpandClick(holder, item, view))
                .setOnClickListener2(R.id.layout_topic_notice, this::onNoticeClick)
                .setOnLongClickListener2(R.id.cs_resource_content, this::onContentLongClick);
    }

    /**
     * The shield selector is shown when publicity is not 1 and the user holds purview 97 or 9. In
     * every other case the public icon is shown.
     */
    private void bindPublicityIcon(ViewHolder holder, TopicResourceInfo item) {
        holder.setBackgroundResource2(R.id.layout_resource_public, item.getPublicity() != 1 && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9)) ? R.color.selector_resource_icon_shield : R.drawable.icon_public);
    }


    /**
     * A followed user gets gold text and the followed label; otherwise the follow label appears in
     * special_tip color. The click passes the current hasFollow, so onFollowClick requests the
     * opposite state.
     */
    private void bindFollowButton(ViewHolder holder, boolean hasFollow, int userId) {
        if (hasFollow) {
            holder.setTextColor2(R.id.layout_resource_follow_txt, ContextCompat.getColor(context, R.color.gold));
            holder.setTextRes(R.id.layout_resource_follow_txt, R.string.followed);
        } else {
            holder.setTextColor2(R.id.layout_resource_follow_txt, ContextCompat.getColor(context, R.color.special_tip));
            holder.setTextRes(R.id.layout_resource_follow_txt, R.string.follow);
        }
        holder.setOnClickListener2(R.id.layout_resource_follow_txt, view -> onFollowClick(userId, hasFollow, view));

    }

    /**
     * Flag 0 shows the neutral like label and icon, 1 the up variant, and any other value the down
     * variant.
     */
    private void bindLikeItem(ViewHolder holder, IntByteBean item) {
        holder.setTextRes(R.id.cs_like, (item.getFlag() == 0 ? R.string.zan : (item.getFlag() == 1 ? R.string.zan_up : R.string.zan_down)));
        holder.setStartDrawable(R.id.cs_like, (item.getFlag() == 0 ? R.drawable.selector_community_like_n : (item.getFlag() == 1 ? R.drawable.selector_community_like : R.drawable.selector_community_like_down)));
        holder.setOnClickListener2(R.id.cs_like, view -> onLikeItemClick(item, holder, view));
    }

    /**
     * Footer under the replies; the tap opens the comment screen with the pair's bottom and top
     * values.
     */
    private void bindReplyItem(ViewHolder holder, IntPairBean item) {
        // 查看更多评论
        holder.setOnClickListener2(R.id.cs_bottom_comment, view -> onReplyClick(item, view));
    }

    /**
     * The row is visible only when the three counts add up to more than zero. spanEnd feeds the
     * good count, spanLeft the medium count and spanRight the bad count.
     */
    private void bindEvaluationCounts(ViewHolder holder, SpanBean item) {
        holder.setVisible(R.id.layout_order_like_item, item.getSpanEnd() + item.getSpanLeft() + item.getSpanRight() > 0);
        holder.setText2(R.id.cs_resource_good_rate, context.getString(R.string.good_rate_format, item.getSpanEnd()));
        holder.setText2(R.id.cs_resource_medium_rate, context.getString(R.string.medium_rate_format, item.getSpanLeft()));
        holder.setText2(R.id.cs_resource_bad_rate, context.getString(R.string.high_rate_format, item.getSpanRight()));
        // The good-rate view calls onRateLowClick (flag 2), the medium view calls onRateMidClick
        // (flag 1), and the bad view calls onRateHighClick (flag 0).
        holder.setOnClickListener2(R.id.layout_order_like_item, view -> onTopicCommentClick(item, view))
                .setOnClickListener2(R.id.cs_resource_good_rate, view -> onRateLowClick(item, holder, view))
                .setOnClickListener2(R.id.cs_resource_medium_rate, view -> onRateMidClick(item, holder, view))
                .setOnClickListener2(R.id.cs_resource_bad_rate, view -> onRateHighClick(item, holder, view));
    }

    /**
     * Footer under the evaluations; the tap opens the comment screen with the range's start and
     * end.
     */
    private void bindEvaluationItem(ViewHolder holder, RangeBean item) {
        //查看更多评论
        holder.setOnClickListener2(R.id.community_order_comment, view -> onEvaluationCommentClick(item, view));
    }

    /**
     * A related topic shows its first attachment as a rounded thumbnail, or the default picture
     * when it has none. The title is empty when there is no topic resource.
     */
    private void bindTopicItem(ViewHolder holder, TopicN item) {
        if (ListUtils.isNotEmpty(item.getAttachMultimedias())) {
            ImageView ivImage = holder.getView(R.id.other_resource_img);
            ImageLoader.loadRoundedUrlByte(context, ivImage, item.getAttachMultimedias().get(0).getResourceUrl(), (byte) 0, 5);
        } else {
            ImageView ivImage = holder.getView(R.id.other_resource_img);
            ImageLoader.showDefaultPic(context, ivImage, 5);
        }
        holder.setText2(R.id.other_resource_money, String.valueOf(item.getMoney()))
                .setText2(R.id.other_resource_time, item.getTopicResource() != null ? item.getTopicResource().getTitle() : "")
                .setText2(R.id.other_resource_number, context.getString(R.string.resource_sell_count, item.getSalesCount()));
    }

    //<editor-fold desc="click and change event">
    private void onFollowClick(int userId, boolean hasFollow, View v) {
        // A true result from isFastClick for this view id means a repeat tap, which is dropped.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        //跳转登录
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        // The request asks for the opposite of the state shown and carries the page's lifecycle
        // binding.
        CommonActions.toggleFollow(context, userId, !hasFollow, detailView.bindToLifecycle());
    }

    /**
     * Bound only by the buy-success payload, so a tap after payment opens the purchase result for
     * the stored order instead of the buy screen.
     */
    private void onBuyClick(TopicResourceInfo item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        ResourceBuyResultActivity.startByOrderId(context, item.getOrderId(), 0);
    }

    /**
     * Checks run in order: the owner goes to edit, an existing order goes to its result, and
     * anyone else gets a buy screen built from the item. Without a cover, the buy screen's image
     * URL is empty.
     */
    private void onBuyOrEditClick(TopicResourceInfo item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        if (item.getUserId() == UserSession.getInstance().getUserId()) {
            PublishResourceActivity.start(context, item.getTopicId());
            return;
        }
        if (item.getOrderId() > 0) {
            ResourceBuyResultActivity.startByOrderId(context, item.getOrderId(), 0);
            return;
        }
        BuyResourceInfo buyResourceInfo = new BuyResourceInfo();
        buyResourceInfo.setLastRecordId(item.getLastRecordId());
        buyResourceInfo.setCoin(item.getMoney());
        buyResourceInfo.setResourceSize(item.getFileSizeStr());
        buyResourceInfo.setResourceTitle(item.getTitle());
        buyResourceInfo.setResourceImg(item.getTopImg() != null ? item.getTopImg().getResourceUrl() : "");
        buyResourceInfo.setUserHeadImg(item.getHeadImageUrl());
        buyResourceInfo.setUserName(item.getNickname());
        buyResourceInfo.setResourceContent(item.getContent());
        BuyActivity.startResource(context, buyResourceInfo);
    }

    private void onAvatarClick(TopicResourceInfo item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // Taps on a blacklisted author's avatar are ignored, so that profile cannot be opened from
        // here.
        if (item.isBlacklisted()) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    private void onExpandClick(ViewHolder holder, TopicResourceInfo item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // Toggling reads the heights stored during the last header bind.
        bindExpandButton(holder, item);
    }

    private void onNoticeClick(View v) {
        // This check uses a tag instead of the view id; a true result drops the tap.
        if (ClickUtils.isFastClickByTag("clickNotice")) {
            return;
        }
        // When requireLogin returns true, the rule dialog is not requested.
        boolean needLogin = UrlRouter.requireLogin(context);
        if (needLogin) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        //打开规则
        AppDataManager.getInstance().post("resource_detail_show_rule_dialog", CommunityEvents.SHOW);
    }

    private boolean onContentLongClick(View v) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        // The text is handed to the copy dialog, but nothing here shows it. Returning false leaves
        // the long click unconsumed.
        textCopier.setContent(((TextView) v).getText().toString());
        return false;
    }

    private void onTopicImageClick(TopicAttachMultimedia item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        // The viewer receives only the cover, converted by ReplyPublisher, with thumbnail type 1.
        PicScanActivity.startWithThumbnailType(context, ReplyPublisher.toUploadItem(item), (byte) 1);
    }

    private void onResourceImageClick(TopicResourceInfo item, View v, int position) {
        // One shared tag covers the whole media list, so fast taps on different items also count
        // as repeats.
        if (ClickUtils.isFastClickByTag("img item click")) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        // The viewer gets the remaining attachments, with the cover already removed, and opens at
        // the tapped position.
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(item.getResourceList()), position, (byte) 1);
    }

    private void onEvaluationCommentClick(RangeBean item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        // The final true argument is also passed by onTopicCommentClick, while onReplyClick passes
        // false.
        CommentActivity.start(context, item.getStart(), item.getEnd(), true);
    }

    /**
     * Selects rate 0: the bad-rate view is highlighted in white and the other two turn gold. The
     * event carries spanStart as the topic id so the evaluation list can reload.
     */
    private void onRateHighClick(SpanBean item, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        item.setFlag((byte) 0);
        holder.setBackgroundResource2(R.id.cs_resource_good_rate, R.drawable.selector_order_medium_rate);
        holder.setTextColor2(R.id.cs_resource_good_rate, ContextCompat.getColor(context, R.color.gold));
        holder.setBackgroundResource2(R.id.cs_resource_medium_rate, R.drawable.selector_order_medium_rate);
        holder.setTextColor2(R.id.cs_resource_medium_rate, ContextCompat.getColor(context, R.color.gold));
        holder.setBackgroundResource2(R.id.cs_resource_bad_rate, R.drawable.selector_order_good_rate);
        holder.setTextColor2(R.id.cs_resource_bad_rate, ContextCompat.getColor(context, R.color.white));
        //通知资源评价界面重新显示数据
        EvaluateRateEvent evaluateRateEvent = new EvaluateRateEvent();
        evaluateRateEvent.setRate((byte) 0);
        evaluateRateEvent.setTopicId(item.getSpanStart());
        AppDataManager.getInstance().post("resource_detail_change_evaluate_rate", evaluateRateEvent);
    }

    /**
     * Selects rate 1: the medium view is highlighted in white and the good and bad views turn
     * gold.
     */
    private void onRateMidClick(SpanBean item, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        item.setFlag((byte) 1);
        holder.setBackgroundResource2(R.id.cs_resource_good_rate, R.drawable.selector_order_medium_rate);
        holder.setTextColor2(R.id.cs_resource_good_rate, ContextCompat.getColor(context, R.color.gold));
        holder.setBackgroundResource2(R.id.cs_resource_medium_rate, R.drawable.selector_order_good_rate);
        holder.setTextColor2(R.id.cs_resource_medium_rate, ContextCompat.getColor(context, R.color.white));
        holder.setBackgroundResource2(R.id.cs_resource_bad_rate, R.drawable.selector_order_medium_rate);
        holder.setTextColor2(R.id.cs_resource_bad_rate, ContextCompat.getColor(context, R.color.gold));
        //通知资源评价界面重新显示数据
        EvaluateRateEvent evaluateRateEvent = new EvaluateRateEvent();
        evaluateRateEvent.setRate((byte) 1);
        evaluateRateEvent.setTopicId(item.getSpanStart());
        AppDataManager.getInstance().post("resource_detail_change_evaluate_rate", evaluateRateEvent);
    }

    /**
     * Selects rate 2: the good view is highlighted in white and the medium and bad views turn
     * gold.
     */
    private void onRateLowClick(SpanBean item, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        item.setFlag((byte) 2);
        holder.setBackgroundResource2(R.id.cs_resource_good_rate, R.drawable.selector_order_good_rate);
        holder.setTextColor2(R.id.cs_resource_good_rate, ContextCompat.getColor(context, R.color.white));
        holder.setBackgroundResource2(R.id.cs_resource_medium_rate, R.drawable.selector_order_medium_rate);
        holder.setTextColor2(R.id.cs_resource_medium_rate, ContextCompat.getColor(context, R.color.gold));
        holder.setBackgroundResource2(R.id.cs_resource_bad_rate, R.drawable.selector_order_medium_rate);
        holder.setTextColor2(R.id.cs_resource_bad_rate, ContextCompat.getColor(context, R.color.gold));
        //通知资源评价界面重新显示数据
        EvaluateRateEvent evaluateRateEvent = new EvaluateRateEvent();
        evaluateRateEvent.setRate((byte) 2);
        evaluateRateEvent.setTopicId(item.getSpanStart());
        AppDataManager.getInstance().post("resource_detail_change_evaluate_rate", evaluateRateEvent);
    }

    private void onTopicCommentClick(SpanBean item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        // Opens the comment screen with spanCount and spanStart from the rate row.
        CommentActivity.start(context, item.getSpanCount(), item.getSpanStart(), true);
    }

    private void onReplyClick(IntPairBean item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        // Bottom is passed before top, matching the order bindReplyItem's footer expects.
        CommentActivity.start(context, item.getBottom(), item.getTop(), false);
    }

    /**
     * Toggles first and reads the new state afterwards. Checked means expanded, so the list takes
     * the full summed height and the collapse label; unchecked restores maxHeight and the expand
     * label.
     */
    private void bindExpandButton(ViewHolder holder, TopicResourceInfo item) {
        replyAdapter.toggleChecked();
        boolean isChecked = replyAdapter.isChecked();
        if (isChecked) {
            holder.setHeight(R.id.resource_rv_list, item.getTotalShowImgHeight());
        } else {
            holder.setHeight(R.id.resource_rv_list, item.getMaxShowImgHeight());
        }
        if (isChecked) {
            holder.setImageResource2(R.id.resource_detail_upAndDown, R.drawable.icon_up);
            holder.setText2(R.id.resource_detail_up_down_txt, "收起");
        } else {
            holder.setImageResource2(R.id.resource_detail_upAndDown, R.drawable.icon_down);
            holder.setText2(R.id.resource_detail_up_down_txt, "展开全部");
        }
    }

    /**
     * Flags outside 0 and 1 also go to 0. The row is redrawn in place instead of rebound, and the
     * new state is posted with the item's count value as topic id.
     */
    private void onLikeItemClick(IntByteBean item, ViewHolder holder, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        //0->1
        //1->2
        //2->0
        item.setFlag((byte) (item.getFlag() == 0 ? 1 : (item.getFlag() == 1 ? 2 : 0)));
        //更新视图
        holder.setTextRes(R.id.cs_like, (item.getFlag() == 0 ? R.string.zan : (item.getFlag() == 1 ? R.string.zan_up : R.string.zan_down)));
        holder.setStartDrawable(R.id.cs_like, (item.getFlag() == 0 ? R.drawable.selector_community_like_n : (item.getFlag() == 1 ? R.drawable.selector_community_like : R.drawable.selector_community_like_down)));

        CommentStateEvent commentStateEvent = new CommentStateEvent();
        commentStateEvent.setTopicId(item.getCount());
        commentStateEvent.setState(item.getFlag());
        AppDataManager.getInstance().post("resource_detail_change_comment_state", commentStateEvent);
    }

    //</editor-fold>

    //<editor-fold desc="subscribe">
    @Subscribe(tags = {@Tag("resource_buy_success")}, thread = EventThread.MAIN_THREAD)
    public void buySuccess(OrderBaseData item) {
        //通知更新购买状态
        if (items.size() > 0 && item.getTopicId() == ((TopicResourceInfo) items.get(0)).getTopicId()) {
            ((TopicResourceInfo) items.get(0)).setOrderId(item.getOrderId());
            // After a purchase event whose topic matches the header at index 0, the order id is
            // stored and a payload refresh swaps the price for the checked label. It also rebinds
            // the button so the next tap opens the result.
            notifyItemChanged(0, "payload_refresh_buy_success");
        }
    }

    /**
     * Every header or reply by the user gets the new flag and its own payload refresh. Because
     * indexOf returns the first equal element, duplicate entries would refresh only the first
     * position.
     */
    @Subscribe(tags = {@Tag("change_pull_black_status")}, thread = EventThread.MAIN_THREAD)
    public void changePullBlackStatus(PullBlackEvent pullBlackEvent) {
        for (Object object : items) {
            if (object instanceof TopicResourceInfo) {
                if (((TopicResourceInfo) object).getUserId() == pullBlackEvent.getUserId()) {
                    ((TopicResourceInfo) object).setBlacklisted(pullBlackEvent.isBlacklisted());
                    notifyItemChanged(items.indexOf(object), "payload_refresh_change_pull_black_status");
                    replySection.dismissMoreMenu();
                }
            } else if (object instanceof TopicReply) {
                if (((TopicReply) object).getUserId() == pullBlackEvent.getUserId()) {
                    ((TopicReply) object).setBlacklisted(pullBlackEvent.isBlacklisted());
                    notifyItemChanged(items.indexOf(object), "payload_refresh_change_pull_black_status");
                    replySection.dismissMoreMenu();
                }
            }
        }
    }


    /**
     * Removes the first reply with this id and stops. It then posts the header's topic id, which
     * requires the header at index 0.
     */
    @Subscribe(tags = {@Tag("community_delete_topic_reply")}, thread = EventThread.MAIN_THREAD)
    public void deleteComment(Integer replyId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof TopicReply) {
                if (((TopicReply) getItem(i)).getReplyId() == replyId) {
                    removeItem(i);
                    replySection.dismissMoreMenu();
                    AppDataManager.getInstance().post("community_detail_delete_topic_reply", ((TopicResourceInfo) items.get(0)).getTopicId());
                    break;
                }
            }
        }
    }

    /**
     * Mirrors deleteComment for evaluations and dismisses the evaluation popup instead.
     */
    @Subscribe(tags = {@Tag("community_delete_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void deleteEvaluate(Integer evaluationId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof OrderEvaluation) {
                if (((OrderEvaluation) getItem(i)).getEvaluationId() == evaluationId) {
                    removeItem(i);
                    evaluationSection.dismissPopup();
                    AppDataManager.getInstance().post("community_detail_delete_evaluate", ((TopicResourceInfo) items.get(0)).getTopicId());
                    break;
                }
            }
        }
    }

    /**
     * Full binds by view type. Types not listed here fall to default and bind nothing.
     */
    @Override
    protected void convert(int viewType, ViewHolder holder, Object item) {
        switch (viewType) {
            case 0:
                bindResourceItem(holder, (TopicResourceInfo) item);
                break;
            case 1:
                bindEvaluationCounts(holder, (SpanBean) item);
                break;
            case 2:
                evaluationSection.bind(holder, (OrderEvaluation) item);
                break;
            case 6:
                replySection.bindReply(holder, (TopicReply) item);
                break;
            case 5:
                bindLikeItem(holder, (IntByteBean) item);
                break;
            case 7:
                bindReplyItem(holder, (IntPairBean) item);
                break;
            case 3:
                bindEvaluationItem(holder, (RangeBean) item);
                break;
            case 10:
                bindTopicItem(holder, (TopicN) item);
                break;
            default:
                break;
        }
    }

    /**
     * Each payload in the list is handled in turn. For types 2 and 6, each pass hands the whole
     * payload list to the section binder, so bindPayload runs once per payload entry.
     */
    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, Object item, List<Object> payloads) {
        for (Object object : payloads) {
            switch (viewType) {
                case 0:
                    TopicResourceInfo resourceInfo = (TopicResourceInfo) item;
                    // Payloads are compared by their string form, so only the keys below take
                    // effect for the header.
                    switch (String.valueOf(object)) {
                        case "payload_refresh_buy_success":
                            holder.setBackgroundResource2(R.id.resource_detail_money_bg, R.drawable.bg_stroke_yellow);
                            holder.setVisible(R.id.tv_identify_coin, false);
                            holder.setVisible(R.id.iv_identify_coin, false);
                            holder.setTextRes(R.id.cs_buy_or_edit, R.string.resource_checked);
                            holder.setOnClickListener2(R.id.cs_buy_or_edit, view -> onBuyClick(resourceInfo, view));
                            break;
                        // Only the avatar and nickname are redrawn; the blacklisted flag itself is
                        // read when the avatar is tapped.
                        case "payload_refresh_change_pull_black_status":
                            ImageLoader.loadRoundedUrl(context, holder.getView(R.id.cs_img_avatar), resourceInfo.getHeadImageUrl());
                            holder.setText2(R.id.cs_resource_nickname, resourceInfo.getNickname());
                            break;
                        case "payload_refresh_change_focus":
                            bindFollowButton(holder, resourceInfo.isHasFollow(), resourceInfo.getUserId());
                            break;
                        case "payload_refresh_change_collect":
                            holder.setText2(R.id.cs_resource_favorite_number, context.getString(R.string.resource_collection_format, resourceInfo.getTopicsDetailNum().getCollectionCount()));
                            break;
                        case "payload_refresh_change_shield":
                            bindPublicityIcon(holder, resourceInfo);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    evaluationSection.bindPayload(holder, (OrderEvaluation) item, payloads);
                    break;
                case 6:
                    replySection.bindPayload(holder, (TopicReply) item, payloads);
                    break;
                default:
                    break;
            }


        }
    }


    /**
     * Only target type 1, reply rows, is handled. Status 1 clears the hidden-by-author flag and
     * any other status sets it. The first match gets a full rebind and the loop stops.
     */
    @Subscribe(tags = {@Tag("change_author_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeAuthorShield(ShieldChangeEvent event) {
        for (Object object : getItems()) {
            if (event.getTargetType() == 1) {//回复
                if (object instanceof TopicReply) {
                    if (((TopicReply) object).getReplyId() == event.getTargetId()) {
                        ((TopicReply) object).setHiddenByAuthor(event.getStatus() != 1);
                        // update status
                        notifyItemChanged(getItems().indexOf(object));
                        replySection.dismissMoreMenu();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Every header by this user is updated and refreshed through the focus payload.
     */
    @Subscribe(tags = {@Tag("personal_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void onChangeFocus(FocusChangeEvent event) {
        for (Object object : items) {
            if (object instanceof TopicResourceInfo) {
                if (((TopicResourceInfo) object).getUserId() == event.getUserId()) {
                    ((TopicResourceInfo) object).setHasFollow(event.isFollow());
                    notifyItemChanged(items.indexOf(object), "payload_refresh_change_focus");
                }
            }
        }
    }


    /**
     * Type 3 targets evaluations and type 4 targets replies. The count changes only when the like
     * state really differs, so a repeated event does not count twice: likeTotal 5 with isLike
     * false becomes 6 on a like event, and the same event again leaves 6.
     */
    @Subscribe(tags = {@Tag("change_like")}, thread = EventThread.MAIN_THREAD)
    public void onChangeLike(LikeChangeEvent event) {
        if (event.getTargetType() == 3) {//评价
            for (Object object : getItems()) {
                if (object instanceof OrderEvaluation) {
                    if (((OrderEvaluation) object).getEvaluationId() == event.getTargetId()) {
                        if (((OrderEvaluation) object).isLike() != event.isLike()) {
                            ((OrderEvaluation) object).setLike(event.isLike());
                            if (event.isLike()) {
                                ((OrderEvaluation) object).setLikeTotal(((OrderEvaluation) object).getLikeTotal() + 1);
                            } else {
                                ((OrderEvaluation) object).setLikeTotal(((OrderEvaluation) object).getLikeTotal() - 1);
                            }
                            notifyItemChanged(getItems().indexOf(object), "payload_refresh_like_count");
                        }
                        break;
                    }
                }
            }
        } else if (event.getTargetType() == 4) {//回复
            for (Object object : getItems()) {
                if (object instanceof TopicReply) {
                    if (((TopicReply) object).getReplyId() == event.getTargetId()) {
                        if (((TopicReply) object).isLike() != event.isLike()) {
                            ((TopicReply) object).setLike(event.isLike());
                            if (event.isLike()) {
                                ((TopicReply) object).setLikeTotal(((TopicReply) object).getLikeTotal() + 1);
                            } else {
                                ((TopicReply) object).setLikeTotal(((TopicReply) object).getLikeTotal() - 1);
                            }
                            notifyItemChanged(getItems().indexOf(object), "payload_refresh_like_count");
                        }
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        // An empty list returns early, so the cast of index 0 below never sees an empty list.
        if (items.size() == 0) {
            return;
        }
        // Type 1 matches only the header's topic id, type 3 the first matching evaluation, and
        // type 4 the first matching reply. Status is narrowed to a byte and stored as publicity.
        if (event.getTargetType() == 1 && ((TopicResourceInfo) items.get(0)).getTopicId() == event.getTargetId()) {//资源
            ((TopicResourceInfo) items.get(0)).setPublicity((byte) event.getStatus());
            //update UI
            notifyItemChanged(0, "payload_refresh_change_shield");
        } else if (event.getTargetType() == 3) {//评价
            for (Object object : getItems()) {
                if (object instanceof OrderEvaluation) {
                    if (((OrderEvaluation) object).getEvaluationId() == event.getTargetId()) {
                        ((OrderEvaluation) object).setPublicity((byte) event.getStatus());
                        // update status
                        notifyItemChanged(getItems().indexOf(object), "payload_refresh_shield");
                        evaluationSection.dismissPopup();
                        break;
                    }
                }
            }
        } else if (event.getTargetType() == 4) {//回复
            for (Object object : getItems()) {
                if (object instanceof TopicReply) {
                    if (((TopicReply) object).getReplyId() == event.getTargetId()) {
                        ((TopicReply) object).setPublicity((byte) event.getStatus());
                        // update status
                        notifyItemChanged(getItems().indexOf(object), "payload_refresh_shield");
                        replySection.dismissMoreMenu();
                        break;
                    }
                }
            }
        }
    }
    //</editor-fold>

    public void release() {
        // Releases the nested adapters of both section binders, then unregisters from the bus; any
        // exception thrown by unregister is ignored.
        if (null != evaluationSection) {
            evaluationSection.releaseReplyAdapters();
        }
        if (null != replySection) {
            replySection.refreshNestedAdapters();
        }

        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * The same startPos value goes to setSellerId on the evaluation binder and to setCurrentUserId
     * on the reply binder.
     */
    public void onPageChanged(int startPos) {
        evaluationSection.setSellerId(startPos);
        replySection.setCurrentUserId(startPos);
    }
}
