/*
 * Drives a course video page's list: it loads the course info, then its chapter sections, then
 * pages of replies, starting each request from the previous one's success and appending rows to
 * one mixed-type adapter. chapterBaseIndex and replyBaseIndex record where the chapter block and
 * the evaluation header begin, and later inserts rely on them. Event-bus handlers keep the rows in
 * step with purchases, subscriptions, new replies and evaluations posted elsewhere. The presenter
 * itself posts the album id, the main teacher, the course info and the chapter to play. A trailing
 * "error" or "no_data" string row marks failure or emptiness, and errorType chooses which request
 * a retry repeats.
 */
package app.classroom.video;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.classroom_video.bean.EvaluateTopInfo;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.bus.event.AlbumIdEvent;
import app.event.BuySuccessEvent;
import event.MainTeacherChangedEvent;
import event.ReplyEvent;
import app.event.SubscriptionDeleteEvent;
import app.base.FragmentPresenter;
import app.classvideo.ui.ClassVideoAdapter;
import app.common.CommonActions;
import app.course.api.CourseReplyRequest;
import app.community.reply3.ReplyPublisher;
import app.entity.BrowseRecord;
import app.database.BrowseRecordDao;
import callback.ResponseCallback;
import app.session.UserSession;
import json.JsonUtils;
import app.util.ListUtils;
import app.util2.DateUtils;
import app.util2.UrlRouter;
import course.CourseCommentView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseChapter;
import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.CourseReplyComment;
import net.evmedor.retrofit.bean.res.CourseReplyV2;
import net.evmedor.retrofit.bean.res.CourseSection;
import net.evmedor.retrofit.bean.res.VideoAlbumsInEntry;
import net.evmedor.retrofit.bean.res.VideoScore;
import net.evmedor.retrofit.bean.res.VideoTeacher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClassVideoPresenter extends FragmentPresenter
{
    /**
     * Parsed by loadCourseInfo and also added as adapter item 0, so changes made through either
     * reference appear in the header row; null before the first load and after reset, yet
     * loadChapters, addSubReply and subEvaluateSuccessByCourse dereference it.
     */
    private CourseInfo courseInfo;
    /**
     * Created by initAdapter; its rows mix the CourseInfo header, a "chapter_directory" string,
     * CourseSection rows, one EvaluateTopInfo, CourseReplyV2 rows and possibly a trailing "error"
     * or "no_data" string.
     */
    private ClassVideoAdapter adapter;
    //课程id
    private int entryId;
    //章节id
    private int videoId = -1;
    //专辑id
    private int albumId;
    //回复起点
    private int replyBaseIndex;
    //课程目录起点
    private int chapterBaseIndex;
    /**
     * Used only by sendReply to publish what is typed into the comment view.
     */
    private final ReplyPublisher replyHelper;
    //评论view
    private final CourseCommentView commentView;
    //加载失败的请求：0课程信息、1课程目录、2回复列表
    private byte errorType;
    /**
     * Bound to the view's lifecycle at construction and shared by all three loads.
     */
    private final CourseReplyRequest repository;

    /**
     * Registers with the bus as soon as it is built; onDestroyed undoes the registration.
     */
    public ClassVideoPresenter(Context context, CourseCommentView view) {
        super(context, view);
        this.commentView = view;
        this.repository = new CourseReplyRequest(this.context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
        this.replyHelper = new ReplyPublisher(this.context, view);
    }

    /**
     * Marks the course as viewable after a purchase or subscription: type 1 flags the course
     * itself, type 2 the first album in its album list, and type 3 (from the VIP handler) changes
     * only purview; bought selects sub-script type 2, otherwise 1. Every type sets purview 15 on
     * the header and on each chapter of every CourseSection row. Any exception, for example when
     * item 0 is not a CourseInfo, silently ends the update at that step.
     */
    private void updatePurchaseStatus(int type, boolean bought) {
        try {
            CourseInfo info = (CourseInfo)this.adapter.getItem(0);
            info.setPurviewValue((byte)15);
            if (type == 1) {
                info.setHadSubScripted(true);
                byte subScriptType;
                if (bought) {
                    subScriptType = 2;
                } else {
                    subScriptType = 1;
                }

                info.setSubScriptType(subScriptType);
            }

            // Rebinds only the purview part of the header through a payload; the album branch
            // sends a second payload for the same row.
            this.adapter.notifyItemChanged(0, "payload_refresh_purview_status");
            if (type == 2) {
                VideoAlbumsInEntry entry = info.getVideoAlbumsList().get(0);
                entry.setHadSubScripted(true);
                byte albumSubScriptType;
                if (bought) {
                    albumSubScriptType = 2;
                } else {
                    albumSubScriptType = 1;
                }

                entry.setSubScriptType(albumSubScriptType);
                this.adapter.notifyItemChanged(0, "payload_refresh_learn_path_status");
            }

            // Chapter purview is changed in the model only; no section row is notified here.
            Iterator itemIterator = this.adapter.getItems().iterator();

            while(itemIterator.hasNext()){
                Object item = itemIterator.next();
                if (item instanceof CourseSection) {
                    Iterator chapterIterator = ((CourseSection)item).getCourseChapter().iterator();

                    while(chapterIterator.hasNext()){
                        CourseChapter entry = (CourseChapter)chapterIterator.next();
                        entry.setPurviewValue((byte)15);
                    }
                }
            }

            // When the page is visible, the current chapter is posted to the player again so it
            // can pick up the new purview; nothing is posted when the adapter has no current
            // chapter.
            if (!this.commentView.isHiddenState()) {
                CourseChapter courseChapter = this.adapter.getCurrentChapter();
                if (courseChapter != null) {
                    AppDataManager.getInstance().post("class_video_play_video", courseChapter);
                }
            }
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Drops a trailing "error" or "no_data" row so new rows follow real content; an empty list or
     * any other last row is left alone.
     */
    private void removeTrailingStatus() {
        if (this.adapter.getItemCount() > 0) {
            Object lastItem = this.adapter.getItem(this.adapter.getItemCount() - 1);
            if ("error".equals(lastItem)) {
                this.adapter.removeItem(lastItem);
            } else if ("no_data".equals(lastItem)) {
                this.adapter.removeItem(lastItem);
            }
        }

    }

    /**
     * Paging cursor for loadReplies: the ranking of the last row when it is a reply, otherwise 0,
     * so the first request, made while the evaluation header or a placeholder is last, passes 0.
     */
    private long getLastRanking() {
        if (this.adapter.getItemCount() != 0) {
            Object lastItem = this.adapter.getItem(this.adapter.getItemCount() - 1);
            if (lastItem instanceof CourseReplyV2) {
                return ((CourseReplyV2)this.adapter.getItem(this.adapter.getItemCount() - 1)).getRanking();
            }
        }

        return 0L;
    }

    /**
     * Called from each request's onComplete with 0 for course info, 1 for chapters and 2 for
     * replies; the comment box is enabled only after success. On success a reply request whose
     * list does not end in a reply appends "no_data", while course or chapter requests strip a
     * trailing placeholder, and an empty list gets "no_data". On failure errorType records the
     * request for clickSubError and an "error" row is added, unless "error" is already last, in
     * which case its animation is stopped, or a reply is last, in which case nothing changes.
     */
    private void handleLoadResult(boolean success, byte requestType) {
        this.commentView.setCommentEnabled(success);
        Object errorItem;
        if (success) {
            if (this.adapter.getItemCount() > 0) {
                errorItem = this.adapter.getItem(this.adapter.getItemCount() - 1);
                if (requestType == 2) {
                    if (!(errorItem instanceof CourseReplyV2)) {
                        this.adapter.addItem("no_data");
                    }
                } else if (errorItem instanceof String && (String.valueOf(errorItem).equals("error") || String.valueOf(errorItem).equals("no_data"))) {
                    this.adapter.removeItem(this.adapter.getItemCount() - 1);
                }
            } else {
                this.adapter.addItem("no_data");
            }
        } else if (this.adapter.getItemCount() == 0) {
            this.errorType = requestType;
            this.adapter.addItem("error");
        } else {
            errorItem = this.adapter.getItem(this.adapter.getItemCount() - 1);
            if (errorItem instanceof String && String.valueOf(errorItem).equals("error")) {
                this.adapter.stopAnimation();
            } else if (!(errorItem instanceof CourseReplyV2)) {
                this.errorType = requestType;
                this.adapter.addItem("error");
            }
        }

    }

    /**
     * Position of the evaluation header, clamped to the last row when no row follows it: base 5
     * with 10 rows returns 5, with 6 rows returns 5 (count - 1), with 3 rows returns 2. No adapter
     * gives 0 and an empty adapter gives -1.
     */
    public int getSafeReplyIndex() {
        if (this.adapter == null) {
            return 0;
        } else {
            return this.replyBaseIndex + 1 < this.adapter.getItemCount() ? this.replyBaseIndex : this.adapter.getItemCount() - 1;
        }
    }

    /**
     * Start of the chapter block, clamped the same way: base 1 with only the header row gives 0,
     * and an empty adapter gives -1.
     */
    public int getSafeChapterIndex() {
        if (this.adapter == null) {
            return 0;
        } else {
            return this.chapterBaseIndex < this.adapter.getItemCount() ? this.chapterBaseIndex : this.adapter.getItemCount() - 1;
        }
    }

    /**
     * Clears the indices, the cached course info and all rows, then reruns the whole load chain;
     * initAdapter must have run.
     */
    public void reset() {
        this.errorType = 0;
        this.replyBaseIndex = 0;
        this.chapterBaseIndex = 0;
        this.courseInfo = null;
        this.adapter.clear();
        this.onPrepare();
    }

    /**
     * The adapter receives entryId as it is at this call, so onArgumentsReady should come first;
     * every load and bus handler reads this adapter.
     */
    public void initAdapter(RecyclerView recyclerView) {
        this.adapter = new ClassVideoAdapter(this.context, this.commentView, this.entryId);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onArgumentsReady(Bundle bundle) {
        // videoId falls back to -1 when the bundle has none; loadChapters compares it with each
        // chapter's video id alongside the last-watched flag.
        super.onArgumentsReady(bundle);
        this.entryId = bundle.getInt("entryId");
        this.videoId = bundle.getInt("videoId", -1);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("course_first_reply")}
    )
    public void addReply(ReplyEvent event) {
        if (this.entryId == event.getTargetId()) {
            if (this.adapter.getItemCount() > 0) {
                Object lastItem = this.adapter.getItem(this.adapter.getItemCount() - 1);
                if ("error".equals(lastItem)) {
                    this.clickSubError(null);
                    return;
                }

                if ("no_data".equals(lastItem)) {
                    this.adapter.removeItem(lastItem);
                }
            }

            CourseReplyV2 reply = ReplyPublisher.buildCourseReplyV2(this.context, event);
            int stickyCount = 0;
            Iterator iterator = this.adapter.getItems().iterator();

            while(iterator.hasNext()){
                Object item = iterator.next();
                if (!(item instanceof CourseReplyV2)) {
                    continue;
                }

                if (!((CourseReplyV2)item).isSticky()) {
                    break;
                }

                ++stickyCount;
            }

            this.adapter.insertItem(this.replyBaseIndex + 1 + stickyCount, reply);
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("course_sub_reply")}
    )
    public void addSubReply(ReplyEvent event) {
        Iterator iterator = this.adapter.getItems().iterator();

        // The nested loops skip non-reply rows and non-matching replies; the first match runs the
        // body once and returns.
        while(true) {
            Object item;
            CourseReplyV2 reply;
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    item = iterator.next();
                } while(!(item instanceof CourseReplyV2));

                reply = (CourseReplyV2)item;
            } while(!reply.isComment() || reply.getReplyId() != event.getTargetId());

            int identity = 0;
            if (this.courseInfo.getMainTeacher() != null && this.courseInfo.getMainTeacher().getUserId() == UserSession.getInstance().getUserId()) {
                identity = 1;
            } else if (ListUtils.isNotEmpty(this.courseInfo.getViceTeachers())) {
                Iterator teacherIterator = this.courseInfo.getViceTeachers().iterator();

                while(teacherIterator.hasNext()){
                    VideoTeacher teacher = (VideoTeacher)teacherIterator.next();
                    if (teacher.getUserId() == UserSession.getInstance().getUserId()) {
                        identity = 2;
                        break;
                    }
                }
            }

            CourseReplyComment comment = ReplyPublisher.buildCourseReplyCommentWithIdentity(event, reply, identity);
            reply.setCommentTotal(reply.getCommentTotal() + 1);
            if (reply.getReplyCommentList() == null) {
                reply.setReplyCommentList(new ArrayList());
            }

            reply.getReplyCommentList().add(0, comment);
            this.adapter.notifyItemChanged(this.adapter.getItems().indexOf(item), "payload_refresh_comment_count");
            return;
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("buy_success_albums")}
    )
    public void buyAlbumsSuccess(Integer boughtAlbumId) {
        if (boughtAlbumId == albumId) {
            updatePurchaseStatus(2, true);
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("buy_success_vip")}
    )
    public void buySuccessByVip(Object obj) {
        if (this.courseInfo != null) {
            if (this.courseInfo.getChargeType() == 1) {
                updatePurchaseStatus(3, false);
            }
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("buy_success_course")}
    )
    public void buyVideoSuccess(BuySuccessEvent event) {
        if (this.entryId == event.getEntryId()) {
            this.updatePurchaseStatus(1, true);
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("class_video_click_sub_error")}
    )
    public void clickSubError(Object obj) {
        if (this.errorType == 0) {
            this.loadCourseInfo();
        } else if (this.errorType == 1) {
            this.loadChapters();
        } else if (this.errorType == 2) {
            this.loadReplies();
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("delete_subscription")}
    )
    public void deleteSubscript(SubscriptionDeleteEvent event) {
        CourseInfo info = (CourseInfo)this.adapter.getItem(0);
        if (event.isCourse()) {
            try {
                if (info.getEntryId() != event.getId()) {
                    return;
                }

                info.setHadSubScripted(false);
                info.setSubScriptType(0);
                this.adapter.notifyItemChanged(0, "payload_refresh_purview_status");
            } catch (Exception ignored) {
                ;
            }
        } else if (event.getId() == albumId) {
            VideoAlbumsInEntry entry = info.getVideoAlbumsList().get(0);
            entry.setHadSubScripted(false);
            entry.setSubScriptType(0);
            this.adapter.notifyItemChanged(0, "payload_refresh_learn_path_status");
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("video_evaluate_first_reply")}
    )
    public void evaluateSuccessByCourse(VideoScore score) {
        if (score.getRelDataId() == this.entryId) {
            if (this.adapter.getItemCount() > 0) {
                Object lastItem = this.adapter.getItem(this.adapter.getItemCount() - 1);
                if ("error".equals(lastItem)) {
                    this.clickSubError(null);
                    return;
                }

                if ("no_data".equals(lastItem)) {
                    this.adapter.removeItem(lastItem);
                }
            }

            CourseReplyV2 reply = ReplyPublisher.buildCourseReplyFromScore(score);
            int stickyCount = 0;
            Iterator iterator = this.adapter.getItems().iterator();

            // The evaluation header comes before every reply row, so it is updated before the loop
            // stops at the first non-sticky reply.
            while(iterator.hasNext()) {
                Object item = iterator.next();
                if (item instanceof CourseInfo) {
                    ((CourseInfo)item).setHasGraded(true);
                    continue;
                }

                if (item instanceof EvaluateTopInfo) {
                    ((EvaluateTopInfo)item).setHasGraded(true);
                    ((EvaluateTopInfo)item).setHadSubScripted(true);
                    this.adapter.notifyItemChanged(this.adapter.getItems().indexOf(item), "payload_refresh_evaluate_status");
                    continue;
                }

                if (!(item instanceof CourseReplyV2)) {
                    continue;
                }

                if (!((CourseReplyV2)item).isSticky()) {
                    break;
                }

                ++stickyCount;
            }

            this.adapter.insertItem(this.replyBaseIndex + 1 + stickyCount, reply);
        }

    }

    @Override
    public void onDestroyed() {
        // Unregistering and releasing are wrapped so that an exception there still lets
        // super.onDestroyed run.
        try {
            AppDataManager.getInstance().unregister(this);
            if (this.adapter != null) {
                this.adapter.release();
            }
        } catch (Exception ignored) {
            ;
        }

        super.onDestroyed();
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("class_video_notify_album_id")}
    )
    public void notifyAlbumId(AlbumIdEvent event) {
        if (this.entryId == event.getEntryId()) {
            this.albumId = event.getAlbumId();
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("video_data_send_comment")}
    )
    public void sendReply(ReplyEvent event) {
        if (!this.commentView.isCommentEnabled() && !this.commentView.isHiddenState()) {
            if (!UrlRouter.requireLogin(this.context)) {
                this.replyHelper.publish(event);
            }

        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("video_evaluate_sub_reply")}
    )
    public void subEvaluateSuccessByCourse(ReplyEvent event) {
        Iterator iterator = this.adapter.getItems().iterator();

        while(true) {
            Object item;
            CourseReplyV2 reply;
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    item = iterator.next();
                } while(!(item instanceof CourseReplyV2));

                reply = (CourseReplyV2)item;
            } while(reply.isComment() || reply.getReplyId() != event.getTargetId());

            int identity = 0;
            if (this.courseInfo.getMainTeacher() != null && this.courseInfo.getMainTeacher().getUserId() == UserSession.getInstance().getUserId()) {
                identity = 1;
            } else if (ListUtils.isNotEmpty(this.courseInfo.getViceTeachers())) {
                Iterator teacherIterator = this.courseInfo.getViceTeachers().iterator();

                while(teacherIterator.hasNext()){
                    VideoTeacher teacher = (VideoTeacher)teacherIterator.next();
                    if (teacher.getUserId() == UserSession.getInstance().getUserId()) {
                        identity = 2;
                        break;
                    }
                }
            }

            CourseReplyComment comment = ReplyPublisher.buildCourseReplyCommentWithIdentity(event, reply, identity);
            reply.setCommentTotal(reply.getCommentTotal() + 1);
            if (reply.getReplyCommentList() == null) {
                reply.setReplyCommentList(new ArrayList());
            }

            reply.getReplyCommentList().add(0, comment);
            this.adapter.notifyItemChanged(this.adapter.getItems().indexOf(item), "payload_refresh_comment_count");
            return;
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("learn_path_subscription")}
    )
    public void subscriptionAlbumsSuccess(Integer subscribedAlbumId) {
        if (subscribedAlbumId == albumId) {
            updatePurchaseStatus(2, false);
        }

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("class_video_subscription")}
    )
    public void subscriptionVideoSuccess(Integer subscribedEntryId) {
        if (this.entryId == subscribedEntryId) {
            this.updatePurchaseStatus(1, false);
        }

    }

    /**
     * Second step of the chain; the response is parsed as a list of CourseSection. When usable, it
     * appends a "chapter_directory" row and one row per section with chapters, picks the chapter
     * to play, fills the header's update counts, then appends the EvaluateTopInfo and starts
     * loadReplies. The evaluation header and reply load still follow when no chapters came back.
     */
    private void loadChapters() {
        this.repository.likeReply(this.entryId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(ClassVideoPresenter.this.context, response)) {
                    List sections = JsonUtils.parseByType(response.getData(), new TypeToken<List<CourseSection>>() {
                    });
                    // Taken before any trailing placeholder is removed.
                    ClassVideoPresenter.this.chapterBaseIndex = ClassVideoPresenter.this.adapter.getItemCount();
                    ClassVideoPresenter.this.removeTrailingStatus();
                    // Chapters are shown only when the first section has some; later empty
                    // sections are skipped in the loop.
                    if (ListUtils.isNotEmpty(sections) && ListUtils.isNotEmpty(((CourseSection)sections.get(0)).getCourseChapter())) {
                        ClassVideoPresenter.this.adapter.addItem("chapter_directory");
                        // Points the chapter index at the first section row, the next row added;
                        // the selected-chapter branch later rebinds this row as the previous
                        // choice.
                        ClassVideoPresenter.this.adapter.setChapterIndex(ClassVideoPresenter.this.adapter.getItemCount());
                        CourseChapter courseChapter = null;
                        int selectedPosition = -1;
                        int classesWithoutSection = 0;
                        int lastSectionClassesCount = 0;
                        // Stays -1 until a section with a positive id is seen.
                        int updateChapterCount = -1;

                        for(Iterator sectionIterator = sections.iterator(); sectionIterator.hasNext(); ) {
                            CourseSection courseSection = (CourseSection)sectionIterator.next();
                            int chapterIndex;
                            if (ListUtils.isNotEmpty(courseSection.getCourseChapter())) {
                                // Only the first match across all sections is kept; once
                                // courseChapter is set, later sections are not scanned.
                                if (courseChapter == null) {
                                    chapterIndex = 0;

                                    // 定位上次观看或指定的视频
                                    for(Iterator chapterIterator = courseSection.getCourseChapter().iterator(); chapterIterator.hasNext(); ++chapterIndex) {
                                        CourseChapter chapter = (CourseChapter)chapterIterator.next();
                                        if (chapter.isLastWatchVideo() || ClassVideoPresenter.this.videoId == chapter.getVideoId()) {
                                            // The section is not added yet, so the current count
                                            // is the position its row will take.
                                            selectedPosition = ClassVideoPresenter.this.adapter.getItemCount();
                                            courseChapter = chapter;
                                            courseSection.setVideoSelectIndex(chapterIndex);
                                            courseSection.setExpend(true);
                                            break;
                                        }
                                    }
                                }

                                // Example: sections with ids 3 and 7 holding 4 and 2 chapters give
                                // updateChapterCount 2, the 1-based list position of the last
                                // positive-id section, and an update class count of 2; two
                                // sections with id 0 holding 3 and 5 chapters leave it at -1 and
                                // give 8.
                                if (courseSection.getSectionId() > 0) {
                                    updateChapterCount = sections.indexOf(courseSection) + 1;
                                    lastSectionClassesCount = courseSection.getCourseChapter().size();
                                } else {
                                    classesWithoutSection += courseSection.getCourseChapter().size();
                                }

                                ClassVideoPresenter.this.adapter.addItem(courseSection);
                            }
                        }

                        Object firstItem = ClassVideoPresenter.this.adapter.getItem(0);
                        // The update counts are set only when item 0 is the CourseInfo header.
                        if (firstItem instanceof CourseInfo) {
                            CourseInfo info = (CourseInfo)firstItem;
                            info.setUpdateChapterCount(updateChapterCount);
                            if (updateChapterCount > 0) {
                                info.setUpdateClassesCount(lastSectionClassesCount);
                            } else {
                                info.setUpdateClassesCount(classesWithoutSection);
                            }

                            ClassVideoPresenter.this.adapter.notifyItemChanged(0, "payload_refresh_update_info");
                        }

                        // Without a last-watched or requested chapter, the first chapter of the
                        // first section plays and the first section row is selected at index 0 and
                        // expanded; the earlier guard ensures that chapter exists.
                        if (courseChapter == null) {
                            AppDataManager.getInstance().post("class_video_play_video", ((CourseSection)sections.get(0)).getCourseChapter().get(0));
                            Iterator itemIterator = ClassVideoPresenter.this.adapter.getItems().iterator();

                            while(itemIterator.hasNext()){
                                Object item = itemIterator.next();
                                if (item instanceof CourseSection) {
                                    int sectionPosition = ClassVideoPresenter.this.adapter.getItems().indexOf(item);
                                    ClassVideoPresenter.this.adapter.setChapterIndex(sectionPosition);
                                    ((CourseSection)item).setVideoSelectIndex(0);
                                    ((CourseSection)item).setExpend(true);
                                    ClassVideoPresenter.this.adapter.notifyItemChanged(sectionPosition, "payload_refresh_tutorial_choice");
                                    break;
                                }
                            }
                        } else {
                            // Otherwise the row first set as chapter index and the chosen section
                            // row are both rebound with the choice payload.
                            int previousPosition = ClassVideoPresenter.this.adapter.getChapterIndex();
                            ClassVideoPresenter.this.adapter.setChapterIndex(selectedPosition);
                            AppDataManager.getInstance().post("class_video_play_video", courseChapter);
                            if (previousPosition > -1) {
                                ClassVideoPresenter.this.adapter.notifyItemChanged(previousPosition, "payload_refresh_tutorial_choice");
                            }

                            ClassVideoPresenter.this.adapter.notifyItemChanged(selectedPosition, "payload_refresh_tutorial_choice");
                        }
                    }

                    // Replies start one row after the evaluation header added below, which is why
                    // inserts use replyBaseIndex + 1.
                    ClassVideoPresenter.this.replyBaseIndex = ClassVideoPresenter.this.adapter.getItemCount();
                    ClassVideoPresenter.this.adapter.setSectionIndex(ClassVideoPresenter.this.replyBaseIndex + 1);
                    EvaluateTopInfo evaluateInfo = new EvaluateTopInfo();
                    evaluateInfo.setCourseEvaluate(true);
                    // Reads courseInfo from the first step.
                    evaluateInfo.setHadSubScripted(ClassVideoPresenter.this.courseInfo.isHadSubScripted());
                    evaluateInfo.setHasGraded(ClassVideoPresenter.this.courseInfo.isHasGraded());
                    evaluateInfo.setRelDataId(ClassVideoPresenter.this.courseInfo.getEntryId());
                    evaluateInfo.setScore(ClassVideoPresenter.this.courseInfo.getScore());
                    evaluateInfo.setScoreCount(ClassVideoPresenter.this.courseInfo.getScoreCount());
                    ClassVideoPresenter.this.adapter.addItem(evaluateInfo);
                    ClassVideoPresenter.this.loadReplies();
                }

            }

            @Override
            public void onComplete() {
                // Type 1 makes a failure retry loadChapters.
                ClassVideoPresenter.this.handleLoadResult(success, (byte)1);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(ClassVideoPresenter.this.context, message);
            }
        });
    }

    /**
     * First step of the chain. A successful response clears the adapter first, so a retry rebuilds
     * the list. When the data parses, the album id and main teacher are posted, the course info is
     * broadcast and added as item 0, a browse record of type 4 for this entry is saved with the
     * current time and user, and loadChapters follows. A null parse sets success to false, so
     * onComplete adds an error row with type 0, and a toast is shown.
     */
    private void loadCourseInfo() {
        this.repository.unlikeReply(this.entryId, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(ClassVideoPresenter.this.context, response)) {
                    ClassVideoPresenter.this.adapter.clear();
                    ClassVideoPresenter.this.courseInfo = JsonUtils.parseByClass(response.getData(), CourseInfo.class);
                    if (ClassVideoPresenter.this.courseInfo != null) {
                        if (ListUtils.isNotEmpty(ClassVideoPresenter.this.courseInfo.getVideoAlbumsList())) {
                            AlbumIdEvent albumIdEvent = new AlbumIdEvent();
                            albumIdEvent.setEntryId(ClassVideoPresenter.this.courseInfo.getEntryId());
                            albumIdEvent.setAlbumId(ClassVideoPresenter.this.courseInfo.getVideoAlbumsList().get(0).getAlbumsId());
                            // This presenter receives the event too, and its notifyAlbumId sets
                            // albumId.
                            AppDataManager.getInstance().post("class_video_notify_album_id", albumIdEvent);
                        }

                        if (ClassVideoPresenter.this.courseInfo.getMainTeacher() != null) {
                            MainTeacherChangedEvent teacherEvent = new MainTeacherChangedEvent();
                            teacherEvent.setEntryId(ClassVideoPresenter.this.entryId);
                            teacherEvent.setTeacherId(ClassVideoPresenter.this.courseInfo.getMainTeacher().getUserId());
                            AppDataManager.getInstance().post("class_video_set_main_teacher_id", teacherEvent);
                        }

                        AppDataManager.getInstance().post("class_video_get_info", ClassVideoPresenter.this.courseInfo);
                        ClassVideoPresenter.this.adapter.addItem(ClassVideoPresenter.this.courseInfo);
                        BrowseRecordDao recordDao = new BrowseRecordDao(ClassVideoPresenter.this.context);
                        BrowseRecord record = new BrowseRecord();
                        record.setTitle(ClassVideoPresenter.this.courseInfo.getTitle());
                        record.setType(4);
                        record.setTargetId(ClassVideoPresenter.this.entryId);
                        record.setVisitTime(DateUtils.getCurrentDateTime());
                        record.setUserId(UserSession.getInstance().getUserId());
                        recordDao.saveRecord(record);
                        ClassVideoPresenter.this.loadChapters();
                    } else {
                        success = false;
                        ClassVideoPresenter.this.commentView.showShortToast(ClassVideoPresenter.this.context.getString(2131820865));
                    }
                }

            }

            @Override
            public void onComplete() {
                ClassVideoPresenter.this.handleLoadResult(success, (byte)0);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(ClassVideoPresenter.this.context, message);
            }
        });
    }

    /**
     * Each call asks for the page after the last reply row, using getLastRanking as the cursor,
     * which is 0 while no reply is last.
     */
    public void loadReplies() {
        this.repository.getReplyList(this.entryId, 0, this.getLastRanking(), new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(ClassVideoPresenter.this.context, response)) {
                    List replies = JsonUtils.parseByType(response.getData(), new TypeToken<List<CourseReplyV2>>() {
                    });
                    // Placeholders are removed before the page is appended so the replies stay
                    // contiguous; handleLoadResult re-adds "no_data" when the list does not end in
                    // a reply.
                    ClassVideoPresenter.this.removeTrailingStatus();
                    if (ListUtils.isNotEmpty(replies)) {
                        // The parsed list is copied into a new ArrayList before the adapter
                        // receives it.
                        ClassVideoPresenter.this.adapter.addAll(new ArrayList(replies));
                    } else {
                        ClassVideoPresenter.this.commentView.showComments();
                    }
                }

            }

            @Override
            public void onComplete() {
                // Type 2 makes handleLoadResult add "no_data" instead of stripping it, and a
                // failure retries loadReplies.
                ClassVideoPresenter.this.handleLoadResult(success, (byte)2);
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(ClassVideoPresenter.this.context, message);
            }
        });
    }

    @Override
    public void onPrepare() {
        // The whole load chain starts from the course info request.
        this.loadCourseInfo();
    }
}
