/*
 * Serializable tag with an int id, a name and a byte type; TagHeadInfo extends it and
 * SelectedIdentityTag holds a list of it.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

public class Tag implements Serializable {
    private int TagId;
    private String TagName;
    private byte TagType;

    public int getTagId() {
        return TagId;
    }

    public String getTagName() {
        return TagName;
    }

    public byte getTagType() {
        return TagType;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public void setTagType(byte tagType) {
        TagType = tagType;
    }
}
