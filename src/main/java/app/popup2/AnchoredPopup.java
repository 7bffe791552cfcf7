/*
 * Shows a wrap-content popup next to a view, dropping it below that view or lifting it above,
 * depending on how much room is left in the enclosing scroll container. showInScrollView works out
 * that room by walking up the view tree. showAligned then measures the popup content and the view
 * and calls showAsDropDown with the chosen offsets. Subclasses must set anchorView to a view
 * inside their content before showing, because the height fallback measures it.
 */
package app.popup2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.R;
import app.popup.BasePopup;

public class AnchoredPopup extends BasePopup {

    protected View anchorView;
    private int offsetYBelow;
    private int offsetYAbove;
    private int offsetX;

    public AnchoredPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.default_popup_animation);
    }

    /**
     * Returns the laid-out width, or, when the view has not been laid out yet and reports 0, its
     * natural width from an unconstrained measure pass.
     */
    private int measureWidth(View view) {
        int width = view.getWidth();
        if (width == 0) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measureSpec, measureSpec);
            width = view.getMeasuredWidth();
        }
        return width;
    }

    private int measureAnchorHeight() {
        int height = anchorView.getHeight();
        if (height == 0) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            anchorView.measure(measureSpec, measureSpec);
            height = anchorView.getMeasuredHeight();
        }
        return height;
    }

    private void showAligned(View parent, int parentHeight) {
        // The constructor sets the window height to WRAP_CONTENT, which is a negative constant, so
        // unless a caller sets a fixed height this falls through to measuring anchorView.
        int anchorHeight = getHeight();
        if (anchorHeight <= 0) {
            anchorHeight = measureAnchorHeight();
        }

        int popupWidth = measureWidth(parent);
        int anchorWidth = measureWidth(anchorView);
        // Not enough room below, so the y offset moves up past the parent's own height and then
        // past the popup's height. Example: parent height 40 and popup height 200 give -240 plus
        // offsetYAbove.
        if (anchorHeight >= parentHeight) {
            int popupHeight = parent.getHeight();
            if (popupHeight <= 0) {
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                parent.measure(measureSpec, measureSpec);
                popupHeight = parent.getMeasuredHeight();
            }
            // showAsDropDown lines up left edges, so shifting by parent width minus measured
            // content width lines up right edges. Example: widths 300 and 120 give an x offset of
            // 180 plus offsetX.
            showAsDropDown(parent, popupWidth - anchorWidth + offsetX, -(popupHeight + anchorHeight) + offsetYAbove);
        } else {
            showAsDropDown(parent, popupWidth - anchorWidth + offsetX, offsetYBelow);
        }
    }

    public void showInScrollView(View parent, int bottomMargin) {
        float parentBottom = parent.getBottom();
        View grandview = (View) parent.getParent();
        // An ancestor must be a ScrollView or NestedScrollView. Each ancestor passed on the way
        // adds its y, so parentBottom ends up in that container's content coordinates.
        while (!(grandview instanceof ScrollView) && !(grandview instanceof NestedScrollView)) {
            parentBottom += grandview.getY();
            grandview = (View) grandview.getParent();
        }
        // This is the space left below the parent inside the visible part of the container.
        // Example: a container 1000 tall with parentBottom 700, scrollY 100 and margin 0 gives
        // 1000 - 600 = 400.
        int parentHeight = (int) (grandview.getBottom() - grandview.getTop() - (parentBottom - grandview.getScrollY()) - bottomMargin);
        showAligned(parent, parentHeight);
    }

    public void showInScrollView(View parent) {
        showInScrollView(parent, 0);
    }
}
