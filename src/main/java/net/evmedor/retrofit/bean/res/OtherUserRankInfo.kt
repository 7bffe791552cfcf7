/*
 * Holds one ranked user's entry: ids, name, avatar URL, and monthly and cumulative study money.
 */
package net.evmedor.retrofit.bean.res

data class OtherUserRankInfo(
    val CumulativeStudyMoney: Int,
    val HeadImgUrl: String,
    val MonthEarningsStudyMoney: Int,
    val RankId: Int,
    val RowId: Int,
    val UserId: Int,
    val UserName: String
)
