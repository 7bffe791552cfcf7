/*
 * Drives the RecyclerView page of one course: a course-info header, collapsible sections of
 * chapters, an evaluation summary row, and rows of comments and evaluations (both CourseReplyV2),
 * with convert choosing a full binder by item type and convertPayloads choosing a partial rebinder
 * by payload string. Taps either post string-tagged events through AppDataManager, call RemoteApi
 * with callbacks that show and hide pageView's loading state, or open other screens. The
 * constructor registers the adapter on AppDataManager, so its @Subscribe methods receive events,
 * change items in place and notify with payloads. release() is the matching teardown: it
 * unregisters the adapter and its nested reply adapters and destroys the rich-text WebView.
 * mainTeacherId, viceTeacherIds, chapterIndex and sectionIndex are shared state: binding or the
 * host sets them, and later binds and event handlers read them.
 */
package app.classvideo.ui;

import app.util.ClickUtils;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apiconfig.RemoteApi;

import app.adapter.BaseListAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.adapter3.ImageListAdapter;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.decoration.GridDividerDecoration;
import app.dialog2.ShareDialog;
import app.image.ImageLoader;
import app.community.reply3.ReplyPublisher;
import app.popup2.CommentMenuPopup;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util.ListUtils;
import app.util.ViewUtils;
import app.util2.AnimatorUtils;
import app.util2.DateUtils;
import app.util2.Dialogs;
import app.util2.UrlRouter;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.buy.bean.BuyCourseInfo;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.classroom_video.bean.EvaluateTopInfo;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.view.webview.WebViewUtils;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import course.CourseCommentView;

import event.ClassroomReplyDeleteEvent;
import event.CommunityEvents;
import event.FocusChangeEvent;
import event.InputEvent;
import app.event.LikeChangeEvent;
import event.MainTeacherChangedEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;
import event.StickyChangeEvent;
import app.event.SubscriptionDeleteEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.DeleteUserSubScriptionVideoReq;
import net.evmedor.retrofit.bean.req.SetStickyCourseReplyReq;
import net.evmedor.retrofit.bean.req.SubScriptVideoByVipUserReq;
import net.evmedor.retrofit.bean.res.CourseChapter;
import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.CourseReplyV2;
import net.evmedor.retrofit.bean.res.CourseSection;
import net.evmedor.retrofit.bean.res.VideoAlbumsInEntry;

import callback.ResponseCallback;

/**
 * 课堂视频结构：
 * 1.视频介绍、作者信息
 * 2.教程列表
 * 3.评价
 * 4.评论区
 */
