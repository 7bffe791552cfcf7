/*
 * Extends the string list popup with stored selection fields and a simpler click callback.
 * enabled, selectedIndex and maxCount are only kept for callers; nothing here reads them.
 */
package app.popup;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SelectablePopup extends StringListPopup {
    private boolean enabled;
    private int selectedIndex;
    private int maxCount;

    public SelectablePopup(Context context, View anchor) {
        super(context, anchor);
    }

    /**
     * getter and setter
     */
    public int getMaxCount() {
        return maxCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 自定义点击事件
     */
    private static void dispatchItemClick(ActionListener listener, View holder, int position) {
        // Drops the view and position, so the listener only learns that some row was tapped; a
        // null listener makes clicks do nothing.
        if (listener != null) {
            listener.onAction();
        }
    }

    protected void setSingleItem(String title) {
        // Replaces the whole list with a single row holding title.
        List<String> items = new ArrayList<>();
        items.add(title);
        adapter.setData(items);
    }
    public interface ActionListener {
        void onAction();
    }
    /**
     * 自定义 ActionListener
     */
    public void setOnItemClickListener(ActionListener listener) {
        adapter.setOnItemClickListener((holder, position) -> dispatchItemClick(listener, holder, position));
    }
}
