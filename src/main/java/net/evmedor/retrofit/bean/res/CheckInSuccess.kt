package net.evmedor.retrofit.bean.res

/**
 * The reply to a sign-in: the days signed in a row, counting the new one.
 */
data class CheckInSuccess(
        val totalSignin: Int
)
