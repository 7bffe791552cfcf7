package model;

import app.model.ItemInfo;

/**
 * Exposes total as the id and count as the type of an ItemInfo entry.
 */
public class TitledCount implements ItemInfo {

    private final String title;
    private int total;
    private int count;

    public TitledCount(String title) {
        this.title = title;
    }

    @Override
    public int getId() {
        return total;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return count;
    }
}
