/*
 * Binds the activity's publish text view and wires click listeners on three views to the
 * activity's handlers. The constructor does all binding, and unbind undoes it. Only the first
 * unbind call is allowed.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PublishResourceActivity_ViewBinding implements Unbinder {
    private PublishResourceActivity target;

    private View viewPublish;
    private View viewBack;
    private View viewTitleIcon;

    public PublishResourceActivity_ViewBinding(PublishResourceActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error that is thrown when the view is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'clickPublish'");
        target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        viewPublish = view;
        // The listener is a DebouncingOnClickListener, which drops a repeated click instead of
        // invoking the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPublish();
            }
        });

        // The back and title views bind only a method and no field, so only their references are
        // kept, for unbind.
        view = Utils.findRequiredView(source, R.id.ll_base_back, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_title_icon, "method 'clickTitleIcon'");
        viewTitleIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitleIcon();
            }
        });
    }

    @Override
    public void unbind() {
        PublishResourceActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvPublish = null;

        // Clearing the listeners releases the anonymous classes that hold the activity reference.
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTitleIcon.setOnClickListener(null);
        viewTitleIcon = null;
    }
}
