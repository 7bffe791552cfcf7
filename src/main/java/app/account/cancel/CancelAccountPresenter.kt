/*
 * Drives the account-cancellation screen through three server calls made via VerifyCodeHelper.
 * requestVerifyCode fetches the phone number and shows it. startCaptchaVerification runs the
 * captcha widget and forwards its result so an SMS code is sent. cancelAccount checks the code the
 * user typed and logs out on success. Every request callback shows the loading view on start and
 * hides it on success or failure, and each response passes through
 * CommonActions.handleResponseCode before the view is updated; the captcha widget lives as long as
 * the presenter and is destroyed in onDestroyed.
 */
package app.account.cancel

import android.app.Activity
import app.account.view.AccountCancelView
import app.base.FragmentPresenter
import app.common.CommonActions
import callback.ResponseCallback
import app.util2.UrlRouter
import captcha.CaptchaCallback
import captcha.CaptchaResult
import captcha.CaptchaVerifier
import com.king.zxing.util.LogUtils
import net.evmedor.retrofit.bean.base.Response
import verification.VerifyCodeHelper

class CancelAccountPresenter(view: AccountCancelView) : FragmentPresenter(view) {
    /**
     * Assigned in the init block at the bottom, which runs after the two helpers below; they take
     * the constructor's view and context, not this field.
     */
    private val accountView: AccountCancelView

    private var accountService: VerifyCodeHelper = VerifyCodeHelper(context, view.bindToLifecycle<Any>())
    /**
     * Nullable, and every use goes through ?., so a null widget makes both verification and
     * cleanup do nothing.
     */
    private var captchaWidget: CaptchaVerifier? = CaptchaVerifier(context)

    override fun onDestroyed() {
        super.onDestroyed()
        captchaWidget?.destroy()
    }

    fun cancelAccount(code: String) {
        // Only an empty string is rejected here, with a prompt toast and no request; a code made
        // of spaces still goes to the server.
        if (code.length == 0) {
            accountView.showShortToast("请输入验证码")
            return
        }
        accountService.verifySmsCode(code, object : ResponseCallback() {
            override fun onSuccess(response: Response?) {
                accountView.hideLoading()
                val isSuccess: Boolean = CommonActions.handleResponseCode(context, response)
                if (isSuccess) {
                    LogUtils.d(response?.data)
                    accountView.showShortToast("注销完成")
                    // context must be an Activity, or this cast throws.
                    UrlRouter.logout(context as Activity)
                } else if ("01" == response?.resultCode) {
                    accountView.showShortToast(response.data)
                }
            }

            override fun onStart() {
                super.onStart()
                accountView.showLoading()
            }

            override fun onFailure(error: String?) {
                accountView.hideLoading()
                accountView.showShortToast(error)
            }
        })
    }

    fun startCaptchaVerification() {
        captchaWidget?.verify(object : CaptchaCallback() {
            override fun onFailure(error: String?) {
                accountView.showShortToast("验证码校验失败")
            }

            override fun onSuccess(data: CaptchaResult) {
                val lotNumber: String = data.lotNumber
                val captcha: String = data.captchaOutput
                val passToken: String = data.passToken
                val genTime: String = data.genTime
                // The passed captcha lets the server send the verification code
                accountService.verifyCaptcha(lotNumber, captcha, passToken, genTime, object : ResponseCallback() {
                    override fun onSuccess(response: Response?) {
                        accountView.hideLoading()
                        val isSuccess: Boolean = CommonActions.handleResponseCode(context, response)
                        // onCodeSent fires only after the server accepts the captcha, so this is
                        // the one path that tells the view a code was sent.
                        if (isSuccess) {
                            accountView.showShortToast("验证码发送成功")
                            accountView.onCodeSent()
                        }
                    }

                    override fun onStart() {
                        super.onStart()
                        accountView.showLoading()
                    }

                    override fun onFailure(error: String?) {
                        accountView.hideLoading()
                        accountView.showShortToast(error)
                    }
                })
            }
        })
    }

    fun requestVerifyCode() {
        accountService.requestSmsCode(object : ResponseCallback() {
            override fun onSuccess(response: Response) {
                accountView.hideLoading()
                val isSuccess: Boolean = CommonActions.handleResponseCode(context, response)
                if (isSuccess) {
                    // On success the response data is taken as the phone number and passed to the
                    // view.
                    val phone: String = response.data
                    accountView.showPhoneNumber(phone)
                }
            }

            override fun onStart() {
                super.onStart()
                accountView.showLoading()
            }

            // Unlike the other two requests, a failure here only hides loading and shows no
            // message.
            override fun onFailure(error: String?) {
                accountView.hideLoading()
            }
        })
    }

    init {
        accountView = view
    }
}
