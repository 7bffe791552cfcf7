/*
 * Binds one community topic (TopicN) into a recycled feed card ViewHolder. bindTopic first hides
 * every optional section, then picks one content branch (resource, course, news, throne-cup entry,
 * plain media with Q&A and work score, or forwarded original). It then wires click handlers that
 * open detail, profile, share, vote or picture-viewer screens through one shared ActionThrottle.
 * An RxBus subscriber registered in the constructor finds matching items in the shared adapter
 * when other screens post changes, edits them in place and calls notifyItemChanged with a string
 * payload that bindPayload maps to a partial re-bind. The display flags are read on every bind, so
 * set them before items are bound, and call release to unregister the subscriber and free the
 * popups.
 */
package app.community.reply3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.adapter3.ImageListAdapter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.community.adapter.ReplyAdapter;
import app.community.adapter2.IdentityTagAdapter;
import app.community.adapter2.MultimediaAdapter;
import app.decoration.GridDividerDecoration;
import app.dialog2.ShareDialog;
import app.dialog2.TopicMorePopup;
import app.event.AdoptEvent;
import event.CollectEvent;
import event.CommunityEvents;
import event.FocusChangeEvent;
import event.InputEvent;
import app.event.LikeChangeEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;
import app.event.ThroneCupReviewEvent;
import app.event.VoteSuccessEvent;
import app.event.TeacherEvaluateEvent;
import app.image.ImageLoader;
import json.JsonUtils;
import callback.ResponseCallback;
import app.session.CompetitionCache;
import app.session.UserSession;
import app.share2.SharePopup;
import app.text.RichTextManager;
import app.util.ActionThrottle;
import app.util.DeviceUtil;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util.ViewUtils;
import app.util2.DateUtils;
import app.util2.Dialogs;
import app.util2.TopicMediaLoader;
import app.util2.UrlRouter;
import app.view.RootViewHolder;
import app.common.CommonActions;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.community_forward.view.CommunityForwardActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;
import com.belvelix.cgxueba.view.throne_cup_publish.view.ThroneCupPublishActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.belvelix.cgxueba.widget.popup.vote.VotePopup;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ClasssInfo;
import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.HomePageDataItem;
import net.evmedor.retrofit.bean.res.IdentityTagItem;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.OrderBaseData;
import net.evmedor.retrofit.bean.res.RelatedReply;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.StudentsClasssInfo;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.TopicNewTask;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.TopicResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import apiconfig.RemoteApi;

/**
 * Holds state for the whole list rather than for one card: the adapter whose items the bus
 * handlers edit, popups created on first use and reused for every card, and display flags set
 * through the public setters.
 */
public class TopicCardBinder {
    /**
     * Must be an Activity, because the constructor casts it to Activity to read the screen width.
     */
    private final Context context;
    /**
     * Search keyword. bindTopic passes it to the main text highlight, bindRelatedReplies passes it
     * to ReplyAdapter.setKeyword, and bindResourceCard highlights the resource title with it only
     * when it is non-empty.
     */
    private String highlightText;
    /**
     * Adapter position of the last forward click. showShare drops any request whose position
     * differs, so a share-model fetch that finishes after the user has tapped forward on another
     * card does not open a share sheet for the old card.
     */
    private int pendingPosition;
    /**
     * Created on the first class-info click and reused afterwards; later clicks only replace its
     * message text.
     */
    private Dialog classInfoDialog;
    /**
     * The list the bus handlers scan. Its items may be a TopicN or a HomePageDataItem wrapping
     * one, and both forms are unwrapped the same way in every handler.
     */
    private final BaseRecyclerAdapter adapter;
    /**
     * Created lazily by showVotePopup and tied to the fragment's lifecycle; release stops its
     * number animation.
     */
    private VotePopup votePopup;
    /**
     * The card's "more" popup. It is built once here, and onMoreClick fills it with the clicked
     * topic's ids and flags just before showing it.
     */
    private final TopicMorePopup topicPresenter;
    /**
     * Receives text on a long press: the topic's content converted from rich text to plain text,
     * or an adopted reply's raw content.
     */
    private final ShareDialog menuPresenter;
    /**
     * Created on the first share that already has a ShareModel, then reused for later shares.
     */
    private SharePopup shareDialog;
    /**
     * When greater than 0, the card at adapter position 0 gets this top margin and every other
     * card gets the topic_header_margin dimension; when 0, the header margin is left as it is.
     */
    private int topMargin;
    /**
     * When true, the bottom tag list is hidden whatever tags the topic carries.
     */
    private boolean hideTags;
    /**
     * Switches the header from author avatar and nickname to a date anchor. It also hides the VIP
     * and class-info icons and the throne-cup review-failed label, and makes the more popup's
     * followed state show the sticky flag.
     */
    private boolean showCreationTime;
    /**
     * One throttle shared by every click handler. Most handlers key it by the clicked view's id,
     * but the two image-click handlers share a string key, so they also share one window.
     */
    private final ActionThrottle clickFilter;
    private final RootViewHolder fragment;
    /**
     * Read once from purview 97 when the binder is built, so a later change in the session's
     * purviews does not reach this binder. Throne-cup review details and the review option in the
     * more popup depend on it.
     */
    private final boolean canManage;
    /**
     * Screen width captured at construction. It is the base for the square throne-cup image, the
     * large video cover and the two-column grid width.
     */
    private final int contentWidth;

    public TopicCardBinder(Context context, RootViewHolder fragment, BaseRecyclerAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        this.canManage = UserSession.getInstance().hasPurview(97);
        this.contentWidth = ScreenUtils.getScreenWidth((Activity)context);
        this.topicPresenter = new TopicMorePopup(context, fragment);
        this.menuPresenter = new ShareDialog(context, fragment.getRootView());
        this.fragment = fragment;
        this.clickFilter = new ActionThrottle();
        this.cardBinder = new FeedCardBinder(context);
        // busSubscriber is a field initializer, and field initializers run before the constructor
        // body, so the object already exists here. release must be called to unregister it,
        // otherwise the bus keeps this binder and its adapter alive.
        AppDataManager.getInstance().register(busSubscriber);
    }

    /**
     * Controls whether the more popup offers the follow entry and who receives its menu clicks. It
     * only forwards to topicPresenter, so it can be called at any time before the popup is shown.
     */
    public void setFilter(boolean privilege, TopicMorePopup.OnMoreClickListener onClickListener) {
        topicPresenter.setFollowVisible(privilege);
        topicPresenter.setOnMoreClickListener(onClickListener);
    }

