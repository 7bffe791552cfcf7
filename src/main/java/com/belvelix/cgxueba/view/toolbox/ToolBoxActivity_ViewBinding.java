/*
 * Connects ToolBoxActivity to its layout. The constructor looks up the title and body views by id,
 * stores them in the activity's fields, and routes clicks on the back area to reback through a
 * debouncing listener. unbind reverses this by clearing the fields and the click listener, and it
 * may run only once.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class ToolBoxActivity_ViewBinding implements Unbinder {

    private ToolBoxActivity target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View viewReback;

    public ToolBoxActivity_ViewBinding(ToolBoxActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBodyLLayout = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mBodyLLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_reback, "method 'reback'");
        viewReback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reback(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ToolBoxActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mBodyLLayout = null;

        viewReback.setOnClickListener(null);
        viewReback = null;
    }
}
