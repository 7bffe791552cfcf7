/*
 * Wraps one inflated item view and offers id-based getters plus chainable setters for its child
 * views. Every call looks the child up again through findView, which searches only under rootView,
 * then reads or changes that child, and setters return this so calls can be chained. The Context
 * turns color and drawable resource ids into values, and position is a writable field the owner
 * keeps current. Most methods cast the found view to the type they need, so an absent id or a view
 * of another type fails at that call, except where a method checks the type first and otherwise
 * does nothing.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ViewHolder {

    /**
     * Used only to resolve color and drawable resource ids into actual colors and drawables.
     */
    private final Context context;
    /**
     * Public and not final, so the owner can rebind the holder to another position; getPosition
     * returns whatever was stored last.
     */
    public int position;
    /**
     * Root of every lookup: an id that is not in this subtree is not found.
     */
    public View rootView;

    protected ViewHolder(Context context, View view, int position) {
        this.context = context;
        this.rootView = view;
        this.position = position;
    }

    /**
     * The result type is inferred from each call site's assignment, so the cast to, say, RatingBar
     * happens there and throws ClassCastException if the id names another kind of view.
     */
    private <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public boolean isVisible(@IdRes int id) {
        return findView(id).getVisibility() == View.VISIBLE;
    }

    public int getHeight(@IdRes int id) {
        View view = findView(id);
        int measuredHeight = view.getHeight();
        // A view that has not been laid out yet reports 0, so it is measured with an UNSPECIFIED
        // spec of size 0, meaning no limit from the parent; the result is the height its content
        // asks for, not what a later layout might give it.
        if (measuredHeight <= 0) {
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(makeMeasureSpec, makeMeasureSpec);
            measuredHeight = view.getMeasuredHeight();
        }
        return measuredHeight;
    }

    public int getWidth(@IdRes int id) {
        View view = findView(id);
        int measuredWidth = view.getWidth();
        // Same fallback as getHeight, for width: the unconstrained measure can return more than
        // the parent would later allow.
        if (measuredWidth <= 0) {
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(makeMeasureSpec, makeMeasureSpec);
            measuredWidth = view.getMeasuredWidth();
        }
        return measuredWidth;
    }

    /**
     * Any view that is not a TextView gives 0; the int line count is widened to long.
     */
    public long getLineCount2(@IdRes int id) {
        View view = findView(id);
        if (view instanceof TextView) {
            return ((TextView) view).getLineCount();
        }
        return 0;
    }

    public String getText2(@IdRes int id) {
        View view = findView(id);
        // Leading and trailing whitespace is trimmed, so "  42 " comes back as "42" and a text of
        // only spaces comes back empty.
        return ((TextView) view).getText().toString().trim();
    }

    public int getBottom2(@IdRes int id) {
        View view = findView(id);
        // Bottom edge in the parent's coordinates, as of the last layout pass.
        return view.getBottom();
    }

    public void performClick2(@IdRes int id) {
        View view = findView(id);
        // Fires the view's click listener, if any, as a tap would.
        view.performClick();
    }

    public ViewHolder setVisible(@IdRes int id, boolean isVisible) {
        View view = findView(id);
        // The only setter that skips a missing id instead of dereferencing it; false maps to GONE,
        // which also frees the view's space in the layout.
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolder setInvisible(@IdRes int id, boolean isVisible) {
        View view = findView(id);
        // Hiding here uses INVISIBLE, so the view keeps its space and the surrounding layout does
        // not shift.
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ViewHolder setText2(@IdRes int id, String value) {
        TextView view = (TextView) findView(id);
        view.setText(value);
        return this;
    }

    @SuppressWarnings("ResourceType")
    public ViewHolder setTextRes(@IdRes int id, @StringRes int value) {
        TextView view = (TextView) findView(id);
        // The int is passed to TextView's resource overload, so the string it names is shown, not
        // the number.
        view.setText(value);
        return this;
    }

    public ViewHolder setHighlightColor2(@IdRes int id, @ColorRes int color) {
        TextView view = (TextView) findView(id);
        // color is a resource id resolved through the context; setTextColor2 takes an already
        // resolved ARGB int instead.
        view.setHighlightColor(ContextCompat.getColor(context, color));
        return this;
    }

    public ViewHolder setTextColor2(@IdRes int id, @ColorInt int color) {
        TextView view = (TextView) findView(id);
        // Expects an ARGB color value, not a resource id.
        view.setTextColor(color);
        return this;
    }

    @SuppressWarnings("ResourceType")
    public ViewHolder setTextColorRes(@IdRes int id, @ColorRes int color) {
        TextView view = (TextView) findView(id);
        view.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public ViewHolder setGravity2(@IdRes int id, int gravity) {
        View view = findView(id);
        // Views that are not TextViews are left unchanged; setMaxWidth2 and
        // addTextChangedListener2 follow the same rule.
        if (view instanceof TextView) {
            ((TextView) view).setGravity(gravity);
        }
        return this;
    }

    public ViewHolder setMaxWidth2(@IdRes int id, int width) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(width);
        }
        return this;
    }

    public ViewHolder setMinimumHeight2(@IdRes int id, int minHeight) {
        View view = findView(id);
        view.setMinimumHeight(minHeight);
        return this;
    }

    public ViewHolder setStartDrawable(@IdRes int id, @DrawableRes int draw) {
        View view = findView(id);
        if (view instanceof TextView) {
            try {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(draw > 0 ? context.getResources().getDrawable(draw) : null, null, null, null);
            } catch (Resources.NotFoundException e) {
                // A missing resource is printed and otherwise ignored, so the view keeps the
                // drawables it had.
                e.printStackTrace();
            }
        }
        return this;
    }

    public ViewHolder setTopDrawable(@IdRes int id, @DrawableRes int draw) {
        View view = findView(id);
        if (view instanceof TextView) {
            try {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, draw > 0 ? context.getResources().getDrawable(draw) : null, null, null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public ViewHolder setEndDrawable(@IdRes int id, @DrawableRes int draw) {
        View view = findView(id);
        if (view instanceof TextView) {
            try {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, draw > 0 ? context.getResources().getDrawable(draw) : null, null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public ViewHolder setStrikeThrough(@IdRes int id, boolean isStrikeThrough) {
        TextView textView = (TextView) findView(id);
        if (isStrikeThrough) {
            // ORing the flag adds strike-through; ANDing with its complement removes it. Other
            // paint flags such as underline keep their state.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return this;
    }

    public ViewHolder setWidth(@IdRes int id, int width) {
        View view = findView(id);
        // The view must already have layout params. They are changed in place and set back, which
        // makes the view request a new layout. The width may be pixels or a constant such as
        // MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        return this;
    }

    public ViewHolder setHeight(@IdRes int id, int height) {
        View view = findView(id);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return this;
    }

    public ViewHolder setSize(@IdRes int id, int width, int height) {
        View view = findView(id);
        // Both sizes are written before one setLayoutParams call, so only one layout request
        // follows.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return this;
    }

    public ViewHolder setBottomMargin(@IdRes int id, int bottomMargin) {
        View view = findView(id);
        // Only MarginLayoutParams carry margins; under a parent whose params lack them, the call
        // changes nothing. The other single-margin setters work the same way.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
        return this;
    }

    public ViewHolder setLeftMargin(@IdRes int id, int leftMargin) {
        View view = findView(id);
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.leftMargin = leftMargin;
            view.setLayoutParams(params);
        }
        return this;
    }

    public ViewHolder setRightMargin(@IdRes int id, int rightMargin) {
        View view = findView(id);
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.rightMargin = rightMargin;
            view.setLayoutParams(params);
        }
        return this;
    }

    public ViewHolder setTopMargin(@IdRes int id, int topMargin) {
        View view = findView(id);
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }
        return this;
    }

    public ViewHolder setMargins(@IdRes int id, int left, int top, int right, int bottom) {
        View view = findView(id);
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // left and right are set as start and end margins, so in a right-to-left layout the
            // left argument lands on the right side.
            params.setMarginStart(left);
            params.topMargin = top;
            params.setMarginEnd(right);
            params.bottomMargin = bottom;
            view.setLayoutParams(params);
        }
        return this;
    }

    public ViewHolder setPadding2(@IdRes int id, int left, int top, int right, int bottom) {
        View view = findView(id);
        // Replaces all four paddings with the given pixel values.
        view.setPadding(left, top, right, bottom);
        return this;
    }

    public ViewHolder setPaddingLeft(@IdRes int id, int left) {
        View view = findView(id);
        // The other three current paddings are read and passed back, so only the left one changes;
        // the other single-side padding setters do the same for their side.
        view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return this;
    }

    public ViewHolder setPaddingTop(@IdRes int id, int top) {
        View view = findView(id);
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        return this;
    }

    public ViewHolder setPaddingRight(@IdRes int id, int right) {
        View view = findView(id);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
        return this;
    }

    public ViewHolder setPaddingBottom(@IdRes int id, int bottom) {
        View view = findView(id);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return this;
    }

    public ViewHolder setBackground2(@IdRes int id, Drawable backgroundDrawable) {
        View view = findView(id);
        // A null drawable removes the background.
        view.setBackground(backgroundDrawable);
        return this;
    }

    public ViewHolder setBackgroundColor2(@IdRes int id, @ColorInt int color) {
        View view = findView(id);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource2(@IdRes int id, @DrawableRes int res) {
        View view = findView(id);
        view.setBackgroundResource(res);
        return this;
    }

    public ViewHolder setSelected(@IdRes int viewId, boolean selected) {
        findView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolder setEnabled2(@IdRes int viewId, boolean enable) {
        View view = findView(viewId);
        view.setEnabled(enable);
        return this;
    }

    public ViewHolder setNumStars2(@IdRes int viewId, int numStars) {
        // RatingBar is required here and in setRating2.
        RatingBar view = findView(viewId);
        view.setNumStars(numStars);
        return this;
    }

    public ViewHolder setRating2(@IdRes int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    public ViewHolder setMaxLines2(@IdRes int viewId, int maxLines) {
        TextView view = findView(viewId);
        view.setMaxLines(maxLines);
        return this;
    }

    public ViewHolder setOnCheckedChangeListener2(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        // Requires a CheckBox, although every CompoundButton has this listener.
        CheckBox view = findView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public void post2(@IdRes int viewId, Runnable runnable) {
        View view = getView(viewId);
        // The runnable goes onto the view's message queue and runs later on the UI thread. It
        // returns nothing, so it cannot be chained.
        view.post(runnable);
    }

    public ViewHolder setOnClickListener2(@IdRes int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener2(@IdRes int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public ViewHolder setOnClickListenerForAll(@IdRes int[] viewIds, View.OnClickListener listener) {
        // A null or empty array does nothing. Every view gets the same listener instance, which
        // tells them apart by the View it is passed.
        if (viewIds != null && viewIds.length > 0) {
            for (int id : viewIds) {
                View view = findView(id);
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    public <T extends View> T getView(@IdRes int id) {
        return findView(id);
    }

    public int getPosition() {
        return position;
    }

    public View getRootView() {
        return rootView;
    }

    public ViewHolder addTextChangedListener2(@IdRes int id, TextWatcher textWatcher) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).addTextChangedListener(textWatcher);
        }
        return this;
    }

    // image view

    public ViewHolder setImageResource2(@IdRes int id, @DrawableRes int res) {
        // The image and progress setters require an ImageView or a ProgressBar respectively.
        ImageView view = findView(id);
        view.setImageResource(res);
        return this;
    }

    public ViewHolder setImageBitmap2(@IdRes int id, Bitmap bitmap) {
        ImageView view = findView(id);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setImageDrawable2(@IdRes int id, Drawable drawable) {
        ImageView view = findView(id);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setScaleType2(@IdRes int id, ImageView.ScaleType scaleType) {
        ImageView view = findView(id);
        view.setScaleType(scaleType);
        return this;
    }

    // progress view

    public ViewHolder setProgress(@IdRes int id, int progress) {
        ProgressBar view = findView(id);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setProgressAndMax(@IdRes int id, int progress, int max) {
        ProgressBar view = findView(id);
        // max is set first so progress is checked against the new range: with an old max of 100,
        // setting progress 150 before max 200 would clamp it to 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    // checkable view

    public boolean isChecked2(@IdRes int viewId) {
        // Requires a CheckBox, while setChecked2 accepts any view that implements Checkable.
        CheckBox checkBox = getView(viewId);
        return checkBox.isChecked();
    }

    public ViewHolder setChecked2(@IdRes int viewId, boolean checked) {
        Checkable view = findView(viewId);
        view.setChecked(checked);
        return this;
    }
}
