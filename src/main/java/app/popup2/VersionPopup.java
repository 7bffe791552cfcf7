/*
 * Lists each given version as a tappable row showing the number with a 版 suffix, colored HotPink
 * for the current version and gray for the rest. A tap dismisses the popup and then passes that
 * version to the listener, if one was given.
 */
package app.popup2;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvelix.cgxueba.R;

import java.util.List;

public class VersionPopup extends PopupWindow {

    public interface VersionSelectListener {
        void onVersionSelected(int chosenVersion);
    }

    public VersionPopup(Context context, int currentVersion, List<Integer> versions, VersionSelectListener listener) {
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_version_list, null);
        this.setContentView(popupView);

        LinearLayout layout = (LinearLayout) popupView.findViewById(R.id.list_layout);
        // Sizes below are in dp converted to pixels with this density: at density 2 the gap is 4
        // px, the side padding 32 px and the minimum height 76 px, and the casts truncate
        // fractions.
        float density = context.getResources().getDisplayMetrics().density;

        // An empty list leaves the layout with no rows.
        for (Integer version : versions) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textViewLay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewLay.setMargins(0, 0, 0, (int) (2 * density));
            textView.setLayoutParams(textViewLay);
            int paddingHorizontal = (int) (16 * density);
            textView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            textView.setMinHeight((int) (38 * density));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setIncludeFontPadding(false);
            // TextView.setTextSize with one argument takes sp units.
            textView.setTextSize(14);
            textView.setText(String.format("%d版", version));
            // version is an Integer unboxed for the comparison, so the check is numeric rather
            // than by reference.
            textView.setTextColor(ContextCompat.getColor(context, version == currentVersion ? R.color.HotPink : R.color.Gray));
            textView.setOnClickListener((v) -> onVersionClicked(listener, version, v));
            layout.addView(textView);
        }
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.White40Pct)));
    }

    private void onVersionClicked(VersionSelectListener listener, Integer version, View v) {
        // Dismissal comes before the callback, so the listener runs with the popup already closed.
        dismiss();
        if (listener != null) {
            listener.onVersionSelected(version);
        }
    }
}
