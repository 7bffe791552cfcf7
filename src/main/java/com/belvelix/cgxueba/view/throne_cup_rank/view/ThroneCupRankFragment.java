/*
 * Renders one board's ranking: a list wired up by MyRankingPresenter, a row with the signed-in
 * user's avatar, name and a tip about their tickets, and loading, network-error and no-result
 * panels. The activity can push state before this fragment's views exist. So setUserRanking and
 * showLoadFinished store their input, record dataLoaded3 and null-check each view, and bindViews
 * replays that stored state once the views are bound. A retry click goes to the RetryListener, and
 * tapping the user row opens GetTicketRecordActivity with the ranking's userTopicId.
 */
package com.belvelix.cgxueba.view.throne_cup_rank.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import app.image.ImageLoader;

import app.base.CoreFragment;

import app.session.CompetitionCache;
import app.session.UserSession;

import app.util.ListUtils;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.res.UserRanking;

import app.vote.MyRankingPresenter;

import app.view2.ShareView;

/**
 * One ranking page. The activity creates one per tab and pushes state in through setUserRanking,
 * showLoadFinished and startLoadingAnimation.
 */
public class ThroneCupRankFragment extends CoreFragment implements ShareView {
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.rlNoResult)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    @BindView(R.id.group_user)
    Group mGroupUser;
    @BindView(R.id.user_head_img)
    ImageView mUserHeadImg;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_tip)
    TextView mTvUserTip;
    @BindView(R.id.rcv_rank)
    RecyclerView mRcv;
    /**
     * Set by the hosting activity; if it is missing, retry clicks do nothing.
     */
    private RetryListener retryListener;
    private UserRanking userRanking;
    private AnimationDrawable loadingAnimation;
    private MyRankingPresenter presenter;
    /**
     * Set by showLoadFinished and never cleared in this class. bindViews uses it to choose between
     * replaying stored data and showing the loading animation.
     */
    private boolean dataLoaded3;

    public static ThroneCupRankFragment newInstance() {
        return new ThroneCupRankFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_throne_cup_rank;
    }

    @Override
    protected void initViews() {

    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    protected void initData() {
        // Until this runs, setUserRanking only stores the ranking, because it skips the presenter
        // and the user row while presenter is null.
        super.presenter = presenter = new MyRankingPresenter(hostActivity, this);
    }

    @Override
    protected void bindViews(View view) {
        mTvNoResult.setText("当前还没有人参与投票，快去投票吧~");
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.xy_14)
                .setColorRes(R.color.colorF5F5FA)
                .build());

        presenter.setupRecyclerView(mRcv);

        // The cast requires the loading resource to be an AnimationDrawable; it is created here,
        // so loading calls made earlier only toggle visibility.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_animation);
        mIvLoading.setBackground(loadingAnimation);

        // Covers a ranking or a load-finished signal that arrived before the views were bound.
        if (dataLoaded3) {
            //数据已经加载，使用之前的数据
            setUserRanking(userRanking);
            showLoadFinished();
        } else {
            //没有加载过数据，显示loading动画
            mIvLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }


    public interface RetryListener {
        void onRetry();
    }


    /*****************************刷新用户的排名数据***************************************/

    public void showLoadFinished() {
        dataLoaded3 = true;
        // Stops the animation only if bindViews has created it and it is still running.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }

        if (mIvLoading != null) {
            mIvLoading.setVisibility(View.GONE);
        }

        // A missing ranking after loading is shown as the network-error panel.
        if (userRanking == null) {
            if (mRlNetError != null) {
                mRlNetError.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The no-result panel appears only when a ranking exists but its votes list is empty.
        if (ListUtils.isEmpty(userRanking.getVotes()) && mRlNoResult != null) {
            mRlNoResult.setVisibility(View.VISIBLE);
        }
    }

    public void setUserRanking(UserRanking userRanking) {
        this.userRanking = userRanking;
        // The presenter fills the list from the ranking; if it or the ranking is null, the value
        // is only stored.
        if (userRanking != null && presenter != null) {
            presenter.showUserRanking(userRanking);
            // The user row needs bound views; before binding, bindViews calls this method again
            // later.
            if (mGroupUser != null) {
                updateUserInfo();
            }
        }
    }



    private void updateUserInfo() {
        // A topic id of 0 leaves the user row as it is, hidden unless an earlier ranking showed
        // it.
        if (userRanking.getUserTopicId() == 0) {
            return;
        }
        mGroupUser.setVisibility(View.VISIBLE);

        int voteType = CompetitionCache.getInstance().getVoteType();

        ImageLoader.loadRoundedUrl(hostActivity, mUserHeadImg, UserSession.getInstance().getUser().getHeadImageUrl());
        mTvUserName.setText(UserSession.getInstance().getUser().getNickname());

        // Checks run in order. A promoted entry shows its gift tickets, unless the vote type is 2.
        // Otherwise zero votes gives the no-ticket tip, and a previous-rank vote count gives the
        // gap: 120 against 95 shows 25.
        if (voteType != 2 && userRanking.getPromotedState() == 1) {
            mTvUserTip.setText(getString(R.string.gift_ticket_number, userRanking.getPromotedVotes()));
        } else if (userRanking.getTotalVotes() == 0) {
            mTvUserTip.setText(R.string.not_ticket_tip);
        } else if (userRanking.getPreRankingVote() > 0) {
            mTvUserTip.setText(getString(R.string.less_ticket_number, userRanking.getPreRankingVote() - userRanking.getTotalVotes()));
        } else {
            // Reached when the user has votes but no previous-rank count above 0; only first place
            // gets its own message.
            if (userRanking.getCurrentRanking() == 1) {
                mTvUserTip.setText(R.string.now_first);
            } else {
                mTvUserTip.setText(R.string.not_ticket_tip);
            }
        }
    }

    /**父Activity让Fragment显示loading动画*/
    public void startLoadingAnimation() {
        // Checks isRunning so an animation already playing is not started again.
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }

        if (mIvLoading != null) {
            mIvLoading.setVisibility(View.VISIBLE);
        }

        // Both result panels are hidden so only the loading image shows while the reload runs.
        if (mRlNetError != null) {
            mRlNetError.setVisibility(View.GONE);
        }

        if (mRlNoResult != null) {
            mRlNoResult.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_retry)
    public void clickRefresh() {
        // Taps the guard reports as repeats under this key are dropped, so the listener fires once
        // per accepted tap.
        if (guard.isDoubleClick("clickRefresh")) return;
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    @OnClick(R.id.user_info_layout)
    public void clickUserInfo() {
        if (guard.isDoubleClick("clickUserInfo")) return;
        // The topic id is passed through GetTicketRecordActivity.start, which stores it under the
        // "topicId" extra.
        GetTicketRecordActivity.start(hostActivity, userRanking.getUserTopicId());
    }
}
