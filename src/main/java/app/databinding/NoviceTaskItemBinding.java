/*
 * Declares a novice task row's handles: count, action, name and coin texts, the icon image, and
 * the NoviceTaskList its subclass renders. inflate binds an already inflated view using
 * DataBindingUtil's default component by forwarding to inflateWithComponent. That method calls
 * ViewDataBinding.bind with a layout identifier and casts the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.evmedor.retrofit.bean.res.NoviceTaskList;

public abstract class NoviceTaskItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView coinText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * Written by NoviceTaskItemBindingImpl.setNoviceTask and read on each rebind.
     */
    protected NoviceTaskList noviceTask;

    protected NoviceTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView countText
            , android.widget.TextView actionText
            , android.widget.ImageView imageView2
            , android.widget.TextView nameText
            , android.widget.TextView coinText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.actionText = actionText;
        // The constructor parameter imageView2 is stored as iconImage. The subclass fills it from
        // slot 5, which it finds by view id.
        this.iconImage = imageView2;
        this.nameText = nameText;
        this.coinText = coinText;
    }

    @NonNull
    public static NoviceTaskItemBinding inflate(@NonNull View view) {
        return NoviceTaskItemBinding.inflateWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoviceTaskItemBinding inflateWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // bind returns the binding for the given view and layout identifier, and the cast fixes
        // the type callers receive.
        return (NoviceTaskItemBinding) ViewDataBinding.bind(bindingComponent, view, 2131558688);
    }

}
