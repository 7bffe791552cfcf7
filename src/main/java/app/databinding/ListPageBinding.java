/*
 * Holds typed references to sixteen views of a list page layout. They are two Guidelines, a
 * RecyclerView, a header LinearLayout, text and image views, a Button, a divider View and a
 * StateLayout. A concrete subclass collects the views from an inflated tree and passes them in one
 * fixed order to the protected constructor, which stores each in a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListPageBinding extends ViewDataBinding {
    /**
     * Guidelines are ConstraintLayout helpers with no drawn content. Exposing them lets code read
     * or move their positions.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.ImageView avatarIcon;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.TextView emptyTextView;
    @NonNull
    public final android.view.View divider;
    /**
     * Typed with StateLayout from the com.drake.statelayout library, so that library must be on
     * the classpath for this class to load.
     */
    @NonNull
    public final com.drake.statelayout.StateLayout stateLayout;
    @NonNull
    public final android.widget.ImageView bottomIcon;

    /**
     * All sixteen view arguments are stored in declaration order. Several share a type, so a
     * swapped pair compiles but lands in the wrong fields.
     */
    protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.widget.Guideline endGuideline, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout headerLayout, android.widget.TextView titleView, android.widget.ImageView closeIcon, android.widget.TextView subtitleView, android.widget.TextView timeView, android.widget.ImageView avatarIcon, android.widget.TextView nameView, android.widget.Button actionButton, android.widget.TextView countView, android.widget.TextView emptyTextView, android.view.View divider, com.drake.statelayout.StateLayout stateLayout, android.widget.ImageView bottomIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.closeIcon = closeIcon;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.avatarIcon = avatarIcon;
        this.nameView = nameView;
        this.actionButton = actionButton;
        this.countView = countView;
        this.emptyTextView = emptyTextView;
        this.divider = divider;
        this.stateLayout = stateLayout;
        this.bottomIcon = bottomIcon;
    }
}
