/*
 * Holds one dropdown row: a title, an int value that findItem matches on, a selected flag, and an
 * optional subtitle and badge count that IconAdapter shows while the item is selected.
 */
package app.popup;

import com.belvelix.cgxueba.R;

public class ListItem {
    private String title;
    private int value;
    private int defaultColor;
    private int badgeCount;
    private boolean selected;
    private String subtitle;

    public ListItem(String title, int value) {
        this.title = title;
        this.value = value;
        // A color resource id, not a color value; IconAdapter passes it to setTextColorRes.
        this.defaultColor = R.color.black_21;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
