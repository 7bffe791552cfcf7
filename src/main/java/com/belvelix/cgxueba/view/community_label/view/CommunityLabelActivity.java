/*
 * Shows a community tag's detail screen: a header with cover image, tag name, follower or
 * description line and follow button, a tab strip of post lists, a share popup and a floating
 * comment input. initViews creates the TagFollowPresenter and registers the activity with
 * AppDataManager; loadData sets up the toolbar and reads tagId from the intent. The header is
 * filled through the TagDetailView callbacks showTagHead and setFollowed, and showTagHead also
 * builds the tab fragments from the tag id range. setInputLayoutVisibility, subscribed to the
 * community_set_input_layout_visible tag on the main thread, shows or hides the input and scrolls
 * the current tab's list. The static visibleTagId records the resumed screen's tag so open can
 * refuse to open that tag again.
 */
package com.belvelix.cgxueba.view.community_label.view;

import community.TagFollowPresenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.bus.AppDataManager;
import app.image.ImageLoader;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.share2.SharePopup;
import app.tag.TagDetailView;
import app.util.AppHelper;
import app.util2.UrlRouter;

import com.flyco.tablayout.CommonTabLayout;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.throne_cup.view.ThroneCupActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import event.CommunityEvents;
import event.InputEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import model.TitledCount;

import java.util.ArrayList;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.res.ShareModel;
import net.evmedor.retrofit.bean.res.TagHeadInfo;

public class CommunityLabelActivity extends BaseFragmentActivity implements TagDetailView {

