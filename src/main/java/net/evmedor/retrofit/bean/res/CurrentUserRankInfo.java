package net.evmedor.retrofit.bean.res;

/**
 * The signed-in user's own line of the invitation earnings ranking (InviteRankInfo.CurUserRank),
 * under the same server field names as the other users' lines (OtherUserRankInfo).
 */
public class CurrentUserRankInfo {

    private int RankId;
    private int UserId;
    private String UserName;
    private String HeadImgUrl;
    private int MonthEarningsStudyMoney;
    private int CumulativeStudyMoney;

    public int getRankId() {
        return RankId;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    /** This month's study-money earnings (MonthEarningsStudyMoney). */
    public int getMonthEarnings() {
        return MonthEarningsStudyMoney;
    }

    public int getCumulativeStudyMoney() {
        return CumulativeStudyMoney;
    }
}
