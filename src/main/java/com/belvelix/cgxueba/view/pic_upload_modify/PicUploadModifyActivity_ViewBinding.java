/*
 * Binds the editor's pager into its field and routes clicks on the delete and yes buttons to
 * BtnDeleteClick and BtnYesClick, passing the clicked view. unbind() clears the field and both
 * click listeners and may be called only once.
 */
package com.belvelix.cgxueba.view.pic_upload_modify;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PicUploadModifyActivity_ViewBinding implements Unbinder {
    private PicUploadModifyActivity target;
    private View deleteView;
    private View yesView;

    public PicUploadModifyActivity_ViewBinding(final PicUploadModifyActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pics_preview, "field 'viewPager'", ViewPager.class);
        // The delete button gets no field; only its click is bound, and a missing id throws at
        // bind time.
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'BtnDeleteClick'");
        deleteView = view;
        // Debounced, so a quick second tap does not delete a second page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BtnDeleteClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yes, "method 'BtnYesClick'");
        yesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BtnYesClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PicUploadModifyActivity target = this.target;
        // Clearing the target first makes any second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

        // Detaches both click listeners so the buttons no longer reach the activity.
        deleteView.setOnClickListener(null);
        deleteView = null;
        yesView.setOnClickListener(null);
        yesView = null;
    }
}
