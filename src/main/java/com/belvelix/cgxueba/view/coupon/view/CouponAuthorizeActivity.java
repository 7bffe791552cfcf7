/*
 * Shows the authorization screen as three tabs in a ViewPager: the user's authorizations, push
 * records and authorization records. initData builds a title array and a fragment list in the same
 * order. It registers each fragment in the base class's fragments map under its page index, then
 * gives the pager to a TabPagerAdapter2 and to the sliding tab layout.
 */
package com.belvelix.cgxueba.view.coupon.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;

import util.ScreenUtils;

import app.base.CoreFragment;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

/**
 * <p>
 * 卡券授权记录
 */
public class CouponAuthorizeActivity extends BaseFragmentActivity {


    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mAuthorizeTabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.mAuthorizeVp)
    ViewPager mVp;

    /**
     * Launches the activity through the base class helper and passes no extras.
     */
    public static void start(Context context) {
        startActivityByClass(context, CouponAuthorizeActivity.class);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_authorize;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.my_authorization);

        // Order matters: title i labels fragments.get(i), so titles and fragments must be added in
        // matching order.
        String[] titleArray = new String[]{getString(R.string.my_authorization), getString(R.string.push_record),
                getString(R.string.authorize_record)};
        List<Fragment> fragments = new ArrayList<>();
        CouponAuthorizeFragment fragment = CouponAuthorizeFragment.newInstance();
        // this.fragments is the base class's map, not the local list named fragments. Keys 0 to 2
        // match the pager positions.
        this.fragments.put(0, fragment);
        fragments.add(fragment);

        CoreFragment pushFragment = CouponPushRecordFragment.newInstance();
        // Only pages 1 and 2 are set to lazy load. Page 0 is left as created.
        pushFragment.setLazyLoad(true);
        this.fragments.put(1, pushFragment);
        fragments.add(pushFragment);

        CoreFragment authorizeFragment = AuthorizeRecordFragment.newInstance();
        authorizeFragment.setLazyLoad(true);
        this.fragments.put(2, authorizeFragment);
        fragments.add(authorizeFragment);

        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), fragments, titleArray));
        // The base class receives the pager after its adapter is set.
        bindViewPager(mVp);

        // each of the three tabs takes a third of the screen width
        mTabLayout.setTabWidthPx((float) ScreenUtils.getScreenWidth(this) / 3);
        // Attaches the tabs only after the adapter and tab width are set. Example: a 1080 px wide
        // screen gives tabs 360 px wide.
        mTabLayout.setViewPager(mVp);
    }


    @OnClick(R.id.mIvBack)
    public void clickBack() {
        finish();
    }
}
