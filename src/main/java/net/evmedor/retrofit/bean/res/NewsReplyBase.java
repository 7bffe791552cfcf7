/*
 * Holds the praise count and whether the current user has already praised; NewsReply inherits both
 * through this class.
 */
package net.evmedor.retrofit.bean.res;

public class NewsReplyBase {

    /**
     * Both fields read as false and 0 when never set.
     */
    private boolean CurrentUserHadParised;

    private int PariseCount;

    public int getPariseCount() {
        return PariseCount;
    }

    public boolean isCurrentUserHadParised() {
        return CurrentUserHadParised;
    }

    public void setCurrentUserHadParised(boolean CurrentUserHadParised) {
        this.CurrentUserHadParised = CurrentUserHadParised;
    }

    public void setPariseCount(int PariseCount) {
        this.PariseCount = PariseCount;
    }

}
