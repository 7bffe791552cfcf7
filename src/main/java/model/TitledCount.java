/*
 * Holds a tab label and two counts and hands them out through both ItemInfo and CustomTabEntity:
 * the title serves both title getters, total is returned as the id and the selected icon, and
 * count as the type and the unselected icon.
 */
package model;

import app.model.ItemInfo;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TitledCount implements ItemInfo, CustomTabEntity {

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

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return total;
    }

    @Override
    public int getTabUnselectedIcon() {
        return count;
    }
}
