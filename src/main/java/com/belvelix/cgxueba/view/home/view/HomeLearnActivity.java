/*
 * Builds a learning-home screen with watch-time figures, a last-record card and a ViewPager of two
 * or three tab fragments. initViews creates ClassroomVideoPresenter, initData builds the toolbar
 * text and the tabs, and loadData connects the card's continue action to the presenter. The
 * presenter answers through showWatchTime and showEntryTrace. The first showEntryTrace, gated by a
 * cached flag, posts a one-time guide that moves the record card out of mClRoot into a
 * TouchDismissDialog and puts it back on dismiss.
 */
package com.belvelix.cgxueba.view.home.view;

import app.util.ClickUtils;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.personal.view.LearnRecordActivity;
import com.belvelix.cgxueba.widget.LearnRecordView;
import com.belvelix.cgxueba.widget.NumberTextView;

import util.ScreenUtils;
import app.util.ObjectCache;

import adapter.TabPagerAdapter2;

import app.session.UserSession;

import app.util2.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.res.ClassroomVideoEntryTrace;
import net.evmedor.retrofit.bean.res.UserWatchVideoTime;

import app.home.ClassroomVideoPresenter;

import view3.VideoTraceView;

import app.ui.popup.TouchDismissDialog;

public class HomeLearnActivity extends BaseFragmentActivity implements VideoTraceView {

