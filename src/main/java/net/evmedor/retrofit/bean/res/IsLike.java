/*
 * Wraps one like flag. The field shares the class's name, and its accessors are isLike and
 * setLike.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 是否点赞
 */
public class IsLike {
    private boolean IsLike;

    public boolean isLike() {
        return IsLike;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }


}
