/*
 * Drops down a popup with a primary and a secondary button, and the caller attaches click handlers
 * to them directly. setShowPrimary picks the secondary button's text and, when false, hides the
 * primary button. setPrimaryVisibility changes the primary button on its own.
 */
package app.popup2;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class DualActionPopup extends PopupWindow {

    private final Context context;
    private TextView primaryButton;
    private TextView secondaryButton;
    /**
     * Starts true while the buttons still show their inflated state, so isShowPrimary reports true
     * before any setShowPrimary call.
     */
    private boolean showPrimary = true;

    /**
     * initViews must run before any setter, since all of them dereference the button fields it
     * assigns, and the constructor guarantees this.
     */
    public DualActionPopup(Context ctx) {
        this.context = ctx;
        initWindow();
        initViews();
    }

    private void initWindow() {
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation_Dropdown);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.White40Pct)));
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_dropdown_dual, null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);

        primaryButton = popupView.findViewById(R.id.btn_primary);
        secondaryButton = popupView.findViewById(R.id.btn_secondary);
        this.setContentView(popupView);
    }

    /**
     * Passing true only resets the secondary text and does not make a hidden primary button
     * visible again; setPrimaryVisibility does that.
     */
    public void setShowPrimary(boolean showPrimary) {
        this.showPrimary = showPrimary;
        if (showPrimary) {
            secondaryButton.setText(context.getString(R.string.phrase_action_details));
        } else {
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setText(context.getString(R.string.phrase_bid_action));
        }
    }

    public boolean isShowPrimary() {
        return showPrimary;
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        secondaryButton.setOnClickListener(listener);
    }

    public void setPrimaryClickListener(View.OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
    }

    public void setPrimaryVisibility(int visibility) {
        primaryButton.setVisibility(visibility);
    }
}
