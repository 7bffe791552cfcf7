/*
 * Looks up the pager and the page-count label in the given root view and stores them in the
 * activity's fields. unbind clears those fields and drops its target, so a second unbind throws
 * IllegalStateException.
 */
package com.belvelix.cgxueba.view.pic_scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import uk.co.senab.photoview.HackyViewPager;

public class PicScanActivity_ViewBinding implements Unbinder {
    private PicScanActivity target;

    public PicScanActivity_ViewBinding(PicScanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", TextView.class);
    }

    @Override
    public void unbind() {
        PicScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mIndicator = null;
    }
}
