/*
 * Requests the current user's monthly invite earnings ranking list, passing the session's
 * checkCode and userId with the fixed arguments 10 and 0; the response goes only to the given
 * callback.
 */
package app.ranking

import android.content.Context
import callback.ResponseCallback
import com.trello.rxlifecycle2.LifecycleTransformer
import app.presenter.base.BaseRetrofitPresenter
import app.session.UserSession

class RankingService(context: Context, lifecycleTransformer: LifecycleTransformer<*>)
    : BaseRetrofitPresenter(context, lifecycleTransformer) {


    fun loadRanking(callback: ResponseCallback) {
        dataSource.getInviteUserMonthEarningsRankList(
            UserSession.getInstance().checkCode,
            UserSession.getInstance().userId,
            10,
            0,
            callback, view
        )
    }
}
