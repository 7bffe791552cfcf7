/*
 * Tracks which parts of each video in a course entry the user has watched, keeps that progress in
 * a local store, uploads it, and keeps the shown course state in step with bus events. switchVideo
 * saves the outgoing video's progress and then loads the new video's ranges, recordSegment merges
 * played ranges into a sorted list, and addWatchTime accumulates seconds. saveProgress flattens
 * the list, writes it locally, updates the cached records and uploads it, deleting the local copy
 * once the server accepts it. Subscribed methods update the cached course info and ask the view to
 * redraw; the presenter joins the bus when built and leaves it in onDestroyed.
 */
package app.classroom.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hwangjr.rxbus.thread.EventThread;

import app.util.ListUtils;
import app.util.DebugLog;

import app.database.VideoWatchInfoDao;

import app.classvideo.ui.PairInfo;

import app.base.FragmentPresenter;

import com.belvelix.cgxueba.R;

import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import course.CourseLearnView;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ClassroomVideoEntryTrace;
import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.ShareModel;

import app.classvideo.ui.EvaluateDialogHelper;

import app.common.CommonActions;
import app.common.UrlConfig;

import app.bus.AppDataManager;

import app.course.api.CourseVideoRequest;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.event.BuySuccessEvent;
import event.CollectEvent;

import model.VideoWatchInfo;

import callback.ResponseCallback;

import json.JsonUtils;

public class CourseVideoPresenter extends FragmentPresenter {
    private final CourseLearnView courseView;
    private final CourseVideoRequest repository;
    private final VideoWatchInfoDao recordStore;
    /**
     * Whole seconds watched for the current video, restored from its stored record and grown by
     * addWatchTime.
     */
    private int watchTime;
    private int currentVideoId;
    /**
     * Watch records for the current entry, read from the local store once by loadSegments and then
     * kept in step by saveProgress.
     */
    private List<VideoWatchInfo> progressRecords;
    private int entryId;
    private CourseInfo courseInfo;
    /**
     * Watched ranges of the current video as [first, second] pairs, kept in ascending order
     * without overlap by addSegment.
     */
    private List<PairInfo> segments;
    private EvaluateDialogHelper evaluateHelper;

    public CourseVideoPresenter(CourseLearnView view) {
        super(view);
        courseView = view;
        repository = new CourseVideoRequest(context, courseView.bindToLifecycle());
        // Registering here means bus events reach this presenter from construction until
        // onDestroyed unregisters it.
        AppDataManager.getInstance().register(this);
        segments = new ArrayList<>();
        recordStore = new VideoWatchInfoDao(context);
    }

    /**
     * Turns a flat array of alternating begin and end positions into pairs; for example [0, 30,
     * 60, 90] becomes (0, 30) and (60, 90). Null, empty or odd-length input yields null rather
     * than an empty list.
     */
    private List<PairInfo> toSegments(int[] rawSegments) {
        if (rawSegments == null || rawSegments.length <= 0 || rawSegments.length % 2 != 0) {
            return null;
        }
        List<PairInfo> list = new ArrayList<>();
        for (int i = 0; i < rawSegments.length / 2; i++) {
            PairInfo pairInfo = new PairInfo();
            pairInfo.setFirst(rawSegments[i * 2]);
            pairInfo.setSecond(rawSegments[i * 2 + 1]);
            list.add(pairInfo);
        }
        return list;
    }

    /**
     * Restores watchTime and the watched ranges for currentVideoId from the stored record for that
     * video, so locally saved progress takes precedence over the ranges passed in, which are used
     * only when no stored ranges are found.
     */
    private void loadSegments(int[] rawSegments) {
        // Records are read from the store only on the first call; later calls reuse the list that
        // saveProgress keeps updated.
        if (progressRecords == null) {
            progressRecords = recordStore.getWatchInfosByEntry(entryId);
        }
        segments.clear();
        if (ListUtils.isNotEmpty(progressRecords)) {
            for (VideoWatchInfo info : progressRecords) {
                if (info.getVideoId() == currentVideoId) {
                    watchTime = info.getWatchTime();
                    segments = toSegments(info.getTimeSegment());
                    break;
                }
            }
        }
        // A null result from malformed fallback input leaves the list empty.
        if (segments.size() == 0 && rawSegments != null && rawSegments.length > 0) {
            List<PairInfo> fallback = toSegments(rawSegments);
            if (fallback != null) {
                segments = fallback;
            }
        }
    }

