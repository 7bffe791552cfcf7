/*
 * Wraps a layout that consists of a single view and exposes it as rootView, with no variables to
 * render.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {

    @NonNull
    public final View rootView;

    protected SimpleViewBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , View rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Filled by the subclass from slot 0 of the mapped bindings.
        this.rootView = rootView;
    }
}
