/*
 * Serializable holder of an int Sex and a list of Tag; Java serialization writes TagList as well,
 * so the list itself must be serializable, as Tag already is.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

public class SelectedIdentityTag implements Serializable {
    private int Sex;
    private List<Tag> TagList;

    public int getSex() {
        return Sex;
    }

    public List<Tag> getTagList() {
        return TagList;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setTagList(List<Tag> tagList) {
        TagList = tagList;
    }
}
