/*
 * Popup with a title, a subtitle, a corner icon and a close button, inflated from a layout. After
 * the current layout pass, the start margin of the second container is set from the icon's width.
 * Callers can fill the two texts and move the icon by margins.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelix.cgxueba.R.dimen;
import com.belvelix.cgxueba.R.id;
import com.belvelix.cgxueba.R.layout;

import app.popup.BasePopup;

public class TipDialog extends BasePopup {
    private TextView titleView;
    private TextView subtitleView;
    private ImageView icon;
    private LinearLayout container2;

    public TipDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(context, layout.layout_tip_dialog, null);
        setContentView(view);

        titleView = view.findViewById(id.title);
        subtitleView = view.findViewById(id.subtitle);
        icon = view.findViewById(id.image_corner);
        container2 = view.findViewById(id.container2);

        view.findViewById(id.close).setOnClickListener(this::onCloseClick);

        // Posting defers the adjustment until after the current pass, when the icon may already
        // have a laid-out width.
        icon.post(this::adjustIconMargin);
    }

    private void adjustIconMargin() {
        if (icon == null) return;
        int width = icon.getWidth();
        // With no laid-out width yet, the icon is measured unconstrained to get its desired width.
        // If that is still 0, the margin is left unchanged.
        if (width == 0) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            icon.measure(widthMeasureSpec, widthMeasureSpec);
            width = icon.getMeasuredWidth();
        }
        if (width == 0) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container2.getLayoutParams();
        // Example: a 40px icon with margin_15dp resolving to 45px gives a start margin of 20 + 45
        // = 65px.
        lp.setMarginStart(width / 2 + context.getResources().getDimensionPixelSize(dimen.margin_15dp));
        container2.setLayoutParams(lp);
    }

    public void setTexts(String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    public void setIconOffset(float offsetX, float offsetY) {
        // The cast requires the icon's parent to use MarginLayoutParams. Casting to int truncates
        // the offsets, so 12.8 becomes 12.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
        lp.setMarginStart((int) offsetX);
        lp.topMargin = (int) offsetY;
        icon.setLayoutParams(lp);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

}
