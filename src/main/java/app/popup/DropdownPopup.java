/*
 * Shows a compact list of ListItem rows next to an anchor view, opening above or below it
 * depending on the space left inside an enclosing RecyclerView. showAbove and showBelow measure
 * that space by walking up the view tree. showAboveOrBelow compares it with the list's measured
 * height, chooses the background and animation style, and right-aligns the popup with the anchor.
 * Offsets from the setters feed those placements; tag, selected and extra values are only stored
 * for callers.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.util.ActionThrottle;

import java.util.List;

public class DropdownPopup extends PopupWindow {
    /**
     * Only stored and returned; nothing here reads it for layout.
     */
    protected int selectedValue;
    protected RecyclerView recyclerView;
    protected IconAdapter adapter;
    protected int extraValue;
    private Object tag;
    private int xOffset;
    private int yOffset;
    private int bottomOffset;
    protected ActionThrottle helper=new ActionThrottle();
    /**
     * Measured list heights keyed by item count; SparseIntArray returns 0 for a missing key, which
     * triggers a fresh measure.
     */
    private final SparseIntArray heightCache = new SparseIntArray();

    public DropdownPopup(Context context) {
        setupWindow(context);
        setupContent(context);
    }

    /** 测量 view 的宽度 */
    private int measureWidth(View view) {
        // Measures with no constraints, so the result is the view's natural width whatever the
        // screen size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredWidth();
    }

    private void setupWindow(Context context) {
        // Wrap content, so the popup's size follows the measured list that the placement offsets
        // are computed from.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置可以获得焦点
        setFocusable(true);
        // 设置弹窗外部可点击
        setOutsideTouchable(true);
        // 设置动画
        setAnimationStyle(R.style.pop_menu_anim_style);
        // 设置背景颜色
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.base_popup_mask)));
    }

    private void setupContent(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_dropdown, null);
        setContentView(view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        recyclerView=view.findViewById(R.id.select_group_list);
        adapter = new IconAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 测量内容高度并缓存
     */
    private int measureContentHeight() {
        // An unconstrained measure gives the full list height. The result is stored under the
        // current item count, so a later list with the same count reuses it without measuring,
        // even if its rows differ.
        int measureSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        recyclerView.measure(measureSpecs, measureSpecs);
        int measuredHeight = recyclerView.getMeasuredHeight();
        heightCache.put(adapter.getItemCount(),measuredHeight);
        return measuredHeight;
    }

    /**
     * visualHeightBefore is the space below the anchor, and a list at least that tall opens above
     * it. The x offset parentWidth - contentWidth + xOffset lines up the right edges: anchor width
     * 300, list width 200 and xOffset 0 give 100.
     */
    private void showAboveOrBelow(View anchorView,int visualHeightBefore) {
        int contentHeight = heightCache.get(adapter.getItemCount());
        if(contentHeight<=0){
            contentHeight = measureContentHeight();
        }
        int parentWidth=anchorView.getWidth();
        // A width of 0 means the anchor is not laid out yet, so it is measured instead.
        if(parentWidth<=0) {
            parentWidth=measureWidth(anchorView);
        }
        int contentWidth=measureWidth(recyclerView);
        if (contentHeight >= visualHeightBefore) {
            // 显示在上面
            int parentHeight = anchorView.getHeight();
            if(parentHeight<=0) {
                int measureSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                anchorView.measure(measureSpecs, measureSpecs);
                parentHeight=anchorView.getMeasuredHeight();
            }
            recyclerView.setBackgroundResource(R.drawable.dropdown_above_bg);
            setAnimationStyle(R.style.pop_menu_bottom_anim_style);
            // Moving up by anchor height plus list height puts the popup's bottom at the anchor's
            // top, then the bottomOffset field is added. Example: anchor 40 high and list 240 high
            // give -280.
            showAsDropDown(anchorView, parentWidth-contentWidth+xOffset, -(parentHeight + contentHeight)+bottomOffset);
        } else {
            // 显示在下面
            recyclerView.setBackgroundResource(R.drawable.dropdown_below_bg);
            setAnimationStyle(R.style.pop_menu_anim_style);
            // The below branch uses yOffset as is; the above branch ignores it.
            showAsDropDown(anchorView, parentWidth-contentWidth+xOffset, yOffset);
        }
    }

    /**
     * Linear scan that returns the first item with that value, or null when none matches.
     */
    public ListItem findItem(int value){
        for(ListItem listItem:adapter.getItems()){
            if(listItem.getValue()==value){
                return listItem;
            }
        }
        return null;
    }

    /**
     * 计算view底部到其最近的RecyclerView父视图底部的剩余空间，
     * 据此显示在view的上方或下方
     */
    public void showAbove(View clickedView,int bottomOffset) {
        // bottom starts in the parent's coordinates, and each getY adds one level, ending in the
        // coordinates of the first RecyclerView ancestor. The view must sit inside a RecyclerView.
        float bottom = clickedView.getBottom();
        View parentView = (View) clickedView.getParent();
        while (!(parentView instanceof RecyclerView)) {
            float y = parentView.getY();
            bottom+=y;
            parentView = (View) parentView.getParent();
        }
        // Space below is the RecyclerView's height minus the view's bottom and the bottomOffset
        // argument, which shadows the field of the same name. Example: a list view 1000 high, item
        // bottom 850 and offset 0 give 150.
        int spaceBelow = (int) (parentView.getBottom() - parentView.getTop() - bottom - bottomOffset);
        showAboveOrBelow(clickedView,spaceBelow);
    }

    public void showBelow(View clickedView,int parentCount) {
        float bottom = clickedView.getBottom();
        View parentView = (View) clickedView.getParent();
        while (!(parentView instanceof RecyclerView)) {
            float y = parentView.getY();
            bottom+=y;
            parentView = (View) parentView.getParent();
        }
        // From the RecyclerView's parent, climbs parentCount - 1 more levels, summing each getTop,
        // and stops early at a view with no parent; parentCount 1 stays at the direct parent.
        View outerView = (View) parentView.getParent();
        int top = outerView.getTop();
        for(int i=0;i<parentCount-1;i++){
            if (outerView.getParent() == null) {
                break;
            }
            outerView = (View) outerView.getParent();
            top += outerView.getTop();
        }
        // The reached ancestor's height, minus the summed tops, plus its scroll, minus the
        // RecyclerView's top and the view's bottom, gives the space used for the above-or-below
        // choice.
        int spaceBelow = (int) (outerView.getBottom() - outerView.getTop() - top +outerView.getScrollY()-parentView.getTop()- bottom);
        showAboveOrBelow(clickedView,spaceBelow);
    }

    public void setItems(List<ListItem> items) {
        // Replaces the whole list; the height cache is not cleared, only looked up by the new
        // count.
        adapter.clear();
        adapter.addAll(items);
    }

    public void showAboveAnchor(View anchorView) {
        // Same as showAbove with no extra space reserved at the bottom.
        showAbove(anchorView,0);
    }

    /**
     * 测量宽度后，与锚点右对齐显示在锚点下方
     */
    public void showAtAnchor(View anchorView) {
        // Always opens below and keeps whatever background and animation style were last set.
        int parentWidth=anchorView.getWidth();
        if(parentWidth<=0) {
            parentWidth=measureWidth(anchorView);
        }
        int contentWidth=measureWidth(recyclerView);
        showAsDropDown(anchorView, parentWidth-contentWidth+xOffset, yOffset);
    }


    public Object getTag(){
        return tag;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public ListItem getItem(int position) {
        return adapter.getItem(position);
    }

    public int getExtraValue() {
        return extraValue;
    }

    public void refresh(){
        // Rebinds every row, for example after an item's selected flag changed.
        adapter.notifyDataSetChanged();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setItemClickListener(BaseListAdapter.ItemSelectionListener itemSelectionListener) {
        adapter.setOnItemClickListener(itemSelectionListener);
    }

    public void setXOffset(int xOffset) {
        // Added to the x offset in every placement.
        this.xOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        // Applied only when the list opens above the anchor.
        this.bottomOffset = bottomOffset;
    }

    public void setExtraValue(int extraValue) {
        this.extraValue = extraValue;
    }
}
