/*
 * Holds a count with a checked flag fixed at construction. setCount clamps negatives to zero, so
 * -3 becomes 0, while the constructor stores its value unchanged.
 */
package app.community.reply2;

public class ItemCounter {

    private boolean checked;
    private int count;

    public ItemCounter(boolean checked, int count) {
        this.checked = checked;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
    }
}
