package app.dialog2;

import android.content.Context;
import android.view.View;

import app.popup.SelectablePopup;

import com.belvelix.cgxueba.R;

/**
 * Anchored popup with a single fixed hint about the phone and verification code being required.
 */
public class HintView extends SelectablePopup {
    public HintView(Context context, View anchorView) {
        super(context, anchorView);
        setSingleItem(context.getString(R.string.phone_and_verify_code_cannot_be_empty));
    }
}
