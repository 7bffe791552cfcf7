/*
 * Holds one invited user's earning record: ids, name, time, ranking, amounts, an excess-invite
 * flag and an optional invite code.
 */
package net.evmedor.retrofit.bean.res

data class InviteUserEarning(
        val ChangeType: Int,
        val CreationTime: String,
        val IsExcessInvite: Boolean,
        val Ranking: Int,
        val StudyMoney: String,
        val UserChargeMoney: Int,
        val UserId: Int,
        val UserName: String,
        val InviteCode: String?
)
