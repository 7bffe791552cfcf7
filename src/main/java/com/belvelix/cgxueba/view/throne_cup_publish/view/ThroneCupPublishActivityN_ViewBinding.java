/*
 * Binds the throne-cup publish screen's views to fields on the activity and wires its taps and a
 * toggle to the activity's handler methods. The constructor resolves each id from the source view.
 * Views that need a handler are looked up once, cast to their field type and stored in a private
 * field here before a listener is attached. Taps go through debouncing click listeners, while the
 * toggle uses a checked-change listener. unbind() may be called only once: it nulls every activity
 * view field, then detaches each stored listener so no view keeps a reference to the activity.
 */
package com.belvelix.cgxueba.view.throne_cup_publish.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.MyNestedScrollView;

import net.evmedor.androidbaseconfig.widget.arrow.ArrowTextView;
import net.evmedor.androidbaseconfig.widget.rich.RichTextView;

public class ThroneCupPublishActivityN_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). Nulling it is what makes a repeated unbind()
     * throw.
     */
    private ThroneCupPublishActivityN target;

    /**
     * Each of these fields keeps a view that has a listener, so unbind() can still reach the view
     * after the activity's fields are cleared. Some, such as the toggle and registration views,
     * exist only here.
     */
    private View viewBack;

    private View viewPublishStep;

    private View viewPublishFinal;

    private View viewType2D;

    private View viewType3D;

    private View viewCover;

    private View viewWorkTypeOriginal;

    private View viewWorkTypeColleague;

    private View viewWorkTypeCopy;

    private View viewEtTitle;

    private View viewEtDescription;

    /**
     * Typed as a plain View, so both binding and unbinding cast it back to CompoundButton to reach
     * the checked-change listener.
     */
    private View viewToggle;

    /**
     * The registration area is bound only for its click and has no field on the activity.
     */
    private View viewRegistration;

    public ThroneCupPublishActivityN_ViewBinding(final ThroneCupPublishActivityN target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ConstraintLayout.class);
        target.mToolbarLine = Utils.findRequiredView(source, R.id.v_toolbar_line, "field 'mToolbarLine'");
        target.mRlTbRoot = Utils.findRequiredViewAsType(source, R.id.rl_tb_root, "field 'mRlTbRoot'", RelativeLayout.class);
        // The required lookup throws if the id is absent from the layout. castView then checks the
        // type, and each message uses the description to name the field and method involved.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'clickBack'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        viewBack = view;
        // Debounced, so a quick double tap on back calls clickBack() once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTbRight = Utils.findRequiredViewAsType(source, R.id.tb_right, "field 'mTbRight'", LinearLayout.class);
        target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
        target.mTvToggleTxt = Utils.findRequiredViewAsType(source, R.id.tv_toggle_txt, "field 'mTvToggleTxt'", RichTextView.class);
        // The step and final publish buttons get separate handlers. A tap on one never reaches the
        // other's method.
        view = Utils.findRequiredView(source, R.id.tv_publish_step, "field 'mTvPublishStep' and method 'clickPublishStep'");
        target.mTvPublishStep = Utils.castView(view, R.id.tv_publish_step, "field 'mTvPublishStep'", TextView.class);
        viewPublishStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPublishStep();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish_final, "field 'mTvPublishFinal' and method 'clickPublishFinal'");
        target.mTvPublishFinal = Utils.castView(view, R.id.tv_publish_final, "field 'mTvPublishFinal'", TextView.class);
        viewPublishFinal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPublishFinal();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyNestedScrollView.class);
        // findRequiredViewAsType also checks the class, so the layout must supply an ArrowTextView
        // at this id or binding fails.
        target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", ArrowTextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // The 2D and 3D type choices are two independent clickable views, each calling its own
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_type_2d, "field 'mTvType2D' and method 'clickType2D'");
        target.mTvType2D = Utils.castView(view, R.id.tv_type_2d, "field 'mTvType2D'", TextView.class);
        viewType2D = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickType2D();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_3d, "field 'mTvType3D' and method 'clickType3D'");
        target.mTvType3D = Utils.castView(view, R.id.tv_type_3d, "field 'mTvType3D'", TextView.class);
        viewType3D = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickType3D();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'mIvCover' and method 'clickCoverImg'");
        target.mIvCover = Utils.castView(view, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        viewCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCoverImg();
            }
        });
        target.mTvChangeCoverImg = Utils.findRequiredViewAsType(source, R.id.tv_change_cover_img, "field 'mTvChangeCoverImg'", TextView.class);
        // The three work-type options follow the same pattern: each keeps its view for unbinding
        // and forwards to its own click method.
        view = Utils.findRequiredView(source, R.id.tv_work_type_original, "field 'mTvWorkTypeOriginal' and method 'clickWorkTypeOriginal'");
        target.mTvWorkTypeOriginal = Utils.castView(view, R.id.tv_work_type_original, "field 'mTvWorkTypeOriginal'", TextView.class);
        viewWorkTypeOriginal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWorkTypeOriginal();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_type_colleague, "field 'mTvWorkTypeColleague' and method 'clickWorkTypeColleague'");
        target.mTvWorkTypeColleague = Utils.castView(view, R.id.tv_work_type_colleague, "field 'mTvWorkTypeColleague'", TextView.class);
        viewWorkTypeColleague = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWorkTypeColleague();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_type_copy, "field 'mTvWorkTypeCopy' and method 'clickWorkTypeCopy'");
        target.mTvWorkTypeCopy = Utils.castView(view, R.id.tv_work_type_copy, "field 'mTvWorkTypeCopy'", TextView.class);
        viewWorkTypeCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWorkTypeCopy();
            }
        });
        // Both text fields share clickEditText. The handler receives the tapped view v so it can
        // tell the title field from the description field.
        view = Utils.findRequiredView(source, R.id.et_title, "field 'mEtTitle' and method 'clickEditText'");
        target.mEtTitle = Utils.castView(view, R.id.et_title, "field 'mEtTitle'", EditText.class);
        viewEtTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEditText(v);
            }
        });
        target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'mTvTitleCount'", TextView.class);
        // Same handler as the title field. Only the passed view differs, so any change to
        // clickEditText affects both fields.
        view = Utils.findRequiredView(source, R.id.et_description, "field 'mEtDescription' and method 'clickEditText'");
        target.mEtDescription = Utils.castView(view, R.id.et_description, "field 'mEtDescription'", EditText.class);
        viewEtDescription = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEditText(v);
            }
        });
        target.mTvDescriptionCount = Utils.findRequiredViewAsType(source, R.id.tv_description_count, "field 'mTvDescriptionCount'", TextView.class);
        // Six title labels and six RecyclerViews, numbered 1 to 6, are all required. Removing any
        // of them from the layout makes construction fail.
        target.mRcvTitle1 = Utils.findRequiredViewAsType(source, R.id.rcv_title_1, "field 'mRcvTitle1'", TextView.class);
        target.mRcvTitle2 = Utils.findRequiredViewAsType(source, R.id.rcv_title_2, "field 'mRcvTitle2'", TextView.class);
        target.mRcvTitle3 = Utils.findRequiredViewAsType(source, R.id.rcv_title_3, "field 'mRcvTitle3'", TextView.class);
        target.mRcvTitle4 = Utils.findRequiredViewAsType(source, R.id.rcv_title_4, "field 'mRcvTitle4'", TextView.class);
        target.mRcvTitle5 = Utils.findRequiredViewAsType(source, R.id.rcv_title_5, "field 'mRcvTitle5'", TextView.class);
        target.mRcvTitle6 = Utils.findRequiredViewAsType(source, R.id.rcv_title_6, "field 'mRcvTitle6'", TextView.class);
        target.mRcv1 = Utils.findRequiredViewAsType(source, R.id.rcv_1, "field 'mRcv1'", RecyclerView.class);
        target.mRcv2 = Utils.findRequiredViewAsType(source, R.id.rcv_2, "field 'mRcv2'", RecyclerView.class);
        target.mRcv3 = Utils.findRequiredViewAsType(source, R.id.rcv_3, "field 'mRcv3'", RecyclerView.class);
        target.mRcv4 = Utils.findRequiredViewAsType(source, R.id.rcv_4, "field 'mRcv4'", RecyclerView.class);
        target.mRcv5 = Utils.findRequiredViewAsType(source, R.id.rcv_5, "field 'mRcv5'", RecyclerView.class);
        target.mRcv6 = Utils.findRequiredViewAsType(source, R.id.rcv_6, "field 'mRcv6'", RecyclerView.class);
        target.mTvThemeInfo = Utils.findRequiredViewAsType(source, R.id.tv_theme_info, "field 'mTvThemeInfo'", TextView.class);
        // The toggle has no activity field. The cast assumes the view at sb_toggle is a
        // CompoundButton. Its listener is not debounced, so each checked-state change is forwarded
        // with the button and the new state.
        view = Utils.findRequiredView(source, R.id.sb_toggle, "method 'changeToggle'");
        viewToggle = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.changeToggle(buttonView, isChecked);
            }
        });
        // Only the click is bound here, forwarding to clickRegistrationInfo() with no arguments.
        view = Utils.findRequiredView(source, R.id.constraintLayout_registration, "method 'clickRegistrationInfo'");
        viewRegistration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRegistrationInfo();
            }
        });
    }

    @Override
    public void unbind() {
        ThroneCupPublishActivityN target = this.target;
        // Reading target into a local first lets the method clear this.target early and still null
        // the activity's fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated call is rejected even though the rest of
        // this method cannot be undone.
        this.target = null;

        // Nulling these lets the detached views be released while the activity itself is still
        // alive.
        target.mRootView = null;
        target.mToolbarLine = null;
        target.mRlTbRoot = null;
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mTbRight = null;
        target.mIvTopBg = null;
        target.mTvToggleTxt = null;
        target.mTvPublishStep = null;
        target.mTvPublishFinal = null;
        target.mScrollView = null;
        target.mTvErrorTip = null;
        target.mTvType = null;
        target.mTvType2D = null;
        target.mTvType3D = null;
        target.mIvCover = null;
        target.mTvChangeCoverImg = null;
        target.mTvWorkTypeOriginal = null;
        target.mTvWorkTypeColleague = null;
        target.mTvWorkTypeCopy = null;
        target.mEtTitle = null;
        target.mTvTitleCount = null;
        target.mEtDescription = null;
        target.mTvDescriptionCount = null;
        target.mRcvTitle1 = null;
        target.mRcvTitle2 = null;
        target.mRcvTitle3 = null;
        target.mRcvTitle4 = null;
        target.mRcvTitle5 = null;
        target.mRcvTitle6 = null;
        target.mRcv1 = null;
        target.mRcv2 = null;
        target.mRcv3 = null;
        target.mRcv4 = null;
        target.mRcv5 = null;
        target.mRcv6 = null;
        target.mTvThemeInfo = null;

        // Each anonymous listener holds the final target parameter. Detaching them ends any view's
        // link to the activity, and nulling the field drops the binding's own hold on the view.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPublishStep.setOnClickListener(null);
        viewPublishStep = null;
        viewPublishFinal.setOnClickListener(null);
        viewPublishFinal = null;
        viewType2D.setOnClickListener(null);
        viewType2D = null;
        viewType3D.setOnClickListener(null);
        viewType3D = null;
        viewCover.setOnClickListener(null);
        viewCover = null;
        viewWorkTypeOriginal.setOnClickListener(null);
        viewWorkTypeOriginal = null;
        viewWorkTypeColleague.setOnClickListener(null);
        viewWorkTypeColleague = null;
        viewWorkTypeCopy.setOnClickListener(null);
        viewWorkTypeCopy = null;
        viewEtTitle.setOnClickListener(null);
        viewEtTitle = null;
        viewEtDescription.setOnClickListener(null);
        viewEtDescription = null;
        ((CompoundButton) viewToggle).setOnCheckedChangeListener(null);
        viewToggle = null;
        viewRegistration.setOnClickListener(null);
        viewRegistration = null;
    }
}
