/*
 * Lays out a vertically scrolling grid in which an item may span several columns and rows, with
 * column widths taken from the content width and a fixed row height derived from aspectRatio.
 * onLayoutChildren first recomputes rowHeight and columnEdges. assignSpans then packs items into
 * cells, storing an ItemSpan per adapter position in spanInfos and the first adapter position of
 * every row in rowStarts. layoutRow places the items starting on a row and updates
 * firstVisiblePosition, lastVisiblePosition, topRow and bottomRow. Children are kept in adapter
 * order so that child index equals position minus firstVisiblePosition, which findViewByPosition,
 * recycleRow and scrollVerticallyBy rely on. Scrolling adds rows at the revealed edge and recycles
 * rows leaving the window, while scrollToPosition sets topRow and pendingScroll for the next
 * layout pass.
 */
package net.evmedor.androidbaseconfig.widget.layout_manager;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Extra space above the first row, added to the top padding when anchoring and when computing
     * scroll offset and range.
     */
    private int headerOffset;
    /**
     * 宽高比
     */
    private float aspectRatio;

    private final SpanSizeLookup spanSizeLookup;
    private final int spanCount;
    /**
     * spanCount + 1 pixel x positions; column c runs from columnEdges[c] to columnEdges[c + 1].
     */
    private int[] columnEdges;
    private int rowHeight;

    /**
     * Cell placement keyed by adapter position, rebuilt on every layout pass.
     */
    private SparseArray<ItemSpan> spanInfos;
    /**
     * Index is a row, value is the adapter position of the first item in that row; rows covered by
     * a taller item repeat the start position of the row where it began.
     */
    private List<Integer> rowStarts;

    /**
     * The furthest row any column is filled to, set by assignSpans.
     */
    private int rowCount;
    /**
     * Range of attached adapter positions; lastVisiblePosition -1 means nothing is laid out yet.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition = -1;
    /**
     * Rows of the first and last attached items.
     */
    private int topRow;
    private int bottomRow;

    /**
     * Set when an insert or removal starts at or before firstVisiblePosition.
     */
    private boolean itemsChangedAbove;
    /**
     * Set by scrollToPosition so the next layout puts topRow at the top of the view.
     */
    private boolean pendingScroll;

    private final Rect decorationInsets = new Rect();

    public SpannedGridLayoutManager(SpanSizeLookup spanSizeLookup, int spanCount, float aspectRatio) {
        this.spanSizeLookup = spanSizeLookup;
        this.spanCount = spanCount;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Splits the content width into spanCount columns and spreads the leftover pixels. E.g. width
     * 10 and 3 spans: base width 3, remainder 1; extraOffset reaches 3 only at the last column,
     * which gets the extra pixel, giving edges 0, 3, 6, 10 plus the left padding.
     */
    private void calculateColumnEdges() {
        columnEdges = new int[spanCount + 1];
        int totalWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int edge = getPaddingLeft();
        columnEdges[0] = edge;
        int columnWidth = totalWidth / spanCount;
        int extraWidth = totalWidth % spanCount;
        int extraOffset = 0;
        for (int i = 1; i <= spanCount; i++) {
            extraOffset += extraWidth;
            int fraction = (extraOffset > 0 && spanCount - extraOffset < extraWidth) ? 1 : 0;
            edge += columnWidth + fraction;
            columnEdges[i] = edge;
            extraOffset -= (fraction == 0) ? 0 : spanCount;
        }
    }

    /**
     * 分配子view的宽高
     */
    private void assignSpans(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        spanInfos = new SparseArray<>(itemCount);
        rowStarts = new ArrayList<>();
        addRowStart(0, 0);
        // nextRow[c] is the first row at which column c is free. Items are placed greedily, moving
        // right past busy columns and down to a new row when the span no longer fits. E.g.
        // spanCount 3 with sizes 2x2, 1x1, 1x1, 1x1: item 0 takes rows 0-1 in columns 0-1, item 1
        // row 0 column 2, item 2 row 1 column 2, item 3 row 2 column 0; rowStarts becomes [0, 0,
        // 3] and rowCount 3.
        int[] nextRow = new int[spanCount];
        int currentRow = 0;
        int currentColumn = 0;

        for (int index = 0; index < itemCount; index++) {
            // Positions are mapped from pre-layout to post-layout; an item being removed maps to
            // NO_POSITION and keeps the span stored in its attached view's params.
            int position = recycler.convertPreLayoutPositionToPostLayout(index);
            SpanSize spanSize;
            if (position != RecyclerView.NO_POSITION) {
                spanSize = spanSizeLookup.getSpanSize(position);
            } else {
                spanSize = getSpanSizeForPosition(index);
            }
            // A span wider than the grid is cut to spanCount.
            if (spanSize.columnSpan > spanCount) {
                spanSize.columnSpan = spanCount;
            }
            boolean hasSpace = true;
            if (spanSize.columnSpan + currentColumn > spanCount) {
                hasSpace = false;
            }
            while (true) {
                if (!hasSpace) {
                    currentRow++;
                    currentColumn = 0;
                    hasSpace = true;
                    addRowStart(currentRow, index);
                } else if (isColumnRangeOccupied(nextRow, currentRow, currentColumn, spanSize.columnSpan)) {
                    currentColumn++;
                    if (spanSize.columnSpan + currentColumn > spanCount) {
                        hasSpace = false;
                    }
                } else {
                    // When some column ends at a different row than column 0, that difference plus
                    // the item's column span is compared with spanCount; if it is larger, the item
                    // moves to the start of a new row.
                    int heightDiff = 0;
                    for (int i = 1; i < spanCount; i++) {
                        heightDiff = nextRow[i] - nextRow[0];
                        if (heightDiff != 0) {
                            break;
                        }
                    }
                    if (heightDiff > 0 && heightDiff + spanSize.columnSpan > spanCount) {
                        ++currentRow;
                        currentColumn = 0;
                        addRowStart(currentRow, index);
                    }
                    spanInfos.put(index, new ItemSpan(currentRow, spanSize.rowSpan, currentColumn, spanSize.columnSpan));
                    for (int i = 0; i < spanSize.columnSpan; i++) {
                        // Mark the covered columns busy down to the row after the item.
                        nextRow[currentColumn + i] = currentRow + spanSize.rowSpan;
                    }
                    // Rows the item covers below its first row get that row's start position, if
                    // they have none yet.
                    if (spanSize.rowSpan > 1) {
                        int rowStartPosition = getRowStartPosition(currentRow);
                        for (int i = 1; i < spanSize.rowSpan; i++) {
                            addRowStart(currentRow + i, rowStartPosition);
                        }
                    }
                    currentColumn = currentColumn + spanSize.columnSpan;
                    break;
                }
            }
        }
        // The row count is the furthest any column has been filled.
        rowCount = nextRow[0];

        for (int i = 1; i < spanCount; i++) {
            if (nextRow[i] > rowCount) {
                rowCount = nextRow[i];
            }
        }
    }

    /**
     * True if any column in the range is still taken at this row.
     */
    private boolean isColumnRangeOccupied(int[] nextRow, int row, int column, int columnSpan) {
        for (int i = column; i < column + columnSpan; i++) {
            if (nextRow[i] > row) {
                return true;
            }
        }
        return false;
    }

    private void updateRowHeight() {
        // One column's width divided by aspectRatio, with the width division done in integers.
        // E.g. content 1000 px, 3 spans, ratio 1.5: 333 * (1 / 1.5) floors to 222.
        int rowWidth = (int) Math.floor(((getWidth() - getPaddingLeft() - getPaddingRight()) / spanCount) * (1 / aspectRatio));
        rowHeight = rowWidth;
        // Column edges are refreshed here too, since both depend on the current width.
        calculateColumnEdges();
    }

    /**
     * Clamps the row into the known rows before looking it up.
     */
    private int getRowStartPosition(int row) {
        if (row < 0 || row == 0) {
            row = 0;
        } else if (row > rowStarts.size() - 1) {
            row = rowStarts.size() - 1;
        }
        return rowStarts.get(row);
    }

    private int getRowEndPosition(int row, RecyclerView.State state) {
        // Last position before the next row with a different start, or the last adapter position
        // for the last row. In the example rows 0 and 1 both start at 0, so row 0 ends at position
        // 2.
        int nextRow = getNextRowStart(row);
        int end = nextRow != getRowCount() ? getRowStartPosition(nextRow) : state.getItemCount();
        return end - 1;
    }

    /**
     * Highest top row that still leaves the screen full, or 0 when all rows fit. E.g. height 1000
     * and rowHeight 222 give 5; with 10 rows, row 4's start position is looked up and its own row
     * returned, which is earlier when row 4 is covered by a taller item.
     */
    private int computeTopRow() {
        int firstEmptyRow = (int) Math.ceil(getHeight() / (float) rowHeight);
        int topRow = rowCount;
        if (topRow < firstEmptyRow + 1) {
            return 0;
        }
        return getRowForPosition(getRowStartPosition(topRow - (firstEmptyRow + 1)));
    }

    private int getRowForPosition(int position) {
        // spanInfos holds an entry for every adapter position from 0, so its size bounds valid
        // positions; anything beyond yields -1.
        if (position < spanInfos.size()) {
            return spanInfos.get(position).row;
        }
        return -1;
    }

    /**
     * Get the row number for the next row relative to the current position,
     * or the row count if the current position is the last row.
     *
     * @param row The reference row.
     * @return The next row, or the count if current is the last row.
     */
    private int getNextRowStart(int row) {
        int currentRowStart = getRowStartPosition(row);
        int count = getRowCount();
        int index = row + 1;
        // Skips rows that repeat the same start position, i.e. rows covered by an item that began
        // earlier.
        while (index < count && getRowStartPosition(index) == currentRowStart) {
            index++;
        }
        return index;
    }

    /**
     * Get the row number for the previous row relative to the current position,
     * or -1 if this is the first row.
     *
     * @param row The reference row.
     * @return The previous row, or -1 if this is the first row.
     */
    private int getPreviousRowStart(int row) {
        int currentRowStart = getRowStartPosition(row);
        int index = row - 1;
        // Walks back past rows that repeat the same start position.
        while (index >= 0 && getRowStartPosition(index) == currentRowStart) {
            index--;
        }
        return index;
    }

    private int getRowCount() {
        return rowStarts.size();
    }

    private SpanSize getSpanSizeForPosition(int position) {
        // Finds the attached view for the position and rebuilds its span from its params, whose
        // column field holds the column span written by layoutRow; without such a view the 1x1
        // default is used.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (position == getPosition(view)) {
                SpannedLayoutParams params = (SpannedLayoutParams) view.getLayoutParams();
                return new SpanSize(params.column, params.rowSpan);
            }
        }
        return SpanSize.DEFAULT;
    }

    private int layoutRow(int row, int anchorOffset, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int rowStart = getRowStartPosition(row);
        int rowEnd = getRowEndPosition(row, state);

        // Rows above topRow are inserted at the front so attached children stay in adapter order.
        int viewIndex = row < topRow ? 0 : getChildCount();
        boolean hasRemovedView = false;
        for (int index = rowStart; index <= rowEnd; index++, viewIndex++) {
            View view = recycler.getViewForPosition(index);
            SpannedLayoutParams params = (SpannedLayoutParams) view.getLayoutParams();
            hasRemovedView |= params.isItemRemoved();
            ItemSpan span = spanInfos.get(index);
            addView(view, viewIndex);
            // The spanned columns' width and the spanned rows' height bound the measurement.
            int selfColumns = columnEdges[span.column + span.columnSpan] - columnEdges[span.column];
            int maxWidthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(selfColumns, View.MeasureSpec.EXACTLY, 0, params.width, false);
            int maxHeightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(span.rowSpan * rowHeight, View.MeasureSpec.EXACTLY, 0, params.height, true);
            measureChildWithSpan(view, maxWidthSpec, maxHeightSpec);
            int left = columnEdges[span.column] + params.leftMargin;
            // anchorOffset is the y of row 0, so an item sits at its row times rowHeight below it.
            int top = anchorOffset + span.row * rowHeight + params.topMargin;
            layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            // Stores the span in the params so getSpanSizeForPosition can recover it after the
            // item is removed from the adapter.
            params.column = span.columnSpan;
            params.rowSpan = span.rowSpan;
        }

        if (rowStart < firstVisiblePosition) {
            firstVisiblePosition = rowStart;
            topRow = getRowForPosition(rowStart);
        }
        if (rowEnd > lastVisiblePosition) {
            lastVisiblePosition = rowEnd;
            bottomRow = getRowForPosition(rowEnd);
        }

        // A row with a removed item reports no height, so the fill loop in onLayoutChildren keeps
        // laying out further rows.
        if (hasRemovedView) {
            return 0;
        }
        ItemSpan firstSpan = spanInfos.get(rowStart);
        ItemSpan lastSpan = spanInfos.get(rowEnd);
        // From the first item's row to the bottom of the last item; in the example row 0 covers
        // positions 0 to 2 and ends with item 2 on row 1, giving (1 + 1 - 0) * rowHeight.
        return (lastSpan.row + lastSpan.rowSpan - firstSpan.row) * rowHeight;
    }

    private void measureChildWithSpan(View child, int maxWidthSpec, int heightSpec) {
        // Margins and decoration insets are taken out of the specs so the decorated size matches
        // the cell.
        calculateItemDecorationsForChild(child, decorationInsets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int widthSpec = adjustMeasureSpec(maxWidthSpec, lp.leftMargin + decorationInsets.left,
                lp.rightMargin + decorationInsets.right);
        heightSpec = adjustMeasureSpec(heightSpec, lp.topMargin + decorationInsets.top,
                lp.bottomMargin + decorationInsets.bottom);
        child.measure(widthSpec, heightSpec);
    }

    private void addRowStart(int row, int rowStartPosition) {
        if (getRowCount() < row + 1) {
            rowStarts.add(rowStartPosition);
        }
    }

    private void recycleRow(int anchorRow, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int anchorRowStartPosition = getRowStartPosition(anchorRow);
        int anchorRowEndPosition = getRowEndPosition(anchorRow, state);

        // Removes from the highest child index down so the lower indices, computed as position
        // minus firstVisiblePosition, stay valid.
        for (int position = anchorRowEndPosition; position >= anchorRowStartPosition; position--) {
            removeAndRecycleViewAt(position - firstVisiblePosition, recycler);
        }
        // Moves the visible-range anchors past the recycled row.
        if (anchorRow == topRow) {
            firstVisiblePosition = anchorRowEndPosition + 1;
            topRow = getRowForPosition(firstVisiblePosition);
        }
        if (anchorRow == bottomRow) {
            lastVisiblePosition = anchorRowStartPosition - 1;
            bottomRow = getRowForPosition(lastVisiblePosition);
        }
    }

    private void resetState() {
        spanInfos = null;
        rowStarts = null;
        firstVisiblePosition = 0;
        topRow = 0;
        lastVisiblePosition = -1;
        bottomRow = 0;
        rowHeight = 0;
        pendingScroll = false;
    }

    /**
     * Lowers topRow to the computed top row if it is greater, so no empty space is left below the
     * last row, then resets the visible range to start at topRow for a fresh layout pass.
     */
    private void updateAnchors() {
        int topRow = computeTopRow();
        if (this.topRow > topRow) {
            this.topRow = topRow;
        }
        firstVisiblePosition = getRowStartPosition(this.topRow);
        bottomRow = this.topRow;
        lastVisiblePosition = firstVisiblePosition == 0 ? -1 : firstVisiblePosition;
    }

    private int adjustMeasureSpec(int measureSpec, int spacingStart, int spacingEnd) {
        if (spacingStart == 0 && spacingEnd == 0) {
            // Nothing to do here.
            return measureSpec;
        }

        final int measureSpecMode = View.MeasureSpec.getMode(measureSpec);
        if (measureSpecMode == View.MeasureSpec.AT_MOST || measureSpecMode == View.MeasureSpec.EXACTLY) {
            // E.g. an EXACTLY 300 spec with 8 px on each side becomes EXACTLY 284.
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec) - spacingStart - spacingEnd,
                    measureSpecMode);
        }
        // For unspecified measured specs we cannot shrink the size.
        return measureSpec;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        // Rows above topRow plus how far the first child is pushed above the padded top. E.g.
        // topRow 3, rowHeight 200, first child top -50, no padding or header: 650.
        return getPaddingTop() + headerOffset +
                topRow * rowHeight - getDecoratedTop(getChildAt(0));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof SpannedLayoutParams;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // Content height from row count times row height plus padding and header.
        return getRowCount() * rowHeight + getPaddingTop() +
                headerOffset + getPaddingBottom();
    }

    @Override
    public View findViewByPosition(int position) {
        // Relies on child index = position - firstVisiblePosition; positions outside the attached
        // range give null.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            return getChildAt(position - firstVisiblePosition);
        }
        return null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new SpannedLayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new SpannedLayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new SpannedLayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new SpannedLayoutParams(lp);
        }
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        resetState();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        // Records whether the change touches content above the viewport; read by the next
        // onLayoutChildren.
        itemsChangedAbove = positionStart <= firstVisiblePosition;
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
        itemsChangedAbove = positionStart <= firstVisiblePosition;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int originalRowCount = rowCount;
        // Width-dependent sizes come first, since assignSpans and layoutRow use them.
        updateRowHeight();
        assignSpans(recycler, state);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            // Clear things out here.
            detachAndScrapAttachedViews(recycler);
            topRow = 0;
            updateAnchors();
            return;
        }
        // Handle adapter changes above the first visible view.
        if (itemsChangedAbove && getChildAt(0) != null && getDecoratedTop(getChildAt(0)) < 0) {
            // When rows were added or removed above a first child already scrolled past the top,
            // topRow shifts by the change in row count to keep the same content on screen.
            int rowDifference = rowCount - originalRowCount;
            topRow = topRow + rowDifference;
            firstVisiblePosition = getRowStartPosition(topRow);
        }

        int firstChildTop = 0;
        int anchorOffset = getPaddingTop() + headerOffset;
        // After scrollToPosition, row 0 is placed so topRow starts at y 0; otherwise the current
        // first child's top is kept and row 0's y is derived from it.
        if (pendingScroll) {
            anchorOffset = -(topRow * rowHeight);
            pendingScroll = false;
        } else if (getChildCount() != 0) {
            firstChildTop = getDecoratedTop(getChildAt(0));
            anchorOffset = firstChildTop - (topRow * rowHeight);
            updateAnchors();
        }
        detachAndScrapAttachedViews(recycler);
        // Fill down from topRow until the height is used or the last item is placed; a negative
        // first-child top increases the height to fill.
        int viewHeight = getHeight() - firstChildTop;
        int currentRow = topRow;
        int itemTotalCount = state.getItemCount() - 1;
        while (viewHeight > 0 && lastVisiblePosition < itemTotalCount) {
            viewHeight -= layoutRow(currentRow, anchorOffset, recycler, state);
            currentRow = getNextRowStart(currentRow);
        }

        onLayoutFinished(recycler, state, anchorOffset);
    }

    /**
     * Called after each layout pass; currently does nothing.
     *
     * @param recycler The recycler.
     * @param state    The state.
     * @param anchor   The anchor position offset.
     */
    private void onLayoutFinished(RecyclerView.Recycler recycler, RecyclerView.State state, final int anchor) {
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions past the end are clamped to the last item; nothing happens before spans exist.
        int toPosition = position >= getItemCount() ? getItemCount() - 1 : position;
        if (toPosition < 0 || spanInfos == null) {
            return;
        }
        topRow = getRowForPosition(toPosition);
        updateAnchors();
        pendingScroll = true;
        // Views are dropped and a layout requested; onLayoutChildren then sees pendingScroll.
        removeAllViews();
        requestLayout();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        View firstChild = getChildAt(0);
        int topOffset = getDecoratedTop(firstChild);
        // Negative dy reveals content above.
        if (dy < 0) {
            if (topRow == 0) {
                // At the first row, dy is limited so the first child stops at the padded top. E.g.
                // padding 0, header 100, first child top 80, dy -50: limited to -20.
                dy = Math.max(dy, -(getPaddingTop() + headerOffset - topOffset));
            }
            if (topOffset - dy >= 0) {
                int nextRow = getPreviousRowStart(topRow);
                if (nextRow >= 0) {
                    // Items starting on the previous row are placed one rowHeight above the
                    // current first child.
                    layoutRow(nextRow, topOffset - (nextRow + 1) * rowHeight, recycler, state);
                }
            }
            // Recycle the bottom row if it moves out of the bottom of the window.
            View anchorView = getChildAt(getRowStartPosition(bottomRow) - firstVisiblePosition);
            // The bottom row is recycled once its first item's top would lie below the window.
            if (getDecoratedTop(anchorView) - dy > getHeight()) {
                recycleRow(bottomRow, recycler, state);
            }
        } else {
            int firstViewHeight = getDecoratedBottom(getChildAt(getChildCount() - 1));
            // At the last item, dy is limited so the last child's bottom stops at height minus
            // bottom padding. E.g. bottom 1100, height 1000, padding 20: at most 120.
            if (lastVisiblePosition == getItemCount() - 1) {
                // We are at the end of the list view.
                dy = Math.min(dy, Math.max(firstViewHeight - getHeight() + getPaddingBottom(), 0));
            }
            if (firstViewHeight - dy < getHeight()) {
                int nextRow = getNextRowStart(bottomRow);
                if (nextRow < getRowCount()) {
                    // y of row 0, derived from the first child, so the new row lines up with the
                    // rows already shown.
                    int extraOffset = topOffset - (topRow * rowHeight);
                    layoutRow(nextRow, extraOffset, recycler, state);
                }
            }
            // Recycle the top row if it moves out of the top of the window.
            View anchorView = getChildAt(getRowEndPosition(topRow, state) - firstVisiblePosition);
            // The top row is recycled once its last item's bottom would pass above the top edge.
            if (getDecoratedBottom(anchorView) - dy < 0) {
                recycleRow(topRow, recycler, state);
            }
        }
        // Children move by the consumed amount, which is returned so RecyclerView can detect the
        // end.
        offsetChildrenVertical(-dy);
        return dy;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int toPosition = position >= getItemCount() ? getItemCount() - 1 : position;
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Row distance from topRow times rowHeight; its sign gives the scroll
                        // direction.
                        int distanceInPixels = getRowForPosition(targetPosition) - topRow;
                        return new PointF(0, distanceInPixels * rowHeight);
                    }
                };
        linearSmoothScroller.setTargetPosition(toPosition);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Interface definition to get cell size for grid span lookup
     */
    public interface SpanSizeLookup {
        SpanSize getSpanSize(int position);
    }

    /**
     * Class that represents the amount of spans / grid measures the view should take on both x and y axes
     */
    public static class SpanSize {
        /**
         * Default instance that takes up a single grid space in both x and y axes
         */
        public static final SpanSize DEFAULT = new SpanSize(1, 1);
        public int columnSpan, rowSpan;

        public SpanSize(int columnSpan, int rowSpan) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }
    }

    /**
     * LayoutParams class
     */
    public static class SpannedLayoutParams extends RecyclerView.LayoutParams {
        /**
         * Filled by layoutRow with the item's column span, not its column index.
         */
        int column;
        int rowSpan;

        public SpannedLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public SpannedLayoutParams(int width, int height) {
            super(width, height);
        }

        public SpannedLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public SpannedLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Placement of one item: its top-left cell and how many rows and columns it covers.
     */
    private static class ItemSpan {
        final int row;
        final int rowSpan;
        final int column;
        final int columnSpan;

        ItemSpan(int row, int rowSpan, int column, int columnSpan) {
            this.row = row;
            this.rowSpan = rowSpan;
            this.column = column;
            this.columnSpan = columnSpan;
        }
    }
}
