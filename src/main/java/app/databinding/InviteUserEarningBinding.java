/*
 * Declares the four text views of an invite earning row and the InviteUserEarning that a subclass
 * renders into them. There is no static bind helper; the row's handles are assigned once in the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.evmedor.retrofit.bean.res.InviteUserEarning;

public abstract class InviteUserEarningBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView moneyText;
    /**
     * Set through InviteUserEarningBindingImpl.setEarning and read on each rebind.
     */
    protected InviteUserEarning earning;
    @NonNull
    public final android.widget.TextView studyText;
    @NonNull
    public final android.widget.TextView typeText;

    protected InviteUserEarningBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView moneyText
            , android.widget.TextView studyText
            , android.widget.TextView dateText
            , android.widget.TextView typeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moneyText = moneyText;
        this.studyText = studyText;
        this.dateText = dateText;
        this.typeText = typeText;
    }
}
