/*
 * Wraps an invite code with a list of invite earnings that may be null.
 */
package net.evmedor.retrofit.bean.res

data class InviteUserEarningOut(
    val List: List<InviteUserEarning>?,
    val InviteCode: String
)
