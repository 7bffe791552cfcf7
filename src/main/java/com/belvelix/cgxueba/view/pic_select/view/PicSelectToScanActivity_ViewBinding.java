/*
 * Binds the preview screen's pager, indicator, sure button and checkbox into its fields, and
 * routes clicks on the indicator and sure button to clickReBack and clickSure. unbind() clears
 * those fields and click listeners and may be called only once.
 */
package com.belvelix.cgxueba.view.pic_select.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import uk.co.senab.photoview.HackyViewPager;

public class PicSelectToScanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the already-cleared flag.
     */
    private PicSelectToScanActivity target;
    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View indicatorView;
    private View sureView;

    public PicSelectToScanActivity_ViewBinding(final PicSelectToScanActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw if the id is missing or the view has the wrong
        // type.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.hack_viewPager, "field 'mPager'", HackyViewPager.class);
        view = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicator' and method 'clickReBack'");
        target.mIndicator = Utils.castView(view, R.id.indicator, "field 'mIndicator'", TextView.class);
        indicatorView = view;
        // Butter Knife's debouncing listener keeps a quick second tap from calling clickReBack
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'clickSure'");
        target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSure();
            }
        });
        // Only the field is bound here; its change listener is attached in the activity's
        // loadData.
        target.mCbChoice = Utils.findRequiredViewAsType(source, R.id.cbChoice, "field 'mCbChoice'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PicSelectToScanActivity target = this.target;
        // A second unbind fails here instead of dereferencing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mIndicator = null;
        target.mTvSure = null;
        target.mCbChoice = null;

        indicatorView.setOnClickListener(null);
        indicatorView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
