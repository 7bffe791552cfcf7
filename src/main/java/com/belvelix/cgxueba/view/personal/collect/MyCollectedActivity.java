/*
 * Shows the user's collections as a ViewPager of fragments with a sliding tab strip, plus a shared
 * community input layout drawn over the pages. setupTabs builds the pages and titles and stores
 * each fragment in the fragments collection under its page index. A project page is inserted at
 * index 4 only for cgw users, so the albums page sits at index 4 or 5. Bus events can later add or
 * remove that project page. Other bus events show or hide the input layout and scroll the current
 * topic page toward the tapped location. The activity registers on the bus in initViews and
 * unregisters in onDestroy, after saving the input draft.
 */
package com.belvelix.cgxueba.view.personal.collect;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.view.RootViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import util.ScreenUtils;

import event.InputEvent;
import event.CommunityEvents;

import adapter.TabPagerAdapter2;

import app.bus.AppDataManager;

import app.session.UserSession;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import scroller.FixedSpeedScroller;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class MyCollectedActivity extends BaseFragmentActivity implements RootViewHolder {

    @BindView(R.id.mRlRoot)
    RelativeLayout mRlRoot;

    @BindView(R.id.mRlTbRoot)
    RelativeLayout mRlTbRoot;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mTabLayout)
    CustomSlidingTabLayout mTabLayout;

    @BindView(R.id.mVp)
    ViewPager mVp;

    @BindView(R.id.mInputLayout)
    CommunityInputLayout mInputLayout;

    @BindView(R.id.mInputBg)
    View mInputBg;

    public static void start(Context context) {
        startActivityByClass(context, MyCollectedActivity.class);
    }

    /**
     * The index extra is read by setupTabs, which selects that page only when the index is above 0
     * and below the tab count.
     */
    public static void startWithIndex(Context context, int index) {
        Intent intent = new Intent(context, MyCollectedActivity.class);
        intent.putExtra("index", index);
        startActivityWithAnim(context, intent);
    }

    @OnClick({R.id.mBtnBack})
    public void clickBack() {
        finish();
    }

    @OnClick({R.id.mInputBg})
    public void clickInputBg() {
        // Tapping the dimmed background hides the input through the same path that the bus event
        // uses.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorites;
    }

    @Override
    protected void initData() {
        setTitle();
        setupTabs();
    }

    @Override
    protected void loadData() {
        mInputLayout.addLayoutListener(this);
        // Changing pages always dismisses the input, so a draft opened on one page's topic is
        // never left showing over another page.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MyCollectedActivity.this.setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            }
        });
    }

    // Rebuilds the tabs when the project tab has to be shown or hidden
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("change_need_show_out_source")})
    public void changeNeedShowOutSource(Boolean needShow) {
        // Does nothing before setupTabs has set an adapter. The needShow value itself is never
        // read; the outcome depends only on the page count and the session's cgw flag.
        if (mVp.getAdapter() != null) {
            String[] titles;
            List<Fragment> pages;
            // With six pages and a session that is not a cgw user, the pager is rebuilt without the
            // project tab, from the first four stored fragments and the albums fragment.
            if (mVp.getAdapter().getCount() == 6 && !UserSession.getInstance().isCgwUser()) {
                // The current page must be read before setAdapter resets the pager to page 0.
                int currentItem = mVp.getCurrentItem();
                titles = new String[]{getResources().getString(R.string.my_favourite_question_community),
                        getResources().getString(R.string.my_favourite_topic), getResources().getString(R.string.my_favourite_course),
                        getResources().getString(R.string.my_collected_albums), getString(R.string.my_works)};
                pages = new ArrayList<>();
                pages.add(this.fragments.get(0));
                pages.add(this.fragments.get(1));
                pages.add(this.fragments.get(2));
                pages.add(this.fragments.get(3));
                pages.add(this.fragments.get(5));
                // The albums fragment moves from key 5 to key 4 so the keys match the new page
                // indexes, which scrollTopicToInput relies on when it looks pages up.
                this.fragments.put(4, this.fragments.get(5));
                this.fragments.remove(5);
                mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), pages, titles));
                // Each tab gets an equal share of the full screen width, converted to dp; for
                // example, 1080 px over 5 tabs gives 216 px per tab before conversion.
                mTabLayout.setTabWidth(ScreenUtils.px2dp(activity, ((float) ScreenUtils.getScreenWidth(activity)) / ((float) titles.length)));
                mTabLayout.invalidate();
                mTabLayout.setViewPager(mVp);
                // A new adapter starts on page 0, so page 0 needs no restore. Page 4 is not
                // restored because the project page was removed; albums moves from page 5 to 4.
                if (currentItem != 0 && currentItem != 4) {
                    mVp.setCurrentItem(currentItem == 5 ? 4 : currentItem);
                }
            } else if (mVp.getAdapter().getCount() == 5 && UserSession.getInstance().isCgwUser()) {
                int currentItem = mVp.getCurrentItem();
                titles = new String[]{getResources().getString(R.string.my_favourite_question_community),
                        getResources().getString(R.string.my_favourite_topic), getResources().getString(R.string.my_favourite_course),
                        getResources().getString(R.string.my_collected_albums), getResources().getString(R.string.my_favourite_work), getString(R.string.my_works)};
                pages = new ArrayList<>();
                pages.add(this.fragments.get(0));
                pages.add(this.fragments.get(1));
                pages.add(this.fragments.get(2));
                pages.add(this.fragments.get(3));
                CollectProjectFragment collectProjectFragment = new CollectProjectFragment();
                // The inserted page starts hidden, like every page after the first in setupTabs.
                collectProjectFragment.setHidden(true);
                pages.add(collectProjectFragment);
                pages.add(this.fragments.get(4));
                // Order matters here: albums is copied from key 4 to key 5 before key 4 is
                // overwritten with the project fragment.
                this.fragments.put(5, this.fragments.get(4));
                this.fragments.put(4, collectProjectFragment);
                mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), pages, titles));
                mTabLayout.setTabWidth(ScreenUtils.px2dp(activity, ((float) ScreenUtils.getScreenWidth(activity)) / ((float) titles.length)));
                mTabLayout.invalidate();
                mTabLayout.setViewPager(mVp);
                // Page 4 was albums and moves to 5, and other nonzero pages keep their index; for
                // example, 2 stays 2 and 4 becomes 5.
                if (currentItem != 0) {
                    mVp.setCurrentItem(currentItem == 4 ? 5 : currentItem);
                }
            }
        }
    }

    // A location of Integer.MAX_VALUE means the input layout is to be hidden
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("community_set_input_layout_visible")})
    public void setInputLayoutVisibility(final InputEvent inputEvent) {
        // Returns without touching any view once the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        // The complete-send flag is applied for every event, including hide events.
        mInputLayout.setCompleteSend(inputEvent.isCompleteSend());
        if (inputEvent.getLocationY() == Integer.MAX_VALUE) {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        } else if (mInputLayout.isSameDraft(inputEvent)) {
            mInputLayout.showKeyboard();
        } else {
            mInputLayout.setDraft(inputEvent);
            mInputBg.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            // The scroll runs 200 ms later, so the input's Y position is read after the input has
            // been made visible rather than in the same frame.
            mInputLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTopicToInput(inputEvent);
                }
            }, 200L);
        }
    }

    private void scrollTopicToInput(InputEvent inputEvent) {
        // Only pages 0 and 1, the two CollectTopicFragment pages, are scrolled. The offset is the
        // event Y minus the input's Y plus the pager's Y: event Y 900, input at 700 and pager at
        // 150 give a scroll of 350.
        if ((mVp.getCurrentItem() == 0 || mVp.getCurrentItem() == 1) && (this.fragments.get(mVp.getCurrentItem()) instanceof CollectTopicFragment)) {
            ((CollectTopicFragment) this.fragments.get(mVp.getCurrentItem())).scrollContentBy((int) (inputEvent.getLocationY() - mInputLayout.getY() + mVp.getY()));
        }
    }

    private void setTitle() {
        mTvTitle.setText(R.string.personal_my_favourit_mycollected);
    }

    @Override
    protected void initViews() {
        // This registration pairs with the unregister in onDestroy, and lets the bus call
        // changeNeedShowOutSource and setInputLayoutVisibility.
        AppDataManager.getInstance().register(this);
    }

    /**
     * 我收藏的
     */
    private void setupTabs() {
        // Pages are built in the order topic, resource topic, news, course, optional project,
        // albums. Every page after the first starts hidden, and each page is stored in fragments
        // under its page index.
        String[] titles;
        List<Fragment> pages = new ArrayList<>();
        CollectTopicFragment collectTopicFragment = CollectTopicFragment.newInstance(false);
        pages.add(collectTopicFragment);
        this.fragments.put(0, collectTopicFragment);
        CollectTopicFragment collectResourceFragment = CollectTopicFragment.newInstance(true);
        collectResourceFragment.setHidden(true);
        pages.add(collectResourceFragment);
        this.fragments.put(1, collectResourceFragment);
        CollectNewsFragment collectNewsFragment = new CollectNewsFragment();
        collectNewsFragment.setHidden(true);
        pages.add(collectNewsFragment);
        this.fragments.put(2, collectNewsFragment);
        CollectCourseFragment collectCourseFragment = new CollectCourseFragment();
        collectCourseFragment.setHidden(true);
        pages.add(collectCourseFragment);
        this.fragments.put(3, collectCourseFragment);
        // For cgw users the project page takes index 4 and there are six titles; all other users
        // get five titles.
        if (UserSession.getInstance().isCgwUser()) {
            CollectProjectFragment collectProjectFragment = new CollectProjectFragment();
            collectProjectFragment.setHidden(true);
            pages.add(collectProjectFragment);
            this.fragments.put(4, collectProjectFragment);
            titles = new String[]{getResources().getString(R.string.my_favourite_question_community),
                    getResources().getString(R.string.my_favourite_topic), getResources().getString(R.string.my_favourite_course),
                    getResources().getString(R.string.my_collected_albums), getResources().getString(R.string.my_favourite_work), getString(R.string.my_works)};
        } else {
            titles = new String[]{getResources().getString(R.string.my_favourite_question_community),
                    getResources().getString(R.string.my_favourite_topic), getResources().getString(R.string.my_favourite_course),
                    getResources().getString(R.string.my_collected_albums), getString(R.string.my_works)};
        }

        CollectAlbumsFragment collectAlbumsFragment = new CollectAlbumsFragment();
        collectAlbumsFragment.setHidden(true);
        pages.add(collectAlbumsFragment);
        // fragments.size() is the next free index, so albums lands at 5 when the project page
        // exists and at 4 without it.
        this.fragments.put(this.fragments.size(), collectAlbumsFragment);
        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), pages, titles));
        FixedSpeedScroller.attach(activity, mVp);
        bindViewPager(mVp);
        // Unlike the rebuild paths, the tab width here divides the screen width minus
        // header_height by the tab count.
        mTabLayout.setTabWidth(ScreenUtils.px2dp(activity, ((float) ((ScreenUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.header_height)))) / ((float) titles.length)));
        mTabLayout.setViewPager(mVp);
        int index = getIntent().getIntExtra("index", 0);
        // Index 0 is already the default page, and out-of-range values, such as 6 for a five-tab
        // user, are ignored.
        if (index > 0 && index < titles.length) {
            mVp.setCurrentItem(index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the input layout, after the base class has handled it.
        mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible input, and leaves the screen only when the input is already
        // hidden.
        if (mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The layout listener is removed and the draft saved before super.onDestroy; any exception
        // from unregistering is swallowed so super.onDestroy still runs.
        mInputLayout.removeLayoutListener(this);
        mInputLayout.saveDraft();
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }
}
