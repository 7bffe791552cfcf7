/*
 * Wraps three server calls on the inherited dataSource: request an SMS code, submit a captcha
 * result, and submit an SMS code to cancel the account. Each call uses the current UserSession
 * user's mobile number and sends its result to the caller's callback, together with the
 * presenter's view.
 */
package verification

import android.content.Context
import com.trello.rxlifecycle2.LifecycleTransformer
import app.presenter.base.BaseRetrofitPresenter
import app.session.UserSession
import callback.ResponseCallback

/**
 * @description 验证码处理者
 **/
class VerifyCodeHelper(context: Context, lifecycleTransformer: LifecycleTransformer<*>) : BaseRetrofitPresenter(context, lifecycleTransformer) {
    /**
     * Sends the entered code with the session's user id and stored checkCode to cancel the
     * account.
     */
    fun verifySmsCode(code:String,callback: ResponseCallback){
        dataSource.cancelUserAccount(
                UserSession.getInstance().userId,
                UserSession.getInstance().checkCode,
                code,
                UserSession.getInstance().user.mobileNo,
                callback,
                view
        )
    }
    /**
     * Forwards the four captcha result values unchanged, with the user's mobile number, to request
     * a check code.
     */
    fun verifyCaptcha(lotNumber:String,captchaOutput:String,passToken:String,genTime:String,callback: ResponseCallback){
        dataSource.getMobileCheckCodeForLoginOrRegisterAliCaptcha(
                UserSession.getInstance().user.mobileNo,
                lotNumber,
                captchaOutput,
                passToken,
                genTime,
                callback,
                view
        )
    }
    /**
     * Asks for an SMS check code for the session user's mobile number.
     */
    fun requestSmsCode(callback: ResponseCallback){
        dataSource.getMobileCheckCode(UserSession.getInstance().user.mobileNo, callback, view)
    }
}
