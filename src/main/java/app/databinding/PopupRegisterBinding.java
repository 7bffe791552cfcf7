/*
 * Holds typed references to a popup layout: three TextViews, the ScrollView root and the binding
 * of an included SimpleItemBinding layout. A concrete subclass passes these to the protected
 * constructor, which stores each in a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupRegisterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView messageView;
    @NonNull
    public final android.widget.TextView confirmView;
    // Container Bindings
    @NonNull
    public final SimpleItemBinding unRegisterBinding;
    /**
     * This ScrollView is the root view of the layout, taken from slot 0, not a child inside it.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;


    protected PopupRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView, android.widget.TextView messageView, android.widget.TextView confirmView, SimpleItemBinding unRegisterBinding, android.widget.ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.messageView = messageView;
        this.confirmView = confirmView;
        this.unRegisterBinding = unRegisterBinding;
        this.scrollView = scrollView;
    }
}