    @BindView(R.id.fl_input_bg)
    View mInputBg;
    @BindView(R.id.input_layout)
    CommunityInputLayout mInputLayout;
    @BindView(R.id.ctl_tag_detail)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.btn_focus)
    Button mBtnFocus;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rs_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.rs_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.choice_line)
    View mFirstChoiceLine;
    @BindView(R.id.tab_choose)
    CommonTabLayout mTabLayout;
    @BindView(R.id.ll_tb_right)
    LinearLayout mLlTbRight;
    @BindView(R.id.tb_center)
    TextView mTvTitle;
    @BindView(R.id.tv_tag_title)
    TextView mTvLabelTitle;
    @BindView(R.id.tv_people_subscription)
    TextView mTvPeopleSubscription;

    private TagFollowPresenter presenter;
    /**
     * Tag id of the instance currently resumed, or -1 after onPause; static so open can check it
     * without an instance.
     */
    public static int visibleTagId;
    /**
     * Read from the "tagId" intent extra in loadData, defaulting to 1; showTagHead uses it to
     * choose the tab set.
     */
    private int tagId;
    /**
     * Created on the first share and reused afterwards; released in onDestroy only if it was ever
     * created.
     */
    private SharePopup shareDialog;
    //tab切换的fragment
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_label;
    }

    private void showShareDialog(View v) {
        // The share model is asked for on every tap; a null model shows a toast and returns before
        // any popup is built.
        ShareModel shareModel = presenter.createShareModel();
        if (shareModel == null) {
            showShortToast(activity.getString(R.string.msg_data_is_null));
            return;
        }

        if (shareDialog == null) {
            shareDialog = new SharePopup(activity, mCoordinatorLayout);
        }
        shareDialog.showWithoutTarget(shareModel);
    }

    @OnClick({R.id.ll_tb_left})
    public void clickReback() {
        finish();
    }

    @OnClick(R.id.btn_focus)
    public void clickFocusLabel() {
        // Repeat clicks are filtered by key "clickFocusLabel", and a true result from
        // UrlRouter.requireLogin stops the follow before the presenter is called.
        if (actionThrottle.isRepeatClick("clickFocusLabel")) {
            return;
        }
        if (UrlRouter.requireLogin(activity)) {
            return;
        }
        presenter.onFollowClick();
    }

    @OnClick(R.id.fl_input_bg)
    public void clickInputBg() {
        if (actionThrottle.isRepeatClick("clickInputBg")) {
            return;
        }

        // Tapping the dim background behind the input passes HIDE_INPUT to the same handler the
        // event bus calls.
        setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
    }

    @Override
    protected void initViews() {
        // Stored both in the base class's presenter field and in this class's typed field, which
        // the rest of this class uses.
        super.presenter = presenter = new TagFollowPresenter(this);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void loadData() {
        mTvTitle.setText(R.string.label_detail);

        // Inflates the more-button layout into the toolbar's right slot, then swaps its icon for
        // the share icon and makes it open the share popup.
        View rightView = View.inflate(this, R.layout.content_more, mLlTbRight);
        ImageView ivMore = rightView.findViewById(R.id.iv_more);
        ivMore.setOnClickListener(v -> this.showShareDialog(v));
        ivMore.setImageResource(R.mipmap.share_gray);
        // A missing extra gives 1, which falls in none of the ranges showTagHead checks, so such a
        // tag gets no tabs.
        tagId = getIntent().getIntExtra("tagId", 1);
    }

    @Override
    protected void initData() {
        // Paired with removeLayoutListener in onDestroy.
        mInputLayout.addLayoutListener(this);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs closes any open input; reselecting the current tab does nothing.
                setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void showTagHead(TagHeadInfo tagHeadInfo) {
        RelativeLayout.LayoutParams ivLoopLp = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
        // The icon's bottom margin is zeroed on the live layout params object before the
        // coordinator layout is made visible.
        ivLoopLp.bottomMargin = 0;
        mCoordinatorLayout.setVisibility(View.VISIBLE);

        ImageLoader.loadRoundedUrlStroke(activity, mIvIcon, tagHeadInfo.getCoverUrl(), (byte) 0, 5, getResources().getDimensionPixelSize(R.dimen.home_title_head_icon_size), ContextCompat.getColor(activity, R.color.app_application_bg));

        setFollowed(tagHeadInfo.isHasFollow());
        // The description wins over the follower count. setFollowed runs first, so this text
        // replaces the presenter's follow count that it wrote.
        if (!TextUtils.isEmpty(tagHeadInfo.getDescription())) {
            mTvPeopleSubscription.setText(tagHeadInfo.getDescription());
        } else {
            mTvPeopleSubscription.setText(getString(R.string.d_people_subscription, tagHeadInfo.getFollowNum()));
        }

        mTvLabelTitle.setText(tagHeadInfo.getTagName());

        /*社区标签切换--start*/
        ArrayList<CustomTabEntity> modelList = new ArrayList<>();
        fragments = new ArrayList<>();
        // The tag id picks the tabs: 401–699 gets one popular list (type 4) and 701–799 one newest
        // list (type 3), both with the tab strip and its divider hidden; 301–399 gets four tabs of
        // types 4, 3, 2 and 1. For example 350 gives four tabs, 720 a single tab, and 200 or 800
        // an empty tab set.
        if (tagId >= 401 && tagId <= 699) {
            modelList.add(new TitledCount(getResources().getString(R.string.popular)));  //添加数据源
            fragments.add(LabelSubChoiceFragment.newInstance(4, tagId, tagHeadInfo.getTagType()));
            mTabLayout.setVisibility(View.GONE);
            mFirstChoiceLine.setVisibility(View.GONE);
        } else if (tagId >= 701 && tagId <= 799) {
            modelList.add(new TitledCount(getResources().getString(R.string.newest)));  //添加数据源
            fragments.add(LabelSubChoiceFragment.newInstance(3, tagId, tagHeadInfo.getTagType()));
            mTabLayout.setVisibility(View.GONE);
            mFirstChoiceLine.setVisibility(View.GONE);
        } else if (tagId >= 301 && tagId <= 399) {
            modelList.add(new TitledCount(getResources().getString(R.string.popular)));
            fragments.add(LabelSubChoiceFragment.newInstance(4, tagId, tagHeadInfo.getTagType()));
            modelList.add(new TitledCount(getResources().getString(R.string.newest)));
            fragments.add(LabelSubChoiceFragment.newInstance(3, tagId, tagHeadInfo.getTagType()));
            modelList.add(new TitledCount(getResources().getString(R.string.jian_hao)));
            fragments.add(LabelSubChoiceFragment.newInstance(2, tagId, tagHeadInfo.getTagType()));
            modelList.add(new TitledCount(getResources().getString(R.string.quanbu)));
            fragments.add(LabelSubChoiceFragment.newInstance(1, tagId, tagHeadInfo.getTagType()));
        }
        // modelList and fragments are filled in step, so tab index i shows fragments.get(i) in
        // fl_content; scrollInputIntoView depends on that mapping.
        mTabLayout.setTabData(modelList, this, R.id.fl_content, fragments);
        /*社区标签切换--end*/

    }

    @Override
    public void setNoResultVisibility(int isVisible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it
        // unchanged.
        mRlNoResult.setVisibility(isVisible);
    }

    @Override
    public void setNetErrorVisibility(int isVisible) {
        mRlNetError.setVisibility(isVisible);
    }

    @OnClick(R.id.net_error_refresh)
    public void clickNetRefresh() {
        if (actionThrottle.isRepeatClick("clickNetRefresh")) {
            return;
        }

        // Retrying asks the presenter to reload the tag header only.
        presenter.loadTagHead();
    }

    public static void open(Context context, int tagId) {
        // Ids 1000–1100 open nothing, and an id equal to visibleTagId shows a toast instead of
        // opening a second screen for the resumed tag. Ids 601–699 go to ThroneCupActivity, so the
        // 401–699 single-tab branch of showTagHead is reached here only for 401–600. For example
        // 650 opens ThroneCupActivity and 450 opens this screen.
        if (tagId >= 1000 && tagId <= 1100) {
            return;
        }
        if (visibleTagId == tagId) {
            AppHelper.showShortToast(context, context.getString(R.string.already_label));
            return;
        }

        /*跳转王座杯标签页*/
        if (tagId >= 601 && tagId <= 699) {
            ThroneCupActivity.startWithTag(context, tagId);
            return;
        }

        Intent intent = new Intent(context, CommunityLabelActivity.class);
        intent.putExtra("tagId", tagId);
        // A true result stops here without starting the activity; otherwise the intent is started
        // with the transition animation.
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }

        startActivityWithAnim(context, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result also goes to the input layout after the base class has handled it.
        mInputLayout.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open input; only a back press while the input is hidden finishes
        // the screen.
        if (mInputLayout.getVisibility() != View.VISIBLE) {
            finish();
        } else {
            setInputLayoutVisibility(CommunityEvents.HIDE_INPUT);
        }
    }

    @Override
    public void onDestroy() {
        if (shareDialog != null) {
            shareDialog.release();
        }

        // The listener is removed and the draft saved before super.onDestroy runs.
        mInputLayout.removeLayoutListener(this);
        mInputLayout.saveDraft();

        // Any exception from unregistering is swallowed so teardown still reaches super.onDestroy.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
    public void setInputLayoutVisibility(InputEvent inputEvent) {
        // A bus event can arrive after the activity is destroyed; it is then ignored rather than
        // touching the input layout.
        if (isDestroyed()) {
            return;
        }

        mInputLayout.setCompleteSend(inputEvent.isCompleteSend());

        // A location of Integer.MAX_VALUE means hide; any other Y shows the input for that event.
        if (inputEvent.getLocationY() != Integer.MAX_VALUE) {
            // Reopening the same draft shows the input and raises the keyboard, keeping the
            // current text and position.
            if (mInputLayout.isSameDraft(inputEvent)) {
                mInputBg.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.VISIBLE);
                mInputLayout.showKeyboard();
                return;
            }

            // A different draft replaces the layout's current one, and the scroll is posted 200 ms
            // later, so scrollInputIntoView reads the input layout's Y at that later time.
            mInputLayout.setDraft(inputEvent);

            mInputBg.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.VISIBLE);
            //弹出输入框
            mInputLayout.postDelayed(() -> scrollInputIntoView(inputEvent), 200);
        } else {
            mInputBg.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset on pause so open, called from another screen, does not treat this tag as on screen
        // while it is in the background.
        visibleTagId = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        visibleTagId = tagId;
    }

    /**
     * 让输入框显示在正确的位置
     *
     * @param inputEvent 输入框事件
     */
    private void scrollInputIntoView(InputEvent inputEvent) {
        // The posted callback can run after unbind has nulled the views; a null tab layout means
        // it returns without scrolling.
        if (mTabLayout == null) {
            return;
        }
        // showTagHead adds only LabelSubChoiceFragment instances to fragments, so the cast holds
        // for the current tab index.
        LabelSubChoiceFragment fragment = (LabelSubChoiceFragment) fragments.get(mTabLayout.getCurrentTab());
        // offset = event Y − input layout Y + coordinator Y; for example a target at 1500 with the
        // input at 1200 and the coordinator at 100 scrolls the list by 400.
        int offset = (int) (inputEvent.getLocationY() - mInputLayout.getY() + mCoordinatorLayout.getY());
        fragment.scrollCurrentFragmentBy(offset);
    }

    @Override
    public void setFollowed(boolean isFollow) {
        if (isFollow) {
            mBtnFocus.setTextColor(ContextCompat.getColor(this, R.color.app_content_text_color_light));
            mBtnFocus.setText(R.string.letters_have_focus);
        } else {
            mBtnFocus.setTextColor(ContextCompat.getColor(this, R.color.app_default_color_theme));
            mBtnFocus.setText(R.string.focus);
        }
        // The follower line is rewritten from presenter.getFollowNum() on every call, so when
        // setFollowed runs after showTagHead the count replaces any description shown there.
        mTvPeopleSubscription.setText(getString(R.string.d_people_subscription, presenter.getFollowNum()));
    }
}
