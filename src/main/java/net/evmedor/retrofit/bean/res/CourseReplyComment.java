/*
 * Extends ReplyComment with one IdentityType integer, exposed through a getter and a setter.
 */
package net.evmedor.retrofit.bean.res;

public class CourseReplyComment extends ReplyComment {
    private int IdentityType;

    public int getIdentityType() {
        return IdentityType;
    }

    public void setIdentityType(int identityType) {
        IdentityType = identityType;
    }
}
