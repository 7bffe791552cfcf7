/*
 * Shows the list of past throne cup competitions. CompetitionPresenter is created in initData and
 * attached to the RecyclerView in bindViews, and it drives the loading and error panels through
 * the CompetitionView callbacks. A scroll listener uses AppDataManager to tell other screens to
 * hide the publish control while the user drags, and to show it again once scrolling stops. The
 * retry button reloads the competition groups and asks for a banner refresh.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.CoreFragment;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.LoadingImageView;

import event.CommunityEvents;

import app.community3.CompetitionPresenter;

import app.bus.AppDataManager;

import app.views.CompetitionView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

/**
 * 往期宝座杯列表-Fragment
 */
public class ThroneCupPreviousFragment extends CoreFragment implements CompetitionView {

    private CompetitionPresenter competitionPresenter;

    @BindView(R.id.lv_loading)
    LoadingImageView mLoadingImageView;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    /**
     * Holds the last visibility posted for the publish control, so that repeated drags do not post
     * false again while it is already hidden.
     */
    private boolean publishVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_throne_cup_previous_or_winner;
    }

    @Override
    protected void initData() {
        // The presenter is also stored in the inherited presenter field. bindViews calls
        // competitionPresenter, so it depends on this method having run first.
        presenter = competitionPresenter = new CompetitionPresenter(hostActivity, this);
    }

    @Override
    protected void bindViews(View view) {
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.divider_medium)
                .setColorRes(R.color.divider_normal)
                .build());
        competitionPresenter.setupAdapter(mRcv);
    }

    @Override
    protected void initViews() {
        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SETTLING matches neither branch, so after a fling the control stays hidden until
                // the list is fully idle. Example: drag posts false, settling posts nothing, idle
                // posts true.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    publishVisible = true;
                    AppDataManager.getInstance().post("throne_cup_change_publish_visible", true);
                } else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    if(publishVisible){
                        AppDataManager.getInstance().post("throne_cup_change_publish_visible", false);
                    }
                    publishVisible = false;
                }
            }
        });
    }

    @Override
    public void showLoading(int state) {
        mLoadingImageView.setVisibility(state);
    }

    @Override
    public void showNetError(int state) {
        mRlNetError.setVisibility(state);
    }

    @OnClick(R.id.findIv)
    public void clickRefresh(){
        // Taps that guard.isFastClick, keyed by this method's name, reports as too quick return
        // early.
        if(guard.isFastClick("clickRefresh")){
            return;
        }
        // The error panel is hidden before the reload starts; showNetError can show it again.
        mRlNetError.setVisibility(View.GONE);
        competitionPresenter.loadCompetitionGroups();
        // Asks the banner, through the throne_cup_refresh_banner channel, to reload along with the
        // list.
        AppDataManager.getInstance().post("throne_cup_refresh_banner", CommunityEvents.bannerRefresh);
    }
}
