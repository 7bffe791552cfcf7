/*
 * Forwards each newbie feature request (check-in, check-in records and status, tasks, paradise
 * info, study money and points records) to the inherited data source, and keeps no state of its
 * own. Every method except loadSignInStatus reads checkCode and userId from the UserSession
 * singleton at call time, so each call uses whichever user is signed in at that moment. Results
 * reach only the caller's callback.
 */
package app.newbie2

import android.content.Context
import callback.ResponseCallback
import com.trello.rxlifecycle2.LifecycleTransformer
import app.presenter.base.BaseRetrofitPresenter
import app.session.UserSession
import net.evmedor.retrofit.bean.req.GetUserNewbieParadiseInfoReq
import net.evmedor.retrofit.bean.res.CheckInInfo

//新手服务类
class NewbieService(
    context: Context,
    lifecycleTransformer: LifecycleTransformer<*>
) : BaseRetrofitPresenter(context, lifecycleTransformer) {

    //签到
    fun signIn(checkInInfo: CheckInInfo, callback: ResponseCallback) {
        // Sends the three CheckInInfo values studyMoney, day and signinId after the session's
        // checkCode and userId.
        dataSource.addUserSigninRecord(
            UserSession.getInstance().checkCode,
            UserSession.getInstance().userId,
            checkInInfo.studyMoney,
            checkInInfo.day,
            checkInInfo.signinId,
            callback,
            view
        )
    }

    //加载签到记录
    fun loadSignInRecord(callback: ResponseCallback) {
        dataSource.getLatestUserData(
            UserSession.getInstance().checkCode,
            UserSession.getInstance().userId,
            callback,
            view
        )
    }

    fun loadSignInStatus(callback: ResponseCallback) {
        // Unlike the other calls, this one sends no checkCode or userId.
        dataSource.getSigninStudyMoneyInfo(callback, view)
    }

    //新手任务列表
    fun loadTaskList(callback: ResponseCallback) {
        dataSource.getUserCurrentDayPublishTopicAndReplyCount(
            UserSession.getInstance().checkCode,
            UserSession.getInstance().userId,
            callback,
            view
        )
    }

    //新手天堂信息
    fun loadParadiseInfo(callback: ResponseCallback) {
        // Here checkCode goes into the request constructor and userId is set afterwards, and the
        // request is sent with null where the other calls pass view.
        val req = GetUserNewbieParadiseInfoReq(UserSession.getInstance().checkCode)
        req.setUserId(UserSession.getInstance().userId)
        dataSource.getUserNewbieParadiseInfo(req, callback, null)
    }

    //加载学币记录
    fun loadStudyMoneyRecord(callback: ResponseCallback) {
        dataSource.getUserNoviceTaskInfo(
            UserSession.getInstance().checkCode,
            UserSession.getInstance().userId,
            callback,
            view
        )
    }

    //混合积分记录列表
    fun loadPointsRecord(pointType: Int, start: Int, callback: ResponseCallback) {
        // The argument order differs from the other calls: pointType sits between checkCode and
        // userId, and start comes last before the callback.
        dataSource.updateUserNoviceTaskStudyMoney(
            UserSession.getInstance().checkCode,
            pointType,
            UserSession.getInstance().userId,
            start,
            callback,
            view
        )
    }

}
