/*
 * Presents the evaluation list for a video or course: it reads an EvaluateTopInfo and a CourseInfo
 * from the intent, binds a VideoEvaluateAdapter to a RecyclerView, and loads pages of VideoScore
 * rows through ScoreListRequest. Each request passes the ranking of the last row shown, and the
 * first row is always a summary built from the top info. onNewIntent has to run before
 * bindRecyclerView and loadScores, which read topInfo without a null check. bindRecyclerView has
 * to run before loadScores, which uses the adapter. The presenter is on the AppDataManager bus
 * from construction until onDestroyed, so reply events on its tag reach ReplyPublisher.
 */
package app.classroom.video;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.view.classroom_video.bean.EvaluateTopInfo;
import com.belvelix.cgxueba.view.community_detail.view.FirstLevelReplyActivity;

import app.util2.UrlRouter;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.classvideo.ui.VideoEvaluateAdapter;
import app.community.reply3.ReplyPublisher;
import app.common.CommonActions;
import app.course.api.ScoreListRequest;
import event.ReplyEvent;
import json.JsonUtils;
import callback.ResponseCallback;
import app.util.ListUtils;

import course.CourseDetailView;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.VideoScore;

public class EvaluatePresenter extends FragmentPresenter {
    private VideoEvaluateAdapter adapter;
    /**
     * Set only by onNewIntent from the "evaluateTopInfo" extra; read without a null check by
     * addTopScore, onItemClick, bindRecyclerView and loadScores.
     */
    private EvaluateTopInfo topInfo;
    private CourseInfo courseInfo;
    private final CourseDetailView evaluateView;
    private final ScoreListRequest model;
    private final ReplyPublisher commentSender;

    public EvaluatePresenter(CourseDetailView view) {
        super(view);
        evaluateView = view;
        model = new ScoreListRequest(context, view.bindToLifecycle());
        commentSender = new ReplyPublisher(context, view);
        // Registration lets the @Subscribe method sendReply receive bus events; onDestroyed undoes
        // it.
        AppDataManager.getInstance().register(this);
    }

    // The summary row built from the top info goes first in the list.
    private void addTopScore() {
        VideoScore score = new VideoScore();
        score.setScore(topInfo.getScore());
        score.setScoreCount(topInfo.getScoreCount());
        score.setHadSubScripted(topInfo.isHadSubScripted());
        score.setHasGraded(topInfo.isHasGraded());
        score.setRelDataId(topInfo.getRelDataId());
        // Data type 1 marks the summary row; onItemClick ignores any row whose type is not 0, so
        // this row opens nothing.
        score.setDataType((byte) 1);
        adapter.addItem(score);
    }

    private void appendScores(List<VideoScore> list) {
        // On an empty list the summary row is added before the page, which keeps it at position 0.
        if (adapter.getItemCount() == 0) {
            addTopScore();
        } else {
            // Items that come again with the new page are removed before adding it
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                for (VideoScore score : list) {
                    // The outer loop walks backwards so removals don't shift rows still to be
                    // checked. Example: shown ids [summary, 5, 7], page [7, 9] → the row with id 7
                    // is removed, then 7 and 9 are appended.
                    if (score.getScoreId() == adapter.getItem(i).getScoreId()) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }
        }
        adapter.addAll(list);
    }

    private void onItemClick(View view, int position) {
        // Clicks repeated in quick succession under this key are dropped.
        if (requestGuard.isRepeatClick("VideosEvaluateAdapter")) return;
        if (adapter.getItem(position).getDataType() != 0) return;
        FirstLevelReplyActivity.launchVideoScore(context, adapter.getItem(position), topInfo.isCourseEvaluate());
    }

    public void bindRecyclerView(RecyclerView rv) {
        // The adapter exists only after this call; loadScores and appendScores use it unchecked.
        adapter = new VideoEvaluateAdapter(context, evaluateView);
        adapter.setCourseInfo(courseInfo);
        rv.setAdapter(adapter);
        adapter.setCourseMode(topInfo.isCourseEvaluate());
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onNewIntent(Intent intent) {
        topInfo = (EvaluateTopInfo) intent.getSerializableExtra("evaluateTopInfo");
        courseInfo = (CourseInfo) intent.getSerializableExtra("courseInfo");
    }

    @Override
    public void onDestroyed() {
        // Any exception from release or unregister is swallowed, so super.onDestroyed still runs.
        try {
            if (adapter != null) {
                adapter.release();
            }
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroyed();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Subscribe(tags = @Tag("video_evaluate_send_comment"), thread = EventThread.MAIN_THREAD)
    public void sendReply(ReplyEvent event) {
        // Replies are dropped while the view is hidden, or when requireLogin returns true.
        if (evaluateView.isHiddenState()) return;
        if (UrlRouter.requireLogin(context)) return;
        commentSender.publish(event);
    }

    public void loadScores() {
        // Paging continues from the ranking of the last item shown
        long ranking;
        if (adapter.getItemCount() == 0) {
            ranking = 0L;
        } else {
            // Example: the last row has ranking 40 → 40 is sent; an empty list sends 0.
            ranking = adapter.getItem(adapter.getItemCount() - 1).getRanking();
        }
        // The data type sent is 2 for course evaluation and 1 otherwise.
        model.getScoreList(ranking, topInfo.isCourseEvaluate() ? (byte) 2 : (byte) 1, topInfo.getRelDataId(), new ResponseCallback() {
            @Override
            public void onStart() {
                evaluateView.setNetErrorVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                evaluateView.setLoading(succeeded);
                // If the list is still empty when the request ends, success still shows the
                // summary row and failure shows the network-error view.
                if (adapter.getItemCount() == 0) {
                    if (succeeded) {
                        addTopScore();
                    } else {
                        evaluateView.setNetErrorVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    List<VideoScore> list = JsonUtils.parseList(response.getData(), new TypeToken<List<VideoScore>>() {
                    });
                    if (ListUtils.isNotEmpty(list)) {
                        appendScores(list);
                    } else if (adapter.getItemCount() > 0) {
                        evaluateView.refreshDetail();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(context, msg);
            }
        });
    }

    @Override
    public void onPrepare() {
        loadScores();
    }

    public EvaluateTopInfo getTopInfo() {
        return topInfo;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
