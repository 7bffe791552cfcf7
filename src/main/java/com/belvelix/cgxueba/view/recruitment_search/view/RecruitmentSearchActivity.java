package com.belvelix.cgxueba.view.recruitment_search.view;

import adapter.TabPagerAdapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvelix.cgxueba.R;

import app.util.AppHelper;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.listing.SearchHistoryPresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import scroller.FixedSpeedScroller;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import app.publish.TopicPublishView;

import app.util2.UrlRouter;

/**
 * Search screen that swaps between the search history list and a two-tab result pager.
 */
public class RecruitmentSearchActivity extends BaseFragmentActivity implements TopicPublishView {

    @BindView(R.id.rcv_last_search)
    RecyclerView mRcvLastSearch;
    @BindView(R.id.et_input_search)
    EditText mEtInputSearch;
    @BindView(R.id.ib_clear)
    ImageButton mIbClear;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.rl_last_search)
    RelativeLayout mRlLastSearch;
    @BindView(R.id.vp_titles)
    SlidingTabLayout mVpTitles;
    @BindView(R.id.vp_search_result)
    ViewPager mVpSearchResult;

    private SearchHistoryPresenter presenter;
    private String keyword;

    // 帖子、培训 结果
    private SearchPostResultFragment postResultFragment;
    // 企业详情
    private SearchCompanyResultFragment companyResultFragment;

    public static void start(Context context) {
        Intent launchIntent = new Intent(context, RecruitmentSearchActivity.class);
        if (UrlRouter.requireLoginForIntent(context, launchIntent)) {
            return;
        }
        startActivityWithAnim(context, launchIntent);
    }

    @Override
    protected void initViews() {
        presenter = new SearchHistoryPresenter(this);
        super.presenter = presenter;
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcvLastSearch.setLayoutManager(linearLayoutManager);
        presenter.setupRecycler(mRcvLastSearch);

        initFragments();

        mEtInputSearch.setHint(R.string.common_search_hint_info);
        // The keyboard is raised as soon as the screen opens.
        AppHelper.showSoftInput(mEtInputSearch, this);
    }

    private void initFragments() {
        String[] titles = new String[] {getString(R.string.label_sub_post_and_train), getString(R.string.label_sub_company_detail)};
        postResultFragment = SearchPostResultFragment.newInstance(2);
        companyResultFragment = SearchCompanyResultFragment.newInstance("");
        // 初始化viewpage 及其适配器
        List<Fragment> fragmentList = new ArrayList<>();
        // This order fixes tab positions: 0 is posts, 1 is companies. It must match titles and the
        // switch in onTabSelect.
        fragmentList.add(postResultFragment);
        fragmentList.add(companyResultFragment);
        TabPagerAdapter2 adapter = new TabPagerAdapter2(getSupportFragmentManager(), fragmentList, titles);
        mVpSearchResult.setAdapter(adapter);
        // 将tab与viewpage关联起来
        mVpTitles.setTabWidth(ScreenUtils.pxToDp(this, (float) ScreenUtils.getScreenWidth(this) / 2));
        mVpTitles.setViewPager(mVpSearchResult);
        mLlResult.setVisibility(View.VISIBLE);
        FixedSpeedScroller.attach(activity, mVpSearchResult);
    }

    @Override
    public void showMessage(String message) {
        // setText fires the TextWatcher, so the clear button appears before the search runs.
        mEtInputSearch.setText(message);
        doSearch(message);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void loadData() {
        mEtInputSearch.setOnEditorActionListener(this::onEditorAction);
        // 监听用户的输入
        mEtInputSearch.addTextChangedListener(new TextWatcher() {
            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入的时候监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box holds at least one character.
                if (s.length() > 0) {
                    mIbClear.setVisibility(View.VISIBLE);
                } else {
                    mIbClear.setVisibility(View.GONE);
                }
            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtInputSearch.setOnFocusChangeListener(this::onInputFocusChange);
        mRcvLastSearch.setOnTouchListener(this::onResultListTouch);
        mVpTitles.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow the fragment order set in initFragments.
                switch (position) {
                    case 0:
                        if (postResultFragment != null) {
                            postResultFragment.scrollToTop();
                        }
                        break;
                    case 1:
                        if (companyResultFragment != null) {
                            companyResultFragment.scrollToTop();
                        }
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVpSearchResult.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages reruns the last keyword. Before any search the keyword is null
                // and doSearch returns at once.
                doSearch(keyword);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private boolean onResultListTouch(View view, MotionEvent event) {
        AppHelper.hideKeyboard(activity);
        // Returning false lets the list still scroll and take clicks after the keyboard is hidden.
        return false;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled. Returning false leaves every other action to
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String content = v.getText().toString().trim();
        // Whitespace-only input is not consumed, so nothing is searched.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        doSearch(content);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruitment_search;
    }

    @OnClick(R.id.ib_clear)
    public void clickClear(View v) {
        // Emptying the text fires onTextChanged, which hides this clear button again.
        mEtInputSearch.setText("");
        AppHelper.showSoftInput(mEtInputSearch, this);
    }

    @OnClick(R.id.search_back_action)
    public void onClickSearchBack() {
        finish();
    }

    @OnClick(R.id.et_input_search)
    public void clickInput(View v) {
        if (postResultFragment != null) {
            postResultFragment.hidePopup();
        }
        if (companyResultFragment != null) {
            companyResultFragment.hidePopup();
        }
    }

    @OnClick(R.id.tv_search_sub)
    public void clickSearch(View v) {
        String content = mEtInputSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            doSearch(content);
        }
    }

    @OnClick(R.id.tv_clear_history)
    public void clearHistory(View v) {
        presenter.clearHistory();
    }

    private void onInputFocusChange(View v, boolean hasFocus) {
        // Gaining focus switches back to history and closes both popups at once. Losing focus
        // changes nothing here.
        if (hasFocus) {
            if (postResultFragment != null) {
                postResultFragment.hidePopupImmediately();
            }
            if (companyResultFragment != null) {
                companyResultFragment.dismissPopupImmediately();
            }
            mLlResult.setVisibility(View.GONE);
            mRlLastSearch.setVisibility(View.VISIBLE);
        }
    }

    public void doSearch(String keyword) {
        // Null, empty and whitespace-only keywords are ignored. The stored keyword is the argument
        // as passed, not trimmed.
        boolean isEmpty = keyword == null || TextUtils.isEmpty(keyword.trim());
        if (isEmpty) {
            return;
        }

        mLlResult.setVisibility(View.VISIBLE);
        mRlLastSearch.setVisibility(View.GONE);

        this.keyword = keyword;
        if (postResultFragment != null) {
            postResultFragment.setKeyword(keyword);
        }
        if (companyResultFragment != null) {
            companyResultFragment.searchKeyword(keyword);
        }

        presenter.search(keyword);
        // Clearing focus lets the next tap into the box fire onInputFocusChange again and bring
        // back the history.
        mEtInputSearch.clearFocus();
        AppHelper.hideKeyboard(this);
    }

    @Override
    public void onPublishSuccess() {
        mRcvLastSearch.scrollToPosition(0);
    }
}
