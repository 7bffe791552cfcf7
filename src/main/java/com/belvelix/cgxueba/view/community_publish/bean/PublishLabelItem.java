/*
 * Extends an identity tag with a byte saying where the label came from and a flag recording
 * whether its second-level labels were already fetched.
 */
package com.belvelix.cgxueba.view.community_publish.bean;

import net.evmedor.retrofit.bean.res.IdentityTagItem;

public class PublishLabelItem extends IdentityTagItem {

    /**
     * The three values used for mLabelType; an unset field defaults to 0, so a new item reads as
     * LABEL_TYPE_RECOMMEND.
     */
    public static final byte LABEL_TYPE_RECOMMEND = 0;
    public static final byte LABEL_TYPE_ACTIVITY = 1;
    public static final byte LABEL_TYPE_HISTORY = 2;

    private byte mLabelType;

    /**
     * 是否已拉取二级标签
     */
    private boolean hadLoadedSubLabel;

    public byte getLabelType() {
        return mLabelType;
    }

    public boolean isHadLoadedSubLabel() {
        return hadLoadedSubLabel;
    }

    public void setHadLoadedSubLabel(boolean hadLoadedSubLabel) {
        this.hadLoadedSubLabel = hadLoadedSubLabel;
    }

    public void setLabelType(byte labelType) {
        mLabelType = labelType;
    }
}
