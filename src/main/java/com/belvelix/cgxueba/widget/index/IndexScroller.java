/*
 * Links an index letter bar and a RecyclerView in both directions. Picking a letter scrolls the
 * list so the first item whose name maps to that letter ends up at the top. Scrolling the list
 * highlights the letter of the first visible item. Subclasses supply getNameAt, which both paths
 * use to turn positions into letters through IndexUtils.getIndexLetter. When the target lies below
 * the screen, scrollToLetter only brings it into view and sets mShouldScroll, and the next
 * onScrolled call finishes the move. Nothing happens until attach registers both listeners.
 */
package com.belvelix.cgxueba.widget.index;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public abstract class IndexScroller {

    private final RecyclerView mRecyclerView;
    private final IndexView mIndexView;

    /**
     * Written by scrollToLetter and read by the scroll listener; -1 means no item matched the
     * letter.
     */
    private int mTargetPosition;
    /**
     * Set only when the target was below the last visible item, so the next onScrolled pins it to
     * the top instead of updating the letter.
     */
    private boolean mShouldScroll;
    private RecyclerView.OnScrollListener mOnScrollListener;

    protected IndexScroller(RecyclerView recyclerView, IndexView indexView) {

        mRecyclerView = recyclerView;
        mIndexView = indexView;
    }

    // 返回指定位置条目对应的名称
    public abstract String getNameAt(int position);

    /**
     * Any manager other than FlexboxLayoutManager must be a LinearLayoutManager or subclass of it,
     * otherwise the cast throws ClassCastException.
     */
    private static int findFirstVisible(RecyclerView.LayoutManager layoutManager) {

        if (layoutManager instanceof FlexboxLayoutManager) {
            return ((FlexboxLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    private static int findLastVisible(RecyclerView.LayoutManager layoutManager) {

        if (layoutManager instanceof FlexboxLayoutManager) {
            return ((FlexboxLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    /**
     * Scans from position 0 and calls getNameAt for each item until the first match, so cost grows
     * with the item count; ch is only passed on to setSelectIndex.
     */
    private void scrollToLetter(int ch, char letter) {

        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        mTargetPosition = -1;
        // 查找当前选择字母对应的位置，定位到该位置
        for (int i = 0, l = adapter.getItemCount(); i < l; i++) {
            // Only the first match counts, so this lands on the start of the letter's group only
            // when items are sorted by index letter, for example with PinyinComparator.
            if (IndexUtils.getIndexLetter(getNameAt(i)) == letter) {
                mTargetPosition = i;
                break;
            }
        }
        if (mTargetPosition != -1) {
            // Visible positions come from a LinearLayoutManager or FlexboxLayoutManager.
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // 第一个展示的 item 索引
            int firstItem = findFirstVisible(layoutManager);
            // 最后一个展示的 item 索引
            int lastItem = findLastVisible(layoutManager);
            if (mTargetPosition <= firstItem) {
                // 如果此时 position 在当前展示的第一个 item 之前，那么直接滚动到该条
                mRecyclerView.scrollToPosition(mTargetPosition);
            } else if (mTargetPosition <= lastItem) {
                // 如果此时 position 在展示的 item 之中，那么获取该 item 在屏幕上的 top 值，滚动相应的距离
                int movePosition = mTargetPosition - firstItem;
                // Children are indexed from the first visible item. With first 10, last 20 and
                // target 14, child 4's top offset is scrolled away so item 14 sits at the top.
                int top = mRecyclerView
                        .getChildAt(movePosition)
                        .getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                // 当此时 position 在当前屏幕下方
                // 由于想要把目标 position 移动到最上面，需要在下次绘制中，把 mTargetPosition 为起点的 item 放到最上面
                mRecyclerView.scrollToPosition(mTargetPosition);
                // 需要的是最上方
                mShouldScroll = true;
            }
            // Reached only when a match exists; an unmatched letter leaves the highlighted index
            // unchanged.
            mIndexView.setSelectIndex(ch);
        }
    }

    public void attach() {

        // The listener is created only once and kept in mOnScrollListener, so detach can remove
        // that same instance.
        mIndexView.setOnIndexChangeListener(this::scrollToLetter);
        if (null == mOnScrollListener) {
            // RecyclerView 滚动监听
            mOnScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        // 获取要置顶的项在当前屏幕的位置，mTargetPosition 是记录的位置
                        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                        if (layoutManager == null) {

                            return;
                        }
                        // A negative value, or one past the child count, means the target is not
                        // laid out yet, so the final adjustment is skipped.
                        int index = mTargetPosition - findFirstVisible(layoutManager);
                        // 获取要置顶的项顶部离 RecyclerView 顶部的距离
                        if (index >= 0 && index < recyclerView.getChildCount()) {
                            int top = recyclerView.getChildAt(index).getTop();
                            // 最后的移动
                            recyclerView.scrollBy(0, top);
                        }
                    } else {
                        // 只在 layout 为 LinearLayoutManager 或 FlexboxLayoutManager 时取第一个可见位置
                        // 注意这里没考虑其它的 layoutManager 的情况
                        int firstPosition = 0;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // Unlike the helpers above, this branch keeps firstPosition at 0 for other
                        // managers instead of throwing.
                        if (layoutManager instanceof LinearLayoutManager) {
                            firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        } else if (layoutManager instanceof FlexboxLayoutManager) {
                            firstPosition = ((FlexboxLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        }
                        // NO_POSITION is returned when nothing is laid out, for example when the
                        // list is empty.
                        if (firstPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mIndexView.setIndex(IndexUtils.getIndexLetter(getNameAt(firstPosition)));
                    }
                }
            };
        }

        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void detach() {

        // Releases the index view as well as unhooking the scroll listener; the index-change
        // listener set in attach is not cleared here.
        mIndexView.release();
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
    }
}
