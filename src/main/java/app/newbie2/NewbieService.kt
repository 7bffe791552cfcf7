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
        // Session credentials are read from UserSession on each call, so the current user is
        // always used.
        dataSource.signIn(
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
        dataSource.getSignInRecord(
            UserSession.getInstance().checkCode,
            UserSession.getInstance().userId,
            callback,
            view
        )
    }

    fun loadSignInStatus(callback: ResponseCallback) {
        // Unlike the other calls, this one sends no checkCode or userId.
        dataSource.getSignInStatus(callback, view)
    }

    //新手任务列表
    fun loadTaskList(callback: ResponseCallback) {
        dataSource.getTaskList(
            UserSession.getInstance().checkCode,
            UserSession.getInstance().userId,
            callback,
            view
        )
    }

    //新手天堂信息
    fun loadParadiseInfo(callback: ResponseCallback) {
        val req = GetUserNewbieParadiseInfoReq(UserSession.getInstance().checkCode)
        req.setUserId(UserSession.getInstance().userId)
        // Passes null where the other calls pass view.
        dataSource.getParadiseInfo(req, callback, null)
    }

    //加载学币记录
    fun loadStudyMoneyRecord(callback: ResponseCallback) {
        dataSource.getStudyMoneyRecord(
            UserSession.getInstance().checkCode,
            UserSession.getInstance().userId,
            callback,
            view
        )
    }

    //混合积分记录列表
    fun loadPointsRecord(pointType: Int, start: Int, callback: ResponseCallback) {
        // Argument order differs from the other calls: pointType comes between checkCode and
        // userId.
        dataSource.getPointsRecord(
            UserSession.getInstance().checkCode,
            pointType,
            UserSession.getInstance().userId,
            start,
            callback,
            view
        )
    }

}
