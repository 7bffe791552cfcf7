/*
 * Connects EvaluateActivity's annotated fields and click methods to the views of its inflated
 * layout, and undoes that connection in unbind. The constructor looks up each required id in
 * source, casts the view to the field's type and assigns it to target. Five views also get
 * debouncing click listeners that forward to the activity's click methods. Those five views are
 * kept in private fields so unbind can detach their listeners, and unbind works once per binding.
 */
package com.belvelix.cgxueba.view.comment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class EvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private EvaluateActivity target;

    /**
     * source is the view tree searched for every id. A missing id or a view of another class makes
     * the Butterknife lookup fail here, and the quoted field or method description names what was
     * expected, so the layout and the activity must stay in step.
     */
    public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        target.mRgState = Utils.findRequiredViewAsType(source, R.id.rg_state, "field 'mRgState'", RelativeLayout.class);

        // The praise row is both a field and a click target, so it is fetched untyped, cast for
        // the field, and then kept for listener removal.
        View praiseView = Utils.findRequiredView(source, R.id.rl_praise_root, "field 'mRlPraiseRoot' and method 'clickPraise'");
        target.mRlPraiseRoot = Utils.castView(praiseView, R.id.rl_praise_root, "field 'mRlPraiseRoot'", RelativeLayout.class);
        this.praiseView = praiseView;
        // Debouncing listener: a click that arrives before Butterknife re-enables clicks after the
        // previous one is dropped, so rapid taps don't call clickPraise twice.
        praiseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPraise();
            }
        });

        target.mRbPraise = Utils.findRequiredViewAsType(source, R.id.rb_praise, "field 'mRbPraise'", TextView.class);

        View middleView = Utils.findRequiredView(source, R.id.rl_middle_root, "field 'mRlMiddleRoot' and method 'clickMiddle'");
        target.mRlMiddleRoot = Utils.castView(middleView, R.id.rl_middle_root, "field 'mRlMiddleRoot'", RelativeLayout.class);
        this.middleView = middleView;
        middleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMiddle();
            }
        });

        target.mRbMiddleRating = Utils.findRequiredViewAsType(source, R.id.rb_middle_rating, "field 'mRbMiddleRating'", TextView.class);

        View poorView = Utils.findRequiredView(source, R.id.rl_poor_root, "field 'mRlPoorRoot' and method 'clickPoor'");
        target.mRlPoorRoot = Utils.castView(poorView, R.id.rl_poor_root, "field 'mRlPoorRoot'", RelativeLayout.class);
        this.poorView = poorView;
        poorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPoor();
            }
        });

        target.mRbPoorAssessment = Utils.findRequiredViewAsType(source, R.id.rb_poor_assessment, "field 'mRbPoorAssessment'", TextView.class);
        target.mTvInputTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_title, "field 'mTvInputTitle'", CustomRichTextView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        target.mRcvPic = Utils.findRequiredViewAsType(source, R.id.rcv_pic, "field 'mRcvPic'", RecyclerView.class);
        target.mTvEvaluateSuccess = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_success, "field 'mTvEvaluateSuccess'", TextView.class);

        // Back and publish have no field, only a listener, so the binding alone holds them.
        View backView = Utils.findRequiredView(source, R.id.ibtn_back, "method 'clickBack'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

        View publishView = Utils.findRequiredView(source, R.id.tv_publish, "method 'clickPublish'");
        this.publishView = publishView;
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPublish();
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateActivity target = this.target;
        // A second unbind finds target null and throws rather than touching views that were
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every bound field stops the activity from keeping the view tree reachable after
        // unbind.
        target.mTvTitle = null;
        target.mRlRoot = null;
        target.mSv = null;
        target.mRgState = null;
        target.mRlPraiseRoot = null;
        target.mRbPraise = null;
        target.mRlMiddleRoot = null;
        target.mRbMiddleRating = null;
        target.mRlPoorRoot = null;
        target.mRbPoorAssessment = null;
        target.mTvInputTitle = null;
        target.mEtInput = null;
        target.mRcvPic = null;
        target.mTvEvaluateSuccess = null;

        // The anonymous listeners capture target, so detaching them also removes the views' path
        // back to the activity.
        praiseView.setOnClickListener(null);
        praiseView = null;

        middleView.setOnClickListener(null);
        middleView = null;

        poorView.setOnClickListener(null);
        poorView = null;

        backView.setOnClickListener(null);
        backView = null;

        publishView.setOnClickListener(null);
        publishView = null;
    }

    /**
     * Views that carry listeners, kept only so unbind can detach them.
     */
    private View praiseView;
    private View middleView;
    private View poorView;
    private View backView;
    private View publishView;
}
