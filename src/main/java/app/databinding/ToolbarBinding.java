/*
 * Holds typed references to five views of a toolbar layout: a divider View, a back LinearLayout,
 * the RelativeLayout root, and title and subtitle TextViews. A concrete subclass passes them to
 * the protected constructor, which keeps each in a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.LinearLayout backLayout;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dividerView, android.widget.LinearLayout backLayout, android.widget.RelativeLayout titleLayout, android.widget.TextView titleView, android.widget.TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.backLayout = backLayout;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
