/*
 * Groups StudyPortal entries under an int Category like StudyProtalCate, but its list accessors
 * are named getListPortals and setListPortals while the field stays Portals.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class StudyProtalCategory {
    private int Category;
    //分类
    private List<StudyPortal> Portals;
    //分类中的具体文章信息

    public int getCategory() {
        return Category;
    }

    public List<StudyPortal> getListPortals() {
        return Portals;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public void setListPortals(List<StudyPortal> listPortals) {
        Portals = listPortals;
    }
}