    /**
     * Merges the played range [begin, end] into segments, assuming the list is sorted and
     * non-overlapping. For example with (0,10),(20,30),(40,50), adding (5,25) extends the first
     * pair to 25, then finds 25 inside (20,30), takes its end and removes it, leaving
     * (0,30),(40,50).
     */
    private void addSegment(int begin, int end) {
        // Ranges starting at or past the view's last learn position are dropped, and ends past it
        // are clipped to it.
        if (begin >= courseView.getLastLearnPosition()) {
            DebugLog.logError("wrong: " + begin + "  " + end);
            return;
        }

        if (end > courseView.getLastLearnPosition()) {
            DebugLog.logError("wrong: " + begin + "  " + end);
            end = courseView.getLastLearnPosition();
        }

        if (ListUtils.isEmpty(segments)) {
            //如果未播放过
            PairInfo newInfo = new PairInfo();
            newInfo.setFirst(begin);
            newInfo.setSecond(end);
            segments.add(newInfo);
            return;
        }
        // will is the pair that grows to cover the new range; once merged is set, the loop only
        // absorbs later pairs that the new end reaches, collecting them in removeList so the list
        // is not changed while being iterated.
        PairInfo will = null;
        boolean merged = false;
        List<PairInfo> removeList = null;
        boolean added = false;
        for (PairInfo info : segments) {
            if (merged) {
                boolean need2remove = false;
                // The new end stops before this pair, so nothing further overlaps.
                if (end < info.getFirst()) {
                    break;
                }
                // End falls inside this pair: the grown pair takes its end and this pair is
                // dropped; a pair lying entirely below end is dropped as well.
                if (end >= info.getFirst() && end <= info.getSecond()) {
                    need2remove = true;
                    will.setSecond(info.getSecond());
                } else if (end > info.getSecond()) {
                    need2remove = true;
                }
                if (need2remove) {
                    if (removeList == null) {
                        removeList = new ArrayList<>();
                    }
                    removeList.add(info);
                }
                if (end <= info.getSecond()) {
                    // 结束位置落在该段内，合并完成
                    break;
                }
            } else {
                // New range starts before this pair: insert it ahead if it ends before the pair,
                // stretch the pair's start if it ends inside, otherwise widen the pair to the
                // whole range and keep merging.
                if (begin < info.getFirst()) {
                    if (end < info.getFirst()) {
                        PairInfo pairInfo = new PairInfo();
                        pairInfo.setFirst(begin);
                        pairInfo.setSecond(end);
                        added = true;
                        // The insertion during the for-each is followed straight away by break, so
                        // the iterator is not used again.
                        segments.add(segments.indexOf(info), pairInfo);
                        break;
                    } else if (end < info.getFirst() || (end >= info.getFirst() && end <= info.getSecond())) {
                        info.setFirst(begin);
                        added = true;
                        break;
                    } else {
                        info.setFirst(begin);
                        info.setSecond(end);
                    }
                    will = info;
                    merged = true;
                    added = true;
                } else if (begin < info.getFirst() || begin > info.getSecond()) {
                    continue;
                } else {
                    // Begin lies inside this pair: a range already covered changes nothing;
                    // otherwise the pair's end is pushed out and merging continues.
                    if (end <= info.getSecond()) {
                        added = true;
                        break;
                    }
                    info.setSecond(end);
                }
                will = info;
                merged = true;
                added = true;
            }
        }
        if (ListUtils.isNotEmpty(removeList)) {
            segments.removeAll(removeList);
        }

        // No pair was touched, meaning the range starts after every existing pair, so appending it
        // keeps the order.
        if (!added) {
            PairInfo pairInfo = new PairInfo();
            pairInfo.setFirst(begin);
            pairInfo.setSecond(end);
            segments.add(pairInfo);
        }
    }

