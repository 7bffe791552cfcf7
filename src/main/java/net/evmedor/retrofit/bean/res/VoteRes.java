/*
 * Vote response bean holding a count of successful votes and a VoteTopic. Each is stored and
 * returned as given, so unset fields read 0 or null.
 */
package net.evmedor.retrofit.bean.res;

public class VoteRes {
    private int SuccessVotes;
    private VoteTopic VoteTopicsInfo;

    public int getSuccessVotes() {
        return SuccessVotes;
    }

    public VoteTopic getVoteTopicsInfo() {
        return VoteTopicsInfo;
    }

    public void setSuccessVotes(int successVotes) {
        SuccessVotes = successVotes;
    }

    public void setVoteTopicsInfo(VoteTopic voteTopicsInfo) {
        VoteTopicsInfo = voteTopicsInfo;
    }
}
