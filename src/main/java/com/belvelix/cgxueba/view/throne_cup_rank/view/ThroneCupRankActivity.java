/*
 * Hosts a two-tab ranking screen, 2D and 3D, with a header that shows the user's own rank, today's
 * tickets and total tickets for the tab in view. loadData sizes the header from screen width and
 * status bar height, creates one ThroneCupRankFragment per tab, stores them under keys 0 and 1 and
 * attaches them to the view pager. The UserRankingPresenter reports through RankingView. showEmpty
 * starts both tabs' loading animations, setRefreshing stops them, and showRankingList hands each
 * tab its ranking and refreshes the header. A retry in either tab calls refreshRanking.
 */
package com.belvelix.cgxueba.view.throne_cup_rank.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.NumberTextView;

import app.util.StatusBarUtil;
import app.util.ViewUtils;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtils;
import app.vote.UserRankingPresenter;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.res.TopicRanking;
import net.evmedor.retrofit.bean.res.UserRanking;

import app.view2.RankingView;

public class ThroneCupRankActivity extends BaseFragmentActivity implements RankingView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.group_self)
    Group mGroupSelf;
    @BindView(R.id.iv_today_rank_icon)
    ImageView mIvTodayRankIcon;
    @BindView(R.id.tv_today_rank)
    NumberTextView mTvTodayRank;
    @BindView(R.id.iv_today_tickets_icon)
    ImageView mIvTodayTicketsIcon;
    @BindView(R.id.tv_today_tickets)
    NumberTextView mTvTodayTickets;
    @BindView(R.id.iv_total_tickets_icon)
    ImageView mIvTotalTicketsIcon;
    @BindView(R.id.tv_total_tickets)
    NumberTextView mTvTotalTickets;
    @BindView(R.id.spaceView)
    View mSpaceView;
    @BindView(R.id.vp)
    ViewPager mVp;
    private UserRankingPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_throne_cup_rank;
    }

    @Override
    protected void initViews() {
        // Stored both in the base class's presenter field and in this typed field, which is used
        // for the calls below.
        super.presenter = presenter = new UserRankingPresenter(this);
    }

    @Override
    protected void loadData() {
        // The back button and the tab strip are both pushed down by the status bar height.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);

        ((ViewGroup.MarginLayoutParams) mIvBack.getLayoutParams()).topMargin = statusBarHeight;
        ((ViewGroup.MarginLayoutParams) mTabLayout.getLayoutParams()).topMargin = statusBarHeight;

        // The header is taken to be 240/360 of the screen width tall, and the spacer fills what is
        // left after the tabs, status bar and indicator. At 1080 px wide that is 720 px; with a 72
        // px status bar, 120 px tabs and a 6 px indicator the spacer is 522 px. Multiplying before
        // dividing keeps integer truncation to the final step.
        int height = ScreenUtils.getScreenWidth(this) * 240 / 360 - getResources().getDimensionPixelSize(R.dimen.tab_height) - statusBarHeight - getResources().getDimensionPixelSize(R.dimen.indicator_height);
        mSpaceView.getLayoutParams().height = height;
        ((ViewGroup.MarginLayoutParams) mTvTime.getLayoutParams()).setMarginStart(ScreenUtils.getScreenWidth(this) * 25 / 360);

        ((ViewGroup.MarginLayoutParams) mIvTodayRankIcon.getLayoutParams()).width = ScreenUtils.getScreenWidth(this) * 242 / 1080;
        ((ViewGroup.MarginLayoutParams) mIvTodayTicketsIcon.getLayoutParams()).width = ScreenUtils.getScreenWidth(this) * 242 / 1080;
        ((ViewGroup.MarginLayoutParams) mIvTotalTicketsIcon.getLayoutParams()).width = ScreenUtils.getScreenWidth(this) * 242 / 1080;

        ((ViewGroup.MarginLayoutParams) mTvTotalTickets.getLayoutParams()).width = ScreenUtils.getScreenWidth(this) * 323 / 1080;
        ((ViewGroup.MarginLayoutParams) mTvTodayTickets.getLayoutParams()).width = ScreenUtils.getScreenWidth(this) * 276 / 1080;
        ((ViewGroup.MarginLayoutParams) mTvTodayRank.getLayoutParams()).width = ScreenUtils.getScreenWidth(this) * 276 / 1080;

        // Title order has to match the order fragments are added and the 0 and 1 keys, since the
        // tabs, pages and map all use the same positions.
        String[] fragmentTitles = new String[]{
                "2D榜",
                "3D榜"
        };
        List<Fragment> fragments = new ArrayList<>();
        // One listener is shared by both tabs, so a retry in either one reloads through the same
        // presenter call.
        ThroneCupRankFragment.RetryListener retryListener = this::refreshRanking;
        ThroneCupRankFragment fragment_2d = ThroneCupRankFragment.newInstance();
        fragment_2d.setRetryListener(retryListener);
        fragments.add(fragment_2d);
        // Keys are the page positions. showRankingList, showEmpty and setRefreshing read the
        // entries back by these keys and cast them to ThroneCupRankFragment.
        this.fragments.put(0, fragment_2d);

        ThroneCupRankFragment fragment_3d = ThroneCupRankFragment.newInstance();
        fragment_3d.setRetryListener(retryListener);
        // Only the 3D tab is created with the hidden flag set.
        fragment_3d.setHidden(true);
        fragments.add(fragment_3d);
        this.fragments.put(1, fragment_3d);
        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), fragments, fragmentTitles));

        mTabLayout.setViewPager(mVp);
        mTabLayout.setTextBold(1);
        bindViewPager(mVp);
        // The update time is stamped once, when the screen loads, and is not refreshed by later
        // ranking loads.
        mTvTime.setText(String.format("最后更新于%s", DateUtils.getCurrentTime("yyyy-MM-dd HH:mm")));
    }


    /*****************************刷新用户的排名数据***************************************/

    private void refreshRanking() {
        presenter.loadRankings();
    }

    @Override
    public void showRankingList(List<UserRanking> rankings) {
        // Expects at least two entries, with index 0 for the 2D board and 1 for the 3D board; a
        // shorter list throws here.
        UserRanking custom2D = rankings.get(0);
        UserRanking custom3D = rankings.get(1);
        if (mVp.getCurrentItem() == 0) {
            // A userTopicId of 0 means the user has no entry on that board. setCurrentItem(1)
            // fires onPageSelected, which updates the header, so no direct updateRankView call is
            // needed in this branch.
            if (custom2D.getUserTopicId() == 0 && custom3D.getUserTopicId() != 0) {
                //默认没获取到2D数据但获取到了3D数据切换到3D
                mVp.setCurrentItem(1);
            } else {
                // The header is filled from presenter.getRanking, not from the list passed in, so
                // it relies on the presenter already holding these rankings.
                updateRankView(0);
            }
        } else {
            //在3D界面，显示3D数据
            updateRankView(1);
        }

        ((ThroneCupRankFragment) fragments.get(0)).setUserRanking(custom2D);
        ((ThroneCupRankFragment) fragments.get(1)).setUserRanking(custom3D);
    }

    /**Rangking的数据正在加载*/
    @Override
    public void showEmpty() {
        ((ThroneCupRankFragment) fragments.get(0)).startLoadingAnimation();
        ((ThroneCupRankFragment) fragments.get(1)).startLoadingAnimation();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        ((ThroneCupRankFragment) fragments.get(0)).showLoadFinished();
        ((ThroneCupRankFragment) fragments.get(1)).showLoadFinished();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void initConfig() {
        // The flag is also handed to the base class through the inherited field before the status
        // bar mode is set from it.
        statusBarTransparent = false;
        StatusBarUtil.setStatusBarDarkMode(this, statusBarTransparent);
    }

    private void updateRankView(int index) {
        // Page 0 asks getRanking for true and page 1 for false.
        TopicRanking customRanking = presenter.getRanking(index == 0);
        // No ranking, or a topic id of 0, hides the user's own stats, shows the no-contestant
        // image and brings back the update time.
        if (customRanking == null || customRanking.getUserTopicId() == 0) {
            mGroupSelf.setVisibility(View.GONE);
            mIvTop.setImageResource(R.mipmap.title_nocontestant);
            mTvTime.setVisibility(View.VISIBLE);
            return;
        }

        mGroupSelf.setVisibility(View.VISIBLE);
        mIvTop.setImageResource(R.mipmap.medal);
        // With zero votes the rank cell shows the cutoff_order text at 14sp with
        // applyTypeface(true). Otherwise it shows the numeric rank at 17sp with
        // applyTypeface(false).
        if (customRanking.getTotalVotes() == 0) {
            mTvTodayRank.applyTypeface(true);
            ViewUtils.setTextSizeSp(mTvTodayRank, 14);
            mTvTodayRank.setText(R.string.cutoff_order);
        } else {
            mTvTodayRank.applyTypeface(false);
            ViewUtils.setTextSizeSp(mTvTodayRank, 17);
            mTvTodayRank.setText(String.valueOf(customRanking.getCurrentRanking()));
        }
        mTvTotalTickets.setText(String.valueOf(customRanking.getTotalVotes()));
        mTvTodayTickets.setText(String.valueOf(customRanking.getTodayVotes()));
        // The update time and the user's stats never show together, since each branch hides one
        // and shows the other.
        mTvTime.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Keeps the header in step with whichever tab the user swipes or taps to.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateRankView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void start(Context context) {
        // Opens the screen with no extras; the rankings are loaded only after it is shown.
        startActivityByClass(context, ThroneCupRankActivity.class);
    }
}
