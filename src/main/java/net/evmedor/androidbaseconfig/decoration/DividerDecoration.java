/*
 * The Builder collects settings and the constructor copies them into final fields. getItemOffsets
 * reserves a gap after each item that hasDivider accepts, plus edge gaps. onDraw paints a
 * size-thick bar in the gap after each such item, and because both use hasDivider, the bars land
 * where the gaps are. Orientation comes from the list's LinearLayoutManager when it has one.
 */
package net.evmedor.androidbaseconfig.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a colored gap of one size between the items of a linear list, inset by the margins. The
 * last item gets no divider unless showLastDivider is set; with includeEdge the list also gets a
 * gap of edgeSize (or the divider size) before the first and after the last item.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Whether the item at position gets no divider.
     */
    public interface SkipCondition {
        /**
         * Returning true drops both the gap and the bar after that item.
         */
        boolean shouldSkip(int position, RecyclerView parent);
    }

    protected final boolean horizontal;
    protected final int size;
    protected final int edgeSize;
    protected final int marginStart;
    protected final int marginEnd;
    protected final boolean showLastDivider;
    protected final boolean includeEdge;
    protected final SkipCondition skipCondition;
    /**
     * The color is set once, in the constructor; a transparent color keeps the gaps but draws
     * nothing.
     */
    protected final Paint paint = new Paint();

    protected DividerDecoration(Builder<?> builder) {
        horizontal = builder.horizontal;
        size = builder.size;
        // The builder's -1 means unset: with size 2 and no edgeSize call, the edges are 2 as well.
        edgeSize = builder.edgeSize >= 0 ? builder.edgeSize : builder.size;
        marginStart = builder.marginStart;
        marginEnd = builder.marginEnd;
        showLastDivider = builder.showLastDivider;
        includeEdge = builder.includeEdge;
        skipCondition = builder.skipCondition;
        paint.setColor(builder.color);
    }

    /**
     * A linear list's own orientation wins; the builder's is for other layout managers.
     */
    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        }
        return horizontal;
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // A view with no adapter position gets nothing. Without showLastDivider the last item is
        // left bare, and the skip condition is asked only after both checks pass.
        if (position == RecyclerView.NO_POSITION || (!showLastDivider && position == count - 1)) {
            return false;
        }
        return skipCondition == null || !skipCondition.shouldSkip(position, parent);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // after is the gap following the item and before the gap ahead of it; only includeEdge
        // sets before.
        int after = hasDivider(position, parent) ? size : 0;
        int before = 0;
        if (includeEdge && position != RecyclerView.NO_POSITION) {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // With 3 items, size 2 and edgeSize 8, item 0 gets 8 before and 2 after, item 1 gets 2
            // after, and item 2 gets 8 after in place of its divider.
            if (position == 0) {
                before = edgeSize;
            }
            // A one-item list is first and last at once, so it gets edgeSize on both sides.
            if (adapter != null && position == adapter.getItemCount() - 1) {
                after = edgeSize;
            }
        }
        if (isHorizontal(parent)) {
            // Horizontal lists take the gaps on left and right, vertical ones on top and bottom.
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            if (horizontal) {
                // The bar starts at the child's right edge, so it fills the gap reserved after it.
                // Across the list it is inset by padding plus marginStart at the top and marginEnd
                // at the bottom.
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + marginStart, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            } else {
                // In a vertical list marginStart insets the left end and marginEnd the right.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            }
        }
    }

    /**
     * B is the builder's own type, so a subclass's builder keeps its type through the chain.
     */
    public static class Builder<B extends Builder<B>> {
        protected final Context context;
        protected boolean horizontal;
        /**
         * Defaults are a 1 px divider and an edgeSize of -1, which the constructor reads as unset.
         */
        protected int size = 1;
        protected int edgeSize = -1;
        protected int marginStart;
        protected int marginEnd;
        protected int color = 0xFFEEEEEE;
        protected boolean showLastDivider;
        protected boolean includeEdge;
        protected SkipCondition skipCondition;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            // The cast holds when a subclass builder names itself as B.
            return (B) this;
        }

        /**
         * getDimensionPixelSize rounds to whole pixels and turns any nonzero size into at least 1.
         */
        private int px(@DimenRes int res) {
            return context.getResources().getDimensionPixelSize(res);
        }

        /**
         * Gaps between columns, for a list whose layout manager is not a LinearLayoutManager.
         */
        public B horizontal() {
            // Ignored when the list uses a LinearLayoutManager.
            horizontal = true;
            return self();
        }

        public B vertical() {
            horizontal = false;
            return self();
        }

        public B setColorRes(@ColorRes int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return self();
        }

        public B setHeightRes(@DimenRes int sizeRes) {
            // Sets the divider's thickness whichever way the list runs, whatever the name
            // suggests.
            size = px(sizeRes);
            return self();
        }

        public B setHeight(int sizePx) {
            size = sizePx;
            return self();
        }

        public B setMarginRes(@DimenRes int marginRes) {
            // Sets start and end to the same value.
            marginStart = marginEnd = px(marginRes);
            return self();
        }

        public B setMargin(int marginPx) {
            marginStart = marginEnd = marginPx;
            return self();
        }

        public B setMarginStartRes(@DimenRes int marginRes) {
            marginStart = px(marginRes);
            return self();
        }

        public B setMarginEndRes(@DimenRes int marginRes) {
            marginEnd = px(marginRes);
            return self();
        }

        public B setMarginEnd(int marginPx) {
            marginEnd = marginPx;
            return self();
        }

        public B includeEdge() {
            includeEdge = true;
            return self();
        }

        public B edgeSize(@DimenRes int sizeRes) {
            // Takes a dimension resource, not pixels, and also turns includeEdge on.
            includeEdge = true;
            edgeSize = px(sizeRes);
            return self();
        }

        public B showLastDivider() {
            // The last item then gets a gap and a bar like the others, unless includeEdge replaces
            // its gap with edgeSize.
            showLastDivider = true;
            return self();
        }

        public B hideLastDivider() {
            showLastDivider = false;
            return self();
        }

        public B setSkipCondition(SkipCondition skipCondition) {
            this.skipCondition = skipCondition;
            return self();
        }

        public DividerDecoration build() {
            // Always makes a plain DividerDecoration.
            return new DividerDecoration(this);
        }
    }
}
