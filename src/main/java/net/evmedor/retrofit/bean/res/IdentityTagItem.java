/*
 * Holds one identity tag and, through ChildrenTag, a tree of child tags of the same type. It also
 * keeps two flags, isTitle and isCustom, that mark an item as a title or a custom title. getName
 * gives an empty string for null, and isThroneCup derives a category from TagType and a name
 * prefix.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

/**
 * 专属身份标签
 */
public class IdentityTagItem implements Serializable{

    private String Name;
    private String Description;
    private List<IdentityTagItem> ChildrenTag;

    private int TagId = -1; // 未返回时默认为 -1
    /**
     * Has no initializer, so unlike TagId it reads 0 when absent.
     */
    private int ParentTagId;
    private String TagWebJumpUrl;//H5页面跳转链接

    private byte TagType;

    private boolean isTitle; //是否是标题
    private boolean isCustom; //是否是自定义标题


    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public boolean isThroneCup() {
        // TagType is tested first, so the raw Name field, not getName(), is read only when TagType
        // is 4. For example, type 4 with a name starting with the literal prefix gives true, and
        // any other type gives false.
        return TagType == 4 && Name.startsWith("王座杯");
    }

    public List<IdentityTagItem> getChildrenTag() {
        return ChildrenTag;
    }

    public void setChildrenTag(List<IdentityTagItem> childrenTag) {
        ChildrenTag = childrenTag;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getParentTagId() {
        return ParentTagId;
    }

    public void setParentTagId(int parentTagId) {
        ParentTagId = parentTagId;
    }

    public int getTagId() {
        return TagId;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public byte getTagType() {
        return TagType;
    }

    public void setTagType(byte tagType) {
        TagType = tagType;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getTagWebJumpUrl() {
        return TagWebJumpUrl;
    }

    public void setTagWebJumpUrl(String tagWebJumpUrl) {
        this.TagWebJumpUrl = tagWebJumpUrl;
    }
}
