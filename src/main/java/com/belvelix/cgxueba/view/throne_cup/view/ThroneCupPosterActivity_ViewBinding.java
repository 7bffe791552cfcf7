/*
 * Wires a ThroneCupPosterActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It also attaches debounced click listeners to the back,
 * change-image and save views, which call clickBack, clickChangeImg and clickSave. The three
 * clicked views are kept in fields so that unbind can detach their listeners later. unbind may run
 * only once; it clears the activity's view fields and the listener references.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class ThroneCupPosterActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets this to null, and a null value marks
     * the binding as already cleared.
     */
    private ThroneCupPosterActivity target;
    private View viewBack;
    private View viewChangeImg;
    private View viewSave;

    /**
     * source is the root view searched for each id. A missing id, or a view of the wrong class,
     * makes the ButterKnife lookup throw, and the quoted string names the field or method in that
     * error.
     */
    public ThroneCupPosterActivity_ViewBinding(final ThroneCupPosterActivity target, View source) {
        this.target = target;

        View view;
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlToolbarRoot = Utils.findRequiredViewAsType(source, R.id.rl_tb_root, "field 'mRlToolbarRoot'", RelativeLayout.class);
        target.mClContentRoot = Utils.findRequiredViewAsType(source, R.id.cl_content_root, "field 'mClContentRoot'", ConstraintLayout.class);
        target.mIvTopImg = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'mIvTopImg'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // The tv_title_2 id fills mTvThroneCupTitle, which is separate from the toolbar title
        // bound from tv_title above.
        target.mTvThroneCupTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTvThroneCupTitle'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
        target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQRCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        viewBack = view;
        // The debouncing listener ignores further taps until the re-enable it posts after each
        // click has run, so a quick double tap calls clickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img_change, "method 'clickChangeImg'");
        viewChangeImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChangeImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'clickSave'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSave();
            }
        });
    }

    @Override
    public void unbind() {
        ThroneCupPosterActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call has already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClRoot = null;
        target.mTvTitle = null;
        target.mRlToolbarRoot = null;
        target.mClContentRoot = null;
        target.mIvTopImg = null;
        target.mTvType = null;
        target.mTvThroneCupTitle = null;
        target.mTvDescription = null;
        target.mIvUserHead = null;
        target.mTvUserName = null;
        target.mIvQRCode = null;

        // Listeners are removed before the view references are dropped; otherwise each view would
        // keep an anonymous listener that still reaches the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewChangeImg.setOnClickListener(null);
        viewChangeImg = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
