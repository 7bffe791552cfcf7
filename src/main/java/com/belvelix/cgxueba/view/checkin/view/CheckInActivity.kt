/*
 * Drives the daily check-in screen, which has a four-column grid of check-in days, a list of
 * newbie tasks, a list of daily tasks and a calendar-reminder switch. Data flows from
 * CheckInPresenter's LiveData into the binders here. Taps flow back to the presenter (signIn,
 * completeNoviceTask, loadNewbieParadiseInfo, the reminder dialogs) or start other activities. The
 * reminder flow spans the switch listener, the presenter callbacks onRemindChanged and
 * onRequestCalendarPermission, and the permission hooks showInfo, showError and showWarning. The
 * activity listens on RxBus from onCreate to onDestroy for the finish_check_in tag.
 */
package com.belvelix.cgxueba.view.checkin.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.belvelix.cgxueba.R
import app.databinding.ContentBinding
import app.databinding.CheckInItemBinding
import app.databinding.NoviceTaskItemBinding
import com.belvelix.cgxueba.view.home.MainActivity
import com.belvelix.cgxueba.view.personal_info.view.ModifyNormalDataActivity
import com.belvelix.cgxueba.view.personal_info.view.PersonalInfoActivity
import com.belvelix.cgxueba.view.webview.WebViewActivity
import com.belvelix.cgxueba.widget.popup.PublishPopup
import com.belvelix.cgxueba.widget.popup.vote.GetGiftPopup

import app.util.AppHelper
import app.util2.getColor as getColorCompat
import app.util2.getString as getString2
import app.util2.helper
import app.util2.hide
import app.util2.setLeftDrawable
import checkin.CheckInPresenter
import calendar.CalendarDialogHelper
import net.evmedor.androidbaseconfig.view.BaseActivity
import net.evmedor.retrofit.bean.res.CheckInInfo
import net.evmedor.retrofit.bean.res.DailyTask
import net.evmedor.retrofit.bean.res.NoviceTask
import net.evmedor.retrofit.bean.res.NoviceTaskList
import net.evmedor.retrofit.bean.res.UserNewbieParadiseInfo

/**
 * Implements CheckInView so the presenter can call back into the reminder methods below.
 */
class CheckInActivity : BaseActivity(), CheckInView {

    /***弹窗*****************************************************************************************/
    private var giftPopup: GetGiftPopup? = null

    /**
     * Anchored to binding.root, so first use also inflates the layout. It is hidden in onPause and
     * closed first by onBackPressed.
     */
    private val publishPopup: PublishPopup by lazy { PublishPopup(this, binding.root) }

    /***全局数据*************************************************************************************/
    private lateinit var present: CheckInPresenter

    /***布局*******************************************************************************************/
    val binding: ContentBinding by lazy { DataBindingUtil.setContentView<ContentBinding>(this, R.layout.activity_check_in) }

    /**
     * Every other override reads the lateinit present, so the presenter has to be built here
     * before bindEvents or initData touch it. The same object is set as the data-binding view
     * model and as the base class's presenter.
     */
    override fun initComponents() {
        present = CheckInPresenter(this)
        binding.setViewModel(present)
        presenter = present

        // The check-in summary arrives as a ready-styled SpannableStringBuilder and goes straight
        // into titleText.
        present.getSigninSpannableData().observe(this) { setCheckInSummary(this, it) }
    }

