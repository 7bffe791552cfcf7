/*
 * Carries one publish label's selection change as a plain mutable bean: a sender fills the fields
 * through the setters and a receiver reads them back. Nothing here checks the values or ties one
 * field to another.
 */
package com.belvelix.cgxueba.common.rxbus;

/**
 * A publish label that was selected or unselected.
 */
public class ChangeTagSelectStatus {

    private int tagId;
    private byte tagType;
    private String name;
    private boolean custom;
    /**
     * The new state of the label: true when it was selected, false when it was unselected.
     */
    private boolean select;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public byte getTagType() {
        return tagType;
    }

    public void setTagType(byte tagType) {
        this.tagType = tagType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
