/*
 * Holds typed references to seven views of a step layout: five TextViews, an EditText for input
 * and a LinearLayout container. A concrete subclass passes the views to the protected constructor,
 * which stores each in a final public field. MotionMainBinding exposes one binding of this type as
 * stepTwoBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UnRegisterStepBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView hintView;
    /**
     * The only editable view, typed as EditText so callers can read and change its text without a
     * cast.
     */
    @NonNull
    public final android.widget.EditText inputView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.TextView submitView;

    protected UnRegisterStepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView, android.widget.TextView subtitleView, android.widget.TextView hintView, android.widget.EditText inputView, android.widget.TextView countView, android.widget.LinearLayout containerLayout, android.widget.TextView submitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.inputView = inputView;
        this.countView = countView;
        this.containerLayout = containerLayout;
        this.submitView = submitView;
    }
}
