package net.evmedor.retrofit.bean.res

/**
 * @description 签到日期
 */
data class SigninDayData(
        val IsSinginToday:Boolean,
        val TotalSignin:Int,
        val CurrentSignDay:Int,
        val UserSigninDayTotal:Int,
)