    @BindView(R.id.clRoot)
    ConstraintLayout mClRoot;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llTbRight)
    LinearLayout mLlTbRight;
    @BindView(R.id.tvTotalTime)
    NumberTextView mTvTotalTime;
    @BindView(R.id.tvTotalTimeUnit)
    TextView mTvTotalTimeUnit;
    @BindView(R.id.tvTodayTime)
    NumberTextView mTvTodayTime;
    @BindView(R.id.tvInsistDay)
    NumberTextView mTvInsistDay;
    @BindView(R.id.tabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.rlLearnRecord)
    LearnRecordView mLearnRecordView;


    private ClassroomVideoPresenter videoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_box_home;
    }

    @Override
    protected void initViews() {
        // Held both here and in the base class's presenter field; onContinueClicked calls it
        // through videoPresenter.
        presenter = videoPresenter = new ClassroomVideoPresenter(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("我的学习");
        // The right-side text item is inflated into llTbRight, then its tvTbRightText is looked up
        // inside that container.
        View.inflate(activity, R.layout.common_top_right_text_item, mLlTbRight);
        TextView tvTbRightText = mLlTbRight.findViewById(R.id.tvTbRightText);
        tvTbRightText.setText("学习记录");
        tvTbRightText.setOnClickListener(this::openLearnRecord);

        String[] tabTitles;
        // The local list feeds the pager adapter, and the base class's fragments collection gets
        // the same fragment at each index, so both must stay in the same order.
        List<Fragment> fragments = new ArrayList<>();
        HomeLearnCourseFragment homeLearnCourseFragment = HomeLearnCourseFragment.newInstance();
        fragments.add(homeLearnCourseFragment);
        this.fragments.put(0, homeLearnCourseFragment);

        HomeLearnAlbumFragment homeLearnAlbumFragment = HomeLearnAlbumFragment.newInstance();
        // The album tab and the new-user tab start hidden through setHidden(true); the course tab
        // does not.
        homeLearnAlbumFragment.setHidden(true);
        fragments.add(homeLearnAlbumFragment);
        this.fragments.put(1, homeLearnAlbumFragment);

        // 新手乐园
        if (UserSession.getInstance().getUser().isDisplayNewbieParadiseEntry() || !UserSession.getInstance().getUser().isTurnOnChallengeNewbieParadise()) {
            tabTitles = new String[]{"订阅教程", "成长路线"};
        } else {
            tabTitles = new String[]{"订阅教程", "成长路线", "新手乐园"};

            HomeLearnNewUserFragment homeLearnNewUserFragment = new HomeLearnNewUserFragment();
            homeLearnNewUserFragment.setHidden(true);
            fragments.add(homeLearnNewUserFragment);
            this.fragments.put(2, homeLearnNewUserFragment);
        }

        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), fragments, tabTitles));
        bindViewPager(mVp);

        mTabLayout.setTextBold(1);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Each tab gets an equal share of the screen width, e.g. 1080 px over three tabs is 360 px
        // each; the float division keeps fractions such as 540.5 for 1081 px over two tabs.
        mTabLayout.setTabWidthPx(screenWidth / ((float) tabTitles.length));
        mTabLayout.setViewPager(mVp);
    }

    private void openLearnRecord(View v) {
        // Repeat clicks on the same view id are ignored.
        if (ClickUtils.isRepeatClick(v.getId()))
            return;

        LearnRecordActivity.start(activity);
    }

    /**
     * Non-null from the first showGuide until dismissal; onGuideDismissed nulls it so that a later
     * showGuide builds a new dialog.
     */
    private TouchDismissDialog guidePopup;

    /**
     * Puts the card back after the dialog closes: it hides the guide overlay, clears the dialog
     * content, re-adds the card to mClRoot and re-enables it. Android throws when it adds a view
     * that still has a parent, so the content is cleared before addView.
     */
    private void onGuideDismissed() {
        mLearnRecordView.setGuideViewVisibility(View.GONE);
        guidePopup.clearContent();
        guidePopup = null;
        mClRoot.addView(mLearnRecordView);
        mLearnRecordView.setEnabled(true);
    }

    private void showGuide() {
        if (guidePopup == null) {
            guidePopup = new TouchDismissDialog(activity);
            // Height fallback chain: laid-out height, then an unspecified measure, then the
            // home_learn_tip_bottom dimension when both give 0; the result becomes the image's
            // bottom margin in the dialog.
            int containerHeight = mLearnRecordView.getHeight();
            if (containerHeight == 0) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                mLearnRecordView.measure(w, h);
                containerHeight = mLearnRecordView.getMeasuredHeight();
            }
            if (containerHeight == 0) {
                containerHeight = getResources().getDimensionPixelSize(R.dimen.home_learn_tip_bottom);
            }

            guidePopup.setImageBottomMargin(containerHeight);

            mLearnRecordView.setGuideViewVisibility(View.VISIBLE);
            // The card is disabled while it sits in the dialog and is removed from mClRoot before
            // addContent, since one view can have only one parent.
            mLearnRecordView.setEnabled(false);
            mClRoot.removeView(mLearnRecordView);
            guidePopup.addContent(mLearnRecordView);

            guidePopup.setOnDismissListener(this::onGuideDismissed);
        }
        // Runs whether the dialog was just built or already existed.
        guidePopup.showAtBottom(mClRoot);
    }

    @Override
    public void showWatchTime(UserWatchVideoTime userWatchVideoTime) {
        // Over 999 minutes the value switches to hours with the hour unit; 999 shows as 999
        // minutes, 1000 shows getTotalHour, and the int cast drops any fraction.
        mTvTotalTime.setText(String.valueOf(userWatchVideoTime.getTotalMinites() > 999 ? (int) userWatchVideoTime.getTotalHour() : userWatchVideoTime.getTotalMinites()));
        mTvTotalTimeUnit.setText(getString(userWatchVideoTime.getTotalMinites() > 999 ? R.string.hour : R.string.minute));
        mTvTodayTime.setText(String.valueOf(userWatchVideoTime.getTodayMinites()));
        mTvInsistDay.setText(String.valueOf(userWatchVideoTime.getContinuousDays()));
    }

    @Override
    public void showEntryTrace(ClassroomVideoEntryTrace trace) {
        mLearnRecordView.showLastRecord(trace);

        // The default TRUE shows the guide the first time. The flag is stored FALSE right away,
        // before the posted showGuide runs, so the guide appears only once. Posting lets the card
        // be laid out first, so getHeight may be non-zero.
        if ((Boolean) ObjectCache.getCachedObjectOrDefault(activity, "sp_guide_last_learn", Boolean.TRUE)) {
            mLearnRecordView.post(() -> showGuide());
            ObjectCache.putCachedObject(activity, "sp_guide_last_learn", Boolean.FALSE);
        }
    }

    @Override
    protected void loadData() {
        // The continue action is connected here in loadData, not in initData.
        mLearnRecordView.setOnClickContinue(this::onContinueClicked);
    }

    private void onContinueClicked(View v) {
        videoPresenter.openClassroomVideo();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeLearnActivity.class);
        // When requireLoginForIntent returns true the activity is not started here.
        if (UrlRouter.requireLoginForIntent(context, intent))
            return;

        startActivityWithAnim(context, intent);
    }

    @OnClick(R.id.tvTbLeftBack)
    public void clickBack() {
        finish();
    }
}
