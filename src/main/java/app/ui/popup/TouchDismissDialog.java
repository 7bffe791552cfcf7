/*
 * Popup without animation that shows an image inside a ConstraintLayout root and dismisses itself
 * when a touch is released in a zone at the image's top-right corner. A press is accepted only
 * inside that zone. Callers can add views to root, clear it, or set the image's bottom margin.
 */
package app.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvelix.cgxueba.R.id;
import com.belvelix.cgxueba.R.layout;

import app.popup.BasePopup;
import app.util.ViewUtils;

public class TouchDismissDialog extends BasePopup {

    private ConstraintLayout root;
    private ImageView image;
    private float maxY;
    private float minX;

    public TouchDismissDialog(Context context) {
        super(context);
        this.animated = false;
        initViews(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(layout.touch_dismiss_dialog, null);
        setContentView(view);
        root = view.findViewById(id.root);
        image = view.findViewById(id.image);
        image.setOnTouchListener(this::onTouch);
    }

    private boolean onTouch(View view, MotionEvent motionEvent) {
        // The zone is computed on the first touch, when the image has a width. maxY of 0 means it
        // has not been computed yet, so a zero width makes the next touch retry.
        if (maxY == 0) {
            float width = ViewUtils.getViewWidth(image);
            // Example: a width of 574 gives maxY = 574 / 287 × 60 = 120 and minX = 454, so the
            // zone is x ≥ 454 and y ≤ 120.
            maxY = width / 287f * 60;
            minX = width - maxY;
        }
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Returning true for a press inside the zone makes the image receive the rest of the
            // gesture, including the release. A press outside returns false and the gesture is not
            // taken.
            return motionEvent.getX() >= minX && motionEvent.getY() <= maxY;
        } else {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getX() >= minX && motionEvent.getY() <= maxY) {
                    dismiss();
                    return false;//not consume
                }
            }
            return false;
        }
    }

    /**
     * Requires the image's parent to use MarginLayoutParams; the new margin takes effect through
     * setLayoutParams.
     */
    public void setImageBottomMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        image.setLayoutParams(lp);
    }


    public void addContent(View view) {
        root.addView(view);
    }

    public void clearContent() {
        root.removeAllViews();
    }
}
