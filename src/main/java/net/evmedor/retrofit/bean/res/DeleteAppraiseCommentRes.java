/*
 * Holds a single IsDeleted flag reporting the outcome of an appraise comment delete request.
 */
package net.evmedor.retrofit.bean.res;

public class DeleteAppraiseCommentRes {
    private boolean IsDeleted;

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }
}
