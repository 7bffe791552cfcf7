package net.evmedor.retrofit.bean.res

/**
 * Today's posting tasks: topics and replies published today against the day's targets.
 */
data class DailyTask(
        val publishTopicTotal: Int,
        val currentDayPublishTopicCount: Int,
        val publishReplyTotal: Int,
        val currentDayPublishReplyCount: Int
)
