/*
 * Holds typed references to eleven views of a detail item layout: five TextViews, two
 * NoDefaultPaddingTextViews, three ImageViews and one nested ConstraintLayout. A concrete subclass
 * finds these views in an inflated tree and passes them to the protected constructor, which copies
 * each into a final public field. Callers then read or change the views through these fields
 * rather than by looking them up by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    /**
     * Typed as NoDefaultPaddingTextView, so the matching view in the layout must be that class or
     * a subclass of it for the cast in the concrete binding to succeed.
     */
    @NonNull
    public final com.belvelix.cgxueba.widget.NoDefaultPaddingTextView nameView;
    @NonNull
    public final com.belvelix.cgxueba.widget.NoDefaultPaddingTextView emailView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final android.widget.TextView actionView;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.ImageView closeView;

    /**
     * Each view is stored under the field of the same name, in argument order. Several arguments
     * share a type, so the caller must keep this order.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView, com.belvelix.cgxueba.widget.NoDefaultPaddingTextView nameView, com.belvelix.cgxueba.widget.NoDefaultPaddingTextView emailView, android.widget.TextView titleView, android.widget.TextView subtitleView, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.widget.TextView actionView, android.widget.ImageView avatarView, android.widget.TextView countView, android.widget.TextView timeView, android.widget.ImageView closeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
        this.emailView = emailView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.containerLayout = containerLayout;
        this.actionView = actionView;
        this.avatarView = avatarView;
        this.countView = countView;
        this.timeView = timeView;
        this.closeView = closeView;
    }
}
