/*
 * Pairs the other users' rank entries with the current user's own rank entry.
 */
package net.evmedor.retrofit.bean.res

data class InviteRankInfo(
    val List: List<OtherUserRankInfo>,
    val CurUserRank: CurrentUserRankInfo
)
