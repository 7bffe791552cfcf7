/*
 * Carries a name, a byte content type and a follow flag for one recommendation entry. ContentType
 * is a byte, so it holds only -128..127, and no code value is interpreted here.
 */
package net.evmedor.retrofit.bean.res;

public class UserFollowRecommend {
    private byte ContentType;
    private String Name;
    private boolean WhetherFollow;

    public byte getContentType() {
        return ContentType;
    }

    public String getName() {
        return Name;
    }

    public boolean isWhetherFollow() {
        return WhetherFollow;
    }

    public void setContentType(byte contentType) {
        ContentType = contentType;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setWhetherFollow(boolean whetherFollow) {
        WhetherFollow = whetherFollow;
    }
}
