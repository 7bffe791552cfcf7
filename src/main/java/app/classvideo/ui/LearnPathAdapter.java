/*
 * Drives a RecyclerView for a course album page whose item list mixes several kinds of objects. An
 * Albums header is expected at index 0, and ChapterListState groups have their CourseDataInChapter
 * entries spliced in directly after them while expanded. A board section (a BoardEmptyItem plus a
 * ToggleState) is followed by VideoScore evaluations, and an optional FooterItem is appended at
 * the end. convert picks a bind method by view type, while convertPayloads redraws only part of a
 * row for the string payloads passed to notifyItemChanged. The adapter registers itself on the
 * AppDataManager bus and mutates items in place when like, follow, subscription, watch-progress,
 * evaluation and reply events arrive; release must be called to unregister it and its nested reply
 * adapters.
 */
package app.classvideo.ui;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.BaseListAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.adapter3.ImageListAdapter;
import app.adapter3.ReplyCommentAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.community.reply3.ReplyPublisher;
import app.decoration.GridDividerDecoration;
import event.ClassroomReplyDeleteEvent;
import event.CommunityEvents;
import event.FocusChangeEvent;
import app.event.LikeChangeEvent;
import event.ReplyEvent;
import app.event.SubscriptionDeleteEvent;
import app.image.ImageLoader;
import app.media.data.BoardEmptyItem;
import app.media.data.ChapterListState;
import app.media.data.FooterItem;
import app.media.data.ToggleState;
import adapter.PageViewAdapter;
import app.popup2.ChapterPopup;
import app.popup2.CommentMenuPopup;
import app.popup2.VersionPopup;
import app.dialog2.ShareDialog;
import app.session.UserSession;
import app.text.RichTextManager;
import app.util.ListUtils;
import util.ScreenUtils;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import app.view.BaseLoadingView;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.pic_scan.PicScanActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.widget.view_pager.ViewPagerIndicator;
import net.evmedor.retrofit.bean.res.Albums;
import net.evmedor.retrofit.bean.res.Chapter;
import net.evmedor.retrofit.bean.res.CourseDataInChapter;
import net.evmedor.retrofit.bean.res.CourseReplyComment;
import net.evmedor.retrofit.bean.res.VideoAlbumsBase;
import net.evmedor.retrofit.bean.res.VideoScore;
import net.evmedor.retrofit.bean.res.VideoTeacher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LearnPathAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Selects the badge icon, tint colour and title in bindCourseTypeTag: 1 and 3 have their own
     * branches, and any other value falls to the default branch.
     */
    private final int courseType;
    /**
     * Long-pressing an evaluation's text copies its plain text into this dialog through
     * setContent.
     */
    private final ShareDialog commentInput;
    /**
     * A single popup shared by every evaluation row; onMoreClick loads it with the tapped score's
     * id and holder position before showing it, and deleteEvaluate dismisses it after removing a
     * row.
     */
    private final CommentMenuPopup replyPopup;
    /**
     * Package-visible so ReplyActionListener and DeleteEvaluateCallback can use its lifecycle
     * binding and its toast.
     */
    final BaseLoadingView host;
    /**
     * Each ReplyCommentAdapter that bindReplies attaches to a reply list, kept so release can
     * unregister every one of them from the bus.
     */
    private final List<ReplyCommentAdapter> adapters;
    /**
     * Read once at construction from purview 4; when true, bindScore shows the more button on
     * every evaluation regardless of author or age.
     */
    private final boolean canManage;
    /**
     * Handed to VersionPopup as the current choice; it only changes through setSelectedYear.
     */
    private int selectedYear;
    /**
     * Created on the first chapter-button tap and filled with that album's chapters at creation
     * only; later taps reuse it as it is.
     */
    private ChapterPopup chapterPopup;
    /**
     * Year choices for VersionPopup; showYearPopup does nothing while this is null or empty.
     */
    private List<Integer> yearList;
    /**
     * Built lazily by onScoreClick; onPause, onActivityResult and release forward to it only once
     * it exists.
     */
    private EvaluateDialogHelper evaluateDialog;

    public LearnPathAdapter(Context context, BaseLoadingView host, int courseType) {
        super(context, new ClassroomItemTypeMapper());
        this.courseType = courseType;
        this.host = host;
        this.adapters = new ArrayList<>();
        commentInput = new ShareDialog(context, host.getRootView());
        replyPopup = new CommentMenuPopup(context, false);
        replyPopup.setXOffset(context.getResources().getDimensionPixelSize(R.dimen.pop_width));
        replyPopup.setYOffset(context.getResources().getDimensionPixelSize(R.dimen.pop_item_height));
        replyPopup.setBottomOffset(context.getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
        replyPopup.setShieldVisibility(false);
        replyPopup.setListener(new ReplyActionListener(this, context));
        canManage = UserSession.getInstance().hasPurview(4);
        // Registering here means each instance keeps receiving bus events until release
        // unregisters it.
        AppDataManager.getInstance().register(this);
    }


    /**
     * Binds the header row. The back button is pushed down by the status bar height plus the
     * detail image height, and the height broadcast is deferred with post so it runs after the
     * back view has been laid out and getHeight returns a measured value.
     */
    @SuppressLint("DefaultLocale")
    private void bindAlbumsHeader(ViewHolder holder, Albums albums) {
        holder.setText2(R.id.tv_set_num, context.getString(R.string.chapter_count, albums.getChapterNum()));
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        int topOffset = statusBarHeight + context.getResources().getDimensionPixelSize(R.dimen.detail_img_height);
        holder.setTopMargin(R.id.backId, topOffset);
        bindCourseTypeTag(holder);
        holder.getView(R.id.backId).post(() -> saveTopImageHeight(topOffset, holder));
        bindAlbumsDetail(holder, albums);
        bindViceTeachers(holder, albums);
        holder.setVisible(R.id.imgAlbumsRight, false);
        holder.setOnClickListener2(R.id.btnChapter, v -> onChapterButtonClick(albums, holder, v));
    }

    /**
     * True unless the next row is another chapter entry, so the last entry of an expanded group
     * gets the rounded bottom background; the last row of the list and an out-of-range position
     * also count as last. For rows [group, entry, entry, group], position 2 is last because
     * position 3 is a group.
     */
    private boolean isLastInChapter(int position) {
        boolean isLast = true;
        if (position >= 0 && (position + 1) < items.size()) {
            isLast = !(items.get(position + 1) instanceof CourseDataInChapter);
        }
        return isLast;
    }

    private void showYearPopup(ViewHolder holder, View v) {
        if (ClickUtils.isKeyClicked("learn_path_hero_badge_root")) {
            return;
        }
        if (ListUtils.isEmpty(yearList)) {
            return;
        }
        // The chosen year is not stored here; chooseYear only posts it on the bus, and
        // selectedYear changes only when setSelectedYear is called.
        VersionPopup versionPopup = new VersionPopup(context, selectedYear, yearList, LearnPathAdapter::chooseYear);
        versionPopup.showAsDropDown(holder.getView(R.id.txtVer), 0, 6);
    }

    /**
     * Subscription state is not changed here: the tag is chosen by the state captured at bind
     * time, and the rows update only when buy_success_albums, learn_path_subscription or
     * delete_subscription events reach this adapter.
     */
    private void onSubscribeClick(boolean isSub, View v) {
        if (ClickUtils.isViewClicked(v.getId())) {
            return;
        }
        if (isSub) {
            AppDataManager.getInstance().post("learn_path_delete_classes", true);
        } else {
            AppDataManager.getInstance().post("learn_path_buy_classes", true);
        }
    }

    /**
     * Steps back one page, clamped at page 0.
     */
    private static void goPrevPage(ViewPager pageView, View v) {
        int page = pageView.getCurrentItem() - 1;
        pageView.setCurrentItem(page < 0 ? 0 : page);
    }

    /**
     * Steps forward one page, clamped at the last index; with 3 pages and page 2 showing, 3 is
     * clamped back to 2.
     */
    private static void goNextPage(ViewPager pageView, View v) {
        int maxPage = pageView.getAdapter().getCount() - 1;
        int page = pageView.getCurrentItem() + 1;
        pageView.setCurrentItem(page > maxPage ? maxPage : page);
    }

    /**
     * Looks up the group's current index at click time rather than capturing a position at bind
     * time, because expanding or collapsing other groups shifts positions after binding.
     */
    private void onChapterGroupClick(ChapterListState groupItem, View v) {
        if (ClickUtils.isKeyClicked("item_learn_path_chapter_root")) {
            return;
        }
        int position = items.indexOf(groupItem);
        if (position != -1) {
            toggleChapter(position);
        }
    }

    /**
     * Runs after layout, when getLineCount is known: more than 7 lines are cut to 6 and the more
     * link is shown, while exactly 7 lines stay in full with no link.
     */
    private static void limitLines(CustomRichTextView content, ViewHolder holder) {
        if (content.getLineCount() > 7) {
            content.setMaxLines(6);
            holder.setVisible(R.id.tv_evaluate_more, true);
        } else {
            holder.setVisible(R.id.tv_evaluate_more, false);
        }
    }

    /**
     * Opens the image viewer at the tapped index, over the list built from all of this
     * evaluation's resources.
     */
    private void onPicClick(VideoScore videoScore, View v, int position) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SHOW_INPUT_LAYOUT);
        PicScanActivity.launchWithThumbnailType(context, ReplyPublisher.toUploadItems(videoScore.getResourceList()), position, (byte) 1);
    }

    private void onHeadClick(VideoScore videoScore, View v) {
        if (ClickUtils.isViewClicked(v.getId())) {
            return;
        }
        // The profile opens only when the author is not blacklisted and UrlRouter.requireLogin
        // returns false.
        if (!videoScore.isBlacklisted() && !UrlRouter.requireLogin(context)) {
            CommunityPersonalActivityN.start(context, videoScore.getUserId());
        }
    }

    /**
     * Opens the evaluation's reply page, the same target as onReplyClick and onItemClick; each of
     * them first posts the SHOW_INPUT_LAYOUT event.
     */
    private void onCommentClick(VideoScore scoreItem, View v) {
        if (ClickUtils.isViewClicked(v.getId())) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SHOW_INPUT_LAYOUT);
        FirstLevelReplyActivity.launchVideoScore(context, scoreItem, false);
    }

    private void onReplyClick(VideoScore scoreItem, View v) {
        if (ClickUtils.isViewClicked(v.getId())) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SHOW_INPUT_LAYOUT);
        FirstLevelReplyActivity.launchVideoScore(context, scoreItem, false);
    }

    /**
     * Sends the toggled like state with type 11. The row is not changed here; it updates only when
     * a matching change_like event reaches onChangeLike.
     */
    private void onLikeClick(VideoScore scoreItem, View v) {
        if (ClickUtils.isViewClicked(v.getId())) {
            return;
        }
        ReplyPublisher.giveLike(context, 11, scoreItem.getScoreId(), !scoreItem.isLike(), host.bindToLifecycle());
    }

    /**
     * The score id and holder position are stored on the shared popup for its listener to use.
     */
    private void onMoreClick(VideoScore scoreItem, ViewHolder holder, View v) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SHOW_INPUT_LAYOUT);
        replyPopup.setSelectedValue(scoreItem.getScoreId());
        replyPopup.setExtraValue(holder.getPosition());
        // Delete is offered only to the author within 10 minutes of creation; canManage shows the
        // more button in bindScore but does not enable delete here.
        replyPopup.setDeleteVisibility(scoreItem.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(scoreItem.getCreationTime(), 10));
        replyPopup.showAtAnchor(v);
    }

    private void onItemClick(VideoScore scoreItem, View v) {
        if (ClickUtils.isKeyClicked("learn_path_evaluate_item_click")) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SHOW_INPUT_LAYOUT);
        FirstLevelReplyActivity.launchVideoScore(context, scoreItem, false);
    }

    /**
     * Converts the rich content to plain text for the input dialog, and returns true so the long
     * press is consumed.
     */
    private boolean onItemLongClick(VideoScore scoreItem, View v) {
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.SHOW_INPUT_LAYOUT);
        commentInput.setContent(RichTextManager.getInstance().toSpannableText(context, scoreItem.getContent()).toString());
        return true;
    }


    /**
     * Requires login. Without a prior grade or a subscription it only shows a toast, and an album
     * that is already graded falls through both branches and does nothing.
     */
    private void onScoreClick(Albums albums, View v) {
        if (ClickUtils.isViewClicked(v.getId())) {
            return;
        }
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        if (!albums.isHasGraded() && !albums.isHadSubScripted()) {
            host.showShortToast(context.getString(R.string.no_evaluation_access));
        } else if (!albums.isHasGraded()) {
            if (evaluateDialog == null) {
                // The dialog is built once, with the album id of the album tapped first, a limit
                // of 7 and markEvaluateDone as its callback.
                evaluateDialog = new EvaluateDialogHelper(context, host, albums.getAlbumsId());
                evaluateDialog.setLimit(7);
                evaluateDialog.setCallback(LearnPathAdapter::markEvaluateDone);
            }
            evaluateDialog.show();
        }
    }

    /**
     * Posts the offset plus the back view's measured height minus the status bar height. With
     * status bar 60 and image 240, the offset is 300, so a view 40 tall gives 300 + 40 - 60 = 280.
     */
    private void saveTopImageHeight(int topOffset, ViewHolder holder) {
        int height = topOffset + holder.getHeight(R.id.backId) - ScreenUtils.getStatusBarHeight(context);
        AppDataManager.getInstance().post("learn_path_top_image_height", height);
    }

    /**
     * Closes the popup and broadcasts only the chapter name; indexOfChapterGroup maps such a title
     * back to a group row.
     */
    private void onChapterSelected(Chapter chapter) {
        if (ClickUtils.isKeyClicked("learn_path_type_all")) {
            return;
        }
        chapterPopup.dismiss();
        AppDataManager.getInstance().post("learn_path_choose_chapter", chapter.getChapterName());
    }

    private void onChapterButtonClick(Albums albums, ViewHolder holder, View v) {
        if (ClickUtils.isViewClicked(v.getId())) {
            return;
        }
        // An album without chapters gets no popup at all.
        if (ListUtils.isEmpty(albums.getChapters())) {
            return;
        }
        if (chapterPopup == null) {
            chapterPopup = new ChapterPopup(context);
            chapterPopup.setChapters(albums.getChapters());
            chapterPopup.setChapterSelectListener(this::onChapterSelected);
        }
        chapterPopup.showAsDropDown(holder.getView(R.id.rl_set_num));
    }

    /**
     * Refreshes the BoardEmptyItem row, if one exists, with a partial-update payload.
     */
    private void refreshEvaluateStatus() {
        int index = findEmptyIndex();
        if (index != -1) {
            notifyItemChanged(index, "payload_refresh_evaluate_status");
        }
    }

    /**
     * Picks the badge, colour and title by courseType, and wires the year picker onto txtVer.
     */
    private void bindCourseTypeTag(ViewHolder holder) {
        int iconRes;
        int tagColor;
        String tagTitle;
        switch (courseType) {
            case 1:
                iconRes = R.drawable.mry;
                tagColor = -2130766683;
                tagTitle = "#2D美术";
                break;
            case 3:
                iconRes = R.drawable.maq;
                tagColor = -2137248257;
                tagTitle = "#影视制作";
                break;
            default:
                iconRes = R.drawable.mao;
                tagColor = -2147460684;
                tagTitle = "#3D模型";
                break;
        }
        holder.setImageResource2(R.id.ivBadge, iconRes);
        holder.setText2(R.id.tbv_Discuss, tagTitle);
        holder.setOnClickListener2(R.id.txtVer, v -> showYearPopup(holder, v));
        int[] res = new int[]{R.id.courseCountId, R.id.ll_videoTime_tip, R.id.txtBuy, R.id.ll_msg_class};
        // Each of the four views gets its own GradientDrawable with a 15dp corner radius converted
        // by display density, so density 3 gives 45px; GradientDrawable.setColor reads the tag
        // ints as ARGB colours.
        for (int id : res) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(15 * context.getResources().getDisplayMetrics().density);
            drawable.setColor(tagColor);
            View view = holder.getView(id);
            view.setBackground(drawable);
        }
    }

    /**
     * Icon and count colour both follow isLike. This method is also called on its own for the
     * payload_refresh_evaluate_like update.
     */
    @SuppressLint("DefaultLocale")
    private void bindLikeState(ViewHolder holder, VideoScore videoScore) {
        ImageView like_like = holder.getView(R.id.like_like);
        like_like.setImageResource(videoScore.isLike() ? R.drawable.icon_like : R.drawable.icon_not_like);
        holder.setText2(R.id.tv_like, String.valueOf(videoScore.getLikeTotal())).setTextColorRes(R.id.tv_like, videoScore.isLike() ? R.color.color_008cff : R.color.color_333333);
    }

    /**
     * Used only by the payload_refresh_main_teacher_focus partial update.
     */
    private void bindFollowText(ViewHolder holder, boolean isFocus) {
        holder.setText2(R.id.userFollow, context.getString(isFocus ? R.string.cancel_focus : R.string.follow)).setTextColorRes(R.id.userFollow, isFocus ? R.color.color_3a3a3a : R.color.color_4692FF);
    }

    /**
     * Called after a deletion. When no VideoScore row remains, the ToggleState is enabled again,
     * which shows evaluate_rl, and the footer is removed; the board head and the empty row are
     * then refreshed.
     */
    private void refreshBoard() {
        ToggleState boardItem = findBoardItem();
        if (boardItem == null) {
            return;
        }
        boolean added = findLastScoreIndex() != -1;
        boardItem.setEnabled(!added);
        if (!added) {
            removeFooter();
        }
        notifyItemChanged(findBoardIndex(), "payload_refresh_board_head");
        refreshEvaluateStatus();
    }

    /**
     * Publicity 1 always gets white; any other value gets the grey background only for users with
     * purview 97 or 9.
     */
    private void bindPublicityColor(ViewHolder holder, int publicity) {
        int color;
        if (publicity == 1) {
            color = R.color.color_ffffff;
        } else {
            color = (UserSession.getInstance().hasPurview(97)
                    || UserSession.getInstance().hasPurview(9)) ? R.color.color_f4f3f3 : R.color.color_ffffff;
        }
        holder.setBackgroundResource2(R.id.clMoreLayout, color);
    }

    /**
     * With the Albums header at index 0, the loop stops at once when its id differs, so a
     * mismatched id leaves the chapter entries untouched. isBuy selects subscription type 2, and
     * anything else selects 1.
     */
    private void updateSubscribeState(int albumId, boolean isBuy) {
        for (Object obj : items) {
            if (obj instanceof Albums) {
                Albums albums = (Albums) obj;
                if (albums.getAlbumsId() != albumId) {
                    break;
                }
                albums.setHadSubScripted(true);
                albums.setSubScriptType(isBuy ? 2 : 1);
                notifyItemChanged(items.indexOf(obj), "payload_refresh_subscription_success");
            } else if (obj instanceof CourseDataInChapter) {
                ((CourseDataInChapter) obj).setHadSubscription(true);
            }
        }
    }

    /**
     * Counts entries across all chapters for the update-more text, and passes twice the album
     * score to the score text.
     */
    private void bindAlbumsDetail(ViewHolder holder, Albums oItem) {
        int entryChapterNum = 0;
        if (ListUtils.isNotEmpty(oItem.getChapters())) {
            for (Chapter item : oItem.getChapters()) {
                if (ListUtils.isNotEmpty(item.getEntries())) {
                    entryChapterNum += item.getEntries().size();
                }
            }
        }
        holder.setVisible(R.id.tv_stage_done, true)
                .setText2(R.id.tv_stage_done, context.getString(oItem.isHadFinish() ? R.string.all_update : R.string.update_to))
                .setVisible(R.id.tv_stage_undone, !oItem.isHadFinish())
                .setText2(R.id.tv_stage_undone, context.getString(R.string.update_more, entryChapterNum))
                .setText2(R.id.tv_score, context.getString(R.string.class_score, oItem.getScore() * 2))
                .setVisible(R.id.fl_onedollar, oItem.isFreeForStudent() && !oItem.isHadSubScripted());

        boolean isSub = oItem.isHadSubScripted();
        holder.setTextRes(R.id.txtBuy, isSub ? R.string.subscription_completed : R.string.buy_now)
                .setBackgroundResource2(R.id.txtBuy, isSub ? R.drawable.shape_txt_c4c4c4_corner99 : R.drawable.shape_buy_classes)
                .setOnClickListener2(R.id.txtBuy, v -> onSubscribeClick(isSub, v));
        // This later call overrides the fl_onedollar visibility set above, so the badge follows
        // the subscription state alone.
        holder.setVisible(R.id.fl_onedollar, !isSub);

        holder.setText2(R.id.tv_student_num, oItem.getMoney() > 0 ? String.valueOf(oItem.getMoney()) : context.getString(R.string.free))
                .setText2(R.id.tv_view_count, context.getString(R.string.watch_my, oItem.getVisitNum()));
    }

    /**
     * Builds the teacher pager only once per view: if the pager already has an adapter the method
     * returns, so a rebound holder keeps the pages it was first built with. Nine teachers give
     * pages of 4, 4 and 1.
     */
    private void bindViceTeachers(ViewHolder holder, Albums oItem) {
        if (ListUtils.isEmpty(oItem.getViceTeachers())) {
            holder.setVisible(R.id.teacher_gr, false);
            return;
        }
        holder.setVisible(R.id.teacher_gr, true);
        final ViewPager pageView = holder.getView(R.id.pager_teacher);
        if (pageView.getAdapter() != null) {
            return;
        }
        List<View> views = new ArrayList<>();
        RecyclerView recyclerView = null;
        BaseListAdapter<VideoTeacher, ViewHolder> adapter = null;
        int count = 0;
        // Teachers are shown four to a page, each page a grid row
        for (VideoTeacher item : oItem.getViceTeachers()) {
            // count cycles through 1 to 4; a value of 1 starts a new page with its own grid and
            // TeacherCardAdapter, and the values after it append to that page's adapter.
            if (++count > 4) {
                count = 1;
            }
            if (count == 1) {
                recyclerView = new RecyclerView(context);
                ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setNestedScrollingEnabled(false);
                adapter = new TeacherCardAdapter(context);
                recyclerView.setAdapter(adapter);
                adapter.addItem(item);
                views.add(recyclerView);
            } else {
                adapter.addItem(item);
            }
        }
        pageView.setAdapter(new PageViewAdapter(views));
        final ImageView left = holder.getView(R.id.img_ar_l);
        final ImageView right = holder.getView(R.id.img_ar_r);

        // Only the right arrow is set here; the left arrow keeps its layout state until the first
        // page change.
        int pageCount = pageView.getAdapter().getCount();
        if (pageCount > 1) {
            right.setVisibility(View.VISIBLE);
        }
        left.setOnClickListener(v -> goPrevPage(pageView, v));
        right.setOnClickListener(v -> goNextPage(pageView, v));
        // Hides the left arrow on the first page and the right arrow on the last; with 3 pages,
        // page 1 shows both.
        pageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    left.setVisibility(View.GONE);
                    if (pageView.getAdapter().getCount() > 1) {
                        right.setVisibility(View.VISIBLE);
                    } else {
                        right.setVisibility(View.GONE);
                    }
                } else {
                    left.setVisibility(View.VISIBLE);
                    if (pageView.getAdapter().getCount() - 1 > position) {
                        right.setVisibility(View.VISIBLE);
                    } else {
                        right.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerIndicator view = holder.getView(R.id.teacher_vpi);
        view.setViewPager(pageView);
    }

    /**
     * Expands the first collapsed group that contains the entry and then stops. Groups that are
     * already expanded are skipped, so nothing changes when the entry already has its own row.
     */
    private void expandChapterWithEntry(int entryId) {
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (!(obj instanceof ChapterListState)) {
                continue;
            }
            ChapterListState chapterItem = (ChapterListState) obj;
            if (chapterItem.isUnlocked()) {
                continue;
            }
            List<CourseDataInChapter> chapters = chapterItem.getChapters();
            if (ListUtils.isEmpty(chapters)) {
                continue;
            }
            for (CourseDataInChapter dataItem : chapters) {
                if (dataItem.getEntryId() == entryId) {
                    toggleChapter(i);
                    return;
                }
            }
        }
    }

    /**
     * Returns 0 when the first item is not an Albums header; DeleteEvaluateCallback sends this
     * value as the event's parent id.
     */
    final int getAlbumsId2() {
        VideoAlbumsBase albumsBase = getAlbumsHeader();
        return albumsBase == null ? 0 : albumsBase.getAlbumsId();
    }

    private int findFooterIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FooterItem) {
                return i;
            }
        }
        return -1;
    }

    private ToggleState findBoardItem() {
        for (Object obj : items) {
            if (obj instanceof ToggleState) {
                return (ToggleState) obj;
            }
        }
        return null;
    }

    private int findBoardIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ToggleState) {
                return i;
            }
        }
        return -1;
    }

    private int findEmptyIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof BoardEmptyItem) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans from the end, so the result is the last score row, where new pages of scores go next.
     */
    private int findLastScoreIndex() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof VideoScore) {
                return i;
            }
        }
        return -1;
    }

    private static void chooseYear(int versionYear) {
        AppDataManager.getInstance().post("learn_path_choose_year", versionYear);
    }

    private static void markEvaluateDone() {
        AppDataManager.getInstance().post("learn_path_evaluate_done", true);
    }

    /**
     * The background and arrow image both follow isUnlocked. The rotation is reset so the arrow's
     * direction comes from the image alone, and the click looks up the group's index freshly each
     * time.
     */
    private void bindChapterGroup(ViewHolder holder, ChapterListState oItem) {
        holder.setText2(R.id.tv_body, oItem.getTitle())
                .setBackgroundResource2(R.id.root, oItem.isUnlocked() ? R.drawable.hf_kmqb : R.drawable.hf_kmq);
        ImageView imageView = holder.getView(R.id.iv_cata);
        imageView.setImageResource(oItem.isUnlocked() ? R.drawable.chapterarrowup : R.drawable.chapterarrowdown);
        imageView.setRotation(0);
        holder.setOnClickListener2(R.id.root, v -> onChapterGroupClick(oItem, v));
    }

    private void onReplyItemClick(VideoScore score, View view, int position) {
        FirstLevelReplyActivity.launchVideoScore(context, score, false);
    }

    private void bindBoardHead(ViewHolder holder, ToggleState item) {
        boolean enabled = item.getEnabled();
        holder.setVisible(R.id.evaluate_rl, enabled);
    }

    /**
     * Returns null for an empty list or when index 0 is not an Albums.
     */
    private Albums getAlbumsHeader() {
        return items.size() > 0 && items.get(0) instanceof Albums ? (Albums) items.get(0) : null;
    }

    private void bindChapter(ViewHolder holder, CourseDataInChapter oItem) {
        // Picks the rounded bottom background for the last entry of a group and plain white
        // otherwise; the root view is tagged with the entry.
        int backgroundResource = isLastInChapter(holder.getPosition()) ? R.drawable.shape_fff_4cdp_bot : R.color.color_ffffff;
        holder.getRootView().setBackgroundResource(backgroundResource);
        holder.getRootView().setTag(oItem);
        ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.ivMedia), oItem.getThumbUrl(), (byte) 0, 5);
        // Charge type 0 shows the free mark and 1 shows the VIP mark.
        holder.setVisible(R.id.iv_net_txt, oItem.isViewing()).setVisible(R.id.tv_net_free, oItem.getChargeType() == 0)
                .setVisible(R.id.iv_vip, oItem.getChargeType() == 1).setText2(R.id.tv_net_txt, oItem.getTitle())
                .setText2(R.id.tv_net_watch, context.getString(R.string.count_mouthful, oItem.getVisitNum(), oItem.getEntryChapterNum()));
        if (oItem.getTagArr() != null && oItem.getTagArr().length > 0) {
            StringBuilder tag = new StringBuilder();
            for (String text : oItem.getTagArr()) {
                tag.append(text).append(" | ");
            }
            // Every tag is followed by " | ", and this delete removes the final " |" but keeps one
            // trailing space, so ["A", "B"] gives "A | B ".
            tag.delete(tag.length() - 3, tag.length() - 1);
            holder.setVisible(R.id.tv_research_tag, true).setText2(R.id.tv_research_tag, tag.toString());
        } else {
            holder.setVisible(R.id.tv_research_tag, false);
        }
    }

    private void bindBoardHeadItem(ViewHolder holder, ToggleState item) {
        bindBoardHead(holder, item);
    }

    /**
     * Binds one evaluation row: author, publicity colour, rating, time, like state, text, pictures
     * and replies, plus its click handlers.
     */
    private void bindScore(ViewHolder holder, VideoScore videoScore) {
        String times = DateUtils.getFriendlyDateTime(videoScore.getCreationTime());
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.iv_eval_head), videoScore.getHeadImageUrl());
        bindPublicityColor(holder, videoScore.getPublicity());
        int level = videoScore.getActivityLevel();
        // The rating bar is shown only for a score of at least 1, and the value passed is clamped
        // up to 1.
        boolean isUserRate = videoScore.getScore() >= 1;
        holder.setText2(R.id.learn_path_userName, videoScore.getNickname()).setVisible(R.id.iv_eval_grade, level > 0)
                .setVisible(R.id.rb_arr1, isUserRate).setRating2(R.id.rb_arr1, Math.max(videoScore.getScore(), 1))
                .setText2(R.id.tv_time, times).setVisible(R.id.iv_eval_more, videoScore.getUserId() == UserSession.getInstance().getUserId() && DateUtils.isWithinMinutesOfNow(videoScore.getCreationTime(), 10) || canManage);
        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(R.id.iv_eval_grade), level, videoScore.getUserId());
        bindLikeState(holder, videoScore);
        CustomRichTextView contentView = holder.getView(R.id.tv_reply_content);
        contentView.setRichParseEnable(true);
        contentView.setRichText(videoScore.getContent());
        // Line trimming waits for layout, since getLineCount is only meaningful once the text has
        // been laid out.
        contentView.post(() -> limitLines(contentView, holder));
        RecyclerView recyclerView = holder.getView(R.id.image_rv);
        ImageListAdapter listAdapter = null;
        if (recyclerView.getAdapter() instanceof ImageListAdapter) {
            listAdapter = (ImageListAdapter) recyclerView.getAdapter();
            // A recycled row's picture adapter is released and cleared first, so the pictures of a
            // previously bound evaluation are not shown.
            listAdapter.release();
            listAdapter.clear();
        }
        if (ListUtils.isNotEmpty(videoScore.getResourceList())) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(false);
            // The layout manager and divider are added only once per RecyclerView, so rebinding
            // does not stack decorations.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                GridDividerDecoration decoration = new GridDividerDecoration(context);
                decoration.setVerticalSpacing(R.dimen.topic_pic_spacing)
                        .setHorizontalSpacing(R.dimen.topic_pic_spacing)
                        .setColor(R.color.color_e5e3e3);
                recyclerView.addItemDecoration(decoration);
            }
            if (listAdapter == null) {
                listAdapter = new ImageListAdapter(context);
                recyclerView.setAdapter(listAdapter);
            }
            listAdapter.setEditable(true);
            listAdapter.setOnItemClickListener((v, position) -> onPicClick(videoScore, v, position));
            listAdapter.setData(videoScore.getResourceList());
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        bindReplies(holder, videoScore);
        holder.setOnClickListener2(R.id.iv_eval_head, v -> onHeadClick(videoScore, v))
                .setOnClickListener2(R.id.tv_evaluate_more, v -> onCommentClick(videoScore, v))
                .setOnClickListener2(R.id.iv_reply, v -> onReplyClick(videoScore, v))
                .setOnClickListener2(R.id.iv_like, v -> onLikeClick(videoScore, v))
                .setOnClickListener2(R.id.iv_eval_more, v -> onMoreClick(videoScore, holder, v))
                .setOnClickListener2(R.id.tv_reply_content, v -> onItemClick(videoScore, v))
                .setOnLongClickListener2(R.id.tv_reply_content, v -> onItemLongClick(videoScore, v));
    }

    /**
     * Reads the score from the header album, not from the bound item, and returns when there is no
     * header.
     */
    private void bindAlbumsScore(ViewHolder holder) {
        Albums albums = getAlbumsHeader();
        if (albums == null) {
            return;
        }
        float scoreFloat = albums.getScore();
        // Star rating is rounded down to the nearest half star
        float baseScore = (float) Math.floor(scoreFloat);
        float decimalPart = scoreFloat - baseScore;
        // 3.7 gives floor 3 with fraction 0.7 at or above 0.5, so 3.5 stars, while the text shows
        // 3.7 × 2 = 7.4; a score of 0.2 still shows the 0.5-star minimum.
        if (decimalPart < 0.5) {
            decimalPart = 0f;
        } else {
            decimalPart = 0.5f;
        }
        float rating = baseScore + decimalPart;
        holder.setText2(R.id.tv_article_score, String.format(Locale.getDefault(), "%.1f", scoreFloat * 2))
                .setRating2(R.id.rb_arr1, Math.max(0.5f, rating))
                .setText2(R.id.tv_evaluate_persons, context.getString(R.string.evaluation_persons, albums.getScoreCount()))
                .setVisible(R.id.ll_score, !albums.isHasGraded())
                .setVisible(R.id.fl_score_done, albums.isHasGraded());
        holder.setOnClickListener2(R.id.ll_score, v -> onScoreClick(albums, v));
    }

    /**
     * tv_more_evaluate shows only when replies exist and the total exceeds the number loaded, for
     * example 5 in total with 3 loaded.
     */
    private void bindReplies(ViewHolder holder, VideoScore scoreItem) {
        boolean hasAll = ListUtils.isNotEmpty(scoreItem.getReplyCommentList()) && scoreItem.getCommentTotal() > scoreItem.getReplyCommentList().size();
        holder.setVisible(R.id.rl_evaluate_reply, ListUtils.isNotEmpty(scoreItem.getReplyCommentList()))
                .setText2(R.id.tv_more_evaluate, context.getString(R.string.reading, scoreItem.getCommentTotal()))
                .setVisible(R.id.tv_more_evaluate, hasAll);
        RecyclerView recyclerView = holder.getView(R.id.evaluate_reply_rv);
        if (ListUtils.isNotEmpty(scoreItem.getReplyCommentList())) {
            recyclerView.setNestedScrollingEnabled(false);
            ReplyCommentAdapter adapter;
            if (recyclerView.getAdapter() != null) {
                adapter = (ReplyCommentAdapter) recyclerView.getAdapter();
            } else {
                adapter = new ReplyCommentAdapter(context, host, 13);
            }
            // A new adapter is attached and recorded in adapters only when the RecyclerView has no
            // layout manager yet; otherwise the existing adapter is cleared and refilled.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.addItemDecoration(new DividerDecoration.Builder(context)
                        .setColorRes(R.color.color_e5e3e3)
                        .setHeightRes(R.dimen.divider_height)
                        .build());
                recyclerView.setAdapter(adapter);
                adapters.add(adapter);
            } else {
                adapter.clear();
            }
            adapter.setOnItemClickListener((v, position) -> onReplyItemClick(scoreItem, v, position));
            for (CourseReplyComment ct : scoreItem.getReplyCommentList()) {
                adapter.addItem(ct);
            }
        }
    }

    /**
     * Appends the empty row and the ToggleState together at the end, and only once; appendScores
     * and insertScore do nothing until this has run.
     */
    public void addBoard() {
        ToggleState toggleState = findBoardItem();
        if (toggleState != null) {
            return;
        }
        List<Object> items = new ArrayList<>();
        items.add(new BoardEmptyItem());
        items.add(new ToggleState());
        insertItems(getItemCount(), items);
    }

    /**
     * Disables the ToggleState, which hides evaluate_rl, and places the new scores after the last
     * existing score, or directly after the board when there is none. With the board at 5 and
     * scores at 6 to 8, the new scores start at 9.
     */
    public void appendScores(List<VideoScore> list) {
        ToggleState toggleState = findBoardItem();
        if (toggleState == null || ListUtils.isEmpty(list)) {
            return;
        }
        toggleState.setEnabled(false);
        int position = findLastScoreIndex();
        if (position == -1) {
            position = findBoardIndex();
        }
        position += 1;
        insertItems(position, new ArrayList<>(list));
        notifyItemChanged(findBoardIndex(), "payload_refresh_board_head");
    }

    /**
     * Puts the newest evaluation first, directly after the board, then refreshes the board head
     * and the empty row.
     */
    public void insertScore(VideoScore oItem) {
        ToggleState toggleState = findBoardItem();
        if (toggleState == null) {
            return;
        }
        toggleState.setEnabled(false);
        List<Object> list = new ArrayList<>();
        list.add(oItem);
        insertItems(findBoardIndex() + 1, list);
        notifyItemChanged(findBoardIndex(), "payload_refresh_board_head");
        refreshEvaluateStatus();
    }

    /**
     * Unregister errors are swallowed so the nested reply adapters are still unregistered
     * afterwards.
     */
    public void release() {
        if (evaluateDialog != null) {
            evaluateDialog.onDestroy();
        }
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        for (ReplyCommentAdapter adapter : adapters) {
            if (adapter != null) {
                adapter.unregisterBus();
            }
        }
    }

    /**
     * Only type 101 for the header album counts. The score count drops by one, floored at 0, even
     * when no matching row is found, and refreshBoard then runs to re-check the board and the
     * footer.
     */
    @Subscribe(tags = {@Tag("course_delete_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void deleteEvaluate(ClassroomReplyDeleteEvent event) {
        if (event.getType() != 101)
            return;
        if (items.size() <= 0)
            return;
        if (!(items.get(0) instanceof Albums) || ((Albums) items.get(0)).getAlbumsId() != event.getParentId())
            return;
        ((Albums) items.get(0)).setScoreCount(((Albums) items.get(0)).getScoreCount() - 1);
        if (((Albums) items.get(0)).getScoreCount() < 0) {
            ((Albums) items.get(0)).setScoreCount(0);
        }
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof VideoScore))
                continue;
            if (((VideoScore) items.get(i)).getScoreId() != event.getTargetId())
                continue;
            removeItem(i);
            replyPopup.dismiss();
            break;
        }
        refreshBoard();
    }

    /**
     * The parent id is matched against the evaluation's score id and the target id against the
     * reply's comment id; the total is decremented even when that reply is not in the loaded list.
     */
    @Subscribe(tags = {@Tag("course_delete_sub_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void deleteSubEvaluate(ClassroomReplyDeleteEvent event) {
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof VideoScore))
                continue;
            if (((VideoScore) items.get(i)).getScoreId() != event.getParentId())
                continue;
            VideoScore caItem = (VideoScore) items.get(i);
            caItem.setCommentTotal(caItem.getCommentTotal() - 1);
            if (caItem.getReplyCommentList() != null) {
                for (CourseReplyComment ct : caItem.getReplyCommentList()) {
                    if (ct.getCommentId() != event.getTargetId())
                        continue;
                    caItem.getReplyCommentList().remove(ct);
                    // Breaking right after remove avoids continuing the for-each over the list it
                    // has just changed.
                    break;
                }
            }
            notifyItemChanged(i, "payload_refresh_evaluate_comment");
            break;
        }
    }

    /**
     * Ignores events still marked subscribed. Otherwise it mirrors updateSubscribeState, clearing
     * the subscription flag and setting type 0, and it relies on the header being at index 0 in
     * the same way.
     */
    @Subscribe(tags = {@Tag("delete_subscription")}, thread = EventThread.MAIN_THREAD)
    public void deleteSubscript(SubscriptionDeleteEvent event) {
        if (event.isSubscribed())
            return;
        for (Object obj : items) {
            if (obj instanceof Albums) {
                Albums albums = (Albums) obj;
                if (albums.getAlbumsId() != event.getAlbumsId()) {
                    break;
                }
                albums.setHadSubScripted(false);
                albums.setSubScriptType(0);
                notifyItemChanged(items.indexOf(obj), "payload_refresh_subscription_success");
            } else if (obj instanceof CourseDataInChapter) {
                ((CourseDataInChapter) obj).setHadSubscription(false);
            }
        }
    }

    /**
     * The score's relDataId must equal the header album id. The count goes up and the album is
     * marked graded before insertScore, which drops the row if addBoard has not run.
     */
    @Subscribe(tags = {@Tag("learn_path_first_reply")}, thread = EventThread.MAIN_THREAD)
    public void evaluateSuccess(VideoScore caItem) {
        if (items.size() <= 0)
            return;
        if (!(items.get(0) instanceof Albums) || ((Albums) items.get(0)).getAlbumsId() != caItem.getRelDataId()) {
            return;
        }
        ((Albums) items.get(0)).setScoreCount(((Albums) items.get(0)).getScoreCount() + 1);
        ((Albums) items.get(0)).setHasGraded(true);
        insertScore(caItem);
    }

    /**
     * Forwards activity results only once the evaluate dialog exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (evaluateDialog != null) evaluateDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(tags = {@Tag("buy_success_albums")}, thread = EventThread.MAIN_THREAD)
    public void buySuccess(Integer albumId) {
        updateSubscribeState(albumId, true);
    }

    @Subscribe(tags = {@Tag("learn_path_subscription")}, thread = EventThread.MAIN_THREAD)
    public void subscriptionSuccess(Integer albumId) {
        updateSubscribeState(albumId, false);
    }

    public void onPause() {
        if (evaluateDialog != null) evaluateDialog.onPause();
    }

    /**
     * Removes the footer row only if one is present.
     */
    public void removeFooter() {
        int position = findFooterIndex();
        if (position != -1)
            removeItem(position);
    }

    /**
     * Shows or hides evaluate_rl through the ToggleState; nothing happens before addBoard.
     */
    public void setBoardVisible(boolean visible) {
        ToggleState item = findBoardItem();
        if (item == null) {
            return;
        }
        item.setEnabled(visible);
        notifyItemChanged(findBoardIndex(), "payload_refresh_board_head");
    }

    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
    }

    /**
     * Expands the group that holds the entry first, so its row is in items. A single pass then
     * clears the old viewing flag and sets the new one, stopping once both are found or when the
     * entry is reached already marked viewing. Only changed rows are notified, and the new row's
     * index is posted on the bus.
     */
    @Subscribe(tags = {@Tag("class_video_update_watch_time")}, thread = EventThread.MAIN_THREAD)
    public void getUserWatchVideoStatisticsInfo(Integer entryId) {
        if (entryId == null)
            return;
        expandChapterWithEntry(entryId);
        int previousIndex = -1;
        int viewingIndex = -1;
        for (Object obj : items) {
            if (obj instanceof CourseDataInChapter) {
                if (((CourseDataInChapter) obj).isViewing()) {
                    if (((CourseDataInChapter) obj).getEntryId() != entryId) {
                        ((CourseDataInChapter) obj).setViewing(false);
                        previousIndex = items.indexOf(obj);
                        if (viewingIndex != -1)
                            break;
                    } else {
                        break;
                    }
                } else {
                    if (((CourseDataInChapter) obj).getEntryId() == entryId) {
                        ((CourseDataInChapter) obj).setViewing(true);
                        viewingIndex = items.indexOf(obj);
                        if (previousIndex != -1)
                            break;
                    }
                }
            }
        }
        if (previousIndex != -1)
            notifyItemChanged(previousIndex, "payload_refresh_viewing");
        if (viewingIndex != -1) {
            notifyItemChanged(viewingIndex, "payload_refresh_viewing");
            AppDataManager.getInstance().post("learn_path_viewing", viewingIndex);
        }
    }

    /**
     * Adds the footer at the end, and only when none is present.
     */
    public void addFooter() {
        if (findFooterIndex() != -1) {
            return;
        }
        List<Object> items = new ArrayList<>();
        items.add(new FooterItem());
        insertItems(getItemCount(), items);
    }

    /**
     * Does nothing for an out-of-range position or a non-group row. Collapsing assumes the group's
     * entries still sit directly after it; expanding inserts a copy of its chapter list there.
     * Either way the group row is then rebound to flip its arrow and background.
     */
    public void toggleChapter(int position) {
        if (position < 0 || position >= items.size())
            return;
        Object obj = items.get(position);
        if (!(obj instanceof ChapterListState))
            return;
        ChapterListState chapterItem = (ChapterListState) obj;
        if (chapterItem.isUnlocked()) {
            chapterItem.setUnlocked(false);
            int count = chapterItem.getChapters() == null ? 0 : chapterItem.getChapters().size();
            if (count > 0) {
                // Rows are removed from the end backwards so the indexes still to be removed stay
                // valid; a group at 3 with 2 entries removes 5, then 4.
                for (int i = position + count; i > position; i--) {
                    items.remove(i);
                }
                notifyItemRangeRemoved(position + 1, count);
            }
        } else {
            chapterItem.setUnlocked(true);
            if (ListUtils.isNotEmpty(chapterItem.getChapters())) {
                items.addAll(position + 1, new ArrayList<>(chapterItem.getChapters()));
                notifyItemRangeInserted(position + 1, chapterItem.getChapters().size());
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Dispatches on the view type assigned by ClassroomItemTypeMapper; the score row (type 6)
     * reads the header album rather than the bound item.
     */
    @Override
    protected void convert(int viewType, ViewHolder holder, Object oItem) {
        switch (viewType) {
            case 0:
                bindAlbumsHeader(holder, (Albums) oItem);
                break;
            case 1:
                bindChapterGroup(holder, (ChapterListState) oItem);
                break;
            case 2:
                bindChapter(holder, (CourseDataInChapter) oItem);
                break;
            case 4:
                bindBoardHeadItem(holder, (ToggleState) oItem);
                break;
            case 5:
                bindScore(holder, (VideoScore) oItem);
                break;
            case 6:
                bindAlbumsScore(holder);
                break;
        }
    }

    /**
     * Acts only on a group whose isUnlocked is false, which toggleChapter then expands; expanded
     * groups are left as they are.
     */
    public void collapseChapterAt(int position) {
        if (position < 0 || position >= items.size())
            return;
        Object obj = items.get(position);
        if (!(obj instanceof ChapterListState) || ((ChapterListState) obj).isUnlocked())
            return;
        toggleChapter(position);
    }

    /**
     * Each payload string selects one partial rebind and unknown strings are ignored, except for
     * view type 6, which rebinds the album score for any payload.
     */
    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, Object oItem, List<Object> payloads) {
        for (Object obj : payloads) {
            switch (viewType) {
                case 2:
                    if ("payload_refresh_viewing".equals(String.valueOf(obj)))
                        holder.setVisible(R.id.iv_net_txt, ((CourseDataInChapter) oItem).isViewing());
                    break;
                case 0:
                    switch (String.valueOf(obj)) {
                        case "payload_refresh_subscription_success":
                            bindAlbumsDetail(holder, (Albums) oItem);
                            break;
                        case "payload_refresh_main_teacher_focus":
                            bindFollowText(holder, ((Albums) oItem).getMainTeacher().isHadFollow());
                            break;
                    }
                    break;
                case 4:
                    if ("payload_refresh_board_head".equals(String.valueOf(obj)))
                        bindBoardHead(holder, (ToggleState) oItem);
                    break;
                case 5:
                    switch (String.valueOf(obj)) {
                        case "payload_refresh_evaluate_like":
                            bindLikeState(holder, (VideoScore) oItem);
                            break;
                        case "payload_refresh_evaluate_comment":
                            bindReplies(holder, (VideoScore) oItem);
                            break;
                    }
                    break;
                case 6:
                    bindAlbumsScore(holder);
                    break;
            }
        }
    }

    /**
     * Returns the index of the first group with an exactly equal title, or -1; a group with a null
     * title matches nothing.
     */
    public int indexOfChapterGroup(String title) {
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (!(obj instanceof ChapterListState))
                continue;
            ChapterListState chapterItem = (ChapterListState) obj;
            if (chapterItem.getTitle() != null && chapterItem.getTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks only the first Albums in items and breaks after it, whether or not its main teacher
     * matches.
     */
    @Subscribe(tags = {@Tag("personal_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void onChangeFocus(FocusChangeEvent event) {
        for (Object obj : items) {
            if (!(obj instanceof Albums))
                continue;
            Albums albums = (Albums) obj;
            if (albums.getMainTeacher() != null && albums.getMainTeacher().getUserId() == event.getUserId()) {
                albums.getMainTeacher().setHadFollow(event.isFocused());
                notifyItemChanged(items.indexOf(obj), "payload_refresh_main_teacher_focus");
            }
            break;
        }
    }

    /**
     * Type 11 matches the type that onLikeClick sends. When the row already has the reported state
     * nothing changes, so a repeated event does not count the like twice; otherwise the total
     * moves by one up or down.
     */
    @Subscribe(tags = {@Tag("change_like")}, thread = EventThread.MAIN_THREAD)
    public void onChangeLike(LikeChangeEvent event) {
        if (event.getType() != 11)
            return;
        for (Object obj : items) {
            if (!(obj instanceof VideoScore))
                continue;
            VideoScore scoreItem = (VideoScore) obj;
            if (scoreItem.getScoreId() != event.getScoreId())
                continue;
            if (scoreItem.isLike() == event.isLike())
                break;
            scoreItem.setLike(event.isLike());
            scoreItem.setLikeTotal(scoreItem.getLikeTotal() + (event.isLike() ? 1 : -1));
            notifyItemChanged(items.indexOf(obj), "payload_refresh_evaluate_like");
            break;
        }
    }

    /**
     * Builds the reply from the event and puts it first, creating the list when it is null or
     * empty; the total then rises by one and only the replies area is redrawn.
     */
    @Subscribe(tags = {@Tag("learn_path_sub_reply")}, thread = EventThread.MAIN_THREAD)
    public void subEvaluateSuccess(ReplyEvent event) {
        for (Object obj : items) {
            if (!(obj instanceof VideoScore))
                continue;
            VideoScore scoreItem = (VideoScore) obj;
            if (scoreItem.getScoreId() != event.getScoreId())
                continue;
            CourseReplyComment ct = ReplyPublisher.buildCourseReplyCommentFromScore(event, scoreItem);
            if (ListUtils.isEmpty(scoreItem.getReplyCommentList())) {
                List<CourseReplyComment> categories = new ArrayList<>();
                categories.add(ct);
                scoreItem.setReplyCommentList(categories);
            } else {
                scoreItem.getReplyCommentList().add(0, ct);
            }
            scoreItem.setCommentTotal(scoreItem.getCommentTotal() + 1);
            notifyItemChanged(items.indexOf(obj), "payload_refresh_evaluate_comment");
            break;
        }
    }
}