public class ClassVideoAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Package-private so ReplyDeleteCallback can read it. Event handlers compare it with the
     * course id carried by an event, so events for other courses are ignored.
     */
    final int courseId;
    /**
     * Read once at construction from purview 97. In this adapter it decides whether the reply menu
     * offers the shield option.
     */
    private final boolean canSticky;
    /**
     * Read once at construction from purview 4. For evaluation rows it is OR-ed into the
     * layout_edit flag, so a user with this purview gets that flag on every evaluation.
     */
    private final boolean likeEnabled;
    /**
     * Created lazily by showCancelDialog and reused afterwards. unsubscribe() dismisses it when
     * the request succeeds.
     */
    private Dialog confirmDialog;
    /**
     * Long-press handlers put the plain-text form of the pressed rich content into this dialog.
     */
    private final ShareDialog shareDialog;//长按弹窗
    /**
     * Holds every nested CourseReplyAdapter that bindReplyComments creates, so release() can
     * unregister each one.
     */
    private final List<CourseReplyAdapter> commentAdapters;//评论列表适配器

    /**
     * One popup serves all reply rows. showReplyMenu reconfigures it for the tapped reply and
     * stores the row's adapter position, which ReplyMenuListener receives back as position.
     */
    final CommentMenuPopup replyPopupMenu;//评论操作菜单

    /**
     * The host screen. It supplies toasts, loading indicators, the lifecycle binding passed to
     * network calls, and the hidden state checked before the like animation.
     */
    final CourseCommentView pageView;
    /**
     * 0 when the course has no main teacher. bindCourseInfo or MainTeacherChangedEvent sets it;
     * reply badges, the like tip, like bookkeeping and the menu's topped option read it.
     */
    private int mainTeacherId;
    /**
     * Rebuilt from scratch on every bindCourseInfo so removed vice teachers do not linger.
     */
    private final ArrayList<Integer> viceTeacherIds;

    /**
     * Created on the first non-empty rich HTML and reused on later binds. release() destroys it.
     */
    private WebView richHtmlView;//富文本

    /**
     * CourseItemTypeMapper supplies the item-type numbers that convert and convertPayloads switch
     * on: 0 header, 2 reply, 3 section, 5 loading, 6 empty, 7 evaluation summary.
     */
    public ClassVideoAdapter(Context context, CourseCommentView pageView, int courseId) {
        super(context, new CourseItemTypeMapper());
        this.courseId = courseId;
        this.pageView = pageView;
        this.canSticky = UserSession.getInstance().hasPurview(97);
        this.likeEnabled = UserSession.getInstance().hasPurview(4);
        this.shareDialog = new ShareDialog(context, pageView.getRootView());
        this.replyPopupMenu = new CommentMenuPopup(context);
        // The popup offsets come from dimension resources, so they scale with screen density.
        this.replyPopupMenu.setXOffset(context.getResources().getDimensionPixelSize(2131165506));
        this.replyPopupMenu.setYOffset(context.getResources().getDimensionPixelSize(2131165581));
        this.replyPopupMenu.setBottomOffset(context.getResources().getDimensionPixelSize(2131165521));
        this.replyPopupMenu.setListener(new ReplyMenuListener(ClassVideoAdapter.this, context));
        // Must stay paired with unregister in release(); without it none of the @Subscribe
        // handlers below run.
        AppDataManager.getInstance().register(this);
        this.commentAdapters = new java.util.ArrayList<>();
        this.viceTeacherIds = new java.util.ArrayList<>();
    }

    /**
     * 课堂视频介绍
     */
    @SuppressLint("DefaultLocale")
    private void bindCourseInfo(ViewHolder holder, CourseInfo item) {
        // The teacher ids are refreshed first because reply rows later compare author ids against
        // them. With no main teacher the id becomes 0.
        mainTeacherId = item.getMainTeacher() != null ? item.getMainTeacher().getUserId() : 0;
        viceTeacherIds.clear();
        if (ListUtils.isNotEmpty(item.getViceTeachers())) {
            for (int i = 0; i < item.getViceTeachers().size(); i++) {
                viceTeacherIds.add(item.getViceTeachers().get(i).getUserId());
            }
        }
        holder.setText2(R.id.text_title, item.getTitle());
        bindMultimedia(holder, item);
        // Only the first album entry is shown; the learn-path row is hidden when the list is null
        // or empty.
        if (ListUtils.isEmpty(item.getVideoAlbumsList())) {
            holder.setVisible(R.id.rel_learn_path, false);
        } else {
            VideoAlbumsInEntry videoAlbumsInEntry = item.getVideoAlbumsList().get(0);
            holder.setVisible(R.id.rel_learn_path, true).setText2(R.id.text_learn_path, videoAlbumsInEntry.getAlbumsName());
            // The button's look and text come from the album's own subscription state, not from
            // the course's.
            bindAlbum(holder, videoAlbumsInEntry.isHadSubScripted(), videoAlbumsInEntry.getSubScriptType());
            holder.setOnClickListener2(R.id.bt_learn, v -> onAlbumClick(videoAlbumsInEntry, v));
        }
        // rel_chapter is hidden here, and bindCharge may show it again for charge types 1 and 2.
        // The score is shown doubled: a stored score of 4.5 displays as 9.
        holder.setVisible(R.id.rel_chapter, false)
                .setVisible(R.id.text_class, true)
                .setVisible(R.id.text_status, true)
                .setVisible(R.id.text_update, true)
                .setText2(R.id.text_class, context.getString(2131821412, item.getVisitNum()))
                .setText2(R.id.text_status, item.isFinish() ? context.getString(2131821079) : context.getString(2131821791))
                .setText2(R.id.text_score, context.getString(2131820568, item.getScore() * 2));
        bindCharge(holder, item);
        // The struck-through original price appears only when it is positive; a price of 0 hides
        // the view.
        if (item.getOriginalPrice() > 0) {
            holder.setVisible(R.id.text_origin_coin, true)
                    .setStrikeThrough(R.id.text_origin_coin, true)
                    .setText2(R.id.text_origin_coin, context.getString(2131821285, item.getOriginalPrice()));
        } else {
            holder.setVisible(R.id.text_origin_coin, false);
        }
        // The author block is hidden when there is no main teacher or when the course is already
        // subscribed.
        if (item.getMainTeacher() == null || item.isHadSubScripted()) {
            holder.setVisible(R.id.rel_author, false);
        } else {
            int beVisitedNum = item.getMainTeacher().getBeVisitedNum();
            String beVisitedText = String.valueOf(beVisitedNum);
            // Counts above 1000 are shortened with one decimal: 1234 gives "1.2K" and 15600 gives
            // "15.6K". Exactly 1000 is not above the limit and stays "1000".
            if (beVisitedNum > 1000) {
                beVisitedText = String.format("%.1fK", beVisitedNum / 1000f);
            }
            // The follow button is hidden when the main teacher is the signed-in user. The pronoun
            // argument is "他" when isSex() is true and "她" otherwise.
            holder.setVisible(R.id.rel_author, true)
                    .setVisible(R.id.bt_follow, item.getMainTeacher().getUserId() != UserSession.getInstance().getUserId())
                    .setVisible(R.id.iv_author_v, item.getMainTeacher().getVerifiedState() == 1)
                    .setText2(R.id.text_author_name, item.getMainTeacher().getName())
                    .setText2(R.id.text_view_num, context.getString(2131820564, beVisitedText, item.getMainTeacher().isSex() ? "他" : "她"))
                    .setText2(R.id.text_desc, item.getMainTeacher().getDescription());
            ImageLoader.loadRoundedUrl(context, holder.getView(R.id.image_author_header), item.getMainTeacher().getHeadImgUrl());
            bindFollow(holder, item.getMainTeacher().isHadFollow());
            holder.setOnClickListener2(R.id.bt_follow, v -> {
                onFollowClick(item, v);
            }).setOnClickListener2(R.id.image_author_header, v -> {
                onTeacherClick(item, v);
            });
        }
        if (ListUtils.isEmpty(item.getViceTeachers())) {
            holder.setVisible(R.id.recycler_vice_teacher, false);
        } else {
            holder.setVisible(R.id.recycler_vice_teacher, true);
            RecyclerView recyclerView = holder.getView(R.id.recycler_vice_teacher);
            BaseListAdapter adapter;
            // Layout manager, decoration and adapter are set up only the first time this recycled
            // view is bound. Adding the decoration on every bind would stack spacings.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                recyclerView.addItemDecoration(new SpacingItemDecoration.Builder(context).horizontal().setColorRes(2131100091)
                        .edgeSize(2131165496)
                        .setHeightRes(2131165503)
                        .build());
                adapter = new TeacherAdapter(context);
                recyclerView.setAdapter(adapter);
            } else {
                // On a reused view the existing adapter is cleared before new data is set, so it
                // never shows the previous course's teachers.
                adapter = (TeacherAdapter) recyclerView.getAdapter();
                adapter.clear();
            }
            adapter.setData(item.getViceTeachers());
        }
        CustomRichTextView introductionView = holder.getView(R.id.text_introduce);
        String introduce = item.getIntroduction();
        if (TextUtils.isEmpty(introduce)) {
            introductionView.setVisibility(View.GONE);
        } else {
            introductionView.setVisibility(View.VISIBLE);
            introductionView.setRichText(introduce);
            introductionView.setOnLongClickListener(v -> onIntroLongClick(introduce, v));
            // The top margin depends on whether the author or vice-teacher blocks above are
            // visible, so this must run after their visibility has been set.
            if (holder.isVisible(R.id.recycler_vice_teacher) || holder.isVisible(R.id.rel_author)) {
                holder.setTopMargin(R.id.text_introduce, context.getResources().getDimensionPixelSize(2131165519));
            } else {
                holder.setTopMargin(R.id.text_introduce, context.getResources().getDimensionPixelSize(2131165499));
            }
        }
        bindRichHtml(holder, item.getRichHtmlText());
        // The no-data view appears only when all five content blocks are hidden. This reads
        // visibility set by the steps above, so it must remain the last visibility change in this
        // method.
        holder.setVisible(R.id.layout_no_data, !holder.isVisible(R.id.rel_author) && !holder.isVisible(R.id.recycler_vice_teacher) &&
                !holder.isVisible(R.id.text_introduce) && !holder.isVisible(R.id.recycler_multimedia) && !holder.isVisible(R.id.frame_layout));
        holder.setOnClickListener2(R.id.bt_ali_free, v -> onTutorialClick(v));
    }

    /**
     * 评论
     */
    private void bindReply(ViewHolder holder, final CourseReplyV2 item) {
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.image_header), item.getHeadImageUrl());
        // Both main and vice teachers get the badge; its text is "主理人" for the main teacher and
        // "副主理" otherwise.
        holder
                .setVisible(R.id.iv_v, item.getVerifiedState() == 1)
                .setVisible(R.id.text_is_author, mainTeacherId == item.getUserId() || viceTeacherIds.contains(item.getUserId()))
                .setText2(R.id.text_is_author, mainTeacherId == item.getUserId() ? "主理人" : "副主理")
                .setText2(R.id.text_name, item.getNickname())
                .setVisible(R.id.text_top, item.isSticky())
                .setText2(R.id.text_time, DateUtils.getFriendlyDateTime(item.getCreationTime()));
        bindPublicity(holder, item.getPublicity());
        // Comments carry no rating.
        if (item.isComment()) {
            holder
                    .setVisible(R.id.rating_score, false)
                    .setInvisible(R.id.layout_edit, true);
        } else {
            // Evaluations show their rating clamped to at least 1, so a stored 0 shows one star.
            // In the layout_edit flag && binds tighter than ||: the flag is true for the author's
            // own evaluation within 10 minutes of creation, or whenever likeEnabled is true.
            holder
                    .setVisible(R.id.rating_score, true)
                    .setRating2(R.id.rating_score, Math.max(item.getScore(), 1))
                    .setInvisible(R.id.layout_edit, item.getUserId() == UserSession.getInstance().getUserId() &&
                            DateUtils.isWithinMinutesOfNow(item.getCreationTime(), 10) || likeEnabled);
        }
        // A full bind never animates the like icon; only the like-count payload passes true.
        bindLike(holder, item, false);
        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(R.id.imageButtonLevel), item.getActivityLevel(), item.getUserId());
        CustomRichTextView contentView = holder.getView(R.id.text_content);
        // Rich parsing is enabled before the text is set so the content is parsed when it is
        // applied.
        contentView.setRichParseEnable(true);
        contentView.setRichText(item.getContent());
        bindPublicity(holder, item.getPublicity());
        RecyclerView recyclerView = holder.getView(R.id.recycler_image);
        ImageListAdapter adapter = null;
        // Any image adapter left on a recycled view is cleared and released before reuse, even if
        // this reply has no images.
        if (recyclerView.getAdapter() instanceof ImageListAdapter) {
            adapter = (ImageListAdapter) recyclerView.getAdapter();
            adapter.clear();
            adapter.release();
        }
        if (ListUtils.isEmpty(item.getResourceList())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(false);
            // The 3-column grid, its spacing decoration and a new ImageListAdapter are created
            // when the view has no layout manager or no ImageListAdapter; otherwise the cleared
            // adapter is refilled.
            if (recyclerView.getLayoutManager() == null || adapter == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerView.addItemDecoration(new GridDividerDecoration(context)
                        .setVerticalSpacing(2131165570)
                        .setHorizontalSpacing(2131165570)
                        .setColor(2131100091));
                adapter = new ImageListAdapter(context, false);
                recyclerView.setAdapter(adapter);
            }
            // The listener is replaced on every bind so a click opens this row's images, not those
            // of the reply the view showed before.
            adapter.setOnItemClickListener((v, position) -> onPicClick(item, v, position));
            adapter.setData(item.getResourceList());
        }
        bindReplyComments(holder, item);

        // One listener serves the content area, the text and taps on the image grid, so all three
        // open the reply input for this reply.
        View.OnClickListener replyMenuClick = v -> onReplyMenuClick(holder, item, v);
        ViewUtils.setRecyclerClickListener(recyclerView, replyMenuClick);
        // The edit area opens the shared menu; the "more" link opens the reply window for the
        // whole reply.
        holder
                .setOnClickListener2(R.id.layout_content, replyMenuClick)
                .setOnClickListener2(R.id.text_content, replyMenuClick)
                .setOnClickListener2(R.id.image_header, v -> onReplyAvatarClick(item, v))
                .setOnClickListener2(R.id.layout_edit, v -> showReplyMenu(holder, item, v))
                .setOnClickListener2(R.id.text_more, v -> onReplyClick(item, v))
                .setOnLongClickListener2(R.id.text_content, v -> onReplyLongClick(item, v))
                .setOnLongClickListener2(R.id.layout_content, v -> onCommentLongClick(item, v));
    }

    /**
     * 单元，可以折叠
     */
    private void bindSection(ViewHolder holder, CourseSection item) {
        // A section with no name always shows its chapter list, has no header or expand icon, and
        // gets a fixed top margin.
        if (TextUtils.isEmpty(item.getSectionName())) {
            holder.setVisible(R.id.recycler_view, true)
                    .setVisible(R.id.image_expend, false)
                    .setVisible(R.id.text_section_title, false)
                    .setTopMargin(R.id.rel_section, context.getResources().getDimensionPixelSize(2131165578));
        } else {
            // A named section shows its title and expand icon, and its chapter list follows
            // isExpend; the top margin is reset because the view may have been used by an unnamed
            // section.
            holder.setVisible(R.id.image_expend, true)
                    .setVisible(R.id.text_section_title, true)
                    .setText2(R.id.text_section_title, item.getSectionName())
                    .setImageResource2(R.id.image_expend, item.isExpend() ? 2131624013 : 2131623973)
                    .setVisible(R.id.recycler_view, item.isExpend())
                    .setTopMargin(R.id.rel_section, 0);
        }
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        ChapterAdapter adapter;
        // The chapter adapter is created once per recycled view and cleared on reuse.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ChapterAdapter(context);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (ChapterAdapter) recyclerView.getAdapter();
            adapter.clear();
        }
        // The listener is replaced on every bind so it captures this section and holder.
        adapter.setOnItemClickListener((v, position) -> onChapterClick(adapter, holder, item, v, position));
        // The selection comes from the section's videoSelectIndex, which onChapterClick sets and
        // clears (-1 means none).
        adapter.setSelectedPosition(item.getVideoSelectIndex());
        adapter.setData(item.getCourseChapter());
        // The expand/collapse listener is attached after the data so it measures this section's
        // chapter count.
        bindSectionExpand(holder, item);
    }

    /**
     * 评论二级评论列表（子评论）
     */
    private void bindReplyComments(ViewHolder holder, CourseReplyV2 item) {
        int commentSize = item.getCommentTotal();
        // The "more" link shows only when some sub-replies are loaded and the total is larger than
        // that count: a total of 5 with 3 loaded shows it, 3 with 3 does not. Background and
        // bottom padding switch on the same flag.
        boolean visible = ListUtils.isNotEmpty(item.getReplyCommentList()) && commentSize > item.getReplyCommentList().size();
        holder.setText2(R.id.text_comment_count, context.getString(2131821591, item.getCommentTotal()))
                .setVisible(R.id.text_more, visible)
                .setBackgroundResource2(R.id.recycler_sub_reply, visible ? 2131231180 : 2131231172)
                .setPaddingBottom(R.id.recycler_sub_reply, visible ? 0 : (context.getResources().getDimensionPixelSize(2131165554)))
                .setVisible(R.id.recycler_sub_reply, ListUtils.isNotEmpty(item.getReplyCommentList()));
        RecyclerView recyclerView = holder.getView(R.id.recycler_sub_reply);
        if (ListUtils.isNotEmpty(item.getReplyCommentList())) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(false);
            // The cast assumes the sub-reply list only ever holds a CourseReplyAdapter.
            CourseReplyAdapter adapter = (CourseReplyAdapter) recyclerView.getAdapter();
            // On first use the list gets its layout, divider and a new adapter, which is also
            // recorded in commentAdapters so release() can unregister it.
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.addItemDecoration(new DividerDecoration.Builder(context).setColorRes(2131100091).setHeightRes(2131165554).build());
                adapter = new CourseReplyAdapter(context, pageView, item.isComment());
                commentAdapters.add(adapter);
                recyclerView.setAdapter(adapter);
            }
            // The listener is set before the data on every bind so taps refer to the current
            // parent reply.
            adapter.setOnItemClickListener((v, position) -> onSubReplyClick(item, v, position));
            adapter.clear();
            adapter.setData(item.getReplyCommentList());
        } else {
            // With no sub-replies the existing adapter, if any, is cleared so a recycled view
            // shows no stale rows.
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.clear();
            }
            recyclerView.setVisibility(View.GONE);
        }
    }

    //点击订阅
    private void onSubscribeClick(CourseInfo item, View v) {
        // Taps on the same view id in quick succession are ignored.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // A subscription of type 1 asks for confirmation before cancelling. A subscription of any
        // other type does nothing here.
        if (item.isHadSubScripted() && item.getSubScriptType() == 1) {//是否已经订阅
            showCancelDialog();
        } else if (!item.isHadSubScripted()) {
            // Purview 1 posts the buy-tutorial dialog event: 3 when there is no user or the user
            // is not a course VIP, else -1. Purview 2 opens the purchase page. Any other value
            // subscribes directly through subscribeVip.
            byte purview = item.getPurviewValue();
            switch (purview) {
                case 1:
                    AppDataManager.getInstance().post("class_video_show_buy_tutorial_dialog",
                            UserSession.getInstance().getUser() == null || !UserSession.getInstance().getUser().isVipForCourse() ? 3 : -1);
                    break;
                case 2:
                    BuyCourseInfo buyCourseInfo = new BuyCourseInfo();
                    buyCourseInfo.setCoin(item.getMoney());
                    buyCourseInfo.setImg(item.getThumbUrl());
                    buyCourseInfo.setTitle(item.getTitle());
                    buyCourseInfo.setId(item.getEntryId());
                    buyCourseInfo.setCourseInfo(item);
                    // The purchase page is told the course is free for VIPs when the charge type
                    // is 1.
                    buyCourseInfo.setFreeForVip(item.getChargeType() == 1);
                    buyCourseInfo.setAliIntroduction(item.getIntroduction());
                    buyCourseInfo.setPayAlertMessage(item.getPayAlertMessage());
                    BuyActivity.startCourse(context, buyCourseInfo);
                    break;
                default:
                    subscribeVip(item.getEntryId());
                    break;
            }
        }
    }

    private void onLikeClick(CourseReplyV2 item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        // Type 8 marks a comment and 11 an evaluation. The request asks for the opposite of the
        // current like state. The row itself is not changed here; onChangeLike redraws it when a
        // matching change_like event arrives.
        ReplyPublisher.giveLike(context, item.isComment() ? 8 : 11, item.getReplyId(), !item.isLike(), pageView.bindToLifecycle());
    }

    private void onFreeTrialClick(ViewHolder holder, View v) {
        // The animator is stored so stopAnimation() and release() can cancel the spinner. The
        // event then tells the page to retry.
        rotateAnimator = AnimatorUtils.rotate(holder.getView(R.id.progress), 1000, 120, 0.0F, 359.0F);
        AppDataManager.getInstance().post("class_video_click_sub_error", CommunityEvents.CLICK_SUB_ERROR);
    }

    /**
     * The running spinner started from the loading row, or null once it has been cancelled.
     */
    private ObjectAnimator rotateAnimator;

    private void onEvaluateClick(EvaluateTopInfo item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        // The header row's flags take precedence over the summary row's when the first item is a
        // CourseInfo. Without a subscription and without a grade a toast is shown; if already
        // graded nothing happens; only a subscribed, ungraded user gets the evaluate dialog.
        Object object = items.get(0);
        if (object instanceof CourseInfo) {
            CourseInfo info = (CourseInfo) object;
            if (!info.isHasGraded() && !info.isHadSubScripted()) {
                pageView.showShortToast(context.getString(2131820924));
                return;
            } else if (info.isHasGraded()) {
                return;
            }
        } else {
            if (!item.isHasGraded() && !item.isHadSubScripted()) {
                pageView.showShortToast(context.getString(2131820924));
                return;
            } else if (item.isHasGraded()) {
                return;
            }
        }
        AppDataManager.getInstance().post("class_video_show_evaluate_dialog", false);
    }

    private void onAlbumClick(VideoAlbumsInEntry item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        LearnPathActivity.start(context, item.getAlbumsId());
    }

    private void onFollowClick(CourseInfo item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // The request asks for the opposite of the current follow state. The follow button is
        // redrawn by onChangeFocus, not here.
        CommonActions.toggleFollow(context, item.getMainTeacher().getUserId(), !item.getMainTeacher().isHadFollow(), pageView.bindToLifecycle());
    }

    private void onTeacherClick(CourseInfo item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        CommunityPersonalActivityN.start(context, item.getMainTeacher().getUserId());
    }

    private void onTutorialClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // This uses the same argument rule as purview 1 in onSubscribeClick: 3 for no user or a
        // non-VIP user, else -1.
        AppDataManager.getInstance().post("class_video_show_buy_tutorial_dialog",
                UserSession.getInstance().getUser() == null || !UserSession.getInstance().getUser().isVipForCourse() ? 3 : -1);
    }

    private void onPicClick(CourseReplyV2 item, View v, int position) {
        // The fast-click key is a fixed string, so taps on pictures in different rows also count
        // as repeats.
        if (ClickUtils.isFastClick("start PicScanActivity")) {
            return;
        }
        hideInputLayout();
        // Thumbnail type 1 is used for reply pictures and 0 for course multimedia.
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(item.getResourceList()), position, (byte) 1);
    }

    //点击评论，显示回复输入框
    private void onReplyMenuClick(ViewHolder holder, CourseReplyV2 item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        //输入框弹出时的偏移量 = 评论内容底部 - 编辑区高度
        int layoutOffset = holder.getBottom2(R.id.layout_content) - holder.getHeight(R.id.layout_edit);
        InputEvent inputEvent = new InputEvent();
        inputEvent
                .setLayoutOffset(layoutOffset)
                .setUserId(item.getUserId())
                .setReplyId(item.getReplyId())
                .setType(item.isComment() ? 7 : 14)
                .setAutoShow(false)
                .setNickname(item.getNickname());
        AppDataManager.
                getInstance()
                .post("community_set_input_layout_visible", inputEvent);
    }

    private void onReplyAvatarClick(CourseReplyV2 item, View v) {
        // Avatars of blacklisted authors do not open a profile.
        if (ClickUtils.isFastClick(v.getId()) || item.isBlacklisted()) {
            return;
        }
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        hideInputLayout();
        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    //评论操作菜单
    private void showReplyMenu(ViewHolder holder, CourseReplyV2 item, View v) {
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        hideInputLayout();
        // The row's adapter position is stored in the popup because the menu callbacks receive it
        // and look the reply up with it.
        replyPopupMenu.setExtraValue(holder.getPosition());
        replyPopupMenu.setSelectedValue(item.getReplyId());
        // Delete is offered only for the user's own reply within 10 minutes of creation, the same
        // window bindReply uses.
        replyPopupMenu.setDeleteVisibility(item.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(item.getCreationTime(), 10));
        replyPopupMenu.setShieldVisibility(canSticky);
        replyPopupMenu.setBlacklistVisibility(item.getUserId() != UserSession.getInstance().getUserId());
        replyPopupMenu.setUserBlockState(item.getUserId(), item.isBlacklisted());
        replyPopupMenu.setShieldLevel(item.getPublicity());
        replyPopupMenu.setReportVisibility(true);
        // The topped option depends on the signed-in user being the main teacher, plus the reply's
        // current sticky state.
        replyPopupMenu.setTopped(mainTeacherId == UserSession.getInstance().getUserId(), item.isSticky());
        replyPopupMenu.showAtAnchor(v);
    }

    private void onReplyClick(CourseReplyV2 item, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        // The whole reply is posted, so the receiver opens its reply window.
        AppDataManager.getInstance().post("class_video_open_first_reply_window", item);
    }

    /**
     * Only the share dialog's text is set here. Returning true consumes the long press, so no
     * click fires after it.
     */
    private boolean onReplyLongClick(CourseReplyV2 item, View v) {
        hideInputLayout();
        shareDialog.setContent(RichTextManager.getInstance().toSpannableText(context, item.getContent()).toString());
        return true;
    }

    /**
     * Same behaviour as onReplyLongClick, attached to the content container instead of the text.
     */
    private boolean onCommentLongClick(CourseReplyV2 item, View v) {
        hideInputLayout();
        shareDialog.setContent(RichTextManager.getInstance().toSpannableText(context, item.getContent()).toString());
        return true;
    }

    /**
     * Adapter position of the section holding the selected chapter, or -1 when none is selected.
     * The host can set it with setChapterIndex, and getCurrentChapter reads it.
     */
    private int chapterIndex = -1;

    private void onChapterClick(ChapterAdapter adapter, ViewHolder holder, CourseSection sectionInfo, View v, int position) {
        if (ClickUtils.isFastClick("VideoChapterAdapter")) {
            return;
        }
        CourseChapter chapter = adapter.getItem(position);
        // A chapter that is not a free trial and has purview below 10 is locked. The buy dialog
        // gets 2 when the purview is 2 and 1 otherwise: purview 3 gives 1.
        if (!chapter.isFreeTrial() && chapter.getPurviewValue() < 10) {
            AppDataManager.getInstance().post("class_video_show_buy_tutorial_dialog",
                    chapter.getPurviewValue() == 2 ? 2 : 1);
            return;
        }
        // When the selection moves to another section, the old section's select index is cleared
        // and it is refreshed with a payload, so only one chapter across all sections stays
        // highlighted.
        if (chapterIndex >= 0 && holder.getPosition() != chapterIndex) {
            Object object = items.get(chapterIndex);
            if (object instanceof CourseSection) {
                ((CourseSection) object).setVideoSelectIndex(-1);
                notifyItemChanged(chapterIndex, "payload_refresh_clear_chapter_select");
            }
        }
        // Tracking state is updated before the play event, so getCurrentChapter already returns
        // the new chapter when receivers handle the event.
        chapterIndex = holder.getPosition();
        sectionInfo.setVideoSelectIndex(position);
        adapter.setSelectedPosition(position);
        AppDataManager.getInstance().post("class_video_play_video", chapter);
    }

    private void onSubReplyClick(CourseReplyV2 item, View v, int position) {
        if (ClickUtils.isFastClick("subReplyAdapter")) {
            return;
        }
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        // The parent reply is posted whatever sub-reply row was tapped; position is not used.
        AppDataManager.getInstance().post("class_video_open_first_reply_window", item);
    }

    private void onMultimediaClick(CourseInfo item, View v, int position) {
        if (ClickUtils.isFastClick("picAdapter")) {
            return;
        }
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(item.getClassVideoMultimediaList()), position, (byte) 0);
    }

    private void toggleSection(final CourseSection sectionInfo, ViewHolder holder, final RecyclerView recyclerView, View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        // The full height is the chapter count times ChapterAdapter.durationWidth: 4 chapters with
        // durationWidth 100 give 400. With no chapters it falls back to the list's current height.
        int startHeight = sectionInfo.getCourseChapter().size() * ChapterAdapter.durationWidth;
        if (startHeight == 0) {
            startHeight = holder.getHeight(R.id.recycler_view);
        }
        // Icon and flag change immediately, before the 400 ms height animation runs.
        if (sectionInfo.isExpend()) {
            holder.setImageResource2(R.id.image_expend, 2131623973);
            sectionInfo.setExpend(false);
            AnimatorUtils.animateHeight(recyclerView, 400, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The flag is checked again because the user may re-expand the section during
                    // the collapse; hiding the list then would leave it blank.
                    if (!sectionInfo.isExpend()) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }, startHeight, 0);
        } else {
            holder.setImageResource2(R.id.image_expend, 2131624013);
            sectionInfo.setExpend(true);
            AnimatorUtils.animateHeight(recyclerView, 400, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The list becomes visible as the expand animation starts, so the growing
                    // height is seen.
                    if (sectionInfo.isExpend()) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }
            }, 0, startHeight);
        }
    }

    private void onCancelSubscribe(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        unsubscribe();
    }

    /**
     * 视频咨讯
     */
    private void bindMultimedia(ViewHolder holder, CourseInfo item) {
        // Without multimedia items the horizontal list is hidden. With items it is set up on first
        // use and cleared on reuse.
        if (ListUtils.isNotEmpty(item.getClassVideoMultimediaList())) {
            holder.setVisible(R.id.recycler_multimedia, true);
            RecyclerView recyclerView = holder.getView(R.id.recycler_multimedia);
            MultimediaAdapter adapter = (MultimediaAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SpacingItemDecoration.Builder(context)
                        .setHeightRes(2131165503)
                        .horizontal()
                        .edgeSize(2131165496)
                        .setColorRes(2131100091)
                        .build());
                adapter = new MultimediaAdapter(context);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.clear();
            }
            adapter.setData(item.getClassVideoMultimediaList());
            // The listener is replaced after the data so taps open this course's media at the
            // tapped position.
            adapter.setOnItemClickListener((v, position) -> onMultimediaClick(item, v, position));
        } else {
            holder.setVisible(R.id.recycler_multimedia, false);
        }
    }


    private void bindRichHtml(ViewHolder holder, String richHtml) {
        // Empty or null HTML hides the frame only; an existing WebView is kept.
        if (TextUtils.isEmpty(richHtml)) {
            holder.setVisible(R.id.frame_layout, false);
        } else {
            holder.setVisible(R.id.frame_layout, true);
            // The WebView is created on the first non-empty HTML, added to the frame of the holder
            // bound at that moment, and the HTML is loaded right after.
            if (richHtmlView == null) {
                FrameLayout frameLayout = holder.getView(R.id.frame_layout);
                richHtmlView = new WebView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                richHtmlView.setLayoutParams(layoutParams);
                richHtmlView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                richHtmlView.setNestedScrollingEnabled(false);
                frameLayout.addView(richHtmlView);
                // The tag marks a WebView whose settings and client are already installed.
                if (richHtmlView.getTag() == null) {
                    richHtmlView.setTag(new Object());
                    WebViewUtils.setupWebSettings(context, richHtmlView);
                    richHtmlView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // measure(0, 0) passes unspecified size specs, so the measured height
                            // is the content's natural height, and that height then replaces
                            // WRAP_CONTENT.
                            richHtmlView.measure(0, 0);
                            ViewGroup.LayoutParams layoutParams = richHtmlView.getLayoutParams();
                            layoutParams.height = richHtmlView.getMeasuredHeight();
                            richHtmlView.setLayoutParams(layoutParams);
                        }
                    });
                }
                // getBytes() uses the platform default charset, which is UTF-8 on Android,
                // matching the charset passed to loadData. The payload is base64 so loadData does
                // not need to escape the HTML.
                String base64 = android.util.Base64.encodeToString(WebViewUtils.wrapHtml(richHtml).getBytes(), Base64.NO_PADDING);
                richHtmlView.loadData(base64, "text/html; charset=UTF-8", "base64");
            }
        }
    }

    /**
     * 单元展开/收起
     */
    private void bindSectionExpand(ViewHolder holder, final CourseSection sectionInfo) {
        final RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // The listener is re-attached whenever this runs, so toggles act on the section currently
        // in the row.
        holder.setOnClickListener2(R.id.rel_section, v -> toggleSection(sectionInfo, holder, recyclerView, v));
    }

    /**
     * 设置更新信息
     */
    private void bindUpdateInfo(ViewHolder holder, CourseInfo item) {
        // Unfinished courses use the chapter-plus-class text when the updated chapter count is
        // positive, else the class-only text; finished courses show the total chapter count.
        if (!item.isFinish()) {//未完结
            if (item.getUpdateChapterCount() > 0) {
                holder.setText2(R.id.text_update, context.getString(2131820754, item.getUpdateChapterCount(), item.getUpdateClassesCount()));
            } else {
                holder.setText2(R.id.text_update, context.getString(2131820755, item.getUpdateClassesCount()));
            }
        } else {
            holder.setText2(R.id.text_update, context.getString(2131821762, item.getChapterCount()));
        }
    }

    /**
     * Position at which setStickyCourseReply inserts a newly stickied reply. The host sets it; it
     * is 0 until then.
     */
    private int sectionIndex;

    /**
     * 接口，置顶
     */
    final void toggleSticky(final int position) {
        // The position comes from the popup's stored value. The request asks for the opposite of
        // the current sticky state; reply type 2 is a comment and 1 an evaluation.
        final CourseReplyV2 courseReplyV2 = (CourseReplyV2) getItem(position);
        SetStickyCourseReplyReq req = new SetStickyCourseReplyReq(UserSession.getInstance().getCheckCode());
        req.setIsSticky(courseReplyV2.isSticky() ? 0 : 1);
        req.setReplyId(courseReplyV2.getReplyId());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setReplyType((byte) (courseReplyV2.isComment() ? 2 : 1));
        RemoteApi.getInstance().setStickyCourseReply(req, new ResponseCallback() {
            @Override
            public void onStart() {
                pageView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                // On success the new state is broadcast instead of changing the row here;
                // setStickyCourseReply in this adapter receives the event.
                if (CommonActions.handleResponseCode(context, response)) {
                    StickyChangeEvent event = new StickyChangeEvent();
                    event.setCourseId(courseId);
                    event.setReplyId(courseReplyV2.getReplyId());
                    event.setSticky(!courseReplyV2.isSticky());
                    event.setComment(courseReplyV2.isComment());
                    AppDataManager.getInstance().post("class_video_set_sticky_course_reply", event);
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }

            @Override
            public void onFinish() {
                pageView.hideLoading();
            }
        }, pageView.bindToLifecycle());
    }

    private void showCancelDialog() {
        // The dialog is created once, and its confirm button leads to onCancelSubscribe.
        if (confirmDialog == null) {
            confirmDialog = Dialogs.createConfirmDialogDefault(context, "是否取消订阅此教程", v -> onCancelSubscribe(v));
        }
        confirmDialog.show();
    }

    /**
     * 订阅
     */
    private void subscribeVip(int entryId) {
        // Type 2 with the course entry id as biz id.
        SubScriptVideoByVipUserReq subScriptVideoByVipUserReq = new SubScriptVideoByVipUserReq(UserSession.getInstance().getCheckCode());
        subScriptVideoByVipUserReq.setUserId(UserSession.getInstance().getUserId());
        subScriptVideoByVipUserReq.setBizId(entryId);
        subScriptVideoByVipUserReq.setType(2);
        RemoteApi.getInstance().subScriptVideoByVipUser(subScriptVideoByVipUserReq, new ResponseCallback() {
            @Override
            public void onStart() {
                pageView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // On success the event carries courseId, not the entryId sent in the request.
                    AppDataManager.getInstance().post("class_video_subscription", courseId);
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    // A message result code shows the server's text as a toast.
                    pageView.showShortToast(response.getData());
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }

            @Override
            public void onFinish() {
                pageView.hideLoading();
            }
        }, pageView.bindToLifecycle());
    }

    /**
     * 取消订阅
     */
    private void unsubscribe() {
        DeleteUserSubScriptionVideoReq deleteUserSubScriptionVideoReq = new DeleteUserSubScriptionVideoReq(UserSession.getInstance().getCheckCode());
        deleteUserSubScriptionVideoReq.setUserId(UserSession.getInstance().getUserId());
        // The course id is sent as a string in the entry-id list.
        deleteUserSubScriptionVideoReq.setEntryIds(String.valueOf(courseId));
        deleteUserSubScriptionVideoReq.setType(2);
        RemoteApi.getInstance().deleteUserSubScriptionVideo(deleteUserSubScriptionVideoReq, new ResponseCallback() {
            @Override
            public void onStart() {
                pageView.showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    SubscriptionDeleteEvent subscriptionDeleteEvent = new SubscriptionDeleteEvent();
                    subscriptionDeleteEvent.setSuccess(true);
                    subscriptionDeleteEvent.setEntryId(courseId);
                    AppDataManager.getInstance().post("delete_subscription", subscriptionDeleteEvent);
                    pageView.showShortToast(context.getString(2131821073));
                    // confirmDialog exists here because unsubscribe is reached only through
                    // showCancelDialog.
                    confirmDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }

            @Override
            public void onFinish() {
                pageView.hideLoading();
            }
        }, pageView.bindToLifecycle());
    }

    /**
     * 评价
     */
    private void bindEvaluate(ViewHolder holder, EvaluateTopInfo item) {
        // Once graded, the button is disabled and its background and text change; the count shows
        // how many scores exist.
        holder.setEnabled2(R.id.bt_evaluate, !item.isHasGraded())
                .setBackgroundResource2(R.id.bt_evaluate, item.isHasGraded() ?
                        2131231128 : 2131231235)
                .setText2(R.id.bt_evaluate, context.getString(item.isHasGraded() ? 2131821077 : 2131821130))
                .setText2(R.id.text_evaluate_num, context.getString(2131820569, item.getScoreCount()));
    }

    private void bindFollow(ViewHolder holder, boolean isFollow) {
        // Text, background and text colour all switch together on the follow state.
        holder.setText2(R.id.bt_follow, context.getString(isFollow ? 2131821082 : 2131820670))
                .setBackgroundResource2(R.id.bt_follow, isFollow ? 2131231129 : 2131231298)
                .setTextColorRes(R.id.bt_follow, isFollow ? 2131100097 : 2131099842);
    }


    /**
     * 订阅
     */
    private void bindCharge(ViewHolder holder, CourseInfo item) {
        // Charge type 0 is free, with no chapter row and no free-trial button. Type 1 shows the
        // price and offers the free-trial button until subscribed. Type 2 shows the price without
        // it. Any other type leaves these views unchanged.
        switch (item.getChargeType()) {
            case 0:
                holder.setText2(R.id.text_current_coin, context.getString(2131821020))
                        .setVisible(R.id.rel_chapter, false)
                        .setVisible(R.id.bt_ali_free, false);
                break;
            case 1:
                holder.setText2(R.id.text_current_coin, String.valueOf(item.getMoney()))
                        .setVisible(R.id.rel_chapter, true)
                        .setVisible(R.id.bt_ali_free, !item.isHadSubScripted());
                break;
            case 2:
                holder.setText2(R.id.text_current_coin, String.valueOf(item.getMoney()))
                        .setVisible(R.id.rel_chapter, true)
                        .setVisible(R.id.bt_ali_free, false);
                break;
        }
        // A subscribed course gets a subscribed-style button whose text depends on whether
        // subScriptType is 2, and its start icon is removed.
        if (item.isHadSubScripted()) {
            holder.setBackgroundResource2(R.id.bt_subscribe, 2131231129)
                    .setTextRes(R.id.bt_subscribe, (item.getSubScriptType() == 2) ? 2131821071 : 2131821107)
                    .setStartDrawable(R.id.bt_subscribe, 0);
        } else {
            holder.setBackgroundResource2(R.id.bt_subscribe, 2131231208)
                    .setTextRes(R.id.bt_subscribe, 2131821706)
                    .setStartDrawable(R.id.bt_subscribe, 2131624236);
        }
        // The listener is set here so the purview-status payload rebinds it along with the charge
        // state.
        holder.setOnClickListener2(R.id.bt_subscribe, v -> {
            onSubscribeClick(item, v);
        });
    }

    /**
     * 专集按钮
     */
    private void bindAlbum(ViewHolder holder, boolean isJoin, int subScriptType) {
        // Background, text colour, button text and button background all follow the joined state;
        // joined albums use the same type-2 text rule as the subscribe button.
        if (isJoin) {
            holder.setBackgroundResource2(R.id.rel_learn_path, 2131231280)
                    .setTextColorRes(R.id.text_learn_path, 2131099773)
                    .setTextRes(R.id.bt_learn, (subScriptType == 2) ? 2131821071 : 2131821107)
                    .setBackgroundResource2(R.id.bt_learn, 2131231130);
        } else {
            holder.setBackgroundResource2(R.id.rel_learn_path, 2131231296)
                    .setTextColorRes(R.id.text_learn_path, 2131099842)
                    .setTextRes(R.id.bt_learn, 2131821758)
                    .setBackgroundResource2(R.id.bt_learn, 2131231210);
        }
    }

    /**
     * 点赞显示
     */
    private void bindLike(ViewHolder holder, CourseReplyV2 replyV2, boolean withAnim) {
        holder
                .setVisible(R.id.text_like_tip, replyV2.isMainTeacherIsLike() && replyV2.getUserId() != mainTeacherId && !viceTeacherIds.contains(replyV2.getUserId()));
        int likeTextColor = replyV2.isLike() ? 2131099842 : 2131099760;
        holder
                .setTextColorRes(R.id.text_like_num, likeTextColor)
                .setText2(R.id.text_like_num, String.valueOf(replyV2.getLikeTotal()))
                .setOnClickListenerForAll(new int[]{R.id.text_like_num, R.id.image_like}, (v) -> onLikeClick(replyV2, v));
        ImageView imageView = holder.getView(R.id.image_like);
        if (replyV2.isLike()) {
            // The like animation plays only for payload updates while the page is not hidden;
            // otherwise the static liked icon is set.
            if (withAnim && !pageView.isHiddenState()) {
                ImageLoader.playAnimationOnce(context, imageView, 2131230805);
            } else {
                imageView.setImageResource(2131230817);
            }
        } else {
            imageView.setImageResource(2131624524);
        }
    }

    //shield
    private void bindPublicity(ViewHolder holder, int publicity) {
        // The shield label shows for publicity other than 1, and only to users holding purview 97
        // or 9.
        holder.setVisible(R.id.text_shield, publicity != 1 && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9)));
    }

    @SuppressLint("DefaultLocale")
    private void bindEvaluateTop(ViewHolder holder, EvaluateTopInfo item) {
        // The star rating is rounded down to half stars with a minimum of 0.5: 3.7 gives 3.5, 3.2
        // gives 3.0, 0.2 gives 0.5. The text shows the score doubled with one decimal, so 3.7
        // displays as "7.4".
        float baseScore = (float) Math.floor(item.getScore());
        float floatScore = (item.getScore() - baseScore >= 0.5 ? 0.5f : 0) + baseScore;
        holder
                .setText2(R.id.text_evaluate_score, String.format("%.1f", item.getScore() * 2))
                .setRating2(R.id.ratingBar, Math.max(0.5f, floatScore));
        bindEvaluate(holder, item);
        holder.setOnClickListener2(R.id.bt_evaluate, v -> onEvaluateClick(item, v));
    }

    public void release() {
        // Errors from cancelling or unregistering are swallowed so the nested adapters and the
        // WebView are still cleaned up.
        try {
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {

        }
        if (commentAdapters.size() > 0) {
            for (int i = 0; i < commentAdapters.size(); i++) {
                CourseReplyAdapter adapter = commentAdapters.get(i);
                if (adapter != null) {
                    adapter.unregister();
                }
            }
        }
        WebViewUtils.destroyWebView(richHtmlView);
    }

    /**
     * 评论-黑名单处理
     *
     * @param event 拉黑事件
     */
    @Subscribe(
            tags = {
                    @Tag("change_pull_black_status")
            }, thread = EventThread.MAIN_THREAD
    )
    public void changePullBlackStatus(final PullBlackEvent event) {
        // There is no break, so every reply by that user is updated; each is refreshed with a
        // payload that redraws only the avatar and name.
        for (Object adapterItem : items) {
            if (adapterItem instanceof CourseReplyV2) {
                CourseReplyV2 item = (CourseReplyV2) adapterItem;
                if (item.getUserId() == event.getUserId()) {
                    item.setBlacklisted(event.isBlacklisted());
                    notifyItemChanged(items.indexOf(adapterItem), "payload_refresh_change_pull_black_status");
                    replyPopupMenu.dismiss();
                }
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("class_video_delete_reply")
            }, thread = EventThread.MAIN_THREAD
    )
    public void delete(ClassroomReplyDeleteEvent event) {
        // Type 11 is forwarded to deleteEvaluate, which also checks the course id. Type 5 removes
        // the first comment with that id.
        if (event.getType() == 11) {
            deleteEvaluate(event);
        } else if (event.getType() == 5) {
            //删除评论
            for (Object item : items) {
                if (item instanceof CourseReplyV2) {
                    CourseReplyV2 courseReplyV2 = (CourseReplyV2) item;
                    if (courseReplyV2.isComment() && courseReplyV2.getReplyId() == event.getReplyId()) {
                        removeItem(item);
                        replyPopupMenu.dismiss();
                        // Returning right after removeItem keeps the for-each loop from advancing
                        // over the changed list.
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("course_delete_evaluate")
            }, thread = EventThread.MAIN_THREAD
    )
    public void deleteEvaluate(ClassroomReplyDeleteEvent event) {
        // Only evaluations of this course are removed, and only the first whose reply id matches.
        if (event.getType() == 11 && event.getCourseId() == courseId) {
            //删除评价
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i) instanceof CourseReplyV2
                        && !((CourseReplyV2) getItem(i)).isComment() && ((CourseReplyV2) getItem(i)).getReplyId() == event.getReplyId()) {
                    removeItem(i);
                    replyPopupMenu.dismiss();
                    return;
                }
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("class_video_refresh_sub_evaluate")
            }, thread = EventThread.MAIN_THREAD
    )
    public void deleteSubEvaluate(Integer replyId) {
        // Refreshes the sub-reply block of the first evaluation with this id. bindReplyComments
        // reads the item's current list and total, so only changes already made to the item show
        // up.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof CourseReplyV2
                    && !((CourseReplyV2) getItem(i)).isComment() && ((CourseReplyV2) getItem(i)).getReplyId() == replyId) {
                notifyItemChanged(i, "payload_refresh_comment_count");
                break;
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("class_video_refresh_sub_reply")
            }, thread = EventThread.MAIN_THREAD
    )
    public void deleteSubReply(Integer replyId) {
        // Same refresh as deleteSubEvaluate, but for the first comment with this id.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof CourseReplyV2
                    && ((CourseReplyV2) getItem(i)).isComment() && ((CourseReplyV2) getItem(i)).getReplyId() == replyId) {
                notifyItemChanged(i, "payload_refresh_comment_count");
                break;
            }
        }
    }

    public void stopAnimation() {
        // Cancels the loading-row spinner if it is still running; safe to call repeatedly.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    protected void convert(int itemType, final ViewHolder holder, final Object item) {
        // Type 5 is the loading row, whose progress tap retries through onFreeTrialClick, and type
        // 6 is the empty row. Any other type is left unbound.
        switch (itemType) {
            case 0:
                bindCourseInfo(holder, (CourseInfo) item);
                break;
            case 3:
                bindSection(holder, (CourseSection) item);
                break;
            case 2:
                bindReply(holder, (CourseReplyV2) item);
                break;
            case 5:
                holder.setVisible(R.id.progress_big, true)
                        .setOnClickListener2(R.id.progress, v -> onFreeTrialClick(holder, v));
                break;
            case 6:
                holder.setVisible(R.id.text_no_data, true);
                break;
            case 7:
                bindEvaluateTop(holder, (EvaluateTopInfo) item);
                break;
        }
    }

    @Override
    protected void convertPayloads(int itemType, final ViewHolder holder, final Object item, final List<Object> payloads) {
        // Each payload is handled in turn for the row's type, and unknown payload strings are
        // ignored.
        for (Object payloadItem : payloads) {
            switch (itemType) {
                case 0:
                    switch (String.valueOf(payloadItem)) {
                        case "payload_refresh_update_info":
                            bindUpdateInfo(holder, (CourseInfo) item);
                            break;
                        case "payload_refresh_learn_path_status":
                            // This assumes the course still has at least one album, as it did when
                            // the learn-path row was first shown.
                            VideoAlbumsInEntry videoAlbumsInEntry = ((CourseInfo) item).getVideoAlbumsList().get(0);
                            bindAlbum(holder, videoAlbumsInEntry.isHadSubScripted(), videoAlbumsInEntry.getSubScriptType());
                            break;
                        case "payload_refresh_purview_status":
                            bindCharge(holder, (CourseInfo) item);
                            break;
                        case "payload_focus":
                            bindFollow(holder, ((CourseInfo) item).getMainTeacher().isHadFollow());
                            break;
                    }
                    break;
                case 3:
                    // Clears the highlighted chapter and re-attaches the expand listener; the
                    // section's list data is not reloaded.
                    if ("payload_refresh_clear_chapter_select".equals(payloadItem)) {
                        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                        if (recyclerView.getAdapter() != null) {
                            ((ChapterAdapter) recyclerView.getAdapter()).setSelectedPosition(-1);
                        }
                        bindSectionExpand(holder, (CourseSection) item);
                    }
                    break;
                case 2:
                    CourseReplyV2 courseReplyV2 = (CourseReplyV2) item;
                    switch (String.valueOf(payloadItem)) {
                        case "payload_refresh_like_count":
                            bindLike(holder, courseReplyV2, true);
                            break;
                        case "payload_refresh_change_pull_black_status":
                            // This payload redraws only the avatar and name, not the rest of the
                            // row.
                            ImageLoader.loadRoundedUrl(context, holder.getView(R.id.image_header), courseReplyV2.getHeadImageUrl());
                            holder
                                    .setText2(R.id.text_name, courseReplyV2.getNickname());
                            break;
                        case "payload_refresh_cancel_sticky":
                            holder.setVisible(R.id.text_top, courseReplyV2.isSticky());
                            break;
                        case "payload_shield":
                            bindPublicity(holder, courseReplyV2.getPublicity());
                            break;
                        case "payload_refresh_comment_count":
                            bindReplyComments(holder, courseReplyV2);
                            break;
                    }
                    break;
                case 7:
                    // The return ends the whole payload loop, so a summary row handles only its
                    // first payload.
                    if ("payload_refresh_evaluate_status".equals(payloadItem)) {
                        bindEvaluate(holder, (EvaluateTopInfo) item);
                    }
                    // 评价项只处理第一个 payload
                    return;
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("personal_change_focus")
            }, thread = EventThread.MAIN_THREAD
    )
    public void onChangeFocus(FocusChangeEvent event) {
        // The loop breaks at the first CourseInfo whether or not its teacher matched, so only the
        // first header row is checked.
        for (Object adapterItem : getItems()) {
            if (adapterItem instanceof CourseInfo) {
                CourseInfo item = (CourseInfo) adapterItem;
                if (item.getMainTeacher() != null && item.getMainTeacher().getUserId() == event.getUserId()) {
                    ((CourseInfo) adapterItem).getMainTeacher().setHadFollow(event.isFollowed());
                    notifyItemChanged(getItems().indexOf(adapterItem), "payload_focus");
                }
                break;
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("change_like")
            }, thread = EventThread.MAIN_THREAD
    )
    public void onChangeLike(LikeChangeEvent event) {
        // Type 8 matches comments and 11 evaluations.
        if (event.getType() == 8 ||
                event.getType() == 11) {
            for (Object adapterItem : getItems()) {
                if (adapterItem instanceof CourseReplyV2 && ((event.getType() == 8 && ((CourseReplyV2) adapterItem).isComment()) || (event.getType() == 11 && !((CourseReplyV2) adapterItem).isComment()))) {
                    CourseReplyV2 item = (CourseReplyV2) adapterItem;
                    if (item.getReplyId() == event.getReplyId()) {
                        // The change applies only when the state differs, so a repeated event does
                        // not count twice: a total of 5 becomes 6 on the first like event and
                        // stays 6 on a duplicate. When the signed-in user is a main or vice
                        // teacher, the teacher-liked flag follows the like.
                        if (item.isLike() != event.isLike()) {
                            item.setLike(event.isLike());
                            if (event.isLike()) {
                                item.setLikeTotal(item.getLikeTotal() + 1);
                                if (mainTeacherId == UserSession.getInstance().getUserId() || viceTeacherIds.contains(UserSession.getInstance().getUserId())) {
                                    item.setMainTeacherIsLike(true);//主理人点赞
                                }
                            } else {
                                item.setLikeTotal(item.getLikeTotal() - 1);
                                if (mainTeacherId == UserSession.getInstance().getUserId() || viceTeacherIds.contains(UserSession.getInstance().getUserId())) {
                                    item.setMainTeacherIsLike(false);//主理人取消点赞
                                }
                            }
                            notifyItemChanged(getItems().indexOf(adapterItem), "payload_refresh_like_count");
                        }
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("change_shield")
            }, thread = EventThread.MAIN_THREAD
    )
    public void onChangeShield(ShieldChangeEvent event) {
        // Type 8 updates comments and 12 updates evaluations; the first reply with a matching id
        // gets the new publicity and the menu is closed.
        if (event.getType() == 8
                || event.getType() == 12) {
            //接收帖子回复屏蔽
            for (Object object : items) {
                if (object instanceof CourseReplyV2) {
                    CourseReplyV2 courseReply = (CourseReplyV2) object;
                    if ((courseReply.isComment() && event.getType() == 8)
                            || (!courseReply.isComment() && event.getType() == 12)) {
                        if (courseReply.getReplyId() == event.getReplyId()) {
                            courseReply.setPublicity((byte) event.getPublicity());
                            notifyItemChanged(items.indexOf(object), "payload_shield");
                            replyPopupMenu.dismiss();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe(
            tags = {
                    @Tag("class_video_set_main_teacher_id")
            }, thread = EventThread.MAIN_THREAD
    )
    public void setMainTeacherUserId(MainTeacherChangedEvent event) {
        // Rows already on screen are not rebound here; new badges appear as rows bind again.
        if (courseId == event.getCourseId()) {
            this.mainTeacherId = event.getMainTeacherId();
        }
    }

    /**
     * 评论/回复-置顶
     *
     * @param event 置顶事件
     */
    @Subscribe(
            tags = {
                    @Tag("class_video_set_sticky_course_reply")
            }, thread = EventThread.MAIN_THREAD
    )
    public void setStickyCourseReply(final StickyChangeEvent event) {
        // Making a reply sticky closes the menu; removing the sticky state only updates the menu's
        // top option.
        if (courseId == event.getCourseId()) {
            if (replyPopupMenu != null) {
                replyPopupMenu.setTopVisibility(event.isSticky());
                if (event.isSticky()) {
                    replyPopupMenu.dismiss();
                }
            }

            for (Object item : items) {
                if (item instanceof CourseReplyV2) {
                    // A new sticky event first clears the flag on every earlier sticky reply it
                    // passes, comments and evaluations alike.
                    if (event.isSticky()) {
                        CourseReplyV2 topReply = (CourseReplyV2) item;
                        if (topReply.isSticky()) {
                            topReply.setSticky(false);
                            notifyItemChanged(items.indexOf(item));
                        }
                    }
                    CourseReplyV2 courseReplyV2 = (CourseReplyV2) item;
                    if ((courseReplyV2.isComment() && event.isComment()) || (!courseReplyV2.isComment() && !event.isComment())) {
                        if (courseReplyV2.getReplyId() == event.getReplyId()) {
                            // Removing the sticky state only clears the flag. Making a reply
                            // sticky moves it to sectionIndex; the break right after stops the
                            // loop over the list it just changed.
                            if (!event.isSticky()) {
                                courseReplyV2.setSticky(false);
                                notifyItemChanged(items.indexOf(item));
                            } else {
                                courseReplyV2.setSticky(true);
                                removeItem(item);
                                insertItem(sectionIndex, item);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    public CourseChapter getCurrentChapter() {
        // With chapterIndex -1 or an item that is neither a chapter nor a section with a
        // selection, the result is null.
        Object object = chapterIndex >= 0 ? items.get(chapterIndex) : null;
        if (object instanceof CourseChapter) {
            return (CourseChapter) object;
        } else if (object instanceof CourseSection) {
            CourseSection section = (CourseSection) object;
            if (section.getVideoSelectIndex() != -1) {
                // The section's select index chooses the chapter inside that section's chapter
                // list.
                return section.getCourseChapter().get(section.getVideoSelectIndex());
            }
        }
        return null;
    }

    private boolean onIntroLongClick(String content, View v) {
        shareDialog.setContent(RichTextManager.getInstance().toSpannableText(context, content).toString());
        // Returns false, so unlike the reply long-press handlers this one does not consume the
        // long press.
        return false;
    }

    private void hideInputLayout() {
        // Posts on the same tag that onReplyMenuClick uses with an InputEvent, but with the
        // SET_INPUT_LAYOUT_VISIBLE constant instead.
        AppDataManager
                .getInstance()
                .post("community_set_input_layout_visible", CommunityEvents.SET_INPUT_LAYOUT_VISIBLE);
    }

    public void setSectionIndex(int sectionIndex) {
        // Insertion point used when a reply becomes sticky.
        this.sectionIndex = sectionIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        // Lets the host restore the section holding the playing chapter, for example after
        // reloading the list.
        this.chapterIndex = chapterIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }
}
