/*
 * Holds the IsLike flag returned after a like on an appraisal.
 */
package net.evmedor.retrofit.bean.res;

public class GiveAddAppraiseLikeRes {
    private boolean IsLike;

    public boolean isLike() {
        return IsLike;
    }

    public void setLike(boolean like) {
        IsLike = like;
    }
}
