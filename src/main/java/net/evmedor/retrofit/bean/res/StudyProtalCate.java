/*
 * Groups a list of StudyPortal entries under an int Category, with getPortals and setPortals
 * reading and writing the Portals field directly.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class StudyProtalCate {
    private int Category;
    private List<StudyPortal> Portals;

    public int getCategory() {
        return this.Category;
    }

    public List<StudyPortal> getPortals() {
        return this.Portals;
    }

    public void setCategory(int category) {
        this.Category = category;
    }

    public void setPortals(List<StudyPortal> portals) {
        this.Portals = portals;
    }
}
