/*
 * Loads the signed-in user's watch-time statistics and their most recent classroom video learn
 * record, and passes both to the view. The record comes from loadLearnRecord when the presenter
 * prepares, but a record sent on the bus replaces it. openClassroomVideo reads that record to
 * start the video activity at its saved entry, video and watch time. The watchTimeLoaded flag ties
 * the statistics request to the lifecycle: it is cleared before each request and set only on a
 * handled response, so every onResumed retries until one load succeeds.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import java.util.List;

import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.common.CommonActions;
import view3.VideoTraceView;
import callback.ResponseCallback;
import app.session.UserSession;
import json.JsonUtils;
import app.util.ListUtils;
import data.request.WatchStatisticsApi;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.ClassroomVideoEntryTrace;
import net.evmedor.retrofit.bean.res.UserWatchVideoTime;

/**
 * 课堂视频：学习记录与观看时长
 */
public class ClassroomVideoPresenter extends FragmentPresenter {

    private final VideoTraceView view;
    private final WatchStatisticsApi model;
    /**
     * Last record shown to the user, set by loadLearnRecord or setLearnRecord; null until one of
     * them runs.
     */
    private ClassroomVideoEntryTrace learnRecord;
    /**
     * Stays false after a failed, rejected or skipped request, which makes onResumed request
     * again.
     */
    private boolean watchTimeLoaded;

    public ClassroomVideoPresenter(VideoTraceView view) {
        super(view);
        this.view = view;
        // The API is bound to the view's lifecycle, so its callbacks are tied to the view that
        // created it.
        model = new WatchStatisticsApi(context, view.bindToLifecycle());
        // Registration makes the @Subscribe methods below receive bus events; onDestroyed undoes
        // it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onDestroyed() {
        try {
            // Any exception from unregistering is swallowed so super.onDestroyed still runs.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroyed();
    }

    @Subscribe(
            tags = {@Tag("class_video_update_watch_time")},
            thread = EventThread.MAIN_THREAD
    )
    public void getUserWatchVideoStatisticsInfo(Integer event) {
        // Without a user no request is made and watchTimeLoaded keeps its previous value.
        if (UserSession.getInstance().getUser() == null) {
            return;
        }
        // Cleared first so that a response rejected by handleResponseCode leaves the flag false
        // for the next resume.
        watchTimeLoaded = false;
        model.loadWatchStatistics(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                // Set before parsing, so a body that parses to null still counts as loaded and is
                // not fetched again on resume.
                watchTimeLoaded = true;
                UserWatchVideoTime watchVideoTime = JsonUtils.fromJson(response.getData(), UserWatchVideoTime.class);
                if (watchVideoTime != null) {
                    view.showWatchTime(watchVideoTime);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onResumed() {
        super.onResumed();
        if (watchTimeLoaded) {
            return;
        }

        // The event argument is never read, so null is passed.
        getUserWatchVideoStatisticsInfo(null);
    }

    @Subscribe(
            tags = {@Tag("class_video_set_learn_record")},
            thread = EventThread.MAIN_THREAD
    )
    public void setLearnRecord(ClassroomVideoEntryTrace entryTrace) {
        // Whichever of this handler and loadLearnRecord finishes last decides the record that
        // openClassroomVideo uses.
        learnRecord = entryTrace;
        view.showEntryTrace(entryTrace);
    }

    private void loadLearnRecord() {
        model.loadMoreTrace(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                List<ClassroomVideoEntryTrace> list = JsonUtils.fromJsonList(response.getData(), new TypeToken<List<ClassroomVideoEntryTrace>>() {
                });
                if (!ListUtils.isNotEmpty(list)) {
                    return;
                }

                // Only the first entry of the returned list is kept; an empty or unparsable list
                // leaves the current record unchanged.
                learnRecord = list.get(0);
                view.showEntryTrace(learnRecord);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onPrepare() {
        loadLearnRecord();
    }

    public void openClassroomVideo() {
        // Requires learnRecord to have been set by loadLearnRecord or setLearnRecord beforehand.
        ClassroomVideosActivity.startWithVideo(context, learnRecord.getEntryId(), learnRecord.getVideoId(), learnRecord.getWatchTime());
    }
}
