/*
 * Connects ImgVerticalFragment's view fields and click methods to an inflated layout, and undoes
 * that on unbind. The constructor finds each required view by id, casts it and stores it in the
 * fragment. The two clickable views get debounced listeners that call clickCheckOriginal and
 * clickLoadingOriginalCancel, and they are kept in fields so unbind can detach them. After unbind
 * the fragment's view fields are null, which its null checks on progressBar, mLargeImageView and
 * mScaleImageView rely on.
 */
package com.belvelix.cgxueba.view.pic_scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelix.cgxueba.R;

import uk.co.senab.photoview.PhotoView;

public class ImgVerticalFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks bindings already cleared.
     */
    private ImgVerticalFragment target;

    private View checkOriginalPicView;

    private View loadingOriginalCancelView;

    public ImgVerticalFragment_ViewBinding(final ImgVerticalFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is missing or the view has another type, and
        // the quoted text names the field in that error. The image view's id comes from the
        // com.king.zxing R class.
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRlRoot'", RelativeLayout.class);
        target.mScaleImageView = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.image, "field 'mScaleImageView'", PhotoView.class);
        target.mLargeImageView = Utils.findRequiredViewAsType(source, R.id.largeImage, "field 'mLargeImageView'", SubsamplingScaleImageView.class);
        target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.gifImage, "field 'mGifImageView'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // This view is both a field and a click target, so it is found once, then cast and wired.
        view = Utils.findRequiredView(source, R.id.checkOriginalPic, "field 'mCheckOriginalPic' and method 'clickCheckOriginal'");
        target.mCheckOriginalPic = Utils.castView(view, R.id.checkOriginalPic, "field 'mCheckOriginalPic'", TextView.class);
        checkOriginalPicView = view;
        // The debounced listener drops clicks that follow another too quickly, on top of the
        // fragment's own ClickUtils guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickCheckOriginal();
            }
        });
        target.mLoadingOriginalRoot = Utils.findRequiredViewAsType(source, R.id.loadingOriginalRoot, "field 'mLoadingOriginalRoot'", LinearLayout.class);
        target.mLoadingOrginalProgress = Utils.findRequiredViewAsType(source, R.id.loadingOrginalProgress, "field 'mLoadingOrginalProgress'", TextView.class);

        // The cancel view is only a click target and has no field.
        view = Utils.findRequiredView(source, R.id.loadingOriginalCancel, "method 'clickLoadingOriginalCancel'");
        loadingOriginalCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickLoadingOriginalCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ImgVerticalFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRlRoot = null;
        target.mScaleImageView = null;
        target.mLargeImageView = null;
        target.mGifImageView = null;
        target.progressBar = null;
        target.mCheckOriginalPic = null;
        target.mLoadingOriginalRoot = null;
        target.mLoadingOrginalProgress = null;

        // The listeners are removed so the views no longer reference the fragment.
        checkOriginalPicView.setOnClickListener(null);
        checkOriginalPicView = null;
        loadingOriginalCancelView.setOnClickListener(null);
        loadingOriginalCancelView = null;
    }
}
