/*
 * Binds BaseStepActivity's view fields by id and connects the mute toggle, the back view and two
 * tap areas to its handler methods; unbind reverses this. The mute toggle is wired through a
 * check-change listener, so it must be a CompoundButton, while the others use debounced click
 * listeners. ll_root and rl_msg_container both call clickRootView, and each has its own ref so
 * both can be cleared.
 */
package com.belvelix.cgxueba.view.question_step.base;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class BaseStepActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a null target means the bindings are gone.
     */
    private BaseStepActivity target;

    /**
     * Views that carry listeners, held so unbind can remove them.
     */
    private View mVolumeCheckRef;
    private View mBackViewRef;
    private View mRootViewRef1;
    private View mRootViewRef2;

    public BaseStepActivity_ViewBinding(BaseStepActivity target, View source)
    {
        this.target = target;

        target.mToolbarRoot = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbarRoot'", RelativeLayout.class);
        target.mIvStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'mIvStep'", ImageView.class);
        target.mIvVolumePlaying = Utils.findRequiredViewAsType(source, R.id.iv_volume_playing, "field 'mIvVolumePlaying'", ImageView.class);
        target.mTopImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'mTopImg'", ImageView.class);
        target.mLlMsgRoot = Utils.findRequiredViewAsType(source, R.id.ll_msg_container, "field 'mLlMsgRoot'", LinearLayout.class);
        target.mLlChoiceRoot = Utils.findRequiredViewAsType(source, R.id.ll_choice_container, "field 'mLlChoiceRoot'", LinearLayout.class);
        target.mLlBottomChoiceRoot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_choice_container, "field 'mLlBottomChoiceRoot'", LinearLayout.class);

        // Found as a plain View and cast to CompoundButton, so a view of another type fails here
        // with a ClassCastException.
        View view1 = Utils.findRequiredView(source, R.id.video_mute, "method 'changeVolumeState'");
        mVolumeCheckRef = view1;
        ((CompoundButton) view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                // Passes the new checked state straight to changeVolumeState, where checked means
                // muted.
                target.changeVolumeState(compoundButton, b);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
        mBackViewRef = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.clickBack();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.ll_root, "method 'clickRootView'");
        mRootViewRef1 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.clickRootView();
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.rl_msg_container, "method 'clickRootView'");
        mRootViewRef2 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.clickRootView();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A second unbind throws because target is already null.
        BaseStepActivity activity = this.target;
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the annotated fields are nulled; views the activity creates itself, such as
        // mMsgView and the option buttons, are left as they are.
        activity.mToolbarRoot = null;
        activity.mIvStep = null;
        activity.mIvVolumePlaying = null;
        activity.mTopImg = null;
        activity.mLlMsgRoot = null;
        activity.mLlChoiceRoot = null;
        activity.mLlBottomChoiceRoot = null;

        ((CompoundButton) mVolumeCheckRef).setOnCheckedChangeListener(null);
        mVolumeCheckRef = null;

        // The listeners capture the constructor's target argument, so removing them is what stops
        // these views from reaching the activity.
        mBackViewRef.setOnClickListener(null);
        mBackViewRef = null;

        mRootViewRef1.setOnClickListener(null);
        mRootViewRef1 = null;

        mRootViewRef2.setOnClickListener(null);
        mRootViewRef2 = null;
    }
}
