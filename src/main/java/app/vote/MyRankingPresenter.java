/*
 * Fills a recycler list with one user's ranked votes and appends an extra entry after them.
 * setupRecyclerView must run before showUserRanking, because the adapter is created there.
 */
package app.vote;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentPresenter;
import app.util.ListUtils;
import app.view2.ShareView;

import net.evmedor.retrofit.bean.res.UserRanking;
import net.evmedor.retrofit.bean.res.Vote;
import net.evmedor.retrofit.bean.res.VoteRanking;

import votes.VoteRankingAdapter;

/**
 * Fragment MyRankingPresenter
 */
public class MyRankingPresenter extends FragmentPresenter {

    private VoteRankingAdapter rankingAdapter;
    private final ShareView view;

    public MyRankingPresenter(Context context, ShareView view) {
        super(context, view);
        this.view = view;
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        rankingAdapter = new VoteRankingAdapter(context);
        recyclerView.setAdapter(rankingAdapter);
    }

    /**
     * 给用户排行次的投注
     */
    public void showUserRanking(UserRanking userRanking) {
        // Clearing first means each call replaces the list. A null or empty vote list leaves the
        // list empty, with no extra entry.
        rankingAdapter.clear();

        if (ListUtils.isNotEmpty(userRanking.getVotes())) {
            rankingAdapter.addAll(userRanking.getVotes());

            VoteRanking voteRanking = new VoteRanking();
            // The extra entry is a bare VoteRanking whose only field set is ranking -2. It is
            // appended only when there are votes.
            voteRanking.setRanking(-2);
            rankingAdapter.addItem(voteRanking);
        }
    }

}
