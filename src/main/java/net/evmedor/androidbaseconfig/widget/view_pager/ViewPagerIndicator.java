/*
 * Shows a horizontal row of indicator dots that follows a ViewPager. init wires an
 * IndicatorAdapter, a horizontal LinearLayoutManager and a spacing decoration that skips the last
 * dot. setViewPager sizes the adapter to the pager's page count and forwards page selections to
 * it. The colour and size setters pass straight through to the adapter.
 */
package net.evmedor.androidbaseconfig.widget.view_pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.R;
import net.evmedor.androidbaseconfig.decoration.SpacingItemDecoration;

/**
 * <p/>
 * desc   : viewpager 分页控制器
 */
public class ViewPagerIndicator extends RecyclerView {

    private IndicatorAdapter indicatorAdapter;

    private SpacingItemDecoration dividerDecoration;


    public ViewPagerIndicator(Context context) {
        super(context);
        init();
    }


    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The adapter is created once here and never replaced, so the setters below always reach
        // this instance.
        indicatorAdapter = new IndicatorAdapter(getContext());
        setAdapter(indicatorAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        // The spacing comes from the indicator_decoration dimension. The last dot is skipped so
        // that no gap trails the row.
        dividerDecoration = new SpacingItemDecoration.Builder(getContext()).setSkipCondition((position, parent) -> isLastItemForInit(position, parent))
                .setHeight(getContext().getResources().getDimensionPixelSize(R.dimen.indicator_decoration))
                .build();
        addItemDecoration(dividerDecoration);
    }


    /**
     * True only for the final adapter position, and false when no adapter is attached.
     */
    private static boolean isLastItemForInit(int position, RecyclerView parent) {
        return parent.getAdapter() != null
                && position == parent.getAdapter().getItemCount() - 1;
    }

    private static boolean isLastItemForDivider(int position, RecyclerView parent) {
        return parent.getAdapter() != null
                && position == parent.getAdapter().getItemCount() - 1;
    }

    public void setDividerDecoration(int width) {
        // The old decoration is removed first, otherwise both spacings would add up.
        removeItemDecoration(dividerDecoration);
        dividerDecoration = new SpacingItemDecoration.Builder(getContext()).setSkipCondition((position, parent) -> isLastItemForDivider(position, parent))
                .setHeight(width)
                .build();
        addItemDecoration(dividerDecoration);
    }


    /**
     * 设置ViewPager
     *
     * @param viewPager ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // The page count is read once, so pages added later are not reflected. One empty string
        // per page is enough because the adapter only uses positions; 3 pages give three dots.
        if (viewPager.getAdapter() != null) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                strings.add("");
            }
            indicatorAdapter.setData(strings);
        }
        // Each call adds another listener, and none is removed. The indicator marks item 0 until
        // the first onPageSelected, whatever page the pager shows.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a settled selection moves the highlight, and scroll offsets are ignored.
                indicatorAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置选中的颜色
     *
     * @param color 颜色值
     */
    public void setSelectColor(int color) {
        // Does not rebind, so visible dots keep their colour until they are refreshed.
        indicatorAdapter.setSelectedColor(color);
    }

    /**
     * 设置大小
     *
     * @param size 长宽只都是为 size
     */
    public void setSize(int size) {
        // Applies to dots bound after this call. Zero or a negative size keeps the layout size.
        indicatorAdapter.setItemSize(size);
    }

    /**
     * 设置非选则的状态颜色
     *
     * @param color 颜色值
     */
    public void setUnSelectColor(int color) {
        indicatorAdapter.setUnselectedColor(color);
    }
}
