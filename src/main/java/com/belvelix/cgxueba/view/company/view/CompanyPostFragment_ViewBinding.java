/*
 * Binds CompanyPostFragment's RecyclerView field to the source view, throwing if the id is missing
 * or the view has another type; unbind clears the field and throws if called a second time.
 */
package com.belvelix.cgxueba.view.company.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CompanyPostFragment_ViewBinding implements Unbinder {
    private CompanyPostFragment target;

    public CompanyPostFragment_ViewBinding(CompanyPostFragment target, View source) {
        this.target = target;

        target.mRcvPost = Utils.findRequiredViewAsType(source, 2131365319, "field 'mRcvPost'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompanyPostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcvPost = null;
    }
}
