/*
 * Shows a tabbed feed of posts for one of two tag groups, switched by the two toolbar labels, with
 * a popup picker for group and tag, a share action, a follow button and an inline reply box.
 * TagPresenter supplies the tags to onTagsLoaded, which rebuilds the pages: an all-posts page at
 * position 0, a label page at 1, and one page per tag from position 2. These pages are kept in the
 * inherited fragments map by tab position. currentTagId, 601 or 602, picks the group and is passed
 * to every page built. Event-bus handlers, registered in initViews and removed in onDestroy, show
 * or hide the reply box, sync the follow button and move or hide the publish button.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_label.view.LabelDataFragment;
import com.belvelix.cgxueba.view.throne_cup_publish.view.ThroneCupPublishActivityN;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import app.util.AppHelper;
import app.util.ListUtils;
import util.ScreenUtils;

import event.CommunityEvents;
import event.FocusChangeEvent;
import event.InputEvent;

import app.base.CoreFragment;

import java.util.ArrayList;
import java.util.List;

import app.community3.TagPresenter;

import app.views.TagView;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.res.TagOfWangzuobei;

import app.share2.SharePopup;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.session.CompetitionCache;
import app.session.UserSession;
import app.util2.AnimatorUtils;
import app.util2.UrlRouter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import scroller.FixedSpeedScroller;

public class ThroneCupActivity extends BaseFragmentActivity implements TagView {
    @BindView(R.id.tv_2d_toolbar)
    TextView mToolbar2D;
    @BindView(R.id.tv_3d_toolbar)
    TextView mToolbar3D;
    @BindView(R.id.btn_focus)
    Button mBtnFocus;
    @BindView(R.id.ib_tab_arrow)
    ImageButton mIbTabArrow;
    @BindView(R.id.rcv_popup_select)
    RecyclerView mRcvPopupSelect;
    @BindView(R.id.popup_select_shadow)
    View mPopupSelectShadow;
    @BindView(R.id.rl_popup_select_root)
    RelativeLayout mRlPopupSelectRoot;
    @BindView(R.id.rl_popup_select_content)
    RelativeLayout mPopupSelectContent;
    @BindView(R.id.ib_publish)
    ImageButton mIbPublish;
    @BindView(R.id.input_bg)
    View mInputBg;
    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    private TabPagerAdapter2 pagerAdapter;
    private SharePopup shareDialog;
    private TagPresenter presenter;
    /**
     * Group id given to every page built and to the presenter: 601 at start, 602 after click3D.
     * click2D and click3D switch only when it differs; otherwise they scroll the current page to
     * the top.
     */
    private int currentTagId = 601;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;


    @Override
    protected void initViews() {
        // The presenter is kept both in the base class field and in a typed field used for the
        // TagPresenter calls below.
        super.presenter = presenter = new TagPresenter(this);
        // Registers this screen's @Subscribe methods on the bus; onDestroy unregisters them.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initData() {
        mTabLayout.setUnSelectTextSize(11);
        mTabLayout.setIndicatorDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.mipmap.ic_tab_indicator), activity.getResources().getDimensionPixelSize(R.dimen.point_4_67));
        mTabLayout.setTipIconTopMargin(activity.getResources().getDimensionPixelSize(R.dimen.point_9_332));
        mRcvPopupSelect.addItemDecoration(new DividerDecoration.Builder(activity)
                .setHeightRes(R.dimen.point_50)
                .setColorRes(R.color.color_transparent)
                .build());
        presenter.setupTagList(mRcvPopupSelect);

        // Only startWithTag sets this extra; start leaves it absent, giving 0. onTagsLoaded uses
        // it once to choose the starting tab and then resets it.
        enterTagId = getIntent().getIntExtra("enterTagId", 0);

        // An entry id of 602 opens the second group, as if its toolbar label were tapped.
        if (enterTagId == 602) click3D();

        mIbPublish.setVisibility(CompetitionCache.getInstance().isContributeActive() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        mInputLayout.addLayoutListener(this);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // fragmentMap is keyed by tab position. Reselecting a tab scrolls that page back to
                // the top.
                CoreFragment fragment = (CoreFragment) fragments.get(position);
                if (fragment instanceof ThroneCupAllFragment) {
                    ((ThroneCupAllFragment) fragment).scrollToPosition(0);
                } else if (fragment instanceof LabelDataFragment) {
                    ((LabelDataFragment) fragment).scrollListToPosition(0);
                }
            }

            @Override
            public void onTabSelect(int position) {
            }
        });
    }

    @OnClick(R.id.ib_tab_arrow)
    public void clickSelectArrow() {
        // Each handler checks actionThrottle with its own key and returns early on a fast repeat.
        if (actionThrottle.isFastClick("clickSelectArrow")) {
            return;
        }
        showSelectPopup();
    }

    @OnClick({R.id.v_popup_select_blank, R.id.rl_popup_select_bg})
    public void clickPopupShadow() {
        if (actionThrottle.isFastClick("clickPopupShadow")) {
            return;
        }
        hideSelectPopup();
    }

    @OnClick(R.id.btn_sure)
    public void clickSelectSure() {
        if (actionThrottle.isFastClick("clickSelectSure")) {
            return;
        }
        // The group is switched first because click2D and click3D rebuild the pages through
        // onTagsLoaded, so the tab below is chosen against the new pages.
        if (presenter.getSelectedGroupId() == 601) {
            click2D();
        } else {
            click3D();
        }
        // The picked id maps to a tab: 10086 to tab 0 and 10000 to tab 1. Any other id maps to its
        // index in the tag list plus 2, so the third tag (index 2) selects tab 4. Selection is
        // posted so it runs after this handler has finished. If no tag matches, the tab stays as
        // it is.
        int id = presenter.getSelectedTagId();
        if (id == 10086) {
            mVp.post(this::selectAllTab);
        } else if (id == 10000) {
            mVp.post(this::selectLabelTab);
        } else {
            for (int i = 0; i < presenter.getTagList().size(); i++) {
                if (presenter.getTagList().get(i).getId() == id) {
                    int tagIndex = i;
                    mVp.post(() -> selectTabAt(tagIndex));
                    break;
                }
            }
        }
        hideSelectPopup();
    }


    @OnClick(R.id.btn_cancel)
    public void clickSelectCancel() {
        if (actionThrottle.isFastClick("clickSelectCancel")) {
            return;
        }
        hideSelectPopup();
    }

    @OnClick(R.id.tv_2d_toolbar)
    public void click2D() {
        if (actionThrottle.isFastClick("click2D")) {
            return;
        }
        // Tapping the label of the group already shown does not reload; it scrolls the current
        // page's list back to the top.
        if (currentTagId == 601) {
            CoreFragment fragment = (CoreFragment) fragments.get(mTabLayout.getCurrentTab());
            if (fragment instanceof ThroneCupAllFragment) {
                ((ThroneCupAllFragment) fragment).scrollToPosition(0);
            } else if (fragment instanceof LabelDataFragment) {
                ((LabelDataFragment) fragment).scrollListToPosition(0);
            }
            return;
        }
        // Closes the reply box and restyles both labels for the first group. It then rebuilds the
        // pages from the tag list already loaded, resets the picker to this group with tag id 0
        // and asks the presenter for the header info.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        currentTagId = 601;
        mToolbar2D.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_000000));
        mToolbar2D.setText(R.string.zhuangda);
        mToolbar3D.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_999999));
        mToolbar3D.setText(R.string.classification_3d_essay);
        onTagsLoaded(presenter.getTagList());
        presenter.restoreSelection(currentTagId, 0);
        presenter.loadHeadInfo();
    }

    @OnClick(R.id.tv_3d_toolbar)
    public void click3D() {
        if (actionThrottle.isFastClick("click3D")) {
            return;
        }
        if (currentTagId == 602) {
            CoreFragment fragment = (CoreFragment) fragments.get(mTabLayout.getCurrentTab());
            if (fragment instanceof ThroneCupAllFragment) {
                ((ThroneCupAllFragment) fragment).scrollToPosition(0);
            } else if (fragment instanceof LabelDataFragment) {
                ((LabelDataFragment) fragment).scrollListToPosition(0);
            }
            return;
        }
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        // Same steps as click2D, but for group 602 with the two labels' colors and texts swapped.
        currentTagId = 602;
        mToolbar2D.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_999999));
        mToolbar2D.setText(R.string.classification_2d_essay);
        mToolbar3D.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_000000));
        mToolbar3D.setText(R.string.maodian);
        onTagsLoaded(presenter.getTagList());
        presenter.restoreSelection(currentTagId, 0);
        presenter.loadHeadInfo();
    }

    @OnClick(R.id.btn_refresh)
    public void clickErrorRefresh() {
        if (actionThrottle.isFastClick("clickErrorRefresh")) {
            return;
        }
        presenter.loadTags();
    }

    @OnClick(R.id.ib_share)
    public void clickShare() {
        if (actionThrottle.isFastClick("clickShare")) {
            return;
        }
        // Sharing needs a model from the presenter; until it has one, a toast is shown instead.
        // The popup is made once, reused for later shares and released in onDestroy.
        if (presenter.getShareModel() == null) {
            showShortToast(getString(R.string.thrown_share_error));
            return;
        }
        if (shareDialog == null) {
            shareDialog = new SharePopup(activity, mRlRoot);
        }
        shareDialog.showWithoutTarget(presenter.getShareModel());
    }

    @OnClick(R.id.btn_focus)
    public void clickFocus() {
        if (actionThrottle.isFastClick("clickFocus")) {
            return;
        }
        // When requireLogin returns true, the follow action is skipped.
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        presenter.onFollowClick();
    }

    @OnClick(R.id.input_bg)
    public void clickInputBg() {
        if (actionThrottle.isFastClick("clickInputBg")) {
            return;
        }
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @OnClick(R.id.ib_publish)
    public void clickPublish() {
        if (actionThrottle.isFastClick("clickPublish")) {
            return;
        }
        ThroneCupPublishActivityN.start(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open reply box; it finishes the screen only when the box is not
        // visible.
        if (mInputLayout.getVisibility() != View.VISIBLE) {
            finish();
        } else {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        }
    }


    @Override
    public void onTagsLoaded(List<TagOfWangzuobei> tags) {
        // An empty tag list leaves the current pages as they are.
        if (ListUtils.isEmpty(tags)) {
            return;
        }
        // The current position is read before the rebuild so the same tab number can be restored
        // afterwards, unless an entry tag picks another.
        int selectedTab = mVp.getCurrentItem();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.all));

        CoreFragment fragment1 = ThroneCupAllFragment.newInstance(currentTagId);
        fragments.add(fragment1);
        // The page being left is marked hidden before the map is cleared. The size check skips
        // this when the old map has no entry at that position.
        if (this.fragments.size() > selectedTab) {
            ((CoreFragment) this.fragments.get(mVp.getCurrentItem())).setHidden(true);
        }
        this.fragments.clear();
        this.fragments.put(0, fragment1);
        titles.add(getString(R.string.biaoqian));

        // Every page except position 0 starts hidden. The label page gets the group id alone,
        // while each tag page gets "group,tagId", for example "601,35".
        fragment1 = LabelDataFragment.newInstance(String.valueOf(currentTagId), 5, 0);
        fragment1.setHidden(true);
        fragments.add(fragment1);
        this.fragments.put(1, fragment1);

        SparseIntArray tipMap = new SparseIntArray();
        int enteredTab = 0;
        if (ListUtils.isNotEmpty(tags)) {
            // Tag pages start at position 2, after the all and label pages. A tag whose id equals
            // enterTagId records its position, and each tag's state goes into tipMap under its
            // position.
            int i = 2;
            for (TagOfWangzuobei model : tags) {
                if (model.getId() == enterTagId) {
                    enteredTab = i;
                }
                titles.add(model.getName());
                fragment1 = LabelDataFragment.newInstance(String.valueOf(currentTagId) + "," + model.getId(), 5, 3);
                fragment1.setHidden(true);
                fragments.add(fragment1);
                this.fragments.put(i, fragment1);
                tipMap.put(i, model.getTagState());
                i++;
            }
        }

        // The adapter, tab widths, scroller and dots are set up only on the first load. Later
        // loads just swap the fragments into the existing adapter, so widths and dots are not
        // recomputed.
        if (pagerAdapter == null) {
            String[] strings = new String[titles.size()];
            titles.toArray(strings);
            pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), fragments, strings);
            pagerAdapter.setContainerId(R.id.vp);
            mVp.setAdapter(pagerAdapter);
            bindViewPager(mVp);
            // Tabs split the screen width, but at most seven fit: with 10 titles each tab is a
            // seventh of the width, and with 4 titles a quarter.
            float fl;
            if (titles.size() > 7) {
                fl = 7f;
            } else {
                fl = titles.size();
            }
            mTabLayout.setTabWidthPx(ScreenUtils.getScreenWidth(activity) / fl);
            mTabLayout.setViewPager(mVp);
            FixedSpeedScroller.attach(activity, mVp);
            // A tag state of 1 puts a dot on that tag's tab.
            for (int j = 0; j < tipMap.size(); j++) {
                if (tipMap.get(tipMap.keyAt(j)) == 1) {
                    mTabLayout.showDot(tipMap.keyAt(j));
                }
            }
            // The picker arrow appears only once pages exist.
            mIbTabArrow.setVisibility(View.VISIBLE);
        } else {
            pagerAdapter.setFragments(fragments);
        }

        // An entry tag's position takes precedence over the tab that was shown before the rebuild.
        if (enteredTab > 0) {
            mVp.setCurrentItem(enteredTab);
        } else if (selectedTab > 0) {
            mVp.setCurrentItem(selectedTab);
        }
        enterTagId = 0;// 设置过后就要重置
    }

    /**
     * 按输入框位置滚动当前页面的列表
     */
    private void scrollFragmentToInput(InputEvent event) {
        //第一个为综合
        if (mTabLayout.getCurrentTab() == 0) {
            ((ThroneCupAllFragment) fragments.get(mTabLayout.getCurrentTab())).scrollListBy((int) (event.getPosition() - mInputLayout.getY() + mVp.getY()));
        } else {
            ((LabelDataFragment) fragments.get(mTabLayout.getCurrentTab())).scrollByOffset((int) (event.getPosition() - mInputLayout.getY() + mVp.getY()));
        }
    }


    private void showSelectPopup() {
        // Preselects the picker with the current group and the tag of the page shown. Position 0
        // gives 10086, position 1 gives 10000, and any other position gives the id of the tag at
        // position minus 2, the reverse of the mapping in clickSelectSure.
        presenter.restoreSelection(currentTagId, mVp.getCurrentItem() == 0 ? 10086
                : mVp.getCurrentItem() == 1 ?
                10000 : presenter.getTagList().get(mVp.getCurrentItem() - 2).getId());
        AppHelper.hideKeyboard(activity);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.business_card_set_top_anim_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The shadow appears only after the slide-in ends, and hideSelectPopup removes it
                // when the slide-out starts, so it never lies over the moving panel.
                mPopupSelectShadow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRlPopupSelectRoot.setVisibility(View.VISIBLE);
        mPopupSelectContent.startAnimation(animation);
    }

    public void hideSelectPopup() {
        // Returns when the popup is already hidden, so repeated taps do not replay the slide-out.
        if (mRlPopupSelectRoot != null && mRlPopupSelectRoot.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation affirm = AnimationUtils.loadAnimation(this, R.anim.business_card_set_top_anim_out);
        affirm.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mPopupSelectShadow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The root is hidden only after the animation, so the panel stays visible while it
                // slides out.
                mRlPopupSelectRoot.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mPopupSelectContent.startAnimation(affirm);
    }

    @Override
    public void onDestroy() {
        // Releases the share popup, detaches the reply box listener and saves its draft. An
        // exception from unregistering is ignored so the base cleanup still runs.
        if (shareDialog != null) {
            shareDialog.release();
        }
        mInputLayout.removeLayoutListener(this);
        mInputLayout.saveDraft();
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_throne_cup_tag;
    }

    @OnClick(R.id.iv_btn_reback)
    public void clickReback() {
        finish();
    }

    @Override
    public void setNetErrorVisibility(int vis) {
        mRlNetError.setVisibility(vis);
    }

    @Override
    public boolean isAllTab() {
        // True when the first group, 601, is active, whichever tab is shown.
        return currentTagId == 601;
    }

    @Override
    public int getCurrentTagId() {
        return currentTagId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume because publishing happens in another screen started by
        // clickPublish. Once set, the icon is not switched back here.
        if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().isHadDistributeCurrentCompetition()) {
            mIbPublish.setImageResource(R.mipmap.icon_throne_publish_level);
        }
    }

    @Override
    public void updateFocusButton(boolean isFollow) {
        if (isFollow) {
            mBtnFocus.setText(getString(R.string.followed));
            mBtnFocus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_ff545454));
        } else {
            mBtnFocus.setText(getString(R.string.tag_focus));
            mBtnFocus.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_ff0a96fc));
        }
    }


    // region ------------到输入-----------

    /**
     * 二级回复输入框显示
     */
    @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent event) {
        // While paused, every show or hide request is ignored.
        if (paused) return;
        mInputLayout.setCompleteSend(event.isCompleteSend());
        // A position of Integer.MAX_VALUE hides the box; any other value shows it and is used as a
        // y position for scrolling the list.
        if (event.getPosition() != Integer.MAX_VALUE) {
            // Reopening the same draft only brings the keyboard back. A different draft replaces
            // the old one and shows the box and its background. After 200 ms the current page
            // scrolls by position minus the box's y plus the pager's y, for example 900 - 600 +
            // 100 = 400 px.
            if (mInputLayout.isSameDraft(event)) {
                mInputLayout.showKeyboard();
            } else {
                mInputLayout.setDraft(event);
                mInputBg.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.VISIBLE);

                mInputLayout.postDelayed(() -> scrollFragmentToInput(event), 200);
            }
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        }
    }


    // endregion

    // region eventbus
    @Subscribe(tags = {@Tag("community_label_change_focus")}, thread = EventThread.MAIN_THREAD)
    public void changeFocus(FocusChangeEvent event) {
        // Keeps the button text and the presenter's follow state in step when a page reports a
        // follow change.
        updateFocusButton(event.isFocused());
        presenter.updateFollowState(event.isFocused());
    }

    @Subscribe(tags = {@Tag("throne_cup_label_change_publish_visible")}, thread = EventThread.MAIN_THREAD)
    public void changePublishVisible(Boolean visible) {
        // Only a visible button slides. Showing moves it from half its width right of its place
        // back to 0 over 500 ms, and hiding moves it half its width out.
        if (mIbPublish.getVisibility() == View.VISIBLE) {
            if (visible) {
                AnimatorUtils.animateTranslationX(mIbPublish, 500, mIbPublish.getWidth() / 2f, 0);
            } else {
                AnimatorUtils.animateTranslationX(mIbPublish, 500, 0, mIbPublish.getWidth() / 2f);
            }
        }
    }


    @Subscribe(tags = {@Tag("change_is_throne_cup_contribute_time")},
            thread = EventThread.MAIN_THREAD)
    public void changeThroneCupContributeTime(Boolean isThroneCupContributeTime) {
        mIbPublish.setVisibility(isThroneCupContributeTime ? View.VISIBLE : View.GONE);
    }

    // endregion
    private void selectAllTab() {
        mTabLayout.setCurrentTab(0);
    }

    private void selectLabelTab() {
        mTabLayout.setCurrentTab(1);
    }

    private void selectTabAt(int index) {
        // Tag tabs come after the all and label tabs, hence the offset of 2.
        mTabLayout.setCurrentTab(index + 2);
    }

    /**
     * Tag id to open on the first load, read from the intent. 0 means none, and onTagsLoaded
     * resets it to 0 once used.
     */
    private int enterTagId;

    public static void start(Context context) {
        startActivityByClass(context, ThroneCupActivity.class);
    }

    /**
     * Opens the screen on the tab of the given tag id; 602 opens the second group instead.
     */
    public static void startWithTag(Context context, int enterTagId) {
        Intent intent = new Intent(context, ThroneCupActivity.class);
        intent.putExtra("enterTagId", enterTagId);
        startActivityWithAnim(context, intent);
    }


}