    override fun bindEvents() {
        // 标题
        binding.toolbarBinding.apply {
            applyStatusBarInset(root, false)
            dividerView.hide()
            titleView.setLeftDrawable(R.drawable.ic_toolbar_back_white)
            subtitleView.setTextColor(getColorCompat(R.color.white))
            subtitleView.text = getString2(R.string.string_line_daily_check_in)
            // 返回
            titleView.setOnClickListener {
                // isFastClick is keyed by the view id, so repeated taps on the back title within
                // its window are dropped.
                if (helper.isFastClick(titleView.id)) return@setOnClickListener
                finish()
            }
            // 帮助
            val tvLearnRecord = View.inflate(activity, R.layout.toolbar_text_layout, backLayout)
                .findViewById<TextView>(R.id.toolbar_item_text)!!.apply {
                    text = getString2(R.string.label_line_help)
                    setTextColor(getColorCompat(R.color.white))
                    setLeftDrawable(R.drawable.ic_homepage_background)
                    // The dimension in pixels is truncated to Int for the gap between the help
                    // icon and its text.
                    compoundDrawablePadding = this@CheckInActivity.resources.getDimension(R.dimen.d2).toInt()
                }

            tvLearnRecord.setOnClickListener {
                if (helper.isFastClick(tvLearnRecord.id)) return@setOnClickListener
                // The help entry opens the rules page in a web view with a fixed title.
                WebViewActivity.startWithTitle(this@CheckInActivity, "https://m.app.example/web/rules", "规则玩法", false)
            }
        }

        // 签到列表
        binding.gridView.grid(4, scrollEnabled = false)
            .divider(R.drawable.shape_divider, DividerOrientation.GRID)
            .setup {
                // The grid holds two model kinds: CheckInInfo day cells and the String cell that
                // bindCheckInList appends after a full week.
                addType<CheckInInfo>(R.layout.item_check_in_check)
                addType<String>(R.layout.layout_vote_get)
                // getTV lives in the appended String cell's layout. Tapping it only calls signIn,
                // and the refreshed grid arrives later through the check-in LiveData.
                onClick(R.id.getTV) {
                    present.signIn()
                }
                onBind {
                    if (itemViewType == R.layout.item_check_in_check) {
                        val model = getModel<CheckInInfo>()
                        val bind = getBinding<CheckInItemBinding>()
                        val checkInIcon = bind.checkInIcon
                        // The day number picks the artwork and checked picks the _p variant. For
                        // example, day 3 checked gives ic_checkin_day_three_p. Any day outside 1
                        // to 6, such as 7 or 0, falls to the day-seven images.
                        val resId: Int = when (model.day) {
                            1 -> if (model.checked) R.drawable.ic_checkin_day_one_p else R.drawable.ic_checkin_day_one
                            2 -> if (model.checked) R.drawable.ic_checkin_day_two_p else R.drawable.ic_checkin_day_two
                            3 -> if (model.checked) R.drawable.ic_checkin_day_three_p else R.drawable.ic_checkin_day_three
                            4 -> if (model.checked) R.drawable.ic_checkin_day_four_p else R.drawable.ic_checkin_day_four
                            5 -> if (model.checked) R.drawable.ic_checkin_day_five_p else R.drawable.ic_checkin_day_five
                            6 -> if (model.checked) R.drawable.ic_checkin_day_six_p else R.drawable.ic_checkin_day_six
                            else -> if (model.checked) R.drawable.ic_checkin_day_seven_p else R.drawable.ic_checkin_day_seven
                        }
                        checkInIcon.setImageResource(resId)
                    }
                }
            }

        // 新人天堂
        binding.listView.linear()
            .setup {
                // Newbie task rows; each tap is routed by Type and then by ReciveState.
                addType<NoviceTaskList>(R.layout.item_check_in_novice_task)
                onClick(R.id.actionText) {
                    val model = getModel<NoviceTaskList>()
                    // For every Type, ReciveState 1 sends the user off to do the task and
                    // ReciveState 2 claims the reward through completeNoviceTask. Any other state
                    // makes the tap do nothing.
                    when (model.Type) {
                        // 类型1：跳转个人信息页
                        1 -> {
                            if (model.ReciveState == 1) {
                                PersonalInfoActivity.start(this@CheckInActivity)
                            } else if (model.ReciveState == 2) {
                                present.completeNoviceTask(model)
                            }
                        }
                        // 类型2：打开新人天堂链接，未加载时先请求
                        2 -> {
                            if (model.ReciveState == 1) {
                                // If the paradise info has not loaded, this only asks for it. The
                                // initData observer then opens jumpLink once the value arrives,
                                // and later taps open it directly from the cached value.
                                if (present.getNewbieParadiseInfoLiveData().value == null) {
                                    present.loadNewbieParadiseInfo()
                                } else {
                                    WebViewActivity.startWithShare(context, present.getNewbieParadiseInfoLiveData().value!!.jumpLink, false)
                                }
                            } else if (model.ReciveState == 2) {
                                present.completeNoviceTask(model)
                            }
                        }
                        else -> {
                            // 其他类型：跳转修改资料页
                            if (model.ReciveState == 1) {
                                ModifyNormalDataActivity.start(this@CheckInActivity.activity, 0)
                            } else if (model.ReciveState == 2) {
                                present.completeNoviceTask(model)
                            }
                        }
                    }
                }

                onBind {
                    val model = getModel<NoviceTaskList>()
                    val bind = getBinding<NoviceTaskItemBinding>()
                    bind.apply {
                        // Type 1 and Type 2 get their own icons; every other Type shares the
                        // upgrade-info icon.
                        iconImage.setImageResource(when (model.Type) {
                            1 -> R.drawable.ic_novice_fill_in_personal_data
                            2 -> R.drawable.ic_novice_follow
                            else -> R.drawable.ic_novice_upgrade_personal_info
                        })

                        // State 2 gets the to-receive background and state 3 the done background.
                        // Any other state, including 1, gets the to-checkin background.
                        actionText.setBackgroundResource(when (model.ReciveState) {
                            2 -> R.drawable.shape_checkin_status_to_receive
                            3 -> R.drawable.shape_checkin_status_done
                            else -> R.drawable.shape_checkin_status_to_checkin
                        })

                        // Text is white on the two filled backgrounds (states 2 and 3) and the
                        // vote colour otherwise.
                        actionText.setTextColor(if (model.ReciveState == 2 ||
                            model.ReciveState == 3) getColorCompat(R.color.white) else getColorCompat(R.color.vote_select_color))
                    }
                }
            }

        // 每日任务
        binding.recyclerView.linear()
            .setup {
                // Daily tasks reuse the NoviceTaskList model and the newbie row layout. Their rows
                // are built locally in bindDailyTask, not taken from the server list.
                addType<NoviceTaskList>(R.layout.item_check_in_novice_task)

                onClick(R.id.actionText) {
                    val model = getModel<NoviceTaskList>()
                    // 进度已完成
                    if (model.currentCount >= model.totalCount) {
                        return@onClick
                    }

                    // 发帖任务(类型6)弹出发布弹窗，其余跳转首页
                    if (model.Type != 6) {
                        MainActivity.start(this@CheckInActivity, 1, false)
                    } else {
                        publishPopup.setVisibleAnimated(true, true)
                    }
                }

                onBind {
                    val model = getModel<NoviceTaskList>()
                    val bind = getBinding<NoviceTaskItemBinding>()
                    bind.apply {
                        // bindDailyTask only builds Types 5 and 6, so the Type 6 row takes the
                        // ic_topic branch.
                        iconImage.setImageResource(when (model.Type) {
                            4 -> R.drawable.ic_new_publish
                            5 -> R.drawable.ic_communion_reply
                            else -> R.drawable.ic_topic
                        })

                        // A row counts as finished once currentCount reaches totalCount. Finished
                        // rows get the done background and white text.
                        val toReceive = (model.currentCount >= model.totalCount)
                        actionText.setBackgroundResource(if (toReceive) R.drawable.shape_checkin_status_done else R.drawable.shape_checkin_status_to_checkin)
                        actionText.setTextColor(if (toReceive) getColorCompat(R.color.white) else getColorCompat(R.color.vote_select_color))
                    }
                }
            }

        // 日历提醒
        binding.switchButton.setOnClickListener {
            if (helper.isFastClick(binding.switchButton.id)) return@setOnClickListener
            // The reminder needs both calendar permissions; if either is missing, the presenter's
            // permission dialog is shown instead.
            val hasPermission = AppHelper.hasPermission(this@CheckInActivity, Manifest.permission.WRITE_CALENDAR)
                    && AppHelper.hasPermission(this@CheckInActivity, Manifest.permission.READ_CALENDAR)
            // With permission, the branch follows isChecked as it reads when the listener runs.
            // Checked leads to the close-reminder dialog; unchecked leads to the add-reminder
            // dialog, whose callback checks the switch only when it reports 0.
            if (!hasPermission) {
                present.showRemindDialog()
            } else if (binding.switchButton.isChecked) {
                present.showCloseRemindDialog()
            } else {
                CalendarDialogHelper.showAddRemindDialog(this@CheckInActivity, content = "记得每天签到领取学币奥！") { showAlarm ->
                    if (showAlarm == 0) {
                        binding.switchButton.isChecked = true
                    }
                }
            }
        }

        // 赚更多学币
        binding.footerLayout.setOnClickListener {
            // The same id-keyed fast-click guard as the toolbar keeps a double tap from opening
            // two invitation pages.
            if (helper.isFastClick(binding.footerLayout.id)) return@setOnClickListener
            WebViewActivity.startWithShare(
                activity, "https://m.app.example/web/invitation?from_wecom=1", false
            )
        }
        binding.footerLayout.hide()

        // Runs last so the switch starts from the reminder state CalendarDialogHelper reports, not
        // the layout default.
        initSwitch()
    }

