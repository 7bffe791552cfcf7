/*
 * Holds a job category's byte id and name, plus an isTitle flag whose accessors are isTitle and
 * setTitle. getName returns null when unset.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 招聘分类
 */
public class JobCategory {

    private byte CategoryId;
    private String Name;
    private boolean isTitle; //是否是标题

    public byte getCategoryId() {
        return CategoryId;
    }

    public String getName() {
        return Name;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setCategoryId(byte categoryId) {
        CategoryId = categoryId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }
}
