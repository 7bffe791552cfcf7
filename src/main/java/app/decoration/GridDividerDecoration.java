/*
 * Works out each cell's offsets from its adapter position and the grid's span count, then paints
 * those same offsets in the chosen color beneath the cells. The setters return this so they can be
 * chained. A spacing stays zero until its setter is called, and nothing is painted until setColor
 * is called.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Colored gaps between the cells of a grid: horizontalSpacing between columns, verticalSpacing
 * between rows, none on the outer edges. Each cell of a row takes an equal share of the column
 * gaps, so cells stay the same width.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint();
    private int horizontalSpacing;
    private int verticalSpacing;

    public GridDividerDecoration(Context context) {
        this.context = context;
        paint.setColor(0);
    }

    public GridDividerDecoration setColor(@ColorRes int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public GridDividerDecoration setHorizontalSpacing(@DimenRes int spacingRes) {
        horizontalSpacing = context.getResources().getDimensionPixelSize(spacingRes);
        return this;
    }

    public GridDividerDecoration setVerticalSpacing(@DimenRes int spacingRes) {
        verticalSpacing = context.getResources().getDimensionPixelSize(spacingRes);
        return this;
    }

    /**
     * Any layout manager that is not a GridLayoutManager counts as one column, so left and right
     * come out as 0 and only the vertical spacing applies.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view that is being removed has no adapter position, so it gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // The column is taken straight from the position, so every item is assumed to fill a
        // single span.
        int column = position % spanCount;
        // With 3 spans and a horizontal spacing of 30, columns 0, 1 and 2 get left/right offsets
        // of 0/20, 10/10 and 20/0. Each cell loses 20 pixels, and each pair of neighbours is 20+10
        // = 30 apart.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Cells in the first row get no top gap, and every later row is pushed down by
        // verticalSpacing.
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A color of 0 is the constructor's default and means setColor was never called. Nothing
        // is painted, but the gaps are still reserved.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The offsets are recomputed the same way for painting, so the painted strips match
            // the reserved gaps. The side strips reach up by gaps.top, which covers the corners.
            Rect gaps = new Rect();
            getItemOffsets(gaps, child, parent, state);
            c.drawRect(child.getLeft() - gaps.left, child.getTop() - gaps.top, child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop() - gaps.top, child.getRight() + gaps.right, child.getBottom(), paint);
            c.drawRect(child.getLeft(), child.getTop() - gaps.top, child.getRight(), child.getTop(), paint);
        }
    }
}
