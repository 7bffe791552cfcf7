/*
 * Asks RankingService for the ranking when the view is initialised and publishes the result
 * through two LiveData values. The other users' list is exposed read-only through getRankList, and
 * the current user's own entry is exposed directly as myRank. A reply that handleResponseCode
 * rejects is handled like a parse failure and gives null info.
 */
package presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.FragmentPresenter
import app.base.PageView
import app.common.CommonActions
import app.ranking.RankingService
import callback.ResponseCallback
import json.JsonUtils
import net.evmedor.retrofit.bean.base.Response
import net.evmedor.retrofit.bean.res.CurrentUserRankInfo
import net.evmedor.retrofit.bean.res.InviteRankInfo
import net.evmedor.retrofit.bean.res.OtherUserRankInfo

/**
 * The month's invitation earnings ranking and the user's own place in it, loaded once the page is
 * built. A failed or unreadable reply publishes null to both.
 */
class InviteRankPresenter(view: PageView) : FragmentPresenter(view) {
    private val rankingService = RankingService(context, view.bindToLifecycle<Any>())
    private val rankList = MutableLiveData<List<OtherUserRankInfo>?>()
    /**
     * Exposed as MutableLiveData itself, while the list is handed out only as read-only LiveData.
     */
    val myRank = MutableLiveData<CurrentUserRankInfo?>()

    fun getRankList(): LiveData<List<OtherUserRankInfo>?> = rankList

    override fun onViewInit() {
        super.onViewInit()
        rankingService.loadRanking(object : ResponseCallback() {
            override fun onSuccess(response: Response) {
                // When handleResponseCode returns false, parsing is skipped, so info is null and
                // both values become null, as they do on failure.
                val info = if (CommonActions.handleResponseCode(context, response))
                    JsonUtils.fromJson(response.data, InviteRankInfo::class.java) else null
                // LiveData's setValue must run on the main thread, so this callback has to be
                // delivered there.
                rankList.value = info?.List
                myRank.value = info?.CurUserRank
            }

            override fun onFailure(message: String?) {
                rankList.value = null
                myRank.value = null
            }
        })
    }
}
