/*
 * ButterKnife view binding for BrowseRecordActivity. The constructor finds the toolbar area,
 * title, tab strip and pager and writes them into the activity's fields. It also sends taps on the
 * back view to clickBack through a debouncing listener. unbind clears those fields and the
 * listener once, and a second call throws.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvelix.cgxueba.R;

public class BrowseRecordActivity_ViewBinding implements Unbinder {
    private BrowseRecordActivity target;

    /**
     * Held only so unbind can detach the back button's listener.
     */
    private View viewBack;

    public BrowseRecordActivity_ViewBinding(final BrowseRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mTbRight = Utils.findRequiredViewAsType(source, R.id.tb_right, "field 'mTbRight'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        // The back view is looked up without a type cast, because only its click is bound to the
        // activity.
        view = Utils.findRequiredView(source, R.id.ll_reback, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        BrowseRecordActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbRight = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mVp = null;

        // The listener is removed before the view reference is dropped, so no tap reaches the
        // activity after unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
