/*
 * Carries the novice task entries with a show flag, current and end times, and remaining days.
 */
package net.evmedor.retrofit.bean.res

data class NoviceTask(
        val CurrentTime: String,
        val IsShowNoviceTask: Boolean,
        val List: List<NoviceTaskList>,
        val UserNoviceTaskEndTime: String,
        val RemainingDay: Int
)
