/*
 * Exposes the MotionLayout root of a screen together with the bindings of three included layouts:
 * a ToolbarBinding, a PopupRegisterBinding and an UnRegisterStepBinding. A concrete subclass
 * builds the included bindings and passes them with the root to the protected constructor. The
 * constructor stores them in final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MotionMainBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    // Container Bindings
    @NonNull
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final PopupRegisterBinding popupBinding;
    @NonNull
    public final UnRegisterStepBinding stepTwoBinding;


    protected MotionMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout, ToolbarBinding toolbarBinding, PopupRegisterBinding popupBinding, UnRegisterStepBinding stepTwoBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.motionLayout = motionLayout;
        this.toolbarBinding = toolbarBinding;
        this.popupBinding = popupBinding;
        this.stepTwoBinding = stepTwoBinding;
    }
}
