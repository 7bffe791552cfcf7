/*
 * Connects a HomeResourceFragmentN to the views of its inflated layout using ButterKnife. The
 * constructor looks up each required view in the source hierarchy and stores it in a field of the
 * fragment. For five of those views it also installs a debounced click listener that forwards to a
 * fragment method. Those five views are kept in this object's own fields so that unbind can later
 * detach their listeners. The constructor runs once after the layout exists, and unbind may be
 * called at most once after that, because a second call throws.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeResourceFragmentN_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; unbind checks this null to detect a repeated call.
     */
    private HomeResourceFragmentN target;

    /**
     * Kept only so unbind can remove the click listener from the same view the constructor set it
     * on.
     */
    private View viewSaleListRoot;
    private View viewNewListRoot;
    private View viewType;
    private View viewTabRecommend;
    private View viewTabNewest;

    @UiThread
    public HomeResourceFragmentN_ViewBinding(final HomeResourceFragmentN target, View source) {
        this.target = target;

        View view;
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mStickyTop = Utils.findRequiredViewAsType(source, R.id.rl_sticky_top, "field 'mStickyTop'", RelativeLayout.class);
        // Clickable views use a two-step lookup: findRequiredView returns the plain View that
        // receives the listener, and castView narrows that same view for the fragment field.
        view = Utils.findRequiredView(source, R.id.rl_sale_list_root, "field 'mRlSaleListRoot' and method 'clickSaleListRoot'");
        target.mRlSaleListRoot = Utils.castView(view, R.id.rl_sale_list_root, "field 'mRlSaleListRoot'", RelativeLayout.class);
        viewSaleListRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSaleListRoot();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_new_list_root, "field 'mRlNewListRoot' and method 'clickNewList'");
        target.mRlNewListRoot = Utils.castView(view, R.id.rl_new_list_root, "field 'mRlNewListRoot'", RelativeLayout.class);
        viewNewListRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNewList();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'clickTypeArrow'");
        target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
        viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTypeArrow();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_recommend, "field 'mTvTabRecommend' and method 'clickChoiceRecommend'");
        target.mTvTabRecommend = Utils.castView(view, R.id.tv_tab_recommend, "field 'mTvTabRecommend'", TextView.class);
        viewTabRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChoiceRecommend();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_newest, "field 'mTvTabNewest' and method 'clickChoiceNewest'");
        target.mTvTabNewest = Utils.castView(view, R.id.tv_tab_newest, "field 'mTvTabNewest'", TextView.class);
        viewTabNewest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChoiceNewest();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRcv'", RecyclerView.class);
    }

    /**
     * Clears the fragment's view fields first, then detaches each click listener. Each listener
     * captures the fragment, so a listener left on its view would keep the fragment reachable
     * through that view.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeResourceFragmentN target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mStickyTop = null;
        target.mRlSaleListRoot = null;
        target.mRlNewListRoot = null;
        target.mTvType = null;
        target.mTvTabRecommend = null;
        target.mTvTabNewest = null;
        target.mRefreshLayout = null;
        target.mRcv = null;

        viewSaleListRoot.setOnClickListener(null);
        viewSaleListRoot = null;
        viewNewListRoot.setOnClickListener(null);
        viewNewListRoot = null;
        viewType.setOnClickListener(null);
        viewType = null;
        viewTabRecommend.setOnClickListener(null);
        viewTabRecommend = null;
        viewTabNewest.setOnClickListener(null);
        viewTabNewest = null;
    }
}
