/*
 * Lays out a single horizontal row of equal-size items that scroll sideways, enlarging the item
 * nearest the start up to scaleFactor while its neighbour shrinks or grows in step.
 * onLayoutChildren measures position 0 once to fix itemWidth, itemHeight and extraSpace, and
 * computes maxScroll. scrollHorizontallyBy moves the shared scrollOffset, clamped to [-maxScroll,
 * 0], and reports the consumed dx to the ScrollListener. Both then call layoutItems, which
 * rebuilds the children from scrollOffset alone and reports selection changes to the
 * PageChangeListeners. The scale factor should be set before the first layout, because extraSpace
 * is derived from it only when the item size is first measured.
 */
package net.evmedor.androidbaseconfig.widget.layout_manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryLayoutManager extends RecyclerView.LayoutManager {
    private int startOffset;//开始偏移量
    private int itemSpacing;//子view的间隔
    private int itemWidth;//子view的宽
    private int itemHeight;//子view的高
    /**
     * Extra width a fully scaled item adds; e.g. scaleFactor 1.5 and itemWidth 200 give 100. It is
     * subtracted from the width when counting children to lay out.
     */
    private int extraSpace;//(scaleFactor - 1) * itemWidth
    /**
     * 缩放因子
     */
    private float scaleFactor = 1.0f;
    /**
     * 定义控件滑动偏移值
     */
    int scrollOffset;
    /**
     * Equals (itemWidth + itemSpacing) * (itemCount - 1). scrollOffset stays within [-maxScroll,
     * 0], so it is zero or negative and grows more negative as content moves left.
     */
    int maxScroll;                  //recyclerView可滑动的最大范围
    /**
     * -1 until a layout pass marks some item as selected.
     */
    private int selectedPosition = -1;
    /**
     * Kept so that scrollHorizontallyBy can still lay out when it is handed a null recycler.
     */
    private RecyclerView.Recycler recycler;

    public interface ScrollListener {
        void onScrolled(int dx);
        void onPageSettled(boolean isItemCenter, int selectedPosition);
    }
    ScrollListener scrollListener;

    public interface PageChangeListener {
        void onPageSelected(int pos);
        void onPageChanged(int pos);
    }

    List<PageChangeListener> pageListeners = new ArrayList<>();

    /**
     * Rebuilds all children from scratch: attached views are scrapped, items from inItem onward
     * are fetched, scaled and placed, and scrap left unused at the end is removed and recycled.
     */
    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // Strides that fit in the unscaled width, plus two for partly visible items at either end.
        // E.g. width 600, extraSpace 100 and stride 110 give 2 + 4 = 6.
        int childCount = 2 + (getWidth() - extraSpace) / (itemWidth + itemSpacing);
        // Index of the first at least partly visible slot. With stride 110, startOffset 0 and
        // scrollOffset -250, -250 / 110 truncates to -2, so inItem is 2.
        int inItem = Math.abs((scrollOffset + startOffset) / (itemWidth + itemSpacing));
        // Left edge of that first item; in the example -250 + 220 = -30, so it sits 30 px past the
        // left edge.
        int start = scrollOffset + (itemWidth + itemSpacing) * inItem + startOffset;
        int toAddWidthOffset = 0;
        int lastWidthOffset = 0;
        // Limits interpolated scaling to the first few children; each interpolating branch
        // decrements it, and once it reaches 0 the rest stay at scale 1.
        int maxItem = 2;
        for (int i = 0; i < childCount; i++) {
            int pos = inItem + i;
            if (pos >= getItemCount()) {
                break;
            }
            View view = recycler.getViewForPosition(pos);
            float scaleRate = 1.0f;
            // Exactly aligned: the first child gets the full scale and the others stay at 1.
            if (start == 0) {
                if (i == 0) {
                    scaleRate = scaleFactor;
                }
            } else if (maxItem > 0) {
                if (i == 0 && Math.abs(start) + startOffset < itemWidth + itemSpacing) {
                    // First child shrinks as it leaves: start -30, stride 110 and scaleFactor 1.5
                    // give 1 + (1 - 30/110) * 0.5 ≈ 1.36.
                    scaleRate = 1 + (1 - (float) (Math.abs(start - startOffset)) / (itemWidth + itemSpacing)) * (scaleFactor - 1.0f);
                    maxItem--;
                } else {
                    if (i == 1) {
                        if (maxItem == 2) {
                            scaleRate = Math.abs(start) + startOffset >= itemWidth + itemSpacing ?
                                    1 + (1 - (float) (Math.abs(start) + startOffset - itemWidth - itemSpacing) / (itemWidth + itemSpacing)) * (scaleFactor - 1.0f)
                                    :
                                    1 + (1 - (float) (Math.abs(start) + startOffset) / (itemWidth + itemSpacing)) * (scaleFactor - 1.0f);
                        } else {
                            // Second child grows by what the first lost: the same numbers give 1 +
                            // 30/110 * 0.5 ≈ 1.14, so the two extra scales add up to scaleFactor -
                            // 1.
                            scaleRate = 1 + (float) (Math.abs(start - startOffset)) / (itemWidth + itemSpacing) * (scaleFactor - 1.0f);
                        }
                        maxItem--;
                    } else if (i == 2) {
                        scaleRate = 1 + (float) (Math.abs(start) + startOffset - itemWidth - itemSpacing) / (itemWidth + itemSpacing) * (scaleFactor - 1.0f);
                        maxItem--;
                    }
                }
            }
            // Pivot at the top-left, so scaling pushes the view right and down without moving its
            // left and top edges.
            view.setPivotX(0);
            view.setPivotY(0);
            view.setScaleX(scaleRate);
            view.setScaleY(scaleRate);
            addView(view);
            measureChildWithMargins(view, 0, 0);

            int dh = itemHeight;
            int dw = itemWidth;
            // 子view的x: start加上前面各子view缩放后的宽度与间隔
            toAddWidthOffset += lastWidthOffset;
            // The next child starts after this child's scaled width plus spacing, so enlarged
            // items push their neighbours right instead of overlapping them.
            lastWidthOffset = (int) (dw * scaleRate) + itemSpacing;
            int left = start + toAddWidthOffset;
            // The layout box stays itemWidth wide; the top is chosen so that after scaling every
            // view's bottom lands at itemHeight * scaleFactor, bottom-aligning the row.
            layoutDecorated(view, left, (int) (dh * scaleFactor - (int) (dh * scaleRate)), left + dw, (int) (dh * scaleFactor));
            // Clamped copy used only for the selection test below; the view's scale is already
            // set.
            if (scaleRate < 1) {
                scaleRate = 1;
            } else if (scaleRate > scaleFactor) {
                scaleRate = scaleFactor;
            }
            // 放大超过一半，或全宽的子view覆盖了一半的宽度时，视为选中
            if (scaleRate != 1 && scaleFactor != 1 && scaleFactor - scaleRate <= (scaleFactor - 1) * 0.5
                    || dw == getWidth() && (left >= 0 && left <= getWidth() / 2
                    || left + dw > getWidth() / 2 && left + dw <= getWidth())) {
                // Later children meeting the test overwrite earlier ones in the same pass;
                // listeners get onPageChanged whenever the position differs from the previous one.
                int oldPos = selectedPosition;
                selectedPosition = pos;
                if (oldPos != pos && ListUtils.isNotEmpty(pageListeners)) {
                    for (PageChangeListener pageListener : pageListeners) {
                        pageListener.onPageChanged(selectedPosition);
                    }
                }
            }
        }
        // Scrap still left after the loop belongs to items not placed this pass; it is walked over
        // a copy while being removed and recycled.
        List<RecyclerView.ViewHolder> holders = new ArrayList<>(recycler.getScrapList());
        for (int i = 0; i < holders.size(); i++) {
            RecyclerView.ViewHolder viewHolder = holders.get(i);
            removeView(viewHolder.itemView);
            recycler.recycleView(viewHolder.itemView);
        }
    }

    /**
     * 获取当前页偏移值
     */
    public int getCurrentPageOffset() {
        if (itemWidth == 0) {
            return 0;
        }
        // scrollOffset % stride keeps the sign of scrollOffset, so it is zero or negative. E.g.
        // stride 110 and scrollOffset -250: remainder -30, truncated index 2; if item 2 is
        // selected the result is -30, otherwise 110 - 30 = 80.
        if (selectedPosition != Math.abs(scrollOffset / (itemWidth + itemSpacing))) {
            return itemWidth + itemSpacing + scrollOffset % (itemWidth + itemSpacing);
        } else {
            return scrollOffset % (itemWidth + itemSpacing);
        }
    }

    /**
     * Clamps the factor into [1, 2]; 0.8 becomes 1 and 2.5 becomes 2.
     */
    public void setScaleFactor(float scaleFactor) {
        if (scaleFactor < 1) {
            this.scaleFactor = 1;
        } else if (scaleFactor > 2) {
            this.scaleFactor = 2;
        } else {
            this.scaleFactor = scaleFactor;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        this.recycler = recycler;
        // 如果尺寸没有初始化的话，就初始化尺寸
        if (itemWidth == 0 || itemHeight == 0) {
            // Size comes from position 0 only and is reused for all items, so items are treated as
            // equal in size.
            View scrap = recycler.getViewForPosition(0);
            measureChildWithMargins(scrap, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(scrap);
            itemHeight = getDecoratedMeasuredHeight(scrap);
            extraSpace = (int) ((scaleFactor - 1) * itemWidth);
        }
        // E.g. 5 items with stride 110 give 440, the offset that brings the last item to the
        // start.
        maxScroll = (itemWidth + itemSpacing) * (getItemCount() - 1);
        layoutItems(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state != null && state.getItemCount() == 0) {
            return dx;
        }
        if(recycler != null){
            this.recycler = recycler;
        }
        // Clamp at both ends and return the distance actually consumed so RecyclerView can detect
        // the edge; e.g. at scrollOffset -20 a dx of -50 is cut to -20 and scrollOffset becomes 0.
        if (scrollOffset - dx > 0) {
            dx = scrollOffset;
            scrollOffset = 0;
        } else if (scrollOffset - dx < -maxScroll) {
            dx = maxScroll + scrollOffset;
            scrollOffset = -maxScroll;
        } else {
            scrollOffset -= dx;
        }
        if(scrollListener != null && recycler != null){
            scrollListener.onScrolled(dx);
        }
        layoutItems(this.recycler);
        return dx;
    }

    public void addPageListener(PageChangeListener listener) {
        if (listener != null) {
            pageListeners.add(listener);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public int getItemStride() {
        return itemWidth + itemSpacing;
    }

    /**
     * 设置开始偏移量
     * @param startOffset
     */
    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * 设置子view的间距
     * @param itemSpacing
     */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Only sets the offset; children move at the next layout pass. E.g. offset 3 with stride 110
     * gives scrollOffset -330.
     */
    public void scrollToItemOffset(final int offset) {
        scrollOffset = -offset * (itemWidth + itemSpacing);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Distance from the current offset to the item's slot: position 3, stride 110 and
        // scrollOffset -110 scroll 220 px.
        recyclerView.smoothScrollBy(position * (itemWidth + itemSpacing) + scrollOffset, 0);
    }
}
