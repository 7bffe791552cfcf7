/*
 * Declares the check-in list item's view handles, the icon and the layout, plus the CheckInInfo
 * that a subclass renders into them. Its two static methods bind a view that has already been
 * inflated rather than inflating one. inflate supplies DataBindingUtil's default component and
 * forwards to inflateWithComponent. That method passes the view and a layout identifier to
 * ViewDataBinding.bind and casts the binding it returns to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.evmedor.retrofit.bean.res.CheckInInfo;

public abstract class CheckInItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView checkInIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout checkInLayout;
    /**
     * Written by CheckInItemBindingImpl.setCheckInInfo and read back at the start of every
     * executeBindings pass.
     */
    protected CheckInInfo checkInInfo;

    protected CheckInItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView checkInIcon
            , androidx.constraintlayout.widget.ConstraintLayout checkInLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkInIcon = checkInIcon;
        this.checkInLayout = checkInLayout;
    }

    @NonNull
    public static CheckInItemBinding inflate(@NonNull View view) {
        return CheckInItemBinding.inflateWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckInItemBinding inflateWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (CheckInItemBinding) ViewDataBinding.bind(bindingComponent, view, 2131558686);
    }

}
