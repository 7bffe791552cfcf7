/*
 * Extends TopicRanking with a list of VoteRanking entries, null until setVotes is called.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class UserRanking extends TopicRanking {
    private List<VoteRanking> Votes;

    public List<VoteRanking> getVotes() {
        return Votes;
    }

    public void setVotes(List<VoteRanking> votes) {
        Votes = votes;
    }
}
