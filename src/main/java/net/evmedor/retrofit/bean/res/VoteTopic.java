/*
 * Extends TopicRanking with the user's vote count for today and an unread-gift flag. Both use
 * plain accessors and default to 0 and false until set.
 */
package net.evmedor.retrofit.bean.res;

public class VoteTopic extends TopicRanking {
    private int TodayUserVotes;
    private boolean UserHasUnReadGift;

    public int getTodayUserVotes() {
        return TodayUserVotes;
    }

    public boolean isUserHasUnReadGift() {
        return UserHasUnReadGift;
    }

    public void setTodayUserVotes(int todayUserVotes) {
        TodayUserVotes = todayUserVotes;
    }

    public void setUserHasUnReadGift(boolean userHasUnReadGift) {
        UserHasUnReadGift = userHasUnReadGift;
    }
}
