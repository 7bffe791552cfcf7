package com.belvelix.cgxueba.view.invite.income.view

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import callback.ResponseCallback
import com.belvelix.cgxueba.R
import com.belvelix.cgxueba.view.personal.learn_coin.WithDrawDepositActivity
import app.common.CommonActions
import app.databinding.PageBinding
import app.invite.InviteEarningPresenter
import net.evmedor.androidbaseconfig.view.BaseActivity
import net.evmedor.retrofit.bean.base.Response
import net.evmedor.retrofit.bean.res.InviteUserEarning
import com.drake.brv.utils.divider
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.session.UserSession
import app.util2.Dialogs
import ui.getColor
import ui.getHelper
import ui.getString2
import ui.hide
import ui.setLeftDrawable
import app.util.FormatUtils
import app.util.StatusBarUtil

class InviteIncomeActivity : BaseActivity(), InviteIncomeView {

    companion object Launcher {
        fun start(context: Context, inviteCode: String) {
            val intent = Intent(context, InviteIncomeActivity::class.java)
            // The key "inviteCode" must match the one bindEvents reads back.
            intent.putExtra("inviteCode", inviteCode)
            context.startActivity(intent)
        }
    }

    /**
     * setContentView runs on the first access of binding, not at construction; it inflates the
     * same layout that layoutId names.
     */
    val binding: PageBinding by lazy { DataBindingUtil.setContentView<PageBinding>(this, R.layout.page) }
    private val remindKey = "check_in_remind"
    private lateinit var present: InviteEarningPresenter

    override fun getLayoutId(): Int = R.layout.page
    override fun isContentDeferred() = true

    override fun initComponents() {
        present = InviteEarningPresenter(this)
        presenter = present
    }

    override fun bindEvents() {
        StatusBarUtil.setStatusBarDarkMode(this, false)
        val inviteCode = intent.getStringExtra("inviteCode")

        binding.apply {

            applyStatusBarInset(toolbarBinding.root, false)
            toolbarBinding.toolbarLine.hide()

            toolbarBinding.toolbarTvReback.setLeftDrawable(R.drawable.topbar_back)
            toolbarBinding.toolbarTvReback.setOnClickListener {
                // Repeated taps within the helper's fast-click window are ignored, keyed by the
                // view id.
                if (getHelper().isFastClick(toolbarBinding.toolbarTvReback.id)) return@setOnClickListener
                finish()
            }

            toolbarBinding.subtitleView.setTextColor(getColor(this@InviteIncomeActivity, R.color.textColorNormal))

            toolbarBinding.subtitleView.text = getString2(R.string.invite_invite_chart)

            inviteIncomeContent.linear()
                .divider(R.drawable.divider_line)
                .setup {
                    addType<Header>(R.layout.holder_invite_income_header)
                    addType<InviteUserEarning>(R.layout.holder_invite_income_item)
                }

            inviteIncomeInvite.setOnClickListener {
                if (getHelper().isFastClick(inviteIncomeInvite.id)) return@setOnClickListener
                // A null or empty invite code never reaches shareInvite; the user gets a toast
                // instead.
                if (!inviteCode.isNullOrEmpty())
                    present.shareInvite(0, inviteCode)
                else
                    showShortToast("获取邀请码失败，请退出页面后重试")
            }

            inviteIncomeGoWithDraw.setOnClickListener {
                if (getHelper().isFastClick(inviteIncomeGoWithDraw.id)) return@setOnClickListener
                WithDrawDepositActivity.start(this@InviteIncomeActivity)
            }

            invitePageLayout.onRefresh {
                // onRefresh passes true and onLoadMore passes false, matching the refresh flag
                // that showInviteUsers receives.
                present.loadEarnings(true)
            }

            invitePageLayout.onLoadMore {
                present.loadEarnings(false)
            }
        }

        // 获取余额
        CommonActions.fetchWithCallback(UserSession.instance.userId, UserSession.instance.checkCode, object : ResponseCallback() {
            override fun onSuccess(response: Response) {
                // The balance labels change only when handleResponseCode accepts the response.
                if (CommonActions.handleResponseCode(activity, response)) {
                    val count = response.data.toInt()
                    binding.subtitleText.text = count.toString()
                    // The shown amount is the count divided by 10, for example 25 becomes "≈2.5元"
                    // before number formatting.
                    binding.actionText.text = "≈" + FormatUtils.formatNumber(count / 10.0) + "元"
                }
            }

            override fun onFailure(msg: String) {
                CommonActions.showNetworkError(activity, msg)
            }

        }, getLifecycleProvider())

    }

    override fun initData() {
        present.bitmap.observe(this) {
            // Every bitmap the presenter emits opens a share dialog; a null dialog is skipped.
            Dialogs.createWeChatShareDialog(this, it, "")?.show()
        }
    }

    override fun showInviteUsers(inviteUsers: List<InviteUserEarning>?, refresh: Boolean) {
        // On refresh an empty result shows the empty state. On load-more an empty page leaves the
        // current list untouched.
        if (refresh) {
            if (inviteUsers.isNullOrEmpty()) {
                binding.invitePageLayout.showEmpty(getString2(R.string.show_empty_tips_text))
            } else {
                binding.invitePageLayout.showContent()
                binding.inviteIncomeContent.models = inviteUsers
            }
        } else {
            if (!inviteUsers.isNullOrEmpty()) {
                binding.inviteIncomeContent.addModels(inviteUsers)
            }
        }
    }

    override fun startRefreshing() {
        binding.invitePageLayout.autoRefresh()
    }

    override fun setLoadingState(isLoading: Boolean) {
        if(isLoading) binding.invitePageLayout.showLoading() else binding.invitePageLayout.finish()
    }

}
