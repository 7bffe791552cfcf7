/*
 * Fills a UserDeliveryAdapter row holder with its avatar, nickname and date views, found by id in
 * the row view, and clears them again on unbind. The holder is bound once per inflated row, so
 * these fields stay valid while that row view is recycled.
 */
package com.belvelix.cgxueba.view.toolbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class UserDeliveryAdapter$Holder_ViewBinding implements Unbinder {

    private UserDeliveryAdapter.Holder target;

    public UserDeliveryAdapter$Holder_ViewBinding(UserDeliveryAdapter.Holder target, View source) {
        this.target = target;

        target.headImg = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'timeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        UserDeliveryAdapter.Holder target = this.target;
        // Calling unbind twice throws because target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headImg = null;
        target.nameTv = null;
        target.timeTv = null;
    }
}
