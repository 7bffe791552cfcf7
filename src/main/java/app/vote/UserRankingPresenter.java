/*
 * Loads the vote leaderboard when the screen resumes, but only the first time and again after a
 * "vote_success" bus event sets needsReload. The presenter subscribes to the app bus in its
 * constructor and unsubscribes in onDestroyed, which swallows any error from that call.
 */
package app.vote;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import app.event.VoteSuccessEvent;
import json.JsonUtils;
import app.renletix.VoteRankLoader;
import app.util.ListUtils;
import app.view2.RankingView;

import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UserRanking;

/**
 * 排行榜数据
 */
public class UserRankingPresenter extends FragmentPresenter {

    private final RankingView view;
    private final VoteRankLoader repository;

    /**
     * Starts true, so the first onResumed loads.
     */
    private boolean needsReload = true;
    private List<UserRanking> rankings;

    public UserRankingPresenter(RankingView view) {
        super(view);
        this.view = view;

        repository = new VoteRankLoader(context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onDestroyed() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
        super.onDestroyed();
    }

    @Override
    public void onResumed() {
        super.onResumed();

        if (needsReload) {
            loadRankings();
        }
    }

    public void loadRankings() {
        // Cleared before the request, so a failed load is not retried on resume until another vote
        // event arrives.
        needsReload = false;
        repository.loadVoteRank(new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (!CommonActions.handleResponseCode(context, response)) {
                    return;
                }

                // The field is replaced even when the result is empty. The view is updated only
                // for a non-empty list, so otherwise it keeps what it showed before.
                rankings = JsonUtils.fromJson(response.getData(), new TypeToken<List<UserRanking>>() {
                });
                if (ListUtils.isNotEmpty(rankings)) {
                    view.showRankingList(rankings);
                }
            }

            @Override
            public void onComplete() {
                // success is the flag inherited from the callback.
                view.setRefreshing(success);
            }

            @Override
            public void onError() {
                view.showEmpty();
            }

            @Override
            public void onFailure(String s) {
                CommonActions.showNetworkError(context, s);
            }
        });
    }

    /**
     * Index 0 is the left entry and 1 is the right. Returns null before any rankings are stored.
     * With fewer than two entries, the right-hand lookup throws IndexOutOfBoundsException.
     */
    public UserRanking getRanking(boolean isLeft) {
        if (rankings != null) {
            return rankings.get(isLeft ? 0 : 1);
        } else {
            return null;
        }
    }

    /**
     * Only marks the data as stale; the reload happens on the next onResumed.
     */
    @Subscribe(tags = {@Tag("vote_success")}, thread = EventThread.MAIN_THREAD)
    public void voteSuccess(VoteSuccessEvent event) {
        needsReload = true;
    }

}
