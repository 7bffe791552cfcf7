/*
 * IdName with a selected flag and a rank; SelectableItemProvider uses the flag to pick each row's
 * view type.
 */
package app.topic;

import net.evmedor.retrofit.bean.res.IdName;

public class SelectableIdName extends IdName {

    private boolean selected;
    private int rank;

    public int getRank() {
        return rank;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
