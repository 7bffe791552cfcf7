/*
 * Builds in code a bottom popup that is a white column of two full-width, centred text buttons,
 * with logout above cancel. Callers attach behaviour through the two listener setters and then
 * call show with any view of the window. Clicking a button does not close the popup by itself, so
 * each listener decides whether to dismiss it. A touch outside the popup, or the back key, closes
 * it without calling either listener.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

/**
 * Asks at the bottom of the login screen whether to leave login: a logout button and a cancel
 * button, each handed to its listener.
 */
public class ExitLoginPopup extends PopupWindow {
    private final TextView confirmView;
    private final TextView cancelView;

    public ExitLoginPopup(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels; for example, at density 3.0 this is 48 px, and a fractional
        // result is cut down by the int cast.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        confirmView = new TextView(context);
        confirmView.setText(R.string.logout);
        cancelView = new TextView(context);
        cancelView.setText(R.string.cancel);
        for (TextView button : new TextView[]{confirmView, cancelView}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the non-null background set below, let an
        // outside touch or the back key dismiss the popup. The transparent drawable leaves the
        // white column as the only visible surface.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void show(View root) {
        showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }
}
