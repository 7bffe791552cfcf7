/*
 * Shows a four-tab course screen. loadData builds four fragments in a fixed order and registers
 * each twice: once in a list handed to TabPagerAdapter2, and once in the inherited fragments map
 * under the same position. It then links the ViewPager to a sliding tab strip and opens the tab
 * named by the optional "index" extra. initViews creates a PresetWordPresenter and hands it this
 * activity as its MessageView. showMessage keeps the word it receives so the search click can pass
 * it to CommunitySearchActivity.
 */
package com.belvelix.cgxueba.view.home.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_search.CommunitySearchActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import view3.MessageView;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

import app.home.PresetWordPresenter;

import util.ScreenUtils;

public class HomeCourseActivityN extends BaseFragmentActivity implements MessageView {
    // region VIEW
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mVp;

    // endregion

    private String searchKeyword;


    /**
     * Stores the tab position in the "index" extra that loadData reads. Only values above zero
     * change the opening tab.
     */
    public static void startWithIndex(Context context, int index) {
        Intent intent = new Intent(context, HomeCourseActivityN.class);
        intent.putExtra("index", index);
        startActivityWithAnim(context, intent);
    }

    /**
     * Starts the screen without the extra, so loadData falls back to index 0 and the first tab.
     */
    public static void start(Context context) {
        startActivityByClass(context, HomeCourseActivityN.class);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        presenter = new PresetWordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131558476;
    }


    @Override
    protected void loadData() {
        //获取要展示的Fragment
        int index = getIntent().getIntExtra("index", 0);

        // The titles pair with fragmentList by position, so both must keep the same order and the
        // same length of four.
        String[] titles = new String[]{"自学课", "升职加薪", "训练营", "实体课"};

        List<Fragment> fragmentList = new ArrayList<>();
        HomeCourseSelfStudyFragment selfStudyFragment = new HomeCourseSelfStudyFragment();
        fragmentList.add(selfStudyFragment);
        // The map keys must match the pager positions used by titles and fragmentList.
        fragments.put(0, selfStudyFragment);

        HomePromotionRaiseFragment promotionFragment = new HomePromotionRaiseFragment();
        promotionFragment.setFirstResume(true);
        fragmentList.add(promotionFragment);
        fragments.put(1, promotionFragment);

        HomeCourseTrainingFragment trainingFragment = new HomeCourseTrainingFragment();
        trainingFragment.setFirstResume(true);
        fragmentList.add(trainingFragment);
        fragments.put(2, trainingFragment);

        HomeCourseSkuCourseFragment skuCourseFragment = new HomeCourseSkuCourseFragment();
        skuCourseFragment.setFirstResume(true);
        fragmentList.add(skuCourseFragment);
        fragments.put(3, skuCourseFragment);

        PagerAdapter pagerAdapter = new TabPagerAdapter2(
                getSupportFragmentManager(),
                fragmentList,
                titles);
        mVp.setAdapter(pagerAdapter);
        bindViewPager(mVp);

        // Each tab gets a quarter of the screen width to fit the four titles. For example, a 1080
        // px screen gives 270 px tabs.
        mTabLayout.setTabWidthPx((float) ScreenUtils.getScreenWidth(this) / 4);
        mTabLayout.setTextBold(Typeface.BOLD);
        mTabLayout.setViewPager(mVp);

        // Index 0 is already the pager's first page, so only positive values need setCurrentItem.
        if (index > 0) {
            mVp.setCurrentItem(index);
        }
    }

    @Override
    public void showMessage(String word) {
        // Kept so that clickSearch can forward it. It stays null until showMessage has run.
        searchKeyword = word;
        mTvSearch.setText(word);
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_consult)
    public void clickConsult() {
        // A fast repeat click under the same key returns early, so only one page opens.
        if (actionThrottle.isFastClick("clickConsult")) return;

        WebViewActivity.startByUrl(activity,"http://tb.53kf.com/code/client/YOUR_CLIENT_ID/7");
    }

    @OnClick(R.id.tv_search)
    public void clickSearch() {
        if (actionThrottle.isFastClick("clickSearch")) return;

        // Passes index 2 plus the last word from showMessage, which may still be null.
        CommunitySearchActivity.startWithIndexAndKeyword(activity, 2, searchKeyword);
    }
}
