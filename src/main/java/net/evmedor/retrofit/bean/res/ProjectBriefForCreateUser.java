/*
 * Extends ProjectBrief with the creator's view: a reapply flag, a flag for showing the trial item,
 * and a verified state code. All values are stored as given.
 */
package net.evmedor.retrofit.bean.res;

public class ProjectBriefForCreateUser extends ProjectBrief {
    private boolean IsReapply;
    private boolean NeedShowTrialItem;
    /**
     * VerifiedState is a raw byte whose values are not defined in this class.
     */
    private byte VerifiedState;

    //<editor-fold desc="getters">

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public boolean isNeedShowTrialItem() {
        return NeedShowTrialItem;
    }

    public boolean isReapply() {
        return IsReapply;
    }

    public void setNeedShowTrialItem(boolean needShowTrialItem) {
        NeedShowTrialItem = needShowTrialItem;
    }

    public void setReapply(boolean reapply) {
        IsReapply = reapply;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }

//</editor-fold>

}
