/*
 * Describes one menu entry: a fixed label and value, plus an optional icon, checked state, badge
 * and subtitle that OptionAdapter reads at bind time. The setters return the item, so calls chain.
 */
package app.popup;

public class OptionItem2 {
    private final String label;
    private final int value;
    private int iconRes;
    private int badgeCount;
    private boolean checked;
    private String subtitle;


    public OptionItem2(String label, int value) {
        this.label = label;
        this.value = value;
        // -1 for icon and badge keeps both below the greater-than-zero checks in OptionAdapter,
        // and the empty subtitle leaves the label shown.
        this.iconRes = -1;
        this.badgeCount = -1;
        this.checked = false;
        this.subtitle ="";
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public OptionItem2 setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public OptionItem2 setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        return this;
    }

    public OptionItem2 setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public OptionItem2 setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }
}
