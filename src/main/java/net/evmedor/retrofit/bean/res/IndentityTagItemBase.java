/*
 * Holds a tag name and id. Unlike IdentityTagItem, getName returns null when unset, and TagId
 * defaults to 0.
 */
package net.evmedor.retrofit.bean.res;

public class IndentityTagItemBase {

    private String Name;
    private int TagId;

    public String getName() {
        return Name;
    }

    public int getTagId() {
        return TagId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }
}
