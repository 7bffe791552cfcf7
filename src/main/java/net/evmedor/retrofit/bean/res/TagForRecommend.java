/*
 * Adds a byte TagState to the inherited IdentityTagItem, with a plain getter and setter.
 */
package net.evmedor.retrofit.bean.res;

public class TagForRecommend extends IdentityTagItem {

    private byte TagState;

    public byte getTagState() {
        return TagState;
    }

    public void setTagState(byte tagState) {
        this.TagState = tagState;
    }
}
