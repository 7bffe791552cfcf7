/*
 * Gives code typed access to seven views of a card layout, three TextViews and four ImageViews,
 * with no view lookups by id. A concrete subclass finds the views in an inflated tree and hands
 * them to the protected constructor. The constructor stores each one in a final public field that
 * stays fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.ImageView closeView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView arrowView;
    @NonNull
    public final android.widget.TextView timeView;

    /**
     * Arguments are stored in the order given. Passing two views of the same type in swapped
     * places still compiles, but each ends up in the wrong field.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView, android.widget.ImageView iconView, android.widget.ImageView avatarView, android.widget.ImageView closeView, android.widget.TextView subtitleView, android.widget.ImageView arrowView, android.widget.TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.closeView = closeView;
        this.subtitleView = subtitleView;
        this.arrowView = arrowView;
        this.timeView = timeView;
    }
}
