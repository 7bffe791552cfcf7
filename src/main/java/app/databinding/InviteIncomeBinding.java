/*
 * Declares the four text views of an invite income row and the Header that a subclass renders.
 * amountText and labelText receive bound values. descText and hintText are only located by view id
 * and kept as handles.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvelix.cgxueba.view.invite.income.view.Header;

public abstract class InviteIncomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView descText;
    @NonNull
    public final android.widget.TextView hintText;
    /**
     * Set through InviteIncomeBindingImpl.setIncome and read on each rebind.
     */
    protected Header income;
    @NonNull
    public final android.widget.TextView labelText;

    protected InviteIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView amountText
            , android.widget.TextView descText
            , android.widget.TextView labelText
            , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.descText = descText;
        this.labelText = labelText;
        this.hintText = hintText;
    }
}
