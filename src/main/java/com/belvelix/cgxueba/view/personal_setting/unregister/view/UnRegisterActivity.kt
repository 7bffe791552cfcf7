/*
 * Runs a two-step account cancellation screen. Step one shows a partly highlighted notice, and a
 * verification code is requested as soon as events are bound. Step two takes the typed code and
 * sends it to the presenter. Moving between steps transitions the motion layout between its start
 * and end states. The presenter reports back through the view callbacks, which show the phone
 * number and run a 60-count resend countdown on the hint view.
 */
package com.belvelix.cgxueba.view.personal_setting.unregister.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.databinding.MotionMainBinding
import app.util.AppHelper
import app.account.cancel.CancelAccountPresenter
import app.session.UserSession
import app.util2.countDownTimer
import kotlinx.coroutines.launch

import com.belvelix.cgxueba.R

import net.evmedor.androidbaseconfig.view.BaseActivity

import app.account.view.AccountCancelView

class UnRegisterActivity : BaseActivity(), AccountCancelView {

    companion object {
        fun start(context: Context) {
            startActivity(context, UnRegisterActivity::class.java)
        }
    }

    /**
     * setContentView runs on the first use of binding, not at construction, so the layout is
     * inflated when bindEvents first reads it.
     */
    private val binding: MotionMainBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.aty_un_register)
    }
    /**
     * One builder instance is shared by step one's confirmView and step two's countView, so the
     * span set in bindEvents shows in both.
     */
    private val styledText: SpannableStringBuilder by lazy {
        SpannableStringBuilder(messageText)
    }
    private val presenter: CancelAccountPresenter by lazy {
        CancelAccountPresenter(this)
    }

    private val getCodeTimeTextByTime: String by lazy { getString(R.string.cancel_format) }
    private val resendText: String by lazy { getString(R.string.resending_the_verification_code) }
    private val messageText: String by lazy { getString(R.string.cancel_message) }
    private val tipTwo: String by lazy { getString(R.string.submit_tips) }

    override fun getLayoutId(): Int = R.layout.aty_un_register
    override fun isContentDeferred(): Boolean = true

    override fun initComponents() {
        // Reading presenter here creates it and stores it in the base class field.
        super.presenter = presenter
    }

    override fun bindEvents() {
        applyStatusBarInset(binding.toolbarBinding.root, false)
        binding.toolbarBinding.titleView.text = "账号注销"

        // Highlights the message from character 29 to its end
        styledText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)),
            29,
            messageText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.popupBinding.confirmView.text = styledText
        // The code is requested while the user is still on step one, so it can arrive before step
        // two is shown.
        presenter.requestVerifyCode()
    }

    override fun initData() {
        with(binding.toolbarBinding) {
            backLayout.setOnClickListener {
                // Every guarded listener checks isFastClick with its own view id before acting.
                if (helper.isFastClick(it.id)) return@setOnClickListener
                finish()
            }
        }
        with(binding.popupBinding) {
            titleView.setOnClickListener {
                if (helper.isFastClick(it.id)) return@setOnClickListener
                finish()
            }
            messageView.setOnClickListener {
                if (helper.isFastClick(it.id)) return@setOnClickListener
                // Step two's texts are filled only when the user advances, so the session's mobile
                // number is read at that moment.
                binding.motionLayout.transitionToState(R.id.end)
                with(this@UnRegisterActivity.binding.stepTwoBinding) {
                    countView.text = styledText
                    submitView.text = String.format(tipTwo, maskPhone(UserSession.getInstance().user.mobileNo))
                }
            }
        }

        with(binding.stepTwoBinding) {
            subtitleView.setOnClickListener {
                if (helper.isFastClick(it.id)) return@setOnClickListener
                // The input text is sent as typed, including when it is empty.
                presenter.cancelAccount(inputView.text.toString())
            }
            titleView.setOnClickListener {
                if (helper.isFastClick(it.id)) return@setOnClickListener
                AppHelper.hideKeyboard(this@UnRegisterActivity)
                // The keyboard is hidden before returning to the start state.
                binding.motionLayout.transitionToState(R.id.start)
            }

            hintView.setOnClickListener {
                // Unlike the other listeners, this one has no fast-click guard.
                presenter.startCaptchaVerification()
            }
        }
    }

    // Masks the middle digits of the phone number; closes the screen when there is none
    private fun maskPhone(phone: String): String {
        if (TextUtils.isEmpty(phone)) {
            // An empty string is returned so that the format call in the caller still gets a value
            // while the screen closes.
            finish()
            return ""
        }
        // For "13812345678", the start is "138" and substring(7) gives "5678", so the result is
        // "138****5678".
        val start = phone.substring(0, 3)
        val end = phone.substring(7)
        return "$start****$end"
    }

    override fun showPhoneNumber(result: String?) {
        with(binding.popupBinding.unRegisterBinding) {
            titleText.text = result
        }
    }

    override fun onCodeSent() {
        with(binding.stepTwoBinding) {
            lifecycleScope.launch {
                // The first lambda writes each remaining count into the format string. The next
                // one makes the hint unclickable, and the last makes it clickable again with the
                // resend text.
                countDownTimer(60, {
                    hintView.text = String.format(getCodeTimeTextByTime, it)
                }, {
                    hintView.isClickable = false
                }, {
                    hintView.isClickable = true
                    hintView.text = resendText
                })
            }
        }
    }
}
