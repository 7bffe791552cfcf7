/*
 * Shows a pull-to-refresh course list under a horizontal tag row, two toggle choices, and a third
 * choice that slides a second horizontal list (the level panel) in and out. CoursePresenter is
 * created in initData and binds all three RecyclerView adapters in bindViews. It then calls back
 * through the ProjectDetailView methods to switch the error and empty views, the no-more-data
 * state and the panel. Pull-down and load-more go to loadPage. An empty list triggers a refresh on
 * resume or when the fragment becomes visible, unless an overlay is showing or a refresh is
 * already running.
 */
package com.belvelix.cgxueba.view.home.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;
import app.home.CoursePresenter;
import app.util2.AnimatorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.popup.tag.TagChoosePopup2;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;
import net.evmedor.retrofit.bean.res.NewsTagsMenu;

import selector.OptionItem;

import view3.ProjectDetailView;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseSelfStudyFragment extends CoreFragment implements ProjectDetailView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.group_choice)
    Group mGroupChoice;
    @BindView(R.id.rcv_tag)
    RecyclerView mRcvTag;
    @BindView(R.id.tv_first_choice)
    TextView mTvFirstChoice;
    @BindView(R.id.tv_second_choice)
    TextView mTvSecondChoice;
    @BindView(R.id.tv_third_choice)
    TextView mTvThirdChoice;
    @BindView(R.id.view_level_line)
    View mViewLevelLine;
    @BindView(R.id.view_level_bg)
    View mViewLevelBg;
    @BindView(R.id.rcv_level)
    RecyclerView mRcvLevel;
    @BindView(R.id.self_study_refresh)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.self_study_rcv)
    RecyclerView mRcv;

    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;

    /**
     * Created in initData, so it is null before then; setUserVisibleHint checks for that, while
     * the other methods assume it exists.
     */
    private CoursePresenter coursePresenter;
    /**
     * Built on the first showTagPopup call and reused afterwards, so its items reflect getTags()
     * as it was at that first call only.
     */
    private TagChoosePopup2 tagPopup;
    /**
     * Cached pixel height of the level panel, used as the slide distance; 0 means not yet known,
     * so every setLevelPanelVisible call retries until a non-zero height is found.
     */
    private int levelHeight;

    private void refreshOnResume() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    private void refreshOnVisible() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    /**
     * Selected-item callback of the tag popup; the tag row scrolls only when onTagSelected accepts
     * the position, and the item argument is not used.
     */
    private void scrollTagToPosition(OptionItem item, int position) {
        if (coursePresenter.onTagSelected(position)) {
            mRcvTag.scrollToPosition(position);
        }

    }

    public void setLevelPanelVisible(boolean visible) {
        // getHeight() is 0 before the first layout or while the panel is GONE, so the list is then
        // measured with no size limit to get its natural height.
        if (levelHeight == 0) {
            levelHeight = mRcvLevel.getHeight();
            if (levelHeight == 0) {
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mRcvLevel.measure(spec, spec);
                levelHeight = mRcvLevel.getMeasuredHeight();
            }
        }

        int active = ContextCompat.getColor(hostActivity, R.color.c2a4173_100);
        int normal = ContextCompat.getColor(hostActivity, R.color.c8c8c8_100);

        // Showing slides the panel down from -levelHeight to 0 over 200 ms; the line and list
        // become visible as the animation starts, the dimming background only when it ends.
        if (visible) {
            mTvThirdChoice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cgstudy_arrow_up, 0);
            mTvThirdChoice.setTextColor(active);

            AnimatorUtils.slideVertical(mRcvLevel, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animator) {
                    mViewLevelLine.setVisibility(View.VISIBLE);
                    mRcvLevel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mViewLevelBg.setVisibility(View.VISIBLE);
                }

            }, -levelHeight, 0f);
        } else {
            // When closing, the third choice gets the plain arrow and grey text only if
            // isAllIdentityTagSelected() is true; otherwise it keeps the highlight colour and the
            // alternate arrow.
            boolean isIdentityTagsEmpty = coursePresenter.isAllIdentityTagSelected();
            mTvThirdChoice.setCompoundDrawablesWithIntrinsicBounds(0, 0, isIdentityTagsEmpty ? R.mipmap.cgstudy_arrow_down : R.mipmap.cgstudy_arrow_down_s, 0);
            mTvThirdChoice.setTextColor(isIdentityTagsEmpty ? normal : active);

            // Hiding slides from 0 up to -levelHeight and sets the views GONE only at the end, so
            // mRcvLevel stays VISIBLE for the whole 200 ms.
            AnimatorUtils.slideVertical(mRcvLevel, 200, new AnimatorUtils.AnimationCallback() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mViewLevelLine.setVisibility(View.GONE);
                    mViewLevelBg.setVisibility(View.GONE);
                    mRcvLevel.setVisibility(View.GONE);
                }
            }, 0f, -levelHeight);
        }
    }

    public void showTagPopup() {
        if (tagPopup == null) {
            tagPopup = new TagChoosePopup2(hostActivity);
            List<OptionItem> options = new ArrayList<>();
            for (NewsTagsMenu tag : coursePresenter.getTags()) {
                OptionItem option = new OptionItem();
                option.label = tag.getName();
                option.level = tag.getTagId();
                options.add(option);
            }
            tagPopup.setItems(options);
            tagPopup.setListener((item, position) -> scrollTagToPosition(item, position));
        }

        tagPopup.showAtBottom(mClRoot);
    }

    @Override
    public void showProjectInfo(String info, boolean isChooseLevel) {
        // With isChooseLevel true the label shows the fixed default text instead of info; the
        // panel closes in both cases.
        mTvThirdChoice.setText(isChooseLevel ? "难度" : info);
        setLevelPanelVisible(false);
    }

    @Override
    public void onProjectLoaded() {
        setLevelPanelVisible(false);
        mRlNetError.setVisibility(View.GONE);
        mRlNoResult.setVisibility(View.GONE);
        mRefreshLayout.setNoMoreData(false);
        mRefreshLayout.setEnableRefresh(true);
        // Clears both overlays, allows more pages again and re-enables pull-down, which showEmpty
        // may have turned off, before starting a new refresh.
        mRefreshLayout.toggleRefresh();
    }

    @OnClick(R.id.tv_first_choice)
    public void clickChoiceFirst() {
        setLevelPanelVisible(false);
        // The page size value doubles as the state of the first two choices: 1 means the first is
        // active, 0 the second, 10 neither. Example: with 0 stored, tapping the first greys the
        // second, highlights the first and stores 1; tapping it again stores 10 and greys it.
        if (coursePresenter.getPageSize() == 1) {
            coursePresenter.setPageSize((byte) 10);
            mTvFirstChoice.setTextColor(ContextCompat.getColor(hostActivity, R.color.c8c8c8_100));
        } else {
            if (coursePresenter.getPageSize() == 0) {
                mTvSecondChoice.setTextColor(ContextCompat.getColor(hostActivity, R.color.c8c8c8_100));
            }
            mTvFirstChoice.setTextColor(ContextCompat.getColor(hostActivity, R.color.c2a4173_100));
            coursePresenter.setPageSize((byte) 1);
        }
    }

    @OnClick(R.id.tv_second_choice)
    public void clickChoiceSecond() {
        setLevelPanelVisible(false);
        // Mirror of clickChoiceFirst with 0 as this choice's value: from 0 it goes back to 10,
        // otherwise it stores 0 and greys the first choice if 1 was stored.
        if (coursePresenter.getPageSize() == 0) {
            coursePresenter.setPageSize((byte) 10);
            mTvSecondChoice.setTextColor(ContextCompat.getColor(hostActivity, R.color.c8c8c8_100));
        } else {
            if (coursePresenter.getPageSize() == 1) {
                mTvFirstChoice.setTextColor(ContextCompat.getColor(hostActivity, R.color.c8c8c8_100));
            }
            mTvSecondChoice.setTextColor(ContextCompat.getColor(hostActivity, R.color.c2a4173_100));
            coursePresenter.setPageSize((byte) 0);
        }
    }

    @OnClick(R.id.tv_third_choice)
    public void clickChoiceThird() {
        if (guard.isFastClick("clickChoiceThird")) {
            return;
        }
        // Toggles by the list's current visibility; since the list turns GONE only after the hide
        // animation, a tap during that animation calls hide again rather than show.
        setLevelPanelVisible(mRcvLevel.getVisibility() == View.GONE);
    }

    @OnClick(R.id.view_level_bg)
    public void clickLevelBg() {
        if (guard.isFastClick("clickLevelBg")) {
            return;
        }
        setLevelPanelVisible(false);
    }

    @OnClick(R.id.llMoreTag)
    public void clickMoreTag() {
        if (guard.isFastClick("clickMoreTag")) {
            return;
        }
        setLevelPanelVisible(false);
        // The panel is closed first so it does not stay open behind the popup.
        showTagPopup();
    }

    @OnClick(R.id.net_error_retry)
    public void clickNetError() {
        if (guard.isFastClick("clickNetError")) {
            return;
        }

        // Hides the error view and re-enables pull-down before starting a refresh, which leads to
        // onRefresh and loadPage.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showEmpty() {
        // Stops the running refresh and disables pull-down; clickNetError and onProjectLoaded turn
        // it back on.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_course_self_study;
    }

    @Override
    public void refreshProject() {
        // Makes the group of choice views visible; nothing in this class hides it again.
        mGroupChoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // View fields are null once the bindings are cleared, hence the check; ending both
        // animations stops any indicator left running while paused.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes automatically only when the list is empty, neither error nor empty view is
        // showing, and isRefreshing() is false. Posting delays the call until after onResume
        // returns.
        if (coursePresenter.isCourseEmpty() && mRlNetError.getVisibility() == View.GONE && mRlNoResult.getVisibility() == View.GONE && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.post(() -> refreshOnResume());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initData has created the presenter, so nothing happens until
        // it exists.
        if (null != coursePresenter) {
            if (isVisibleToUser && coursePresenter.isCourseEmpty()) {
                if (mRlNetError.getVisibility() == View.GONE && mRlNoResult.getVisibility() == View.GONE && !mRefreshLayout.isRefreshing()) {
                    // Same conditions as onResume, checked when the fragment is marked visible to
                    // the user.
                    mRefreshLayout.post(() -> refreshOnVisible());
                }
            }
        }
    }

    @Override
    protected void initData() {
        coursePresenter = new CoursePresenter(hostActivity, this);
        // Also stored in the inherited presenter field, so the base class works with the same
        // instance.
        presenter = coursePresenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews(View view) {

        // Both overlays get the same background colour as the list dividers.
        mRlNetError.setBackgroundResource(R.color.cf4f4f4_100);

        mRlNoResult.setBackgroundResource(R.color.cf4f4f4_100);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The tag row is a horizontal list with spacing between items and at its outer edges; its
        // adapter comes from the presenter.
        mRcvTag.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        mRcvTag.addItemDecoration(new SpacingItemDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.d13)
                .includeEdge()
                .edgeSize(R.dimen.d8)
                .setColorRes(R.color.cf4f4f4_100)
                .build());
        coursePresenter.bindTagAdapter(mRcvTag);

        mRcvLevel.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        // The level panel list is also horizontal, and its adapter is likewise created and bound
        // by the presenter.
        coursePresenter.bindIdentityTagAdapter(mRcvLevel);

        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.d3)
                .setColorRes(R.color.cf4f4f4_100)
                .build());
        coursePresenter.bindCourseAdapter(mRcv);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    @Override
    public void setProjectVisible(boolean visible) {
        // True marks the list as having no further pages, so load-more stops; onProjectLoaded
        // resets it to false.
        mRefreshLayout.setNoMoreData(visible);
    }

    @Override
    public void setLoading(boolean visible) {
        // Ends the load-more animation, passing the argument as its success flag.
        mRefreshLayout.finishLoadMore(visible);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // -1 and 1 are passed to loadPage from the two listener callbacks registered through
        // setOnRefreshListener and setOnLoadMoreListener.
        coursePresenter.loadPage(-1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        coursePresenter.loadPage(1);
    }
}
