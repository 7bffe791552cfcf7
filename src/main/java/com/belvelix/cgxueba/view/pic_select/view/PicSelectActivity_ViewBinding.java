/*
 * Connects PicSelectActivity to its layout. Each required view is looked up in the root view, cast
 * where the field type needs it and stored in the activity's field, and the clickable views get
 * listeners that call the activity's handler methods. The views that carry listeners are also kept
 * in this object's own fields, because unbind needs them to remove the listeners after the
 * activity's fields are cleared. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.belvelix.cgxueba.view.pic_select.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PicSelectActivity_ViewBinding implements Unbinder {
    private PicSelectActivity target;

    /**
     * Each field holds the view found for one handler in the constructor and is used only to
     * detach that handler's listener in unbind.
     */
    private View view2131366015;
    private View view2131366029;
    private View view2131364923;
    private View view2131365137;
    private View view2131364917;

    public PicSelectActivity_ViewBinding(final PicSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, with a description
        // naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.rb_toolbar_right, "field 'mLlToolbarRight' and method 'clickTbRight'");
        target.mLlToolbarRight = Utils.castView(view, R.id.rb_toolbar_right, "field 'mLlToolbarRight'", LinearLayout.class);
        view2131366015 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTbRight();
            }
        });
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pic_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mImgRcv = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'mImgRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_media_bucket, "field 'mPicBucketSelectorTv' and method 'clickBucketSelector'");
        target.mPicBucketSelectorTv = Utils.castView(view, R.id.tv_select_media_bucket, "field 'mPicBucketSelectorTv'", TextView.class);
        view2131364923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBucketSelector();
            }
        });
        view = Utils.findRequiredView(source, R.id.popup_bg, "field 'mPopupWindowBg' and method 'clickBucketPopupBg'");
        // mPopupWindowBg is a plain View, so no cast is needed.
        target.mPopupWindowBg = view;
        view2131365137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBucketPopupBg();
            }
        });
        target.mBucketRcv = Utils.findRequiredViewAsType(source, R.id.rcv_bucket, "field 'mBucketRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cb_check_original, "field 'mCbCheckOriginal' and method 'onCheckedChange'");
        target.mCbCheckOriginal = Utils.castView(view, R.id.cb_check_original, "field 'mCbCheckOriginal'", CheckBox.class);
        view2131364917 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChange(p1);
            }
        });
        // The back button has no field, only its click handler.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickReback'");
        view2131366029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReback();
            }
        });
    }

    @Override
    public void unbind() {
        PicSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlToolbarRight = null;
        target.mTextView = null;
        target.mProgressBar = null;
        target.mImgRcv = null;
        target.mPicBucketSelectorTv = null;
        target.mPopupWindowBg = null;
        target.mBucketRcv = null;
        target.mCbCheckOriginal = null;

        // The listeners are removed so these views no longer call into the released activity.
        view2131366015.setOnClickListener(null);
        view2131366015 = null;
        view2131364923.setOnClickListener(null);
        view2131364923 = null;
        view2131365137.setOnClickListener(null);
        view2131365137 = null;
        ((CompoundButton) view2131364917).setOnCheckedChangeListener(null);
        view2131364917 = null;
        view2131366029.setOnClickListener(null);
        view2131366029 = null;
    }
}
