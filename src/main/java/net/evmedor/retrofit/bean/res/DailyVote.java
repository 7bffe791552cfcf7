/*
 * Groups one day's votes: the Date string, the list of Vote entries and VotesTotal.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class DailyVote {
    private String Date;
    /**
     * Stored as received; nothing here checks it against the size of Votes.
     */
    private int VotesTotal;
    private List<Vote> Votes;

    public String getDate() {
        return Date;
    }

    public List<Vote> getVotes() {
        return Votes;
    }

    public int getVotesTotal() {
        return VotesTotal;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setVotes(List<Vote> votes) {
        Votes = votes;
    }

    public void setVotesTotal(int votesTotal) {
        VotesTotal = votesTotal;
    }
}
