/*
 * One entry in a list of finished projects: its ranking, its contract state, and two nested
 * objects, a trial project item and a join item.
 */
package net.evmedor.retrofit.bean.res;

public class FinishProjectItem {
    private long Ranking;
    private int ContractState;
    /**
     * Both nested items start null and stay null unless their setters run.
     */
    private TrialProjectItem TrialProjectItem;
    private JoinProjectItem JoinItem;

    public int getContractState() {
        return ContractState;
    }

    public JoinProjectItem getJoinItem() {
        return JoinItem;
    }

    public long getRanking() {
        return Ranking;
    }

    public TrialProjectItem getTrialProjectItem() {
        return TrialProjectItem;
    }

    public void setContractState(int contractState) {
        ContractState = contractState;
    }

    public void setJoinItem(JoinProjectItem joinItem) {
        JoinItem = joinItem;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setTrialProjectItem(TrialProjectItem trialProjectItem) {
        TrialProjectItem = trialProjectItem;
    }
}
