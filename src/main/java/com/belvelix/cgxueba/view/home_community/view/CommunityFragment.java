/*
 * Shows the community home screen: a tab strip over a ViewPager of child list pages, a closable
 * announcement bar above them, and one shared reply input layout laid over the pages. bindViews
 * builds three child pages, or five when the session user is an employee, and registers each one
 * in childFragments by position. It then shows the last cached ad before asking the server for a
 * newer one. RxBus events, registered in initData, drive the input layout, page refreshes and tab
 * switches, and the input's reported Y position becomes a scroll of the current page. onResume,
 * onPause and onHiddenChanged each rerun a check that may send a user with no chosen tags to a tag
 * or portrait setup screen after a 5-second delay, once per user.
 */
package com.belvelix.cgxueba.view.home_community.view;

import adapter.TabPagerAdapter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import apiconfig.RemoteApi;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.community.view2.CommunityTopicFragment;
import app.community.view2.CommunityUserFragment;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.session.UserSession;
import app.util.ListUtils;
import app.util.ObjectCache;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.base.view.BaseCommunityListFragment;
import com.belvelix.cgxueba.view.community_search.CommunitySearchActivity;
import com.belvelix.cgxueba.view.design_portrait.view.DesignPortraitActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import event.CommunityEvents;
import event.InputEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import scroller.FixedSpeedScroller;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CommunityAdvertisement;

import callback.ResponseCallback;

import json.JsonUtils;