    /**
     * Writes the current video's ranges, watch time and play position to the local store, mirrors
     * them into progressRecords and uploads them; nothing happens when there are no ranges or no
     * signed-in user.
     */
    private void saveProgress(final boolean needUpdateWatchTime) {
        if (!ListUtils.isNotEmpty(segments) || UserSession.getInstance().getUser() == null) {
            return;
        }
        // videoId and watch time are copied before the asynchronous upload because switchVideo
        // changes currentVideoId right after calling this, and the callback must delete the record
        // of the video that was saved.
        final int videoId = currentVideoId;
        final int watchTime1 = watchTime;
        int playPosition = courseView.getPlayPosition();
        // Pairs are flattened back to the alternating begin/end layout that toSegments reads.
        int[] ranges = new int[segments.size() * 2];
        for (int i = 0; i < segments.size(); i++) {
            ranges[2 * i] = segments.get(i).getFirst();
            ranges[2 * i + 1] = segments.get(i).getSecond();
        }

        courseView.showTitle(JsonUtils.toJson(ranges));
        VideoWatchInfo info = new VideoWatchInfo();
        info.setEntryId(entryId);
        info.setWatchTime(watchTime1);
        info.setCurrentWatchTimeLength(playPosition);
        info.setTimeSegment(ranges);
        info.setVideoId(videoId);
        recordStore.saveWatchInfo(info);
        boolean isFound = false;
        // The cached record for this video is updated in place, or the new one appended, so a
        // later loadSegments for this video sees the latest ranges without rereading the store.
        for (VideoWatchInfo record : progressRecords) {
            if (record.getEntryId() == entryId && record.getVideoId() == videoId) {
                record.setWatchTime(watchTime1);
                record.setTimeSegment(ranges);
                record.setCurrentWatchTimeLength(playPosition);
                isFound = true;
                break;
            }
        }
        if (!isFound) {
            progressRecords.add(info);
        }
        repository.uploadWatchInfo(videoId, watchTime1, playPosition, ranges, new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                // Only result code "00" removes the local copy; on any other outcome, including
                // failure, the stored record stays.
                if ("00".equals(response.getResultCode())) {
                    recordStore.deleteWatchInfo(entryId, videoId);
                    ClassroomVideoEntryTrace traceData = JsonUtils.fromJson(response.getData(), ClassroomVideoEntryTrace.class);
                    if (traceData != null) {
                        AppDataManager.getInstance().post("class_video_set_learn_record", traceData);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onComplete() {
                // Only the stop path asks for the watch-time broadcast; switching videos passes
                // false.
                if (needUpdateWatchTime) {
                    AppDataManager.getInstance().post("class_video_update_watch_time", entryId);
                }
            }
        });
    }


    /**
     * Needs courseInfo to be loaded; the web link uses the course info's entry id while the
     * mini-program path uses the presenter's entryId field.
     */
    @SuppressLint("DefaultLocale")
    public ShareModel buildShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setShareTitle(courseInfo.getTitle() + context.getString(R.string.learning_progress));
        shareModel.setShareLink(UrlConfig.videoUrl + courseInfo.getEntryId());
        shareModel.setShareThumbData(courseInfo.getThumbUrl());
        shareModel.setShareSummary(context.getString(R.string.share_tutorial_summary));
        shareModel.setShareMiniProgram(true);
        shareModel.setShareMiniProgramPath(String.format("/pages/tutorial-detail/tutorial-detail?entryId=%d", entryId));
        return shareModel;
    }

    /**
     * Order matters: progress is saved while currentVideoId still names the old video, then the
     * new video's ranges are loaded, with fileIds parsed as a JSON int array used only when no
     * stored ranges exist.
     */
    public void switchVideo(int videoId, String fileIds) {
        saveProgress(false);
        currentVideoId = videoId;
        int[] ids = JsonUtils.fromJson(fileIds, int[].class);
        loadSegments(ids);
    }

    /**
     * Entry id comes from the id query parameter of a data URI, or from the id extra (default 0)
     * when there is no URI; an empty query value leaves entryId unchanged and a non-numeric one
     * makes parseInt throw NumberFormatException.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                entryId = Integer.parseInt(id);
            }
        } else {
            entryId = intent.getIntExtra("id", 0);
        }
    }

    /**
     * Applies the purchase only when it is for this entry and course info has arrived.
     */
    @Subscribe(tags = {@Tag("buy_success_course")}, thread = EventThread.MAIN_THREAD)
    public void buyCourseSuccess(BuySuccessEvent event) {
        if (entryId == event.getEntryId() && courseInfo != null) {
            courseInfo.setPurviewValue(event.getPurviewValue());
            courseInfo.setHadSubScripted(true);
            courseView.onPurviewChanged();
        }
    }

    /**
     * Only courses whose charge type is 1 get the new purview value.
     */
    @Subscribe(tags = {@Tag("buy_success_vip")}, thread = EventThread.MAIN_THREAD)
    public void buyVipSuccess(Object object) {
        if (courseInfo != null && courseInfo.getChargeType() == 1) {
            courseInfo.setPurviewValue((byte) 14);
            courseView.onPurviewChanged();
        }
    }

    /**
     * The count moves only when the collected state actually changes, so a repeated event for the
     * same state does not shift it twice; the view is refreshed either way.
     */
    @Subscribe(tags = {@Tag("change_collect_tutorial")}, thread = EventThread.MAIN_THREAD)
    public void changeCollectTutorial(CollectEvent event) {
        if (courseInfo != null && event.getEntryId() == courseInfo.getEntryId()) {
            if (courseInfo.isHasCollections() != event.isCollected()) {
                courseInfo.setHasCollections(event.isCollected());
                courseInfo.setCollectionCount(event.isCollected() ? courseInfo.getCollectionCount() + 1 : courseInfo.getCollectionCount() - 1);
            }
            courseView.showLearnStatus(courseInfo.isHasCollections(), courseInfo.getCollectionCount());
        }
    }

