/*
 * Binds FindFragment's message badge, tab layout and view pager from a layout, and routes four
 * clickable views to its handlers through debouncing listeners. Both the message count badge and
 * the message icon call clickMsg. The back layout and the search icon only get listeners, with no
 * field. unbind clears the fields and all four listeners, and throws if the bindings were already
 * cleared.
 */
package com.belvelix.cgxueba.view.home_find.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

/**
 * 发现—模块
 *
 */
public class FindFragment_ViewBinding implements Unbinder {

    private FindFragment target;

    /**
     * One reference per clickable view, so that unbind can detach every listener, even for views
     * the fragment keeps no field for.
     */
    private View msgCountView;
    private View backView;
    private View msgIconView;
    private View searchView;

    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.mMsgCount, "field 'mMsgCount' and method 'clickMsg'");
        target.mMsgCount = Utils.castView(view, R.id.mMsgCount, "field 'mMsgCount'", TextView.class);
        msgCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMsg();
            }
        });

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);

        // Only a method is named in the description, since this view is never assigned to a
        // fragment field.
        view = Utils.findRequiredView(source, R.id.mBackLayout, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.mMsgIcon, "method 'clickMsg'");
        msgIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMsg();
            }
        });

        view = Utils.findRequiredView(source, R.id.mSearchIcon, "method 'clickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSearch();
            }
        });
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw the IllegalStateException above.
        this.target = null;
        target.mMsgCount = null;
        target.mTabLayout = null;
        target.mVp = null;
        msgCountView.setOnClickListener(null);
        msgCountView = null;
        backView.setOnClickListener(null);
        backView = null;
        msgIconView.setOnClickListener(null);
        msgIconView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