    /**
     * Each presenter LiveData is tied to one binder, so the presenter pushes state and this
     * activity only renders it.
     */
    override fun initData() {
        present.getNewbieParadiseInfoLiveData().observe(this) { openNewbieParadise(this, it) }
        // A null check-in list is skipped, leaving the grid as it was.
        present.getCheckInListLiveData().observe(this) { it?.let { list -> bindCheckInList(this, list) } }
        present.getNoviceTaskLiveData().observe(this) { bindNoviceTask(this, it) }
        present.getDailyTaskLiveData().observe(this) { bindDailyTask(this, it) }
        // Each value is a task whose reward was just claimed, and its studyCoil amount is shown in
        // the gift popup.
        present.getNoviceTaskListData().observe(this) { onStudyCoilTask(this, it) }
    }

    /**
     * The switch mirrors the presenter's decision first. Without both permissions it requests
     * them. With permission and checked false it removes the calendar reminder; with permission
     * and checked true nothing more happens here.
     */
    override fun onRemindChanged(checked: Boolean) {
        binding.switchButton.isChecked = checked
        // 已有日历写入权限
        val hasPermission = AppHelper.hasPermission(this, Manifest.permission.WRITE_CALENDAR)
                && AppHelper.hasPermission(this, Manifest.permission.READ_CALENDAR)
        if (!hasPermission) {
            requestPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        } else if (!checked) {
            CalendarDialogHelper.removeRemind(this)
        }
    }