    /**
     * Full bind for one card. The order matters: sections are reset first, the header and like row
     * are bound next, then exactly one content branch runs, then shield, related replies,
     * check-more and tags, and click listeners are wired last. Later steps read visibility states
     * that earlier steps set.
     */
    public void bindTopic(ViewHolder viewHolder, final TopicN d) {
        // Holders are recycled, so every optional section is hidden here first; each branch below
        // turns on only the views its topic needs. A section left out of this list would keep
        // showing whatever the previous topic bound into it.
        viewHolder.setVisible(R.id.rewardLayout, false)
                .setVisible(R.id.reward_money_layout, false)
                .setVisible(R.id.inc_detail, false)
                .setVisible(R.id.fin_tab, false)
                .setVisible(R.id.scoreLayout, false)
                .setVisible(R.id.evaluateIv, false)
                .setVisible(R.id.adoptReplyLayout, false)
                .setVisible(R.id.adoptReplyDivider, false)
                .setVisible(R.id.yuanchuang_layout, false)
                .setVisible(R.id.tvPublishThroneCup, false)
                .setVisible(R.id.original_topic, false)
                .setVisible(R.id.invalid_tv, false)
                .setVisible(R.id.resource_layout, false)
                .setVisible(R.id.include_course, false)
                .setVisible(R.id.include_banner, false)
                .setVisible(R.id.host_recommend, false)
                .setVisible(R.id.near_actions, false)
                .setVisible(R.id.content_layout, false)
                .setVisible(R.id.recycler, false)
                .setVisible(R.id.detail_rv, false)
                .setVisible(R.id.detail_thumb_layout, false)
                .setVisible(R.id.voteLayout, false)
                .setVisible(R.id.voteResultLayout, false);

        if (topMargin > 0) {
            // For example, with topMargin 48 the first card's header gets 48 px, while every later
            // card gets the topic_header_margin dimension so the spacing between cards does not
            // change.
            viewHolder.setTopMargin(R.id.header_layout, viewHolder.getPosition() == 0 ? topMargin : context.getResources().getDimensionPixelSize(R.dimen.topic_header_margin));
        }

        // In this mode the author block is swapped for a large day and month anchor plus a
        // relative-time label, and the sticky icon follows the topic's sticky flag.
        if (showCreationTime) {
            viewHolder.setVisible(R.id.host_head, false)
                    .setVisible(R.id.host_nickname, false)
                    .setVisible(R.id.community_grade, false)
                    .setVisible(R.id.tv_update_avatar_time, false)
                    .setVisible(R.id.anchor_date, true)
                    .setVisible(R.id.anchor_month, true)
                    .setVisible(R.id.community_time_label, true)
                    .setVisible(R.id.iv_sticky, d.isSticky());
            // 构造日期
            String[] times = d.getCreationTime(true).split(" ")[0].split("-");
            // If the relative-time text comes back empty, the label is hidden by the setVisible
            // call just below instead of showing a blank line.
            String timeLabel = DateUtils.getRelativeTimeAgo(d.getCreationTime());
            viewHolder
                    .setText2(R.id.community_time_label, timeLabel)
                    .setVisible(R.id.community_time_label, !TextUtils.isEmpty(timeLabel))
                    .setText2(R.id.anchor_month, context.getString(R.string.month_rome, times[1]))
                    .setText2(R.id.anchor_date, times[2]);
        }

        ImageView ivHost = viewHolder.getView(R.id.host_head);
        // A layout without host_head stops the bind here, so none of the content, tags or
        // listeners below are set for that holder.
        if (ivHost == null) return;
        // True only when someone is logged in and the topic belongs to another user; it decides
        // whether the follow button can appear.
        boolean isOther = UserSession.getInstance().getUser() != null && d.getUserId() != UserSession.getInstance().getUserId();
        ImageLoader.loadRoundedUrl(context, ivHost, d.getHeadImageUrl());
        // The calls in this chain run in order. setRightMargin reads class_info_iv visibility set
        // two calls earlier, and that icon appears only when more than one class entry exists and
        // the date mode is off. Zero forward or comment counts show a fixed text label instead of
        // 0.
        viewHolder.setText2(R.id.host_nickname, d.getNickName())
                .setVisible(R.id.iv_vip_icon, !showCreationTime && d.getVerifiedState() == 1)
                .setText2(R.id.tv_update_avatar_time, d.getUpdateOrTeplyTime())
                .setVisible(R.id.class_info_iv, !showCreationTime && d.getStudentsClasssInfo() != null && ListUtils.isNotEmpty(d.getStudentsClasssInfo().getClasssInfoList()) && d.getStudentsClasssInfo().getClasssInfoList().size() > 1)
                .setRightMargin(R.id.host_nickname, context.getResources().getDimensionPixelSize(viewHolder.isVisible(R.id.class_info_iv) ? R.dimen.topic_profile_padding : R.dimen.topic_padding_space))
                .setVisible(R.id.tv_text_content, !TextUtils.isEmpty(d.getContent()))
                .setText2(R.id.forward_text, d.getForwardCount() == 0 ? "转发" : String.valueOf(d.getForwardCount()))
                .setText2(R.id.comment_text, d.getCommentCount() == 0 ? "评论" : String.valueOf(d.getCommentCount()))
                .setVisible(R.id.top_text, d.isSetTopping())
                .setVisible(R.id.host_attention, isOther && !d.isHasCurrentConcerned());
        CommonActions.bindLevelButton(context, (ImageButton) viewHolder.getView(R.id.community_grade), d.getActivityLevel(), d.getUserId());
        // Passes false so the like icon is set to a static drawable; only the like-count payload
        // plays the animated GIF.
        bindLike(viewHolder, d, false);
        // For a forwarded topic, the resource, course and news come from the original topic, while
        // comments, likes and author come from the forwarding topic itself.
        boolean originExist = d.getOriginalTopic() != null;
        TopicResource topicResource = originExist ? d.getOriginalTopic().getTopicResource() : d.getTopicResource();
        CourseData courseData = originExist ? d.getOriginalTopic().getCourseData() : d.getCourseData();
        NewData newData = originExist ? d.getOriginalTopic().getNewData() : d.getNewData();

        // Shared listener for course cards, news cards and original-topic text. onOriginalClick
        // decides where to go from the original's state or from the embedded course or news.
        View.OnClickListener c = v -> onOriginalClick(originExist, d, v);
        // clear image recycler view
        RecyclerView multi = viewHolder.getView(R.id.recycler);
        // Releases and empties the image grid left over from the previous topic. bindMediaGrid
        // reuses an existing adapter without clearing it, so it depends on this step.
        if (multi.getAdapter() instanceof ImageListAdapter) {
            ImageListAdapter adapter = (ImageListAdapter) multi.getAdapter();
            adapter.release();
            adapter.clear();
        }

        // clear gallery recycler view
        RecyclerView gallery = viewHolder.getView(R.id.detail_rv);
        // Empties the throne-cup gallery; bindThroneCupCard clears it again when it reuses it.
        if (gallery.getAdapter() instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) gallery.getAdapter()).clear();
        }

        // clear reply recycler view
        RecyclerView replyImage = viewHolder.getView(R.id.adoptRecycler);
        // Same cleanup for the adopted-reply image grid. bindImageGrid clears again on reuse, but
        // a topic that no longer has an adopted reply would otherwise keep the old images.
        if (replyImage.getAdapter() instanceof ImageListAdapter) {
            ImageListAdapter adapter = (ImageListAdapter) replyImage.getAdapter();
            adapter.release();
            adapter.clear();
        }

        // Drops the previous video cover drawable; bindVideoCover loads the new one after layout,
        // so the old image would otherwise show in the meantime.
        viewHolder.setImageDrawable2(R.id.video_cover, null);
        CustomRichTextView tvContent = viewHolder.getView(R.id.tv_text_content);
        tvContent.setRichParseEnable(true);
        // 显示正文
        if (originExist || topicResource == null) {
            if (!TextUtils.isEmpty(d.getContent())) {
                tvContent.setRichText(d.getContent());
                tvContent.highlightText(highlightText, ContextCompat.getColor(context, R.color.tab_text_checked_color));
                // The Q&A or reward icon is put in front of the text only for the topic's own
                // content, not for a forward of such a topic.
                if (!originExist && (d.isAskQuestionTopic() || d.isAdoptTopic())) {
                    tvContent.prependImage(R.drawable.icon_answer_question);
                }
            }
        } else {
            tvContent.setRichText(topicResource.getTitle());
            tvContent.highlightText(highlightText, ContextCompat.getColor(context, R.color.tab_text_checked_color));
        }

        // Exactly one branch runs. The order of precedence is resource, then course, then news,
        // then the topic's own media or throne-cup layout, and finally the forwarded original with
        // no embedded resource, course or news.
        if (topicResource != null) {
            bindResourceCard(viewHolder, d);
        } else if (courseData != null) {
            // Course state 1 shows an invalid notice instead of the card. Otherwise thumbMultiType
            // 0 picks the single-thumbnail layout and any other value picks the banner layout.
            if (courseData.getState() == 1) {
                viewHolder.setVisible(R.id.invalid_tv, true)
                        .setTextRes(R.id.invalid_tv, R.string.invalid_course);
            } else if (courseData.getThumbMultiType() == 0) {
                bindCourseThumb(viewHolder, courseData, c);
            } else {
                bindCourseBanner(viewHolder, courseData, c);
            }
        } else if (newData != null) {
            // News follows the same rule: state 1 shows an invalid notice, and otherwise
            // thumbMultiType 0 or another value picks between the two news layouts.
            if (newData.getState() == 1) {
                viewHolder.setVisible(R.id.invalid_tv, true)
                        .setTextRes(R.id.invalid_tv, R.string.invalid_news);
            } else if (newData.getThumbMultiType() == 0) {
                bindNewsCoverA(viewHolder, newData);
            } else {
                bindNewsCoverB(viewHolder, newData);
            }
        } else if (!originExist) {
            // Throne-cup entries replace the usual media grid with a square image and gallery, and
            // add review status and voting; the other topics get media, Q&A, adopted reply and
            // work score.
            if (d.isThroneCupTopic()) {
                bindThroneCupActions(viewHolder, d);
                bindThroneCupVote(viewHolder, d);
                bindThroneCupCard(viewHolder, d);
            } else {
                bindMedia(viewHolder, d);//附件列表
                bindAskQuestion(viewHolder, d);
                bindAdoptReply(viewHolder, d);
                bindWorkScore(viewHolder, d);
            }
        } else {
            // Original topicState 0 shows the embedded original. Any other state shows invalid_tv,
            // with states 1 to 3 each picking their own message.
            if (d.getOriginalTopic().getTopicState() == 0) {
                viewHolder.setVisible(R.id.original_topic, true)
                        .setText2(R.id.original_type, d.getOriginalTopic().getTopicType());
                // Only the first space-separated part of the creation time is shown, with "/"
                // replaced by "-".
                String[] times = d.getOriginalTopic().getCreationTime().split(" ");
                viewHolder.setText2(R.id.original_date, times[0].replace("/","-"));
                bindOriginalTopic(viewHolder, d);
                viewHolder.setOnClickListener2(R.id.tv_original_content, c);
            } else {
                viewHolder.setVisible(R.id.invalid_tv, true);
                switch (d.getOriginalTopic().getTopicState()) {
                    case 0:
                        break;
                    case 1:
                        viewHolder.setTextRes(R.id.invalid_tv, R.string.invalid_forward_invalid);
                        break;
                    case 2:
                        viewHolder.setTextRes(R.id.invalid_tv, R.string.invalid_community_nonreal);
                        break;
                    case 3:
                        viewHolder.setTextRes(R.id.invalid_tv, R.string.invalid_forward);
                        break;
                }
            }
        }
        // Shield visibility is bound for every branch, so it is not left over from a previous
        // topic.
        bindShield(viewHolder, d);
        bindRelatedReplies(viewHolder, d, originExist, topicResource != null, d.getRelatedReplyList());
        // The check-more padding reads recyclerView visibility, which bindRelatedReplies has just
        // set. With no related replies the link gets topic_text_padding above it; with related
        // replies it gets none.
        viewHolder.setVisible(R.id.check_more, d.isNeedShowCheckMore())
                .setPaddingTop(R.id.check_more, !viewHolder.isVisible(R.id.recyclerView) ? context.getResources().getDimensionPixelSize(R.dimen.topic_text_padding) : 0)
                .setOnClickListener2(R.id.check_more, v -> onCheckMoreClick(v));
        RecyclerView tagRv = viewHolder.getView(R.id.bottomTags);
        // Tags show when the hide flag is off and at least one identity tag or custom tag exists.
        if (!hideTags && (!ListUtils.isEmpty(d.getTopicContentTagList()) || !ListUtils.isEmpty(d.getCustomTagList()))) {
            bindTags(tagRv, d);
        } else {
            tagRv.setVisibility(View.GONE);
        }
        // Wired last so the content click and long-click listeners are set on every card,
        // whichever content branch ran.
        bindActions(viewHolder, d, c);
    }

    /**
     * Also called by the original-pull-status payload, so it only reads from the original topic
     * and does not change the visibility of the surrounding layout.
     */
    private void bindOriginalTopic(ViewHolder viewHolder, TopicN t) {
        if (t.getOriginalTopic() == null) {
            return;
        }
        // The avatar slot shows the original's first attachment thumbnail, or an empty URL when
        // the original has no attachments.
        String url = ListUtils.isNotEmpty(t.getOriginalTopic().getAttachMultimedias()) ? t.getOriginalTopic().getAttachMultimedias().get(0).getThumbnailUrl(): "";
        ImageLoader.loadRoundedUrlByte(context, viewHolder.getView(R.id.original_avatar), url,
                (byte) 3, 5);
        CustomRichTextView tvOriginalContent = viewHolder.getView(R.id.tv_original_content);
        tvOriginalContent.setRichParseEnable(true);
        tvOriginalContent.setUrlEnable(false);
        // Without content, the text is just the original author's nickname in gray. With content,
        // the nickname followed by a full-width colon is put in front of the content in gray.
        if (TextUtils.isEmpty(t.getOriginalTopic().getContent())) {
            tvOriginalContent.setText("");
            tvOriginalContent.appendText(t.getOriginalTopic().getNickName(), ContextCompat.getColor(context, R.color.medium_gray));
        } else {
            tvOriginalContent.setText(t.getOriginalTopic().getContent());
            tvOriginalContent.prependText(String.format("%s：", t.getOriginalTopic().getNickName()), ContextCompat.getColor(context, R.color.medium_gray));
        }
    }

    /**
     * Shows the publish shortcut and the review-phase badge for a throne-cup entry. It is also run
     * alone by the review-state payload, so each phase sets both yuanchuang_layout and
     * throne_cup_layout explicitly.
     */
    private void bindThroneCupActions(ViewHolder viewHolder, TopicN d) {
        if (!d.isThroneCupTopic()) return;
        // The publish shortcut appears only on the current user's own entry while contributions
        // are open, and only if one of its identity tags is a competition tag; the loop stops at
        // the first match.
        if (d.getUserId() == UserSession.getInstance().getUserId() && CompetitionCache.getInstance().isContributeActive()) {
            for (IdentityTagItem item : d.getTopicContentTagList()) {
                if (CompetitionCache.getInstance().isCompetitionTag(item.getTagId())) {
                    viewHolder.setVisible(R.id.tvPublishThroneCup, true)
                            .setOnClickListener2(R.id.tvPublishThroneCup, v -> onThroneCupPublishClick(v));
                    break;
                }
            }
        }
        // Phases: 0 no badge, 1 under review, 2 signed, 10 review failed, 11 withdrawn. For 10 and
        // 11 the author and managers see the real status, while everyone else sees the
        // under-review badge. Other values leave both views as they were.
        switch (d.getSubmitPhase()) {
            case 0:
                viewHolder.setVisible(R.id.yuanchuang_layout, false)
                        .setVisible(R.id.throne_cup_layout, false);
                break;
            case 1:
                viewHolder.setVisible(R.id.yuanchuang_layout, false)
                        .setVisible(R.id.throne_cup_layout, true)
                        .setBackgroundResource2(R.id.throne_cup_iv, R.drawable.icon_work)
                        .setTextRes(R.id.throne_cup_type, R.string.work_review);
                break;
            case 2:
                viewHolder.setVisible(R.id.yuanchuang_layout, false)
                        .setVisible(R.id.throne_cup_layout, true)
                        .setBackgroundResource2(R.id.throne_cup_iv, R.drawable.icon_signed)
                        .setTextRes(R.id.throne_cup_type, R.string.work_be_signed);
                break;
            case 10:
                // 显示审核未通过  发起人或者版主显示具体理由
                if (d.getUserId() == UserSession.getInstance().getUserId() || canManage) {
                    viewHolder.setVisible(R.id.yuanchuang_layout, showCreationTime ? false : true)
                            .setTextRes(R.id.yuanchuang_layout, R.string.work_review_failed)
                            .setVisible(R.id.throne_cup_layout, false);
                } else {
                    viewHolder.setVisible(R.id.yuanchuang_layout, false)
                            .setVisible(R.id.throne_cup_layout, true)
                            .setBackgroundResource2(R.id.throne_cup_iv, R.drawable.icon_work)
                            .setTextRes(R.id.throne_cup_type, R.string.work_review);
                }
                break;
            case 11:
                if (d.getUserId() == UserSession.getInstance().getUserId() || canManage) {
                    viewHolder.setVisible(R.id.yuanchuang_layout, showCreationTime ? false : true)
                            .setTextRes(R.id.yuanchuang_layout, R.string.withdrawed)
                            .setVisible(R.id.throne_cup_layout, false);
                } else {
                    viewHolder.setVisible(R.id.yuanchuang_layout, false)
                            .setVisible(R.id.throne_cup_layout, true)
                            .setBackgroundResource2(R.id.throne_cup_iv, R.drawable.icon_work)
                            .setTextRes(R.id.throne_cup_type, R.string.work_review);
                }
                break;
        }
    }

    /**
     * Must run after bindAskQuestion: rewardLayout is shown when either inc_detail (set by
     * bindAskQuestion) or reward_money_layout (set here) is visible. bindTopic and every payload
     * that touches rewards call the two in that order.
     */
    private void bindAdoptReply(ViewHolder viewHolder, TopicN d) {
        if (d.isAskQuestionTopic()) {//问答类型不显示采纳回复
            // Q&A topics hide the money row and the adopted reply, and keep rewardLayout only if
            // the invitation detail is visible.
            viewHolder.setVisible(R.id.rewardLayout, viewHolder.isVisible(R.id.inc_detail))
                    .setVisible(R.id.adoptReplyLayout, false)
                    .setVisible(R.id.adoptReplyDivider, false)
                    .setVisible(R.id.reward_money_layout, false);
        } else {
            // The money row shows only for a reward topic that has not yet adopted an answer. For
            // example, an unanswered reward of 20 shows "20", and after adoption the row hides.
            viewHolder.setText2(R.id.tv_reward_money, String.valueOf(d.getMoney()))
                    .setVisible(R.id.reward_money_layout, d.isAdoptTopic() && !d.isHasAdpotReplyAnswer())
                    .setVisible(R.id.rewardLayout, viewHolder.isVisible(R.id.reward_money_layout) || viewHolder.isVisible(R.id.inc_detail));
            // The adopted reply is drawn only when the adopted flag is set, the reply object
            // exists and its nickname is non-empty; in any other case both the reply block and its
            // divider are hidden.
            if (d.isHasAdpotReplyAnswer() && d.getAdoptReply() != null && !TextUtils.isEmpty(d.getAdoptReply().getNickname())) {
                viewHolder.setVisible(R.id.adoptReplyLayout, true)
                        .setVisible(R.id.adoptReplyDivider, true);
                ImageLoader.loadRoundedUrl(context, viewHolder.getView(R.id.adoptReplyAvatar), d.getAdoptReply().getHeadImageUrl());
                TopicReply adoptReply = d.getAdoptReply();
                viewHolder.setText2(R.id.adoptReplyName, adoptReply.getNickname() + " 的回答：");
                CustomRichTextView adoptReplyContent = viewHolder.getView(R.id.adoptReplyContent);
                adoptReplyContent.setRichParseEnable(true);
                adoptReplyContent.setRichText(adoptReply.getContent());
                // A tap on the reply text and a tap on an empty area of its image grid both go to
                // onAdoptReplyClick, which needs a login and opens the topic detail.
                View.OnClickListener onContentClickListener = v -> onAdoptReplyClick(d, v);
                bindImageGrid(viewHolder.getPosition(), viewHolder.getView(R.id.adoptRecycler),
                        adoptReply.getResourceList(), onContentClickListener);
                adoptReplyContent.setOnClickListener(onContentClickListener);
                adoptReplyContent.setOnLongClickListener(v -> onReplyLongClick(adoptReply, v));
            } else {
                viewHolder.setVisible(R.id.adoptReplyLayout, false)
                        .setVisible(R.id.adoptReplyDivider, false);
            }
        }
    }

    /**
     * Voting needs the vote phase to be active and at least one competition identity tag. Even
     * then the vote rows show only when the topic asks for them through isShowVoting.
     */
    private void bindThroneCupVote(ViewHolder viewHolder, TopicN d) {
        boolean showVote = false;
        if (CompetitionCache.getInstance().isCgwangVoteActive() && ListUtils.isNotEmpty(d.getTopicContentTagList())) {
            for (IdentityTagItem item : d.getTopicContentTagList()) {
                if (CompetitionCache.getInstance().isCompetitionTag(item.getTagId())) {
                    showVote = true;
                    break;
                }
            }
        }
        //是否存在比赛身份标签
        if (showVote) {
            if (!d.isShowVoting()) {
                viewHolder.setVisible(R.id.voteLayout, false)
                        .setVisible(R.id.voteResultLayout, false);
            } else {
                viewHolder.setVisible(R.id.voteLayout, true)
                        .setVisible(R.id.voteResultLayout, true)
                        .setText2(R.id.tvVoteDownContent, context.getString(d.getVotes() > 0 ? R.string.thanks_for_vote : R.string.vote_as_last))
                        .setText2(R.id.tvVoteTotalResult, d.getVotes() > 0 ? String.valueOf(d.getVotes()) : "");
                // The listener captures this bind's TopicN, so showVotePopup reads that topic's
                // current vote count when tapped.
                viewHolder.setOnClickListener2(R.id.tvVote, v -> onVoteClick(d, v));
            }
        } else {//不能投票的
            viewHolder.setVisible(R.id.voteLayout, false)
                    .setVisible(R.id.voteResultLayout, false);
        }
    }


    /**
     * For Q&A topics it shows the invited user's nickname, avatar and the reward money; the
     * finished tab shows once an answer has been adopted. getInvitationInfo is read without a null
     * check in this branch.
     */
    private void bindAskQuestion(ViewHolder viewHolder, TopicN d) {
        if (d.isAskQuestionTopic()) {
            viewHolder.setVisible(R.id.rewardLayout, true)
                    .setVisible(R.id.inc_detail, true)
                    .setText2(R.id.title, d.getInvitationInfo().getBeInvitedNickName())
                    .setText2(R.id.inc_title, String.valueOf(d.getMoney()))
                    .setVisible(R.id.fin_tab, d.isHasAdpotReplyAnswer());
            ImageLoader.loadRoundedUrl(context, viewHolder.getView(R.id.refer_avatar), d.getInvitationInfo().getBeInvitedUserHeadImg());
        } else {
            // For other topics rewardLayout follows the money row that bindAdoptReply set on this
            // holder. In a full bind, bindTopic has just hidden that row, and bindAdoptReply runs
            // next to recompute it.
            viewHolder.setVisible(R.id.rewardLayout, viewHolder.isVisible(R.id.reward_money_layout))
                    .setVisible(R.id.inc_detail, false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindThroneCupCard(ViewHolder viewHolder, TopicN d) {
        // The promoted badge shows only for promoted state 1, using the 2D or 3D icon. The plain
        // text view is hidden because this layout shows title and body in its own content_layout.
        viewHolder.setVisible(R.id.iv_special, d.getPromotedState() == 1)
                .setImageResource2(R.id.iv_special, d.isThroneCupTopic2D() ? R.drawable.icon_creative_2d : R.drawable.icon_creative_3d)
                .setVisible(R.id.content_layout, true)
                .setVisible(R.id.tv_text_content, false);
        ImageView image = viewHolder.getView(R.id.media_image);
        RecyclerView recycler = viewHolder.getView(R.id.detail_rv);
        if (TextUtils.isEmpty(d.getTitle())) {
            viewHolder.setVisible(R.id.text_content, false);
        } else {
            viewHolder.setVisible(R.id.text_content, true)
                    .setText2(R.id.text_content, d.getTitle());
        }
        // Line counts are only known after the title is laid out, so sizing the body is posted to
        // run after layout instead of being done now.
        viewHolder.post2(R.id.text_content, () -> bindContentLines(viewHolder, d));
        if (ListUtils.isNotEmpty(d.getAttachMultimedias())) {
            image.setVisibility(View.VISIBLE);
            // The main image is square at the content width minus padding on both sides; for
            // example, a width of 1080 with 30 px padding gives a 1020 by 1020 image.
            int wh = contentWidth - context.getResources().getDimensionPixelSize(R.dimen.topic_content_padding) * 2;
            viewHolder.setSize(R.id.media_image, wh, wh);
            if (d.getAttachMultimedias().get(0).isVideo()) {
                ImageLoader.loadThumbnailRounded(context, image, d.getAttachMultimedias().get(0).getResourceUrl(), (byte) 0, 5);
            } else {
                ImageLoader.loadRoundedUrlByte(context, image, d.getAttachMultimedias().get(0).getResourceUrl(), (byte) 0, 5);
            }
            //下边附件列表
            if (d.getAttachMultimedias().size() > 2) {
                recycler.setVisibility(View.VISIBLE);
                MultimediaAdapter adapter;
                // The adapter, layout manager and spacing decoration are created together once per
                // RecyclerView, so the decoration is not added again when the holder is reused.
                if (recycler.getAdapter() == null || recycler.getLayoutManager() == null) {
                    adapter = new MultimediaAdapter(context);
                    recycler.setAdapter(adapter);
                    recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    recycler.addItemDecoration(new SpacingItemDecoration.Builder(context)
                            .setHeightRes(R.dimen.common_margin_s1)
                            .horizontal()
                            .edgeSize(R.dimen.topic_content_padding)
                            .setColorRes(R.color.white).build());
                } else {
                    // On reuse, the previous selection and items are dropped before this topic's
                    // attachments are added.
                    adapter = (MultimediaAdapter) recycler.getAdapter();
                    adapter.resetSelection();
                    adapter.clear();
                }
                // Listeners are replaced on every bind so they capture this topic and this
                // holder's main image, not the ones from the previous bind.
                adapter.setOnItemClickListener((v, position) -> onGalleryItemClick(adapter, d, image, viewHolder, v, position));
                ViewUtils.setRecyclerClickListener(recycler, v -> onTopicDetailClick(d, v));
                adapter.addAll(d.getAttachMultimedias());
                // The extra trailing item added after the attachments is what onGalleryItemClick
                // treats as its last position, which opens the detail screen instead of selecting
                // media.
                adapter.addPlaceholder();
            } else {
                recycler.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Zero likes show a fixed text label instead of 0. Liked topics use the primary color and the
     * liked icon.
     */
    private void bindLike(ViewHolder viewHolder, TopicN d, boolean dynamicUpdate) {
        viewHolder.setText2(R.id.likeTv, d.getLikeCount() == 0 ? "奶一口" : String.valueOf(d.getLikeCount()))
                .setTextColorRes(R.id.likeTv, d.isHasCurrentUserLiked() ? R.color.colorPrimary : R.color.medium_gray)
                .setOnClickListener2(R.id.likeLayout, v -> onLikeClick(d, v));
        if (d.isHasCurrentUserLiked()) {
            // The animated like GIF plays only for a live like change while the fragment is shown;
            // a full bind or a hidden fragment gets the static liked drawable.
            if (dynamicUpdate && !fragment.isHiddenState()) {
                ImageLoader.loadGifResource(context, viewHolder.getView(R.id.aniLikeImg), R.drawable.original_like_ing);
            } else {
                viewHolder.setImageResource2(R.id.aniLikeImg, R.drawable.original_like);
            }
        } else {
            viewHolder.setImageResource2(R.id.aniLikeImg, R.drawable.topic_like_icon);
        }
    }

    /**
     * The shield marker shows for topics whose publicity is not 1, and only to users holding
     * purview 97 or 9.
     */
    private void bindShield(ViewHolder viewHolder, TopicN d) {
        viewHolder.setVisible(R.id.shield, d.getPublicity() != 1 && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9)));
    }

    /**
     * Tap and long-press on the content area, the text and the focus block share the same
     * listeners. The focus block's tap uses the original-content listener passed in by bindTopic.
     */
    private void bindActions(ViewHolder viewHolder, TopicN t, View.OnClickListener onClickListener) {
        View.OnClickListener contentClick = v -> onContentClick(t, v);
        View.OnLongClickListener contentLongListener = v -> onContentLongClick(t, v);
        viewHolder.setOnClickListener2(R.id.host_attention, v -> onFollowClick(t, v))
                .setOnClickListener2(R.id.more_action, v -> onMoreClick(t, v))
                .setOnClickListener2(R.id.forward_layout, v -> onForwardClick(t, viewHolder, v))
                .setOnClickListener2(R.id.comment_layout, v -> onCommentAction(t, viewHolder, v))
                .setOnClickListener2(R.id.host_head, v -> onUserClick(t, v))
                .setOnClickListener2(R.id.class_info_iv, v -> onClassInfoClick(t, v))
                .setOnClickListener2(R.id.content_area, contentClick)
                .setOnClickListener2(R.id.tv_text_content, contentClick)
                .setOnClickListener2(R.id.focus, onClickListener)
                .setOnLongClickListener2(R.id.focus, contentLongListener)
                .setOnLongClickListener2(R.id.tv_text_content, contentLongListener)
                .setOnLongClickListener2(R.id.content_area, contentLongListener);
    }

    /**
     * Shows a teacher's rating when the topic has a task. The rate is halved for the rating bar: a
     * rate of 7 shows 3.5 stars, the text "7.0" with a suffix, and the happy icon because 7 is at
     * least 6. A rate of 0 or below shows the pending layout instead.
     */
    private void bindWorkScore(ViewHolder viewHolder, TopicN d) {
        TopicNewTask topicNewTask = d.getTopicNewTask();
        if (topicNewTask != null) {
            viewHolder.setVisible(R.id.scoreLayout, true);
            if (topicNewTask.getRate() > 0) {
                viewHolder.setRating2(R.id.taskRatingBar, topicNewTask.getRate() / 2f)
                        .setVisible(R.id.taskResultLayout, false)
                        .setVisible(R.id.evaluateLayout, true)
                        .setText2(R.id.taskScore, String.format(Locale.getDefault(), "%.1f分", (float) topicNewTask.getRate()))
                        .setText2(R.id.evaluateContent, topicNewTask.getEvaluationContent())
                        .setVisible(R.id.evaluateIv, true)
                        .setImageResource2(R.id.evaluateIv, topicNewTask.getRate() >= 6 ? R.drawable.happy : R.drawable.sad);
            } else {
                viewHolder.setRating2(R.id.taskRatingBar, 0)
                        .setVisible(R.id.taskResultLayout, true)
                        .setVisible(R.id.evaluateLayout, false)
                        .setVisible(R.id.evaluateIv, false);
            }
        } else {
            viewHolder.setVisible(R.id.scoreLayout, false)
                    .setVisible(R.id.evaluateIv, false);
        }
    }

    /**
     * With existing comments it opens the detail screen. Without comments it posts an InputEvent
     * anchored at the bottom of content_area so the list screen shows its own input bar; type 17
     * is used for resource topics and 0 otherwise.
     */
    private void onCommentClick(ViewHolder holder, TopicN d) {
        if (d.getCommentCount() > 0) {
            AppDataManager.getInstance()
                    .post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
            if (d.isJumpCommunityDetail()) {
                CommunityDetailActivity.startForComment(context, d.getTopicId(), d.getHostType());
            } else {
                ResourceDetailActivityN.start(context, d.getTopicId());
            }
        } else {
            InputEvent inputEvent = new InputEvent();
            inputEvent.setAnchor(holder.getBottom2(R.id.content_area))
                    .setTopic(d)
                    .setUserId(d.getUserId())
                    .setTopicId(d.getTopicId())
                    .setType(d.getTopicResource() == null ? 0 : 17)
                    .setNickName(d.getNickName());
            AppDataManager.getInstance()
                    .post("community_set_input_layout_visible", inputEvent);
        }
    }

    /**
     * pendingPosition is set by onForwardClick just before calling here, so the check passes for a
     * direct call and fails only for a fetch that returned after a newer forward click.
     */
    private void showShare(int position, final TopicN d) {
        if (position != pendingPosition) return;
        // A topic without a cached ShareModel fetches one first; fetchShareModel stores it on the
        // topic and calls back into this method.
        if (d.getShareModel() != null) {
            if (shareDialog == null) {
                shareDialog = new SharePopup(context, fragment.getRootView());
            }
            // The poster option shows only when the vote phase is not active and the topic allows
            // generating a poster.
            shareDialog.setPosterVisible(!CompetitionCache.getInstance().isCgwangVoteActive() && d.isCanGeneratePost());
            shareDialog.show(d.getShareModel(), d);
        } else {
            fetchShareModel(position, d);
        }
    }

    /**
     * Builds one line per class as study state, name and date range separated by tabs, for example
     * "state\tname\tbegin~end". The last newline is removed, and an empty list shows no dialog.
     */
    private void showClassInfo(StudentsClasssInfo classsInfo) {
        StringBuilder sb = new StringBuilder();
        for (ClasssInfo info : classsInfo.getClasssInfoList()) {
            sb.append(info.getStudyState())
                    .append('\t')
                    .append(info.getClassName())
                    .append('\t')
                    .append(info.getBeginDate()).append('~').append(info.getEndDate()).append('\n');
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        if (sb.length() > 0) {
            // The dialog is created once with dismissClassInfo as its button action; later clicks
            // only replace its text.
            if (classInfoDialog == null) {
                classInfoDialog = Dialogs.createMessageDialogDefault(context, sb.toString(), this::dismissClassInfo);
            } else {
                Dialogs.setRichContent(context, classInfoDialog, sb.toString());
            }
            classInfoDialog.show();
        }
    }

    private void dismissClassInfo(View v) {
        classInfoDialog.dismiss();
    }

    /**
     * Three-column grid for adopted-reply images. An empty or null list hides the grid and returns
     * before any adapter or listener is touched.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindImageGrid(int position, RecyclerView recyclerView, final List<TopicAttachMultimedia> images, View.OnClickListener onClickListener) {
        if (ListUtils.isEmpty(images)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        //显示回复图片列表
        recyclerView.setVisibility(View.VISIBLE);
        // The layout manager and decoration are added once, when no layout manager exists yet, so
        // spacing does not stack on reused holders.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new GridDividerDecoration(context).setColor(R.color.white).setHorizontalSpacing(R.dimen.common_margin_s).setVerticalSpacing(R.dimen.common_margin_s));
        }
        ImageListAdapter adapter;
        // On reuse the adapter is cleared here, so it does not depend on the earlier cleanup in
        // bindTopic.
        if (recyclerView.getAdapter() == null) {
            adapter = new ImageListAdapter(context, false);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (ImageListAdapter) recyclerView.getAdapter();
            adapter.clear();
        }
        // The item click opens the picture viewer at the tapped index over this reply's list. A
        // tap outside any item falls through to onClickListener through setRecyclerClickListener.
        adapter.setOnItemClickListener((v, index) -> onListImageClick(images, v, index));
        adapter.addAll(images);
        ViewUtils.setRecyclerClickListener(recyclerView, onClickListener);
    }

    /**
     * The popup is built on first use and then reused; each show reloads the topic's author, ids
     * and current vote count.
     */
    private void showVotePopup(TopicN t) {
        if (votePopup == null) {
            votePopup = new VotePopup(context, fragment.bindToLifecycle());
        }

        votePopup.setTopicInfo(context, t.getUserId(), t.getTopicId(), t.getHeadImageUrl(), t.getNickName(), t.getVotes());
        votePopup.showAtBottom(fragment.getRootView());
    }

    /**
     * Helper that binds the embedded course and news cards; created in the constructor.
     */
    private final FeedCardBinder cardBinder;

    /**
     * The shared course card is bound first, then its outer margins and side padding are zeroed
     * and its background is set to white so it sits flush inside the topic card. Vertical padding
     * is kept.
     */
    private void bindCourseThumb(ViewHolder holder, CourseData courseData, View.OnClickListener onClickListener) {
        cardBinder.bindCourseItem(holder, courseData);
        View topicThumb = holder.getView(R.id.include_course);
        topicThumb.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topicThumb.getLayoutParams();
        lp.bottomMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.leftMargin = 0;
        topicThumb.setLayoutParams(lp);
        topicThumb.setPadding(0, topicThumb.getPaddingTop(), 0, topicThumb.getPaddingBottom());
        topicThumb.setBackgroundResource(R.color.white);
        holder.setOnClickListener2(R.id.topic_thumb, onClickListener);
    }

    /**
     * Same flush adjustments as bindCourseThumb, applied to the course layout with several images.
     */
    private void bindCourseBanner(ViewHolder holder, CourseData courseData, View.OnClickListener onClickListener) {
        cardBinder.bindCourseWithImages(holder, courseData);

        View topicBanner = holder.getView(R.id.include_banner);
        topicBanner.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topicBanner.getLayoutParams();
        lp.bottomMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.leftMargin = 0;
        topicBanner.setLayoutParams(lp);
        topicBanner.setPadding(0, topicBanner.getPaddingTop(), 0, topicBanner.getPaddingBottom());
        topicBanner.setBackgroundResource(R.color.white);
        holder.setOnClickListener2(R.id.topic_banner, onClickListener);
    }

    /**
     * Picks the layout from the attachment count. One attachment on a work topic with a non-zero
     * thumb width uses the large cover. Exactly four attachments use a two-column grid, and every
     * other count, including a single non-work attachment, uses three columns.
     */
    private void bindMedia(ViewHolder viewHolder, TopicN d) {
        List<TopicAttachMultimedia> multimedias = d.getAttachMultimedias();
        if (ListUtils.isNotEmpty(multimedias)) {
            RecyclerView recyclerView = viewHolder.getView(R.id.recycler);
            switch (multimedias.size()) {
                case 1:
                    //原创作品
                    TopicAttachMultimedia media = multimedias.get(0);
                    if (d.isWorkTopic() && media.getThumbWidth() != 0) {
                        viewHolder.setVisible(R.id.detail_thumb_layout, true);
                        bindVideoCover(viewHolder, media, d);
                    } else {//按照非作品显示
                        viewHolder.setVisible(R.id.recycler, true);
                        bindMediaGrid(viewHolder.getPosition(), recyclerView, multimedias, d, 3);
                    }
                    break;
                case 4:
                    viewHolder.setVisible(R.id.recycler, true);
                    bindMediaGrid(viewHolder.getPosition(), recyclerView, multimedias, d, 2);
                    break;
                default:
                    viewHolder.setVisible(R.id.recycler, true);
                    bindMediaGrid(viewHolder.getPosition(), recyclerView, multimedias, d, 3);
                    break;
            }
        }
    }

    /**
     * For two columns the grid width is cut to two of three column widths plus one gap, so a
     * four-image grid keeps the same image size as a three-column one. Example with a width of
     * 1080, padding 30 and gap 8: (1080 - 60 - 16) / 3 * 2 + 8 = 334 * 2 + 8 = 676.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindMediaGrid(int position, RecyclerView recyclerView, final List<TopicAttachMultimedia> images, final TopicN d, int spanCount) {
        //布局参数
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        if (spanCount == 2) {
            marginLayoutParams.width = (contentWidth - context.getResources().getDimensionPixelSize(R.dimen.topic_content_padding) * 2
                    - context.getResources().getDimensionPixelSize(R.dimen.common_margin_s1) * 2) / 3 * 2
                    + context.getResources().getDimensionPixelSize(R.dimen.common_margin_s1);
        } else {
            marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        recyclerView.setLayoutParams(marginLayoutParams);
        //显示回复图片列表
        ImageListAdapter adapter;

        // On first use the adapter, grid manager and spacing are created. On reuse only the span
        // count is changed; the old items are not cleared here because bindTopic has already
        // released and cleared this adapter.
        if (recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null) {
            adapter = new ImageListAdapter(context, false);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            recyclerView.addItemDecoration(new GridDividerDecoration(context).setColor(R.color.white)
                    .setHorizontalSpacing(R.dimen.common_margin_s1).setVerticalSpacing(R.dimen.common_margin_s1));
        } else {
            adapter = (ImageListAdapter) recyclerView.getAdapter();
            GridLayoutManager glm = (GridLayoutManager) recyclerView.getLayoutManager();
            glm.setSpanCount(spanCount);
            recyclerView.setLayoutManager(glm);
        }
        // Each image opens the picture viewer at its index. A tap on empty grid space opens the
        // topic detail through onDetailClick.
        adapter.setOnItemClickListener((v, index) -> onGridImageClick(images, v, index));
        adapter.addAll(images);
        ViewUtils.setRecyclerClickListener(recyclerView, v -> onDetailClick(d, v));
    }

    /**
     * Both news layouts pass only a left padding of topic_news_padding, with zero top, right and
     * bottom padding.
     */
    private void bindNewsCoverA(ViewHolder holder, NewData newData) {
        cardBinder.bindNewsCard(holder,newData, 0, context.getResources().getDimensionPixelSize(R.dimen.topic_news_padding), 0, 0);
    }

    private void bindNewsCoverB(ViewHolder holder, NewData newData) {
        cardBinder.bindNewsCardWithThumbs(holder, newData, 0, context.getResources().getDimensionPixelSize(R.dimen.topic_news_padding), 0, 0);
    }

    /**
     * Shows up to the list of related replies under the card. With an empty or null list it hides
     * the list and both dividers.
     */
    private void bindRelatedReplies(ViewHolder viewHolder, TopicN t, boolean originExist, boolean hasResource, List<RelatedReply> relatedReplies) {
        if (ListUtils.isEmpty(relatedReplies)) {
            viewHolder.setVisible(R.id.divider_related_reply, false)
                    .setVisible(R.id.recyclerView, false)
                    .setVisible(R.id.divider_check_more, false);
        } else {
            viewHolder.setVisible(R.id.recyclerView, true)
                    .setVisible(R.id.divider_related_reply, true)
                    .setVisible(R.id.divider_check_more, true);
            RecyclerView relyRv = viewHolder.getView(R.id.recyclerView);
            // The divider decoration is added once and skips the last item, so there is no spacing
            // under the final reply.
            if (relyRv.getLayoutManager() == null) {
                relyRv.setLayoutManager(new LinearLayoutManager(context));
                relyRv.addItemDecoration(new DividerDecoration.Builder(context).setHeightRes(R.dimen.topic_text_padding)
                        .setColorRes(R.color.white)
                        .setSkipCondition((index, v) -> isLastItem(index, v)).build());
            }
            ReplyAdapter replyAdapter;
            if (relyRv.getAdapter() == null) {
                replyAdapter = new ReplyAdapter(context);
                relyRv.setAdapter(replyAdapter);
            } else {
                replyAdapter = (ReplyAdapter) relyRv.getAdapter();
                replyAdapter.clear();
            }
            replyAdapter.setTopic(t);
            // Reply type 4 is used for a resource topic that is not a forward; forwards and other
            // topics use 2.
            replyAdapter.setReplyType(hasResource && !originExist ? 4 : 2);
            replyAdapter.setKeyword(highlightText);
            // A copy is handed to the adapter, so later changes made by the adapter do not alter
            // the topic's own list.
            replyAdapter.addAll(new ArrayList<>(relatedReplies));
        }
    }

    /**
     * Fills the paid-resource row. A forward shows the original's sales count, price and resource
     * title. An own resource shows its own count and price with its content as the title, which
     * can be highlighted and opens the resource when tapped.
     */
    private void bindResourceCard(ViewHolder viewHolder, TopicN d) {
        boolean originExist = d.getOriginalTopic() != null;
        viewHolder.setVisible(R.id.resource_layout, true);
        if (originExist) {
            StringBuilder tags = new StringBuilder();
            if (ListUtils.isNotEmpty(d.getOriginalTopic().getTopicContentTagList())) {//身份标签
                for (IdentityTagItem item : d.getOriginalTopic().getTopicContentTagList()) {
                    tags.append(item.getName());
                    tags.append(" | ");
                }
            }

            if (ListUtils.isNotEmpty(d.getOriginalTopic().getCustomTagList())) {//自定义标签
                for (String tag : d.getOriginalTopic().getCustomTagList()) {
                    tags.append(tag);
                    tags.append(" | ");
                }
            }

            if (tags.length() >= 3) {
                tags.delete(tags.length() - 3, tags.length() - 1);
            }
            viewHolder.setText2(R.id.download, context.getString(R.string.download_count, d.getOriginalTopic().getSalesCount()))
                    .setText2(R.id.inc_detail_price, String.valueOf(d.getOriginalTopic().getMoney()))
                    .setText2(R.id.inc_price_tv, d.getOriginalTopic().getTopicResource().getTitle());
        } else {
            viewHolder.setText2(R.id.download, context.getString(R.string.download_count, d.getSalesCount()))
                    .setText2(R.id.inc_detail_price, String.valueOf(d.getMoney()))
                    .setText2(R.id.inc_price_tv, d.getContent());
            RichTextView tvName = (CustomRichTextView) viewHolder.getView(R.id.inc_price_tv);
            if (!TextUtils.isEmpty(highlightText))
                tvName.highlightText(highlightText, ContextCompat.getColor(context, R.color.tab_text_checked_color));
            viewHolder.setOnClickListener2(R.id.inc_price_tv, v -> onResourceClick(d, v));//标题
        }

        List<TopicAttachMultimedia> multimedias;
        if (d.getOriginalTopic() != null) {
            multimedias = d.getOriginalTopic().getAttachMultimedias();
        } else {
            multimedias = d.getAttachMultimedias();
        }
        // The cover uses the first attachment of the original for a forward, or of the topic
        // itself otherwise; with no attachments an empty URL is passed so the old cover is
        // replaced.
        if (ListUtils.isNotEmpty(multimedias)) {
            ImageLoader.loadRoundedUrlFlags(context,
                    viewHolder.getView(R.id.cover_iv),
                    multimedias.get(0).getResourceUrl(),
                    (byte) 1,
                    5,
                    true,
                    false,
                    true,
                    false);
        } else {
            ImageLoader.loadRoundedUrlFlags(context,
                    viewHolder.getView(R.id.cover_iv),
                    "",
                    (byte) 1,
                    5,
                    true,
                    false,
                    true,
                    false);
        }
    }

    /**
     * Shares the "img item click" throttle key with onGridImageClick, so a quick tap in either
     * image grid blocks the other for the same window.
     */
    private void onListImageClick(List images, View view, int position) {
        // 防止重复点击
        if (clickFilter.isFastAction("img item click")) return;
        AppDataManager.getInstance()
                .post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        // Hides the list's input bar first, then opens the picture viewer over the whole list
        // starting at the tapped position.
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(images), position, (byte) 1);
    }

    private void onGridImageClick(List images, View view, int position) {
        // 防止重复点击
        if (clickFilter.isFastAction("img item click")) return;
        AppDataManager.getInstance()
                .post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(images), position, (byte) 1);
    }

    /**
     * Opens the community detail for topics that jump there, otherwise the resource detail. Unlike
     * the content tap it applies no throttle or login check.
     */
    private void onDetailClick(TopicN d, View v) {
        if (d.isJumpCommunityDetail()) {
            CommunityDetailActivity.startWithType(context, d.getTopicId(), d.getHostType());
        } else {
            ResourceDetailActivityN.start(context, d.getTopicId());
        }
    }

    private void onResourceClick(TopicN d, View v) {
        // 点击过快
        if (clickFilter.isFastClick(v.getId())) return;
        ResourceDetailActivityN.start(context, d.getTopicId());
    }

    /**
     * The cover height keeps the media's aspect ratio at the full content width. For example,
     * width 1020 with 1920x1080 media gives 1020 * 1080 / 1920 = 573 px, computed in integers with
     * the multiplication first.
     */
    private void bindVideoCover(ViewHolder viewHolder, TopicAttachMultimedia multimedia, TopicN t) {
        // include_empty is shown for videos.
        viewHolder.setVisible(R.id.include_empty, multimedia.isVideo());
        int wh = contentWidth - context.getResources().getDimensionPixelSize(R.dimen.topic_content_padding) * 2;
        View  video = viewHolder.getView(R.id.video_cover);
        ViewGroup.LayoutParams lp = video.getLayoutParams();
        lp.height = wh * multimedia.getHeight() / multimedia.getWidth();
        video.setLayoutParams(lp);
        // The cover is loaded after the new height has been applied and the view laid out.
        video.post(() -> loadCover(viewHolder, multimedia));
        viewHolder.setOnClickListener2(R.id.video_cover, v -> onVideoCoverClick(multimedia, v));
    }

    private void onVideoCoverClick(TopicAttachMultimedia multimedia, View v) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        PicScanActivity.startWithThumbnailType(context, ReplyPublisher.toUploadItem(multimedia), (byte) 1);
    }

    /**
     * Tags wrap in rows from the start of the line; the layout manager and spacing are set once
     * per RecyclerView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindTags(RecyclerView tagRv, TopicN t) {
        tagRv.setVisibility(View.VISIBLE);
        if (tagRv.getLayoutManager() == null) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            tagRv.setLayoutManager(manager);
            tagRv.addItemDecoration(new SpacingItemDecoration.Builder(context)
                    .setColorRes(R.color.white).setHeightRes(R.dimen.topic_bottom_tag_padding).build());
        }
        IdentityTagAdapter adapter;
        if (tagRv.getAdapter() == null) {
            adapter = new IdentityTagAdapter(context);
            tagRv.setAdapter(adapter);
        } else {
            adapter = (IdentityTagAdapter) tagRv.getAdapter();
            adapter.clear();
        }
        // Identity tags come first. Each custom tag string is then wrapped in an IdentityTagItem
        // marked custom, so one adapter renders both kinds.
        adapter.addAll(t.getTopicContentTagList());
        //自定义标签
        if (ListUtils.isNotEmpty(t.getCustomTagList())) {
            for (String tag : t.getCustomTagList()) {
                IdentityTagItem item = new IdentityTagItem();
                item.setCustom(true);
                item.setName(tag);
                adapter.addItem(item);
            }
        }

        // Taps on the tag area open the topic, like a content tap, but without throttle or login
        // check.
        ViewUtils.setRecyclerClickListener(tagRv, v -> onTagsClick(t, v));
    }

    private void onTagsClick(TopicN t, View v) {
        if (t.isJumpCommunityDetail()) {
            CommunityDetailActivity.startWithType(context, t.getTopicId(), t.getHostType());
        } else {
            ResourceDetailActivityN.start(context, t.getTopicId());
        }
    }

    private void onThroneCupPublishClick(View v) {
        if (clickFilter.isFastClick(v.getId())) return;
        ThroneCupPublishActivityN.start(context);
    }

    /**
     * Needs a throttle pass and a logged-in user before hiding the input bar and showing the vote
     * popup.
     */
    private void onVoteClick(TopicN t, View v) {
        if (clickFilter.isFastClick(v.getId()) || UrlRouter.requireLogin(context)) return;
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        showVotePopup(t);
    }

    /**
     * Static so the posted runnable holds only the holder and the topic. A title of two or more
     * lines limits the body to 2 lines, a one-line title allows 3, keeping the text block about
     * the same height.
     */
    private static void bindContentLines(ViewHolder viewHolder, TopicN d) {
        long lc = viewHolder.getLineCount2(R.id.text_content);
        if (lc >= 2) {
            viewHolder.setMaxLines2(R.id.result_content, 2);
        } else {
            viewHolder.setMaxLines2(R.id.result_content, 3);
        }
        viewHolder.setText2(R.id.result_content, d.getContent());
    }

    private void loadCover(ViewHolder viewHolder, TopicAttachMultimedia multimedia) {
        TopicMediaLoader.bindMediaOptions(context, viewHolder.getView(R.id.video_cover), false, multimedia, false, false);
    }

    /**
     * The last position is the trailing item added by addPlaceholder and opens the detail screen.
     * Any other position selects that attachment, swaps the main image and shows text: position 0
     * shows the topic's title and content, later positions show the attachment's own title and
     * description.
     */
    private void onGalleryItemClick(MultimediaAdapter adapter, TopicN d, ImageView image, ViewHolder viewHolder, View v, int position) {
        if (position == adapter.getItemCount() - 1) {
            AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
            CommunityDetailActivity.startWithType(context, d.getTopicId(), d.getHostType());
        } else {
            TopicAttachMultimedia multimedia = adapter.selectItem(position);
            // A null result from selectItem leaves the main image and text unchanged.
            if (multimedia != null) {
                if (multimedia.isVideo()) {
                    ImageLoader.loadThumbnailRounded(context, image, multimedia.getResourceUrl(), (byte) 0, 5);
                } else {
                    ImageLoader.loadRoundedUrlByte(context, image, multimedia.getResourceUrl(), (byte) 0, 5);
                }
                if (position == 0) {
                    if (TextUtils.isEmpty(d.getTitle())) {
                        viewHolder.setVisible(R.id.text_content, false);
                    } else {
                        viewHolder.setVisible(R.id.text_content, true)
                                .setText2(R.id.text_content, d.getTitle());
                    }
                } else {
                    if (TextUtils.isEmpty(multimedia.getTitle())) {
                        viewHolder.setVisible(R.id.text_content, false);
                    } else {
                        viewHolder.setVisible(R.id.text_content, true)
                                .setText2(R.id.text_content, multimedia.getTitle());
                    }
                }
                // Like bindContentLines, the body is sized after the new title has been laid out.
                viewHolder.post2(R.id.text_content, () -> bindGalleryTitle(viewHolder, position, d, multimedia));
            }
        }
    }

    private static void bindGalleryTitle(ViewHolder viewHolder, int position, TopicN d, TopicAttachMultimedia multimedia) {
        long lc = viewHolder.getLineCount2(R.id.text_content);
        if (lc >= 2) {
            viewHolder.setMaxLines2(R.id.result_content, 2);
        } else {
            viewHolder.setMaxLines2(R.id.result_content, 3);
        }
        if (position == 0) {
            viewHolder.setText2(R.id.result_content, d.getContent());
        } else {
            viewHolder.setText2(R.id.result_content, multimedia.getDescription());
        }
    }

    private void onTopicDetailClick(TopicN d, View v) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        CommunityDetailActivity.startWithType(context, d.getTopicId(), d.getHostType());
    }

    private void onClassInfoClick(TopicN t, View v) {
        if (clickFilter.isFastClick(v.getId())) return;
        showClassInfo(t.getStudentsClasssInfo());
    }

    /**
     * Throttled, then needs a login; the tap opens the topic, not the reply itself.
     */
    private void onAdoptReplyClick(TopicN t, View v) {
        if (clickFilter.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        if (t.isJumpCommunityDetail()) {
            CommunityDetailActivity.startWithType(context, t.getTopicId(), t.getHostType());
        } else {
            ResourceDetailActivityN.start(context, t.getTopicId());
        }
    }

    /**
     * The main content tap: throttle first, then the login check, then the input bar is hidden
     * before the detail screen opens.
     */
    private void onContentClick(TopicN t, View v) {
        if (clickFilter.isFastClick(v.getId())) return;//点击过快
        if (UrlRouter.requireLogin(context)) return;
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        if (t.isJumpCommunityDetail()) {
            CommunityDetailActivity.startWithType(context, t.getTopicId(), t.getHostType());
        } else {
            ResourceDetailActivityN.start(context, t.getTopicId());
        }
    }

    /**
     * Gives the share menu the topic's content converted to plain text. Returning true consumes
     * the long press, so the click listener on the same view does not also fire.
     */
    private boolean onContentLongClick(TopicN t, View v) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        menuPresenter.setContent(RichTextManager.getInstance().toSpannableText(context, t.getContent()).toString());
        return true;
    }

    /**
     * Asks for the opposite of the current follow state. The card updates later through the
     * personal_change_focus bus event, not here.
     */
    private void onFollowClick(TopicN t, View v) {
        if (clickFilter.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        CommonActions.toggleFollow(context, t.getUserId(), !t.isHasCurrentConcerned(), fragment.bindToLifecycle());
    }

    /**
     * Fills the more popup from this topic before showing it. The shield option appears only on
     * the current user's own topic created within 10 minutes. The review option appears only on
     * unchecked throne-cup entries for managers. In date mode the followed state is replaced by
     * the sticky flag.
     */
    private void onMoreClick(TopicN t, View v) {
        // 防止重复点击
        if (clickFilter.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        AppDataManager.getInstance()
                .post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        topicPresenter.setTopicInfo(t.getUserId(), t.getTopicId(), t.getRecordId());
        topicPresenter.setShieldVisible(t.getUserId() == UserSession.getInstance().getUserId()
                && DateUtils.isWithinMinutesOfNow(t.getCreationTime(), 10));
        topicPresenter.setFollowed(t.isHasCurrentConcerned());
        topicPresenter.setCollected(t.getBeCollectionId() > 0);
        topicPresenter.setReviewType(t.getPublicity());
        topicPresenter.setBlackListed(t.isBlacklisted());
        topicPresenter.setReviewVisible(t.isThroneCupTopic() && canManage && t.getHadChecked() == 0);
        if (showCreationTime) {
            topicPresenter.setFollowed(t.isSticky());
        }
        topicPresenter.show();
    }

    /**
     * A throttle pass comes first; CompetitionUtils.canOperate returning true stops the forward
     * here. Work topics open the forward editor, other topics the share sheet.
     */
    private void onForwardClick(TopicN t, ViewHolder holder, View view) {
        // 防止重复点击
        if (clickFilter.isFastClick(view.getId())) return;
        if (CompetitionUtils.canOperate(context, t.isThroneCupTopic(), t.getRecordId())) return;
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        // Recorded before showShare so that showShare's position check passes for this click and
        // fails for older pending fetches.
        pendingPosition = holder.getPosition();
        if (t.isWorkTopic()) {//作品转发
            CommunityForwardActivity.startWithTopic(context, t);
        } else {
            showShare(holder.getPosition(), t);
        }
    }

    /**
     * Needs a throttle pass, a login and a canOperate result of false before the comment action
     * runs.
     */
    private void onCommentAction(TopicN t, ViewHolder holder, View v) {
        if (clickFilter.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        if (CompetitionUtils.canOperate(context, t.isThroneCupTopic(), t.getRecordId())) return;
        onCommentClick(holder, t);
    }

    /**
     * Posts a bus event to the list screen instead of navigating, so the screen that listens for
     * it decides what "more" loads.
     */
    private void onCheckMoreClick(View view) {
        // 防止快速点击
        if (clickFilter.isFastClick(view.getId())) return;
        // 查看更多
        AppDataManager.getInstance().post("community_search_check_more", 1);
    }

    /**
     * For a forward, the original's state picks the action: 0 opens it, 1 and 3 show an invalid
     * toast chosen by its kind, 2 shows the not-real toast. For an own topic, communication topics
     * open the detail, an invalid course or news shows a toast, a valid one opens the classroom or
     * web view, and anything else opens the resource detail.
     */
    private void onOriginalClick(boolean originExist, TopicN d, View v) {
        if (clickFilter.isFastClick(v.getId())) return;
        AppDataManager.getInstance()
                .post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        if (originExist) {
            switch (d.getOriginalTopic().getTopicState()) {
                case 0:
                    // 判断资源类型
                    if (d.getOriginalTopic().isJumpCommunityDetail()) {
                        CommunityDetailActivity.startWithType(context, d.getOriginalTopic().getTopicId(), d.getOriginalTopic().getHostType());
                    } else {
                        ResourceDetailActivityN.start(context, d.getOriginalTopic().getTopicId());
                    }
                    break;
                case 1:
                case 3:
                    fragment.showShortToast(d.getOriginalTopic().isCommunication() ? context.getString(R.string.invalid_community_original_invalid_msg) : context.getString(R.string.invalid_resource_original_invalid_msg));
                    break;
                case 2:
                    fragment.showShortToast(context.getString(R.string.invalid_community_nonreal));
                    break;
            }
        } else {
            if (d.isCommunication()) {
                CommunityDetailActivity.startWithType(context, d.getTopicId(), d.getHostType());
                return;
            }
            if (d.getCourseData() != null) {
                if (d.getCourseData().getState() == 1) {
                    fragment.showShortToast(context.getString(R.string.invalid_community_course_invalid));
                    return;
                }
                ClassroomVideosActivity.launch(context, d.getCourseData().getEntryId());
            } else if (d.getNewData() != null) {
                if (d.getNewData().getState() == 1) {
                    fragment.showShortToast(context.getString(R.string.invalid_community_news_invalid));
                    return;
                }
                WebViewActivity.startById(context, d.getNewData().getDataId());
            } else {
                ResourceDetailActivityN.start(context, d.getTopicId());
            }
        }
    }

    /**
     * The device vibrates before the canOperate check, so a blocked like still vibrates. The
     * request asks for the opposite of the current liked state; the card is updated through the
     * change_like bus event.
     */
    private void onLikeClick(TopicN t, View v) {
        if (clickFilter.isFastClick(v.getId())) return;
        if (UrlRouter.requireLogin(context)) return;
        DeviceUtil.vibrate(context);
        if (CompetitionUtils.canOperate(context, t.isThroneCupTopic(), t.getRecordId())) return;
        ReplyPublisher.giveLike(context, 1, t.getTopicId(), !t.isHasCurrentUserLiked(), fragment.bindToLifecycle());
    }

    private void onUserClick(TopicN t, View v) {
        if (clickFilter.isFastClick(v.getId())) return;
        // Blacklisted authors' profiles cannot be opened from the card; the tap is ignored.
        if (t.isBlacklisted()) return;
        if (UrlRouter.requireLogin(context)) return;
        AppDataManager.getInstance()
                .post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
        CommunityPersonalActivityN.start(context, t.getUserId());
    }

    /**
     * Gives the raw reply content to the share menu and consumes the long press.
     */
    private boolean onReplyLongClick(TopicReply reply, View view) {
        menuPresenter.setContent(reply.getContent());
        return true;
    }

    /**
     * Skip condition for the reply divider: true for the adapter's final position, so no spacing
     * is drawn under the last reply.
     */
    private static boolean isLastItem(int position, RecyclerView parent) {
        return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
    }

    /**
     * Frees the vote animation, the share popup and the more popup's registration, then
     * unregisters the bus subscriber; an exception from unregistering, such as on a second
     * release, is ignored.
     */
    public void release() {
        if (votePopup != null) votePopup.releaseNumberAnimation();
        if (shareDialog != null) shareDialog.release();
        if (topicPresenter != null) topicPresenter.unregister();
        try {
            AppDataManager.getInstance().unregister(busSubscriber);
        } catch (Exception ignored) {
        }
    }

    /**
     * The argument is stored as is, so passing true hides the tags.
     */
    public void setShowHideTags(boolean isShow) {
        hideTags = isShow;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    public void setShowCreationTime(boolean showCreationTime) {
        this.showCreationTime = showCreationTime;
    }

    /**
     * On success with a parsed model, the model is stored on the topic so later shares skip the
     * network, then showShare runs again and checks pendingPosition again. Response codes that
     * carry a message show a generic toast; network failures show the network error.
     */
    private void fetchShareModel(int position, TopicN d) {
        RemoteApi.getInstance().getCommunitySubjectInfo(d.getTopicId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response r) {
                if (CommonActions.handleResponseCode(context, r)) {
                    ShareModel model = JsonUtils.fromJson(r.getData(), ShareModel.class);
                    if (model != null) {
                        d.setShareModel(model);
                        showShare(position, d);
                    }
                } else if (CommonActions.isMessageCode(r.getResultCode())) {
                    fragment.showShortToast(context.getString(R.string.unknown_tips));
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        }, null);
    }

    /**
     * Runs the partial re-bind for each payload in turn. Payloads are compared by their
     * String.valueOf text, and unknown ones are ignored. Reward-related payloads call
     * bindAskQuestion before bindAdoptReply because the latter reads the former's visibility.
     */
    public void bindPayload(ViewHolder holder, TopicN t, List<Object> payloads) {
        for (Object payload : payloads) {
            String payLoadString = String.valueOf(payload);
            switch (payLoadString) {
                // The initial-data refresh re-binds only the parts that can change while the list
                // is shown: reward and adopted reply, shield, like state, and the forward and
                // comment counts.
                case "payload_refresh_initial_data":
                    bindAskQuestion(holder, t);
                    bindAdoptReply(holder, t);
                    bindShield(holder, t);
                    bindLike(holder, t, false);
                    holder.setText2(R.id.forward_text, t.getForwardCount() == 0 ? "转发" : String.valueOf(t.getForwardCount()));
                    holder.setText2(R.id.comment_text, t.getCommentCount() == 0 ? "评论" : String.valueOf(t.getCommentCount()));
                    break;
                case "payload_refresh_comment_count":
                    holder.setText2(R.id.comment_text, t.getCommentCount() == 0 ? "评论" : String.valueOf(t.getCommentCount()));
                    break;
                case "payload_refresh_forward_count":
                    holder.setText2(R.id.forward_text, t.getForwardCount() == 0 ? "转发" : String.valueOf(t.getForwardCount()));
                    break;
                case "payload_refresh_sticky_status":
                    holder.setVisible(R.id.iv_sticky, t.isSticky());
                    break;
                case "payload_refresh_user_focus":
                    holder.setVisible(R.id.host_attention, !t.isHasCurrentConcerned());
                    break;
                case "payload_refresh_work_status":
                    bindWorkScore(holder, t);
                    break;
                case "payload_refresh_shield":
                    bindShield(holder, t);
                    break;
                case "payload_refresh_like_count":
                    // Passes true, so a like that has just been made plays the animated GIF if the
                    // fragment is visible.
                    bindLike(holder, t, true);
                    break;
                case "payload_refresh_adopt_state":
                    bindAskQuestion(holder, t);
                    bindAdoptReply(holder, t);
                    break;
                case "payload_refresh_reward_money":
                    bindAskQuestion(holder, t);
                    bindAdoptReply(holder, t);
                    break;
                case "payload_refresh_ask_question_state":
                    bindAskQuestion(holder, t);
                    bindAdoptReply(holder, t);
                    break;
                case "payload_refresh_change_pull_status":
                    ImageLoader.loadRoundedUrl(context, holder.getView(R.id.host_head), t.getHeadImageUrl());
                    holder.setText2(R.id.host_nickname, t.getNickName());
                    break;
                case "payload_refresh_change_original_pull_status":
                    bindOriginalTopic(holder, t);
                    break;
                case "payload_refresh_throne_cup_review_state":
                    bindThroneCupActions(holder, t);
                    break;
                case "payload_refresh_throne_cup_vote":
                    bindThroneCupVote(holder, t);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each handler runs on the main thread and scans the adapter, unwrapping HomePageDataItem into
     * its TopicN. Resetting item to null after a non-match stops a later item of another type from
     * being taken for the previous topic. Most handlers stop at the first match; the pull-black
     * and focus handlers update every matching item.
     */
    private final Object busSubscriber = new Object() {

        @Subscribe(tags = {@Tag("community_delete_topic")},
                thread = EventThread.MAIN_THREAD)
        public void delete(Integer topicId) {
            // Removes the first item whose topic id matches, then stops, so the removal does not
            // shift indexes the loop still has to visit.
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == topicId) {
                        adapter.removeItem(i);
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("change_collect_topic")},
                thread = EventThread.MAIN_THREAD)
        public void changeCollect(CollectEvent event) {
            TopicN item = null;
            // Only sets the collection id to 1 or 0 without notifying the adapter; the value is
            // read when the more popup opens.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                Object d = adapter.getItems().get(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == event.getTopicId()) {
                        item.setBeCollectionId(event.isCollected() ? 1 : 0);
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("change_pull_black_status")},
                thread = EventThread.MAIN_THREAD)
        public void changePullBlackStatus(PullBlackEvent event) {
            // No break: every topic by the user and every forward of that user's topic is updated.
            // A single position can receive both payloads when author and original author are the
            // same user.
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getUserId() == event.getUserId()) {
                        item.setBlacklisted(event.isBlacklisted());
                        adapter.notifyItemChanged(i, "payload_refresh_change_pull_status");
                    }

                    if (item.getOriginalTopic() != null && item.getOriginalTopic().getUserId() == event.getUserId()) {
                        item.getOriginalTopic().setBlacklisted(event.isBlacklisted());
                        adapter.notifyItemChanged(i, "payload_refresh_change_original_pull_status");
                    }
                    item = null;
                }
            }
        }

        @Subscribe(tags = {@Tag("community_teacher_evaluate_work")},
                thread = EventThread.MAIN_THREAD)
        public void onChangeWorkStatus(TeacherEvaluateEvent event) {
            // The score is refreshed only when the matched topic has a task object; a matching
            // topic without a task still stops the search.
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == event.getTopicId()) {
                        TopicNewTask task = item.getTopicNewTask();
                        if (task != null) {
                            task.setEvaluationContent(event.getEvaluationContent());
                            task.setRate(event.getRate());
                            adapter.notifyItemChanged(i, "payload_refresh_work_status");
                        }
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("personal_change_focus")},
                thread = EventThread.MAIN_THREAD)
        public void onChangeFocus(FocusChangeEvent event) {
            // Updates the follow flag on every card by that author, since one user can have many
            // topics in the list.
            TopicN item = null;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                Object d = adapter.getItems().get(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    boolean refresh = false;
                    if (item.getUserId() == event.getUserId()) {
                        item.setHasCurrentConcerned(event.isFocused());
                        refresh = true;
                    }
                    if (refresh)
                        adapter.notifyItemChanged(i, "payload_refresh_user_focus");
                    item = null;
                }
            }
        }

        @Subscribe(tags = {@Tag("change_like")},
                thread = EventThread.MAIN_THREAD)
        public void onChangeLike(LikeChangeEvent event) {
            // 1: topic like, 2: adopted reply like
            if (event.getType() != 1 && event.getType() != 2) return;
            TopicN item = null;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                Object d = adapter.getItems().get(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (event.getType() == 1) {
                        if (item.getTopicId() == event.getTargetId()) {
                            // The count changes only when the liked state really differs, so an
                            // event for a change already applied is not counted twice. For
                            // example, 5 likes not liked plus a liked event gives 6, and a second
                            // identical event changes nothing.
                            if (item.isHasCurrentUserLiked() != event.isLiked()) {
                                item.setHasCurrentUserLiked(event.isLiked());
                                if (event.isLiked()) {
                                    item.setLikeCount(item.getLikeCount() + 1);
                                } else {
                                    item.setLikeCount(item.getLikeCount() - 1);
                                }
                                adapter.notifyItemChanged(adapter.getItems().indexOf(d),
                                        "payload_refresh_like_count");
                            }
                            break;
                        } else {
                            item = null;
                        }
                    } else if (event.getType() == 2) {
                        if (item.isHasAdpotReplyAnswer() && item.getAdoptReply() != null && item.getAdoptReply().getReplyId() == event.getTargetId()) {
                            if (item.getAdoptReply().isLike() != event.isLiked()) {
                                item.getAdoptReply().setLike(event.isLiked());
                                if (event.isLiked()) {
                                    item.getAdoptReply().setLikeTotal(item.getAdoptReply().getLikeTotal() + 1);
                                } else {
                                    item.getAdoptReply().setLikeTotal(item.getAdoptReply().getLikeTotal() - 1);
                                }
                                adapter.notifyItemChanged(adapter.getItems().indexOf(d),
                                        "payload_refresh_adopt_like_count");
                            }
                            break;
                        } else {
                            item = null;
                        }
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("change_shield")},
                thread = EventThread.MAIN_THREAD)
        public void onChangeShield(ShieldChangeEvent event) {
            // Only type 1 events are handled; the publicity value is narrowed to a byte before
            // being stored.
            if (event.getType() != 1) return;
            TopicN item = null;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                Object d = adapter.getItems().get(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == event.getTopicId()) {
                        item.setPublicity((byte) event.getPublicity());
                        adapter.notifyItemChanged(i, "payload_refresh_shield");
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("change_adopt_community")},
                thread = EventThread.MAIN_THREAD)
        public void adopt(AdoptEvent event) {
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == event.getTopicId()) {
                        item.setHasAdpotReplyAnswer(event.isAdopted());
                        // Undoing an adoption also clears the stored reply, so bindAdoptReply
                        // hides the reply block.
                        if (!event.isAdopted())
                            item.setAdoptReply(null);
                        adapter.notifyItemChanged(i, "payload_refresh_adopt_state");
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("change_to_cancel_ask_question")}, thread = EventThread.MAIN_THREAD)
        public void cancelAskQuestion(Integer topicId) {
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == topicId) {
                        // A matching topic without invitation info is left unchanged, but the
                        // search still stops there.
                        if (item.getInvitationInfo() != null) {
                            item.getInvitationInfo().setHasCancelInvited(true);
                            adapter.notifyItemChanged(i, "payload_refresh_ask_question_state");
                        }
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("resource_buy_success")},
                thread = EventThread.MAIN_THREAD)
        public void buyResourceSuccess(OrderBaseData orderInfo) {
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == orderInfo.getTopicId()) {
                        // The matching topic's TopicResource is written to without a null check
                        // before the order id is set.
                        item.getTopicResource().setOrderId(orderInfo.getOrderId());
                        adapter.notifyItemChanged(i, "payload_refresh_buy_resource");
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("resource_edit_send_send_success_data")},
                thread = EventThread.MAIN_THREAD)
        public void editSuccess(TopicN t) {
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == t.getTopicId()) {
                        // Copies the edited data into the existing item and triggers a full bind
                        // without a payload, because an edit can change any section.
                        item.refreshData(t);
                        adapter.notifyItemChanged(i);
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("change_throne_cup_review_state")},
                thread = EventThread.MAIN_THREAD)
        public void changeThroneCupReview(ThroneCupReviewEvent event) {
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == event.getTopicId()) {
                        // A submitted entry gets the new record id and phase 1 (under review); a
                        // withdrawal sets phase 11. Both phases are cases handled in
                        // bindThroneCupActions.
                        if (event.isSubmitted()) {
                            item.setRecordId(event.getRecordId());
                            item.setSubmitPhase(1);
                        } else {
                            item.setSubmitPhase(11);
                        }
                        adapter.notifyItemChanged(i, "payload_refresh_throne_cup_review_state");
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }

        @Subscribe(tags = {@Tag("vote_success")}, thread = EventThread.MAIN_THREAD)
        public void voteSuccess(VoteSuccessEvent event) {
            TopicN item = null;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object d = adapter.getItem(i);
                if (d instanceof HomePageDataItem) {
                    item = ((HomePageDataItem) d).getTopicNData();
                } else if (d instanceof TopicN) {
                    item = (TopicN) d;
                }
                if (item != null) {
                    if (item.getTopicId() == event.getTopicId()) {
                        // Adds the event's vote count to the stored total; for example, 12 votes
                        // plus 3 gives 15, and the vote row then shows the thank-you text.
                        item.setVotes(item.getVotes() + event.getVoteCount());
                        adapter.notifyItemChanged(i, "payload_refresh_throne_cup_vote");
                        break;
                    } else {
                        item = null;
                    }
                }
            }
        }
    };

    /**
     * Dismisses the more popup if it is showing, so it does not stay on screen while the host is
     * paused.
     */
    public void pause() {
        if (topicPresenter != null) topicPresenter.dismiss();
    }
}