public class CommunityFragment extends CoreFragment {
    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.ll_ad_root)
    LinearLayout mLlAdRoot;
    @BindView(R.id.tv_ad_content)
    TextView mTvAdContent;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.cil_input)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.iv_community_input_bg)
    View mInputBg;

    /**
     * The ad last applied from cache or network; clickAd reads its content type and content.
     */
    private CommunityAdvertisement advertisement;
    /**
     * Set once the delayed setup jump has fired, or when the per-user cache flag says it already
     * happened; onResume clears it when the logged-in user id differs from lastUserId.
     */
    private boolean jumpedToDesignPortrait;
    private int lastUserId;
    /**
     * Main-looper handler that holds the pending delayed jump; it is non-null only while a jump is
     * scheduled and is dropped whenever the page leaves view or is destroyed.
     */
    private Handler messageHandler;

    /**
     * Creates the fragment with the tab index to show first; bindViews reads it back, and 0 or a
     * negative value falls back to tab 1.
     */
    public static CommunityFragment newInstance(int defaultIndex){
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",defaultIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 检测是否需要延时跳转设计画像页或标签设置页
     * @param isResumedPage 当前页面是否可见
     */
    private void checkDesignPortraitJump(boolean isResumedPage) {
        // Any of these cancels a pending jump: the page is not visible, the jump is already done,
        // or there is no user. Dropping the handler means a later visit schedules a fresh 5-second
        // wait instead of resuming the old one.
        if (!isResumedPage || jumpedToDesignPortrait || UserSession.getInstance().getUser() == null) {
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
                messageHandler = null;
            }
            return;
        }
        // Remembered so onResume can detect a user switch and allow the jump again for the new
        // user.
        lastUserId = UserSession.getInstance().getUserId();
        // Only users missing the selected tag object, its tag list, or their selected topic tags
        // are candidates for the jump.
        if (UserSession.getInstance().getUser().getSelectedTag() == null ||
                ListUtils.isEmpty(UserSession.getInstance().getUser().getSelectedTag().getTagList()) ||
                ListUtils.isEmpty(UserSession.getInstance().getUser().getSelectedTopicTag())) {
            // The cache key is the user id followed by a fixed suffix, so the flag is kept per
            // user; for example, user 42 reads "42sp_jump_design_portrait_page".
            if ((boolean) ObjectCache.getCachedObjectOrDefault(hostActivity, UserSession.getInstance().getUserId() + "sp_jump_design_portrait_page", false))
                jumpedToDesignPortrait = true;
            else {
                // An existing handler is reused, and removeMessages(0) drops any earlier message,
                // so repeated calls restart the 5-second timer instead of queuing two jumps.
                if (messageHandler == null)
                    messageHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            jumpedToDesignPortrait = true;
                            // Checked again when the message fires: a user who has a tag list, so
                            // only topic tags are missing, goes to the tag settings web page;
                            // anyone else goes to the design portrait page.
                            if (UserSession.getInstance().getUser().getSelectedTag() != null && !ListUtils.isEmpty(UserSession.getInstance().getUser().getSelectedTag().getTagList()))
                                WebViewActivity.startSettingTag(hostActivity);
                            else
                                DesignPortraitActivity.start(hostActivity);

                            messageHandler.removeCallbacksAndMessages(null);
                            messageHandler = null;

                            // Storing the flag under the per-user key makes later checks set
                            // jumpedToDesignPortrait directly, without scheduling a jump.
                            ObjectCache.putCachedObject(hostActivity, UserSession.getInstance().getUserId() + "sp_jump_design_portrait_page", true);
                        }
                    };
                messageHandler.removeMessages(0);
                // sendEmptyMessageDelayed takes milliseconds, so the jump fires 5 seconds later
                // unless a hide, pause check or destroy cancels it first.
                messageHandler.sendEmptyMessageDelayed(0,5000);
            }
        }
    }

    /**
     * 加载社区广告
     */
    private void loadCommunityAd() {
        // A missing cached id (-1) is sent to the server as 0.
        final int lastAdId = (int) ObjectCache.getCachedObjectOrDefault(hostActivity, "sp_community_ad_id", -1);
        RemoteApi.getInstance().getCommunityTopicInfo(lastAdId == -1 ? 0 : lastAdId,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if ("00".equals(response.getResultCode())) {

                            CommunityAdvertisement communityAdvertisement = JsonUtils.fromJson(response.getData(), CommunityAdvertisement.class);

                            if (communityAdvertisement != null) {
                                // The cache is read again here instead of reusing lastAdId, so the
                                // comparison uses whatever id is stored when the response arrives.
                                int lastId = (int) ObjectCache.getCachedObjectOrDefault(hostActivity, "sp_community_ad_id", -1);
                                // Three outcomes by id. A newer id replaces the cached ad and sets
                                // the closed flag from its state. The same id only refreshes the
                                // title (state 1) or hides the bar (state 2). An older id is
                                // ignored. Example: cached 7, response id 8 with state 1, so 8 and
                                // its JSON are stored, the closed flag becomes false and the bar
                                // is shown.
                                if (communityAdvertisement.getId() > lastId) {
                                    advertisement = communityAdvertisement;
                                    // 最新ID大于缓存ID，将最新广告写入缓存，并按广告状态设置关闭状态
                                    ObjectCache.putCachedObject(hostActivity, "sp_community_ad_id", communityAdvertisement.getId());
                                    // The raw JSON is stored so restoreCachedAd can show this ad
                                    // at once the next time the view is built, before the network
                                    // answers.
                                    ObjectCache.putCachedObject(hostActivity, "sp_community_ad_json", response.getData());
                                    if (communityAdvertisement.getState() != 2) {
                                        ObjectCache.putCachedObject(hostActivity, "sp_community_ad_is_close", false);
                                        mLlAdRoot.setVisibility(View.VISIBLE);
                                        mTvAdContent.setText(communityAdvertisement.getTitle());
                                    } else {
                                        ObjectCache.putCachedObject(hostActivity, "sp_community_ad_is_close", true);
                                        mLlAdRoot.setVisibility(View.GONE);
                                    }
                                } else if (communityAdvertisement.getId() == lastId) {
                                    // Visibility is not touched here, so the bar stays as
                                    // restoreCachedAd or the close button left it.
                                    if (communityAdvertisement.getState() == 1) {
                                        advertisement = communityAdvertisement;
                                        mTvAdContent.setText(String.format("%s      ", communityAdvertisement.getTitle()));
                                        mTvAdContent.setSelected(true);
                                    } else if (communityAdvertisement.getState() == 2) {
                                        // 最新ID等于缓存ID且广告已关闭，将关闭状态改为是
                                        ObjectCache.putCachedObject(hostActivity, "sp_community_ad_is_close", true);
                                        mLlAdRoot.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }
                    }

                    // Failures are ignored; whatever restoreCachedAd showed stays on screen.
                    @Override
                    public void onFailure(String error) {
                    }
                },bindToLifecycle());
    }

    /**
     * 按输入框位置滚动当前页面列表
     */
    private void updateInputLayoutPosition(InputEvent inputEvent) {
        // This runs from a 200 ms delayed post, by which time unbind may have set mVp to null.
        if(null ==mVp){
            return;
        }
        // The offset is the event's Y minus the input layout's top measured from the pager. For
        // example, positionY 900 with the input at 1200 and the pager at 200 gives 900 - 1000 =
        // -100. Pages of any type other than these three are not scrolled.
        Fragment fragment = childFragments.get(mVp.getCurrentItem());
        if (fragment instanceof BaseCommunityListFragment) {
            ((BaseCommunityListFragment) fragment).scrollListBy(inputEvent.getPositionY() - (int) (mInputLayout.getY() - mVp.getY()));
        } else if (fragment instanceof CommunityAnswerFragment) {
            ((CommunityAnswerFragment) fragment).scrollByOffset(inputEvent.getPositionY() - (int) (mInputLayout.getY() - mVp.getY()));
        } else if (fragment instanceof CommunityStudentFragment) {
            ((CommunityStudentFragment) fragment).scrollByOffset(inputEvent.getPositionY() - (int) (mInputLayout.getY() - mVp.getY()));
        }
    }

    /**
     * Shows the cached ad right away unless the user closed it or nothing is cached, then always
     * requests a fresh one, whose response may replace or hide it.
     */
    private void restoreCachedAd() {
        final int lastAdId = (int) ObjectCache.getCachedObjectOrDefault(hostActivity, "sp_community_ad_id", -1);
        if (!(boolean) ObjectCache.getCachedObjectOrDefault(hostActivity, "sp_community_ad_is_close", false)
                && lastAdId > -1) {
            //1 先展示上次的广告
            String adJson = (String) ObjectCache.getCachedObjectOrDefault(hostActivity, "sp_community_ad_json", "");
            advertisement = JsonUtils.fromJson(adJson, CommunityAdvertisement.class);
            // A cached ad in state 2 is not shown even when the closed flag is false.
            if (advertisement != null && advertisement.getState() != 2) {
                mLlAdRoot.setVisibility(View.VISIBLE);
                mTvAdContent.setText(advertisement.getTitle());
                mTvAdContent.setSelected(true);
            }
        }
        //2 请求新的广告信息
        loadCommunityAd();
    }

    @Override
    protected void initViews() {
        // Paired with removeLayoutListener in onDestroy.
        mInputLayout.addLayoutListener(hostActivity);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page switch hides the shared input layout and its background.
                setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab scrolls that page to the top and reloads it; reselecting the
                // current tab does nothing.
                Fragment fragment = childFragments.get(position);
                if (fragment instanceof BaseCommunityListFragment) {
                    ((BaseCommunityListFragment) fragment).scrollToTop();
                    ((BaseCommunityListFragment) fragment).refreshFromTop();
                } else if (fragment instanceof CommunityAnswerFragment) {
                    ((CommunityAnswerFragment) fragment).scrollToTop();
                    ((CommunityAnswerFragment) fragment).refreshFromTop();
                } else if (fragment instanceof CommunityStudentFragment) {
                    ((CommunityStudentFragment) fragment).scrollToTop();
                    ((CommunityStudentFragment) fragment).refreshFromTop();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        List<Fragment> fragments = new ArrayList<>();
        CommunityTopicFragment topicFragment = new CommunityTopicFragment();
        // Positions here must match the order of the fragments list, because every lookup uses the
        // tab position or mVp.getCurrentItem() as the key.
        childFragments.put(0,topicFragment);
        fragments.add(topicFragment);
        CommunityLatestFragment latestFragment = new CommunityLatestFragment();
        childFragments.put(1,latestFragment);
        fragments.add(latestFragment);
        CoreFragment callFragment = CommunityAnswerFragment.newInstance();
        callFragment.setHidden(true);
        childFragments.put(2, callFragment);
        fragments.add(callFragment);
        String[] titles;
        // Employees get two extra tabs at positions 3 and 4; the titles array has to match the
        // fragments list in length, five or three.
        if (UserSession.getInstance().getUser() != null && UserSession.getInstance().getUser().isCGWEmployee()) {
            titles = new String[]{getString(R.string.community_circle),
                    getString(R.string.community_new), getString(R.string.community_call),
                    getString(R.string.community_user), getString(R.string.community_teacher)};
            CoreFragment communityUserFragment = new CommunityUserFragment();
            communityUserFragment.setHidden(true);
            childFragments.put(3,communityUserFragment);
            fragments.add(communityUserFragment);
            CoreFragment studentFragment = CommunityStudentFragment.newInstance();
            studentFragment.setHidden(true);
            childFragments.put(4,studentFragment);
            fragments.add(studentFragment);
        } else
            titles = new String[]{getString(R.string.community_circle),
                    getString(R.string.community_new), getString(R.string.community_call)};
        mVp.setAdapter(new TabPagerAdapter2(getChildFragmentManager(), fragments, titles));
        bindViewPager(mVp);
        mTabLayout.setTextBold(1);
        mTabLayout.setTextGravity((byte) 3);
        mTabLayout.setTextMarginTopOrBottom(getResources().getDimensionPixelSize(R.dimen.community_title_top_margin));
        mTabLayout.setViewPager(mVp);
        FixedSpeedScroller.attach(hostActivity,mVp);

        mInputLayout.setBottomHeight(getResources().getDimensionPixelSize(R.dimen.community_tool_bar_height));
        // The ad is restored after the pager is set up, and the starting tab is chosen last: index
        // 2 opens tab 2 and index 0 opens tab 1. With no arguments, the pager stays on its default
        // item.
        restoreCachedAd();
        if (getArguments() != null) {
            int index = getArguments().getInt("index");
            if (index > 0)
                mVp.setCurrentItem(index);
            else
                mVp.setCurrentItem(1);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initData() {
        // Registers this class's RxBus subscribers; onDestroy unregisters them.
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        if (mInputLayout != null) {
            mInputLayout.removeLayoutListener(hostActivity);
            // saveDraft keeps any unsent input before the fragment goes away.
            mInputLayout.saveDraft();
        }
        // Exceptions from unregistering are swallowed so the rest of the teardown still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        // Cancels a pending setup jump so it cannot fire after destruction.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the input layout, but only while it is still bound.
        if (mInputLayout != null)
            mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 关闭广告位
     */
    @OnClick(R.id.iv_close_ad)
    public void clickCloseAd() {
        // Only the closed flag is stored and the cached ad id stays, so restoreCachedAd skips this
        // ad, while a newer id from loadCommunityAd resets the flag to false.
        mLlAdRoot.setVisibility(View.GONE);
        // 点击广告关闭位，将关闭状态改为是
        ObjectCache.putCachedObject(hostActivity, "sp_community_ad_is_close", true);
    }

    /**
     * 广告区域
     */
    @OnClick(R.id.ll_ad_root)
    public void clickAd() {
        if (guard.check("clickAd")) return;
        // Only content type 2 is acted on, opening the content as a URL; a tap on any other type
        // does nothing.
        if (advertisement.getContentType() == 2)
            WebViewActivity.startByUrl(hostActivity, advertisement.getContent());
    }

    /**
     * 回到顶部
     */
    @OnClick(R.id.tab_layout)
    public void clickToolbar() {
        // Tapping the tab bar refreshes the current page through the same path as the
        // community_refresh_current_page event.
        refreshCurrentPage(null);
    }

    /**
     * 使用说明
     */
    @OnClick(R.id.iv_play_way)
    public void clickPlayWay() {
        if (guard.check("clickPlayWay")) return;
        WebViewActivity.startById(hostActivity, 23689);
    }

    /**
     * 搜索
     */
    @OnClick(R.id.iv_search)
    public void clickSearch() {
        if (guard.check("clickSearch")) return;
        // The input is hidden before leaving for the search screen.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        CommunitySearchActivity.startWithIndex(hostActivity, 6);
    }

    /**
     * 点击输入背景
     */
    @OnClick(R.id.iv_community_input_bg)
    public void clickInputBg() {
        if (guard.check("clickInputBg")) return;
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    /**
     * 处理返回键监听,返回true表示已处理
     */
    public boolean handleBackPress() {
        // A visible input layout consumes the back press by hiding itself; otherwise false lets
        // the host handle it.
        if (mInputLayout != null && mInputLayout.getVisibility() == View.VISIBLE) {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            return true;
        }
        Fragment fragment = childFragments.get(mVp.getCurrentItem());
        if (fragment instanceof CommunityStudentFragment)
            ((CommunityStudentFragment) fragment).isPresenterActive();
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        checkDesignPortraitJump(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A different user id clears the jump flag so the new user is checked afresh.
        if (lastUserId != UserSession.getInstance().getUserId())
            jumpedToDesignPortrait = false;
        checkDesignPortraitJump(!hidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels a pending jump; showing again schedules a new one if it is still needed.
        checkDesignPortraitJump(!hidden);
    }


    /************************************************* RxBus订阅注册 ***************************************************/
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("start_from_phone_root")})
    public void startFromPhoneRoot(Object object) {
        // The ad is requested again whenever this event arrives.
        loadCommunityAd();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("community_publish_success")})
    public void publishSuccess(Object object) {
        // Tab 1 holds CommunityLatestFragment, so after publishing the user is taken to the latest
        // list.
        if (mVp.getCurrentItem() == 1)
            return;
        mVp.setCurrentItem(1);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("community_refresh_current_page")})
    public void refreshCurrentPage(Object object) {
        // Events are ignored while isHiddenState() is true, so only a visible community page
        // reacts to these shared bus tags.
        if (isHiddenState())
            return;
        Fragment fragment = childFragments.get(mVp.getCurrentItem());
        if (fragment instanceof BaseCommunityListFragment) {
            ((BaseCommunityListFragment) fragment).scrollToTop();
            ((BaseCommunityListFragment) fragment).refreshFromTop();
        } else if (fragment instanceof CommunityAnswerFragment) {
            ((CommunityAnswerFragment) fragment).scrollToTop();
            ((CommunityAnswerFragment) fragment).refreshFromTop();
        } else if (fragment instanceof CommunityStudentFragment) {
            ((CommunityStudentFragment) fragment).scrollToTop();
            ((CommunityStudentFragment) fragment).refreshFromTop();
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("community_set_input_layout_visible")})
    public void setInputLayoutVisibility(InputEvent inputEvent) {
        if (isHiddenState())
            return;
        mInputLayout.setCompleteSend(inputEvent.isCompleteSend());
        // A positionY of Integer.MAX_VALUE hides the input and its background; any other value
        // shows it.
        if (inputEvent.getPositionY() != Integer.MAX_VALUE) {
            // If the draft is already shown, only the keyboard comes back. A different draft
            // replaces it, shows the overlay, and 200 ms later scrolls the current page so the
            // newly shown layout has been placed before its Y is read.
            if (mInputLayout.isSameDraft(inputEvent))
                mInputLayout.showKeyboard();
            else {
                mInputLayout.setDraft(inputEvent);
                mInputBg.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.VISIBLE);
                mInputLayout.postDelayed(() -> updateInputLayoutPosition(inputEvent), 200);
            }
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        }
    }
}
