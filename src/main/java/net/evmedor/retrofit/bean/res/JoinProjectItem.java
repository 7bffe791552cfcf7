/*
 * Extends AttendProjectUser with a finish flag, an ordered list of check phases, a trial project
 * item, an evaluation and two phase indexes. getCurrentPhaseIndex works out its result by scanning
 * the phases list on every call, while the check index is whatever a caller last passed to
 * setCheckPhaseIndex.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class JoinProjectItem extends AttendProjectUser {


    private boolean Finish;
    private List<AttendCheckPhase> Phases;

    private TrialProjectItem TrialProjectItem;

    private Evalution Evalution;




    private int CurrentPhaseIndex;

    /**
     * Starts at 0 and changes only through setCheckPhaseIndex.
     */
    private int mCheckPhaseIndex;

    // Index of the first phase whose state is not 2, otherwise the last phase
    public int getCurrentPhaseIndex() {

        // Phases must be non-null, and an empty list makes the method return -1. Example: states
        // 2, 2, 1 give index 2, and states 2, 2, 2 give the last index, also 2.
        for (AttendCheckPhase phase : Phases) {

            if (phase.getState() != 2) {

                // indexOf compares with equals, so if an earlier element equals this phase, that
                // earlier position is returned.
                return Phases.indexOf(phase);
            }
        }

        return Phases.size()-1;
    }


    public int getCheckPhaseIndex() {
        return mCheckPhaseIndex;
    }

    public Evalution getEvalution() {
        return Evalution;
    }

    public List<AttendCheckPhase> getPhases() {
        return Phases;
    }

    public TrialProjectItem getTrialProjectItem() {
        return TrialProjectItem;
    }

    public boolean isFinish() {
        return Finish;
    }

    public void setCheckPhaseIndex(int checkPhaseIndex) {
        mCheckPhaseIndex = checkPhaseIndex;
    }

    public void setEvalution(Evalution evalution) {
        Evalution = evalution;
    }

    public void setFinish(boolean finish) {
        Finish = finish;
    }

    public void setPhases(List<AttendCheckPhase> phases) {
        Phases = phases;
    }

    public void setTrialProjectItem(TrialProjectItem trialProjectItem) {
        TrialProjectItem = trialProjectItem;
    }
}
