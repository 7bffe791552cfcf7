/*
 * Binds LeaveMsgActivity's five view fields and its back and send click methods to the inflated
 * layout, and reverses the binding in unbind. Views are looked up in source by id and cast to each
 * field's type. The back and send views get debouncing listeners and are kept here so unbind can
 * remove them. unbind clears target first, so a second call throws.
 */
package com.belvelix.cgxueba.view.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class LeaveMsgActivity_ViewBinding implements Unbinder {
    private LeaveMsgActivity target;

    public LeaveMsgActivity_ViewBinding(LeaveMsgActivity target, View source) {
        this.target = target;

        // The root and input ids carry the leave_msg_ prefix while the title uses the shared
        // tv_title id; a layout lacking any of these ids fails the lookup here.
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.leave_msg_rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.leave_msg_et_input, "field 'mEtInput'", EditText.class);
        target.mRcvPic = Utils.findRequiredViewAsType(source, R.id.leave_msg_rcv_pic, "field 'mRcvPic'", RecyclerView.class);

        View backView = Utils.findRequiredView(source, R.id.ibtn_back, "method 'clickBack'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

        View sendView = Utils.findRequiredView(source, R.id.tv_send, "method 'clickSend'");
        this.sendView = sendView;
        // Forwards a debounced tap to clickSend, which applies its own fast-click check as well.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSend();
            }
        });
    }

    @Override
    public void unbind() {
        LeaveMsgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRlRoot = null;
        target.mTvTitle = null;
        target.mIvHeadImg = null;
        target.mEtInput = null;
        target.mRcvPic = null;

        // Detaching the listeners drops their captured target, so the views no longer reach the
        // activity.
        backView.setOnClickListener(null);
        backView = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }

    private View backView;
    private View sendView;
}
