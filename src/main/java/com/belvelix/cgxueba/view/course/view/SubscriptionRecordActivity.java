/*
 * Shows the subscription record screen: two pages of SubscriptionFragment (the first made with
 * true, the second with false) under a sliding tab strip, plus a toolbar text button that switches
 * manage mode on and off. loadData builds the toolbar button, the pages and the tabs.
 * toggleEditMode flips editMode, shows or hides the current page's function bar, and locks paging
 * while managing. noMoreSubscription, fired on the app bus, puts the toolbar and paging back to
 * normal. The activity is registered on the bus in initViews and unregistered in onDestroy.
 */
package com.belvelix.cgxueba.view.course.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.androidbaseconfig.widget.view_pager.MyViewPager;

public class SubscriptionRecordActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout mToolbarRight;
    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    MyViewPager mVp;

    private TextView editButton;
    /**
     * True while manage mode is on. Both toggleEditMode and noMoreSubscription set it, and both
     * keep the button label, pager swiping and tab strip in step with it.
     */
    private boolean editMode;

    public static void start(Context context) {
        startActivityByClass(context, SubscriptionRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription_record;
    }

    @Override
    protected void initViews() {
        // Registration lets noMoreSubscription receive its tagged event; onDestroy undoes it.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void loadData() {
        mTvTitle.setText("订阅记录");
        // Inflating with mToolbarRight as root attaches the layout there and returns that root, so
        // the lookup below finds tv_op inside the toolbar.
        View view = View.inflate(activity, R.layout.include_toolbar_right_text, mToolbarRight);
        editButton = view.findViewById(R.id.tv_op);
        editButton.setText(R.string.d_manage);
        editButton.setOnClickListener(v -> toggleEditMode(v));

        String[] titles = new String[]{"教程", "成长路线"};
        List<Fragment> fragmentList = new ArrayList<>();
        SubscriptionFragment fragment1 = SubscriptionFragment.newInstance(true);
        // Each page is also stored in the inherited fragments map under its pager index, which is
        // how toggleEditMode finds the page on screen.
        fragments.put(0, fragment1);
        fragmentList.add(fragment1);
        SubscriptionFragment fragment2 = SubscriptionFragment.newInstance(false);
        fragment2.setHidden(true);
        fragments.put(1, fragment2);
        fragmentList.add(fragment2);
        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager()
                , fragmentList
                , titles));
        bindViewPager(mVp);
        // The two tabs share the screen width equally; for example, a 1080 px wide screen gives
        // 540 px per tab.
        mTabLayout.setTabWidthPx(ScreenUtils.getScreenWidth(activity) / 2F);
        mTabLayout.setTextBold(1);
        mTabLayout.setViewPager(mVp);
    }

    private void toggleEditMode(View v) {
        editMode = !editMode;
        // The cast holds because both map entries are SubscriptionFragment. The function bar is
        // toggled on whichever page is current at the moment of the click.
        SubscriptionFragment currentFragment = (SubscriptionFragment) fragments.get(mVp.getCurrentItem());
        currentFragment.setFunctionBarVisible(editMode);
        if (editMode) {
            editButton.setText(R.string.d_finish);
            // Swiping and tab switching are blocked so the page showing the function bar stays on
            // screen until manage mode ends.
            mVp.setCanScroll(false);
            mTabLayout.setEnabled(false);
        } else {
            editButton.setText(R.string.d_manage);
            mVp.setCanScroll(true);
            mTabLayout.setEnabled(true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception from unregister is swallowed so that super.onDestroy() is still
            // reached.
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_reback)
    public void clickBack() {
        finish();
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("no_more_subscription")}
    )
    public void noMoreSubscription(Object object) {
        // Ends manage mode without a click: it clears the flag, restores the manage label and
        // re-enables swiping and tabs, matching the else branch of toggleEditMode.
        editMode = false;
        editButton.setText(R.string.d_manage);
        mVp.setCanScroll(true);
        mTabLayout.setEnabled(true);
    }
}
