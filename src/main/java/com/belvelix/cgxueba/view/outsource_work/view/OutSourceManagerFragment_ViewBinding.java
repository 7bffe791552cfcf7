/*
 * Fills OutSourceManagerFragment's label row, both tab labels and the pager from a layout root,
 * and sends debounced taps on the two labels to clickChoiceDoing and clickChoiceDone. Each label
 * is looked up once, cast into its field, and also kept here so unbind can detach its listener.
 * unbind clears all four fields and both listeners, and it throws if called a second time.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class OutSourceManagerFragment_ViewBinding implements Unbinder {
    private OutSourceManagerFragment target;
    private View viewChoiceDoing;
    private View viewChoiceDone;

    public OutSourceManagerFragment_ViewBinding(final OutSourceManagerFragment target, View source) {
        this.target = target;
        target.mLlChoices = Utils.findRequiredViewAsType(source, R.id.ll_choices, "field 'mLlChoices'", LinearLayout.class);
        // Found once, then cast, so the field and this binder share one view. The text names both
        // the field and the method for the error raised if the id is absent.
        View choiceDoingView = Utils.findRequiredView(source, R.id.tv_choice_doing, "field 'mTvChoiceDoing' and method 'clickChoiceDoing'");
        target.mTvChoiceDoing = Utils.castView(choiceDoingView, R.id.tv_choice_doing, "field 'mTvChoiceDoing'", TextView.class);
        this.viewChoiceDoing = choiceDoingView;
        // The debouncing listener ignores clicks on any debounced view until the re-enable it
        // posts to the view has run. A double tap therefore reaches clickChoiceDoing once, before
        // the fragment's own guard even applies.
        choiceDoingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickChoiceDoing();
            }
        });
        View choiceDoneView = Utils.findRequiredView(source, R.id.tv_choice_done, "field 'mTvChoiceDone' and method 'clickChoiceDone'");
        target.mTvChoiceDone = Utils.castView(choiceDoneView, R.id.tv_choice_done, "field 'mTvChoiceDone'", TextView.class);
        this.viewChoiceDone = choiceDoneView;
        choiceDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.clickChoiceDone();
            }
        });
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OutSourceManagerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeat call throws.
        this.target = null;
        target.mLlChoices = null;
        target.mTvChoiceDoing = null;
        target.mTvChoiceDone = null;
        target.mVp = null;
        // Removing the listener drops its captured reference to the fragment.
        this.viewChoiceDoing.setOnClickListener(null);
        this.viewChoiceDoing = null;
        this.viewChoiceDone.setOnClickListener(null);
        this.viewChoiceDone = null;
    }
}