    /**
     * Permissions are requested only when the presenter passes true; false leaves everything as
     * is.
     */
    override fun onRequestCalendarPermission(showAlarm: Boolean) {
        if (showAlarm) {
            // 获取日历权限
            requestPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        }
    }

    /**
     * After the base handling, the presenter's reminder dialog is shown again, so the user can
     * retry the permission step.
     */
    override fun showInfo(permission: String) {
        super.showInfo(permission)
        present.showRemindDialog()
    }

    /**
     * After the base handling, a toast tells the user to enable calendar permission in the system
     * settings.
     */
    override fun showError(permission: String) {
        super.showError(permission)
        showShortToast("您已拒绝开启日历权限，请前往应用管理->示例应用->权限页面->开启日历权限")
    }

    override fun showWarning(permission: String) {
        super.showWarning(permission)
        // Same add-reminder dialog and callback as the switch listener, so both paths check the
        // switch only when the callback gives 0.
        CalendarDialogHelper.showAddRemindDialog(this, content = "记得每天签到领取学币奥！") { showAlarm ->
            if (showAlarm == 0) {
                binding.switchButton.isChecked = true
            }
        }
    }

    override fun isContentDeferred() = true

    override fun getLayoutId() = R.layout.activity_check_in

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes after super.onCreate and is undone in onDestroy, so paySuccess only
        // receives events while this activity exists.
        RxBus.get().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister(this)
    }

    // 界面退出,发贴弹窗也dismiss
    override fun onPause() {
        super.onPause()
        // The publish popup is hidden without animation whenever the screen is paused, so it is
        // not still open on return.
        publishPopup.setVisibleAnimated(false, false)
    }

    override fun onBackPressed() {
        // Back closes an open publish popup with animation instead of leaving the screen.
        if (publishPopup.isShowing) {
            publishPopup.setVisibleAnimated(false, true)
        } else {
            super.onBackPressed()
        }
    }

    // 收到 finish_check_in 事件后跳转首页对应页面
    @Subscribe(tags = [Tag("finish_check_in")], thread = EventThread.MAIN_THREAD)
    fun paySuccess(integer: Int?) {
        // Event 0 starts MainActivity with 3 and event 1 with 1. Null or any other value is
        // ignored.
        when (integer) {
            0 -> {
                MainActivity.start(this, 3, false)
            }
            1 -> {
                MainActivity.start(this, 1, false)
            }
        }
    }

    // 日历提醒
    private fun initSwitch() {
        binding.switchButton.isChecked = CalendarDialogHelper.isRemindOn(applicationContext)
    }

    // 签到汇总
    private fun setCheckInSummary(activity: CheckInActivity, spannableStringBuilder: SpannableStringBuilder) {
        activity.binding.titleText.text = spannableStringBuilder
    }

    // 每日任务
    private fun bindDailyTask(activity: CheckInActivity, info: DailyTask?) {
        // A null DailyTask hides the whole daily-task block, and nothing in this method shows it
        // again.
        if (info == null) {
            // 没有每日任务时隐藏整块
            activity.binding.bottomLayout.hide()
            return
        }
        // 每日回帖和每日发贴
        activity.binding.recyclerView.setDifferModels(listOf(
            NoviceTaskList(-1, 1, 5, info.publishReplyTotal, info.currentDayPublishReplyCount),
            NoviceTaskList(-1, 1, 6, info.publishTopicTotal, info.currentDayPublishTopicCount),
        ))
    }

    // 签到列表，满7天时在末尾追加一项
    private fun bindCheckInList(activity: CheckInActivity, info: List<*>) {
        // A seven-day list gets an empty String appended as an eighth cell, which renders the
        // getTV layout. The cast requires the delivered list to be mutable, and the append changes
        // it in place. If the same list is delivered again it already has size 8, so nothing more
        // is added.
        if (info.size == 7) {
            (info as MutableList<Any>).add("")
        }
        activity.binding.gridView.models = info
    }

    // 新人天堂任务列表
    private fun bindNoviceTask(activity: CheckInActivity, info: NoviceTask?) {
        // The newbie block is hidden when there is no data or IsShowNoviceTask is false.
        if (info == null || !info.IsShowNoviceTask) {
            activity.binding.contentLayout.hide()
        } else {
            activity.binding.listView.setDifferModels(info.List)
            val title = "结束倒计时" + info.RemainingDay + "天"
            val spannable = SpannableString(title)
            // The span colours only the day count. For example, RemainingDay 5 gives the title
            // 结束倒计时5天, where 时 is at index 4 and 天 at index 6, so the span covers index 5 to 6,
            // the digit 5.
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.theme_dark)),
                title.indexOf("时") + 1, title.indexOf("天"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            activity.binding.countText.text = spannable
        }
    }

    // 跳转新人天堂
    private fun openNewbieParadise(activity: CheckInActivity, info: UserNewbieParadiseInfo?) {
        // info may be null here, and a null jumpLink is passed on to WebViewActivity as is.
        WebViewActivity.startWithShare(activity, info?.jumpLink, false)
    }

    // 领取学币任务完成
    private fun onStudyCoilTask(activity: CheckInActivity, info: NoviceTaskList) {
        activity.showGetGiftPopup(info.studyCoil)
    }

    // 领取学币任务弹窗
    private fun showGetGiftPopup(studyCoil: Int) {
        // The popup is built once on first use and reused; each call shows the given coin amount
        // over binding.root.
        if (giftPopup == null) giftPopup = GetGiftPopup(activity)
        giftPopup?.showCoinReward(binding.root, studyCoil)
    }

    companion object {
        /**
         * Launches this screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) = context.startActivity(Intent(context, CheckInActivity::class.java))
    }
}
