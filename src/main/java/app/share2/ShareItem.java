/*
 * A mutable record for one share grid cell: type selects the action SharePopup takes, and iconRes
 * and label drive how the cell looks.
 */
package app.share2;

public class ShareItem {
    public int type;
    public int iconRes;
    public String label;
}