    @Override
    public void onDestroyed() {
        if (evaluateHelper != null) {
            evaluateHelper.onDestroy();
        }
        // Unregistering failures are ignored so super.onDestroyed still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyed();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        if (evaluateHelper != null) {
            evaluateHelper.onPause();
        }
    }

    /**
     * Course info pushed while the view is hidden is ignored and not stored.
     */
    @Subscribe(tags = {@Tag("class_video_get_info")}, thread = EventThread.MAIN_THREAD)
    public void getInfo(CourseInfo info) {
        if (!courseView.isHiddenState()) {
            courseInfo = info;
            courseView.showCourseInfo(courseInfo);
        }
    }

    @Override
    public void onStopped() {
        // Saves with the watch-time broadcast; any exception is swallowed so super.onStopped
        // always runs.
        try {
            saveProgress(true);
        } catch (Exception e) {
        }
        super.onStopped();
    }

    /**
     * The dialog is shown only for a subscribed course not yet graded, and its helper is built
     * once and reused for later shows, pauses, activity results and destruction.
     */
    @Subscribe(tags = {@Tag("class_video_show_evaluate_dialog")}, thread = EventThread.MAIN_THREAD)
    public void showEvaluateDialog(Boolean bShowDialog) {
        if (!courseView.isHiddenState() && courseInfo != null && courseInfo.isHadSubScripted() && !courseInfo.isHasGraded()) {
            if (evaluateHelper == null) {
                evaluateHelper = new EvaluateDialogHelper(context, courseView, entryId);
            }
            evaluateHelper.show();
        }
    }

    /**
     * Either tag upgrades purview only when the id equals the course's first album id.
     */
    @Subscribe(tags = {@Tag("learn_path_subscription"), @Tag("buy_success_albums")}, thread = EventThread.MAIN_THREAD)
    public void subscriptionSuccess(Integer albumId) {
        if (courseInfo != null && ListUtils.isNotEmpty(courseInfo.getVideoAlbumsList()) && albumId == courseInfo.getVideoAlbumsList().get(0).getAlbumsId()) {
            courseInfo.setPurviewValue((byte) 15);
            courseView.onPurviewChanged();
        }
    }

    /**
     * Receives the entryId that subscribeCourse posts after a successful subscription.
     */
    @Subscribe(tags = {@Tag("class_video_subscription")}, thread = EventThread.MAIN_THREAD)
    public void subscriptionVideoSuccess(Integer videoId) {
        if (entryId == videoId && courseInfo != null) {
            courseInfo.setPurviewValue((byte) 14);
            courseInfo.setHadSubScripted(true);
            courseView.onPurviewChanged();
        }
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (evaluateHelper != null) {
            evaluateHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds a millisecond duration as whole seconds, rounding half up: 2499 ms adds 2, 2500 ms adds
     * 3.
     */
    public void addWatchTime(long time) {
        watchTime += time / 1000;
        if (time % 1000 >= 500) {
            watchTime += 1;
        }
    }

    public void recordSegment(int begin, int end) {
        addSegment(begin, end);
    }

    /**
     * Requires courseInfo to be loaded; a successful response is announced on the bus, which
     * subscriptionVideoSuccess picks up to unlock this entry.
     */
    public void subscribeCourse() {
        repository.subscribeVideoByVip(courseInfo.getEntryId(), new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    AppDataManager.getInstance().post("class_video_subscription", entryId);
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    courseView.showShortToast(response.getData());
                }
            }

            @Override
            public void onComplete() {
                courseView.hideLoading();
            }

            @Override
            public void onStart() {
                courseView.showLoading();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    /**
     * Requests the opposite of the current collected state. On success courseInfo has not changed
     * yet, so negating it again gives the new state, and changeCollectTutorial applies that state
     * when the posted event arrives.
     */
    public void toggleCollect() {
        repository.collectCourse(!courseInfo.isHasCollections(), entryId, new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    CollectEvent event = new CollectEvent();
                    event.setEntryId(entryId);
                    event.setHasCollected(!courseInfo.isHasCollections());
                    AppDataManager.getInstance().post("change_collect_tutorial", event);
                    if (event.isCollected()) {
                        courseView.showShortToast(context.getString(R.string.add_collection_suc));
                    } else {
                        courseView.showShortToast(context.getString(R.string.remove_collection_suc));
                    }
                }
            }

            @Override
            public void onComplete() {
                courseView.hideLoading();
            }

            @Override
            public void onStart() {
                courseView.showLoading();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        });
    }

    public int getEntryId() {
        return entryId;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

}
