/*
 * Holds typed references to six views of a list item layout, among them a RecyclerView, a plain
 * divider View and a nested ConstraintLayout. A concrete subclass finds the views and passes them
 * to the protected constructor. The constructor stores each one in a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView iconView;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView, android.widget.ImageView iconView, android.view.View dividerView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView countView, androidx.constraintlayout.widget.ConstraintLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.containerLayout = containerLayout;
    }
}
