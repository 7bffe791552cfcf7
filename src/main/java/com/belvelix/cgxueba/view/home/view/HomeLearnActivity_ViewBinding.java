/*
 * Sets HomeLearnActivity's ten view fields from the given source tree and connects the
 * tvTbLeftBack view to clickBack through a debouncing listener. Each lookup throws an exception
 * naming the field when the id is absent or the view has another type, so the layout's ids and
 * view classes must match the activity's @BindView fields. unbind nulls every field and the
 * listener and throws if it is called twice. mLearnRecordView is bound once; showGuide later moves
 * that same view between mClRoot and the guide dialog, and the field keeps referring to it.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.LearnRecordView;
import com.belvelix.cgxueba.widget.NumberTextView;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class HomeLearnActivity_ViewBinding implements Unbinder {
    private HomeLearnActivity target;

    /**
     * Kept only so that unbind can remove the back view's click listener.
     */
    private View view2131366029;

    @UiThread
    public HomeLearnActivity_ViewBinding(final HomeLearnActivity target, View source) {
        this.target = target;

        View view;
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'mClRoot'", ConstraintLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.llTbRight, "field 'mLlTbRight'", LinearLayout.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'mTvTotalTime'", NumberTextView.class);
        target.mTvTotalTimeUnit = Utils.findRequiredViewAsType(source, R.id.tvTotalTimeUnit, "field 'mTvTotalTimeUnit'", TextView.class);
        target.mTvTodayTime = Utils.findRequiredViewAsType(source, R.id.tvTodayTime, "field 'mTvTodayTime'", NumberTextView.class);
        target.mTvInsistDay = Utils.findRequiredViewAsType(source, R.id.tvInsistDay, "field 'mTvInsistDay'", NumberTextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        // The rlLearnRecord view must be a LearnRecordView, or the typed lookup throws.
        target.mLearnRecordView = Utils.findRequiredViewAsType(source, R.id.rlLearnRecord, "field 'mLearnRecordView'", LearnRecordView.class);
        // Only a click handler is attached here, so the plain required lookup is used with no cast
        // and no field.
        view = Utils.findRequiredView(source, R.id.tvTbLeftBack, "method 'clickBack'");
        view2131366029 = view;
        // Rapid repeat taps are dropped, so clickBack and finish are not run again for a quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeLearnActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so any later call reaches the guard above.
        this.target = null;

        target.mClRoot = null;
        target.mTvTitle = null;
        target.mLlTbRight = null;
        target.mTvTotalTime = null;
        target.mTvTotalTimeUnit = null;
        target.mTvTodayTime = null;
        target.mTvInsistDay = null;
        target.mTabLayout = null;
        target.mVp = null;
        target.mLearnRecordView = null;

        // Removing the listener stops the back view from keeping the activity reachable.
        view2131366029.setOnClickListener(null);
        view2131366029 = null;
    }
}
