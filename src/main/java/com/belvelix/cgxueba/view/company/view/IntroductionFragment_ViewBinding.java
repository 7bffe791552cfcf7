/*
 * Connects IntroductionFragment's annotated fields and handlers to the inflated layout. The
 * constructor looks up each of the nine views by id and casts it into the fragment's field. It
 * also installs click listeners, plus long-click listeners on the three text views, that forward
 * to the fragment's methods, and it keeps the six clickable views. unbind reverses all of this
 * once: it nulls the fragment's fields, removes every listener and drops the kept views, and a
 * second call throws.
 */
package com.belvelix.cgxueba.view.company.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where it also serves as the marker that the bindings have not yet been
     * cleared.
     */
    private IntroductionFragment target;

    /**
     * These views are kept only so that unbind can detach the listeners set on them.
     */
    private View viewCompanyIntroduction;
    private View viewProductIntroduction;
    private View viewExecutiveIntroduction;
    private View viewMoreCompany;
    private View viewMoreProduct;
    private View viewMoreExecutive;

    public IntroductionFragment_ViewBinding(final IntroductionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the given field description if the id is missing from
        // source or the view is not the requested type. A layout mismatch therefore surfaces at
        // bind time instead of as a later null.
        target.mLlCompanyIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_company_introduction, "field 'mLlCompanyIntroduction'", LinearLayout.class);
        target.mLlProductIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_product_introduction, "field 'mLlProductIntroduction'", LinearLayout.class);
        target.mLlExecutiveIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_executive_introduction, "field 'mLlExecutiveIntroduction'", LinearLayout.class);
        // The description lists every member bound to this id, so a missing-view error names all
        // of them.
        view = Utils.findRequiredView(source, R.id.tv_company_introduction, "field 'mTvCompanyIntroduction', method 'clickMoreCompany', and method 'longClickPost'");
        target.mTvCompanyIntroduction = Utils.castView(view, R.id.tv_company_introduction, "field 'mTvCompanyIntroduction'", TextView.class);
        viewCompanyIntroduction = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks. Without it, a double
        // fire would expand the text and immediately collapse it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreCompany();
            }
        });
        // The fragment's return value decides whether the long press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickPost(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_introduction, "field 'mTvProductIntroduction', method 'clickMoreProduct', and method 'longClickPost'");
        target.mTvProductIntroduction = Utils.castView(view, R.id.tv_product_introduction, "field 'mTvProductIntroduction'", TextView.class);
        viewProductIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreProduct();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickPost(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_executive_introduction, "field 'mTvExecutiveIntroduction', method 'clickMoreExecutive', and method 'longClickPost'");
        target.mTvExecutiveIntroduction = Utils.castView(view, R.id.tv_executive_introduction, "field 'mTvExecutiveIntroduction'", TextView.class);
        viewExecutiveIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreExecutive();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickPost(v);
            }
        });
        // The arrow button calls the same handler as the company text, so both act on the one
        // max-lines state and stay in step.
        view = Utils.findRequiredView(source, R.id.ib_more_company, "field 'mIbMoreCompany' and method 'clickMoreCompany'");
        target.mIbMoreCompany = Utils.castView(view, R.id.ib_more_company, "field 'mIbMoreCompany'", ImageButton.class);
        viewMoreCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreCompany();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_more_product, "field 'mIbMoreProduct' and method 'clickMoreProduct'");
        target.mIbMoreProduct = Utils.castView(view, R.id.ib_more_product, "field 'mIbMoreProduct'", ImageButton.class);
        viewMoreProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreProduct();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_more_executive, "field 'mIbMoreExecutive' and method 'clickMoreExecutive'");
        target.mIbMoreExecutive = Utils.castView(view, R.id.ib_more_executive, "field 'mIbMoreExecutive'", ImageButton.class);
        viewMoreExecutive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreExecutive();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first while the fragment's fields are still
        // reset through the copy.
        IntroductionFragment target = this.target;
        // Only the first unbind succeeds; a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these nulled, a later bindIntroductions call sees a null container and only stores
        // the texts instead of touching released views.
        target.mLlCompanyIntroduction = null;
        target.mLlProductIntroduction = null;
        target.mLlExecutiveIntroduction = null;
        target.mTvCompanyIntroduction = null;
        target.mTvProductIntroduction = null;
        target.mTvExecutiveIntroduction = null;
        target.mIbMoreCompany = null;
        target.mIbMoreProduct = null;
        target.mIbMoreExecutive = null;

        // Removing the anonymous listeners drops their captured references to the fragment, so
        // these views no longer keep it reachable.
        viewCompanyIntroduction.setOnClickListener(null);
        viewCompanyIntroduction.setOnLongClickListener(null);
        viewCompanyIntroduction = null;
        viewProductIntroduction.setOnClickListener(null);
        viewProductIntroduction.setOnLongClickListener(null);
        viewProductIntroduction = null;
        viewExecutiveIntroduction.setOnClickListener(null);
        viewExecutiveIntroduction.setOnLongClickListener(null);
        viewExecutiveIntroduction = null;
        viewMoreCompany.setOnClickListener(null);
        viewMoreCompany = null;
        viewMoreProduct.setOnClickListener(null);
        viewMoreProduct = null;
        viewMoreExecutive.setOnClickListener(null);
        viewMoreExecutive = null;
    }
}
