/*
 * Extends ProjectBrief with what an attending user sees: contract state, creator, evaluation,
 * finish flag, the list of phases and a trial item. Two methods derive values.
 * getCurrentPhaseIndex computes a phase index from the phase states. isInTrialStep combines the
 * trial item with the contract state. mCheckPhaseIndex is a separate index that is set and read
 * only through its own accessors.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class ProjectBriefForAttendUser extends ProjectBrief {

    private int ContractState;
    private int CreateUserId;
    private String CreateUserName;
    private Evalution Evalution;
    private boolean Finish;
    private List<AttendContributePhase> Phases;
    private TrialProjectContributeItem TrialProjectItem;
    private int CurrentPhaseIndex;

    // Index of the first phase whose state is not 2, otherwise the last phase
    public int getCurrentPhaseIndex() {
        // Walks Phases in order. For states [2, 2, 1, 0] the result is 2, and for [2, 2] it is 1.
        // An empty list gives -1, and a null Phases throws NullPointerException.
        for (AttendContributePhase phase : Phases) {
            if (phase.getState() != 2) {
                return Phases.indexOf(phase);
            }
        }
        return Phases.size() - 1;
    }

    /**
     * Defaults to 0 and is never derived from Phases.
     */
    private int mCheckPhaseIndex;

    public int getCheckPhaseIndex() {
        return mCheckPhaseIndex;
    }

    public void setCheckPhaseIndex(int checkPhaseIndex) {
        mCheckPhaseIndex = checkPhaseIndex;
    }

//<editor-fold desc="getters">

    public int getContractState() {
        return ContractState;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public Evalution getEvalution() {
        return Evalution;
    }

    public List<AttendContributePhase> getPhases() {
        return Phases;
    }

    public TrialProjectContributeItem getTrialProjectItem() {
        return TrialProjectItem;
    }

    public boolean isFinish() {
        return Finish;
    }

    public boolean isInTrialStep() {
        // Returns false whenever there is no trial item. With one present, it returns true only
        // when ContractState is 1 or 4; for example, ContractState 2 gives false.
        if (TrialProjectItem == null) return false;
        return ContractState == 1 || ContractState == 4;
    }

    public void setContractState(int contractState) {
        ContractState = contractState;
    }

    public void setCreateUserId(int createUserId) {
        CreateUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public void setCurrentPhaseIndex(int currentPhaseIndex) {
        CurrentPhaseIndex = currentPhaseIndex;
    }

    public void setEvalution(Evalution evalution) {
        Evalution = evalution;
    }

    public void setFinish(boolean finish) {
        Finish = finish;
    }

    public void setPhases(List<AttendContributePhase> phases) {
        Phases = phases;
    }

    public void setTrialProjectItem(TrialProjectContributeItem trialProjectItem) {
        TrialProjectItem = trialProjectItem;
    }

//</editor-fold>
}
