/*
 * Standalone tag record that does not extend Tag, holding an id, a name, a byte state and type,
 * and a HaveSelected flag, all with plain getters and setters.
 */
package net.evmedor.retrofit.bean.res;

public class TagForRegister {
    private int TagId;
    private String TagName;
    private byte TagState;
    private byte TagType;
    /**
     * HaveSelected starts false and changes only through setHaveSelected.
     */
    private boolean HaveSelected;

    public int getTagId() {
        return TagId;
    }

    public String getTagName() {
        return TagName;
    }

    public byte getTagState() {
        return TagState;
    }

    public byte getTagType() {
        return TagType;
    }

    public boolean isHaveSelected() {
        return HaveSelected;
    }

    public void setHaveSelected(boolean haveSelected) {
        this.HaveSelected = haveSelected;
    }

    public void setTagId(int tagId) {
        this.TagId = tagId;
    }

    public void setTagName(String tagName) {
        this.TagName = tagName;
    }

    public void setTagState(byte tagState) {
        this.TagState = tagState;
    }

    public void setTagType(byte tagType) {
        this.TagType = tagType;
    }
}
