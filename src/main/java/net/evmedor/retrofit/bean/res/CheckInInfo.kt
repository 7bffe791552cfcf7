package net.evmedor.retrofit.bean.res

import androidx.databinding.BaseObservable

/**
 * One card of the seven-day check-in: its day, the study coins it gives and the record id the
 * sign-in sends back. checked and nextCheck are set by the page, not the server.
 */
data class CheckInInfo(
        val signinId: Int,
        val day: Int,
        val studyMoney: Int
) : BaseObservable() {
    var checked: Boolean = false
    var nextCheck: Boolean = false
}
