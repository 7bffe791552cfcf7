/*
 * Carries one topic's ranking figures: a ranking position, vote totals and a promotion state. Each
 * is a private field with a plain getter and setter. Nothing is computed or checked, so each
 * getter returns exactly what was last set, or zero before any set.
 */
package net.evmedor.retrofit.bean.res;

public class TopicRanking {

    /**
     * Held as a long while every vote count below is an int, so copying it into an int needs a
     * cast and can lose high bits.
     */
    private long CurrentRanking;
    private int PreRankingVote;
    private byte PromotedState;
    private int PromotedVotes;
    private int TodayVotes;
    private int TotalVotes;
    private int UserTopicId;

    public long getCurrentRanking() {
        return CurrentRanking;
    }

    public int getPreRankingVote() {
        return PreRankingVote;
    }

    public byte getPromotedState() {
        return PromotedState;
    }

    public int getPromotedVotes() {
        return PromotedVotes;
    }

    public int getTodayVotes() {
        return TodayVotes;
    }

    public int getTotalVotes() {
        return TotalVotes;
    }

    public int getUserTopicId() {
        return UserTopicId;
    }

    public void setCurrentRanking(long currentRanking) {
        CurrentRanking = currentRanking;
    }

    public void setPreRankingVote(int preRankingVote) {
        PreRankingVote = preRankingVote;
    }

    public void setPromotedState(byte promotedState) {
        PromotedState = promotedState;
    }

    public void setPromotedVotes(int promotedVotes) {
        PromotedVotes = promotedVotes;
    }

    public void setTodayVotes(int todayVotes) {
        TodayVotes = todayVotes;
    }

    public void setTotalVotes(int totalVotes) {
        TotalVotes = totalVotes;
    }

    public void setUserTopicId(int userTopicId) {
        UserTopicId = userTopicId;
    }
}
