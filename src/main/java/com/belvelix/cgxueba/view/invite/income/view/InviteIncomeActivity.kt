/*
 * Shows the signed-in user's invite earnings as a paged list, along with their coin balance and
 * actions to share an invite or open withdrawal. initComponents creates the presenter, and the
 * listeners from bindEvents and the observer from initData then use it, so the lateinit field must
 * be set before either runs. Refresh and load-more gestures ask the presenter for earnings, and it
 * answers through the InviteIncomeView callbacks: a refresh replaces the list and a load-more
 * appends to it. The balance comes from a separate request made once in bindEvents.
 */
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
import androidx.core.content.ContextCompat.getColor
import app.util2.helper
import app.util2.getString as getString2
import app.util2.hide
import app.util2.setLeftDrawable
import app.util.FormatUtils
import app.util.StatusBarUtil

class InviteIncomeActivity : BaseActivity(), InviteIncomeView {

    companion object Launcher {
        /**
         * The invite code is stored under the "inviteCode" extra, which bindEvents reads back, so
         * the two keys must stay identical.
         */
        fun start(context: Context, inviteCode: String) {
            val intent = Intent(context, InviteIncomeActivity::class.java)
            intent.putExtra("inviteCode", inviteCode)
            context.startActivity(intent)
        }
    }

    /**
     * The first access calls setContentView, so the layout is attached the first time bindEvents
     * touches binding.
     */
    val binding: PageBinding by lazy { DataBindingUtil.setContentView<PageBinding>(this, R.layout.activity_invite_income) }
    private val remindKey = "check_in_remind"
    private lateinit var present: InviteEarningPresenter

    override fun getLayoutId(): Int = R.layout.activity_invite_income
    override fun isContentDeferred() = true

    override fun initComponents() {
        present = InviteEarningPresenter(this)
        // The same instance is also handed to the inherited presenter property.
        presenter = present
    }

    override fun bindEvents() {
        StatusBarUtil.setStatusBarDarkMode(this, false)
        // This is null if the activity was started without the extra; the footer click handler
        // checks for that.
        val inviteCode = intent.getStringExtra("inviteCode")

        binding.apply {

            applyStatusBarInset(toolbarBinding.root, false)
            toolbarBinding.dividerView.hide()

            toolbarBinding.titleView.setLeftDrawable(R.drawable.topbar_back)
            toolbarBinding.titleView.setOnClickListener {
                // The fast-click guard, keyed by the view id, drops rapid repeat taps so finish is
                // not triggered twice.
                if (helper.isFastClick(toolbarBinding.titleView.id)) return@setOnClickListener
                finish()
            }

            toolbarBinding.subtitleView.setTextColor(getColor(this@InviteIncomeActivity, R.color.textColorNormal))

            toolbarBinding.subtitleView.text = getString2(R.string.invite_invite_chart)

            // Only Header and InviteUserEarning models have registered layouts, each with its own
            // row layout.
            recyclerView.linear()
                .divider(R.drawable.divider_line)
                .setup {
                    addType<Header>(R.layout.item_invite_income_list_header)
                    addType<InviteUserEarning>(R.layout.item_invite_incom_list)
                }

            footerText.setOnClickListener {
                if (helper.isFastClick(footerText.id)) return@setOnClickListener
                // Sharing goes ahead only with a non-empty code; otherwise the toast tells the
                // user to leave the page and retry.
                if (!inviteCode.isNullOrEmpty())
                    present.shareInvite(0, inviteCode)
                else
                    showShortToast("获取邀请码失败，请退出页面后重试")
            }

            titleText.setOnClickListener {
                if (helper.isFastClick(titleText.id)) return@setOnClickListener
                WithDrawDepositActivity.start(this@InviteIncomeActivity)
            }

            // Refresh passes true so showInviteUsers replaces the list, and load-more passes false
            // so it appends.
            pageRefreshLayout.onRefresh {
                present.loadEarnings(true)
            }

            pageRefreshLayout.onLoadMore {
                present.loadEarnings(false)
            }
        }

        // 获取余额
        CommonActions.fetchWithCallback(UserSession.getInstance().userId, UserSession.getInstance().checkCode, object : ResponseCallback() {
            override fun onSuccess(response: Response) {
                if (CommonActions.handleResponseCode(activity, response)) {
                    // The balance arrives as a number in response.data and is shown raw, then
                    // converted at 10 per yuan with floating division: for example, 125 shows as
                    // 125 and "≈" plus formatNumber(12.5) plus "元".
                    val count = response.data.toInt()
                    binding.subtitleText.text = count.toString()
                    binding.actionText.text = "≈" + FormatUtils.formatNumber(count / 10.0) + "元"
                }
            }

            override fun onFailure(msg: String) {
                CommonActions.showNetworkError(activity, msg)
            }

        }, bindToLifecycle<Any>())

    }

    override fun initData() {
        // Each bitmap the presenter publishes opens a WeChat share dialog; if dialog creation
        // returns null, nothing is shown.
        present.bitmap.observe(this) {
            Dialogs.createWeChatShareDialog(this, it, "")?.show()
        }
    }

    override fun showInviteUsers(inviteUsers: List<InviteUserEarning>?, refresh: Boolean) {
        // An empty or null refresh result shows the empty state without clearing the old models,
        // while an empty load-more result leaves the list unchanged.
        if (refresh) {
            if (inviteUsers.isNullOrEmpty()) {
                binding.pageRefreshLayout.showEmpty(getString2(R.string.show_empty_tips_text))
            } else {
                binding.pageRefreshLayout.showContent()
                binding.recyclerView.models = inviteUsers
            }
        } else {
            if (!inviteUsers.isNullOrEmpty()) {
                binding.recyclerView.addModels(inviteUsers)
            }
        }
    }

    override fun startRefreshing() {
        binding.pageRefreshLayout.autoRefresh()
    }

    override fun setLoadingState(isLoading: Boolean) {
        // true switches the layout to its loading state, and false calls finish on the refresh
        // layout instead.
        if(isLoading) binding.pageRefreshLayout.showLoading() else binding.pageRefreshLayout.finish()
    }

}
