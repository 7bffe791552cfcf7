/*
 * Drives a daily check-in screen. It fetches a seven-card check-in cycle, novice tasks, daily
 * tasks and newbie paradise info through NewbieService, and publishes each result through LiveData
 * that the page observes. onResumed reloads the card list and both task lists, and rebuilds the
 * highlighted running-total text. loadCheckInList must succeed first, because it picks today's
 * card and stores it in currentCheckInfo, which signIn needs. signIn then refreshes the user
 * session, which marks that card done in the published list, and shows a reward dialog. Two lazily
 * built dialogs ask about turning the calendar reminder on or off and report the choice to the
 * view, which must be a CheckInView.
 */
package checkin

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.FragmentPresenter
import app.base.PageView
import app.common.CommonActions
import app.databinding.ItemCardBinding
import app.newbie2.NewbieService
import app.session.UserSession
import app.util.AppHelper
import app.util.ObjectCache
import util.ScreenUtils
import app.util2.Dialogs
import app.util2.colorSpan
import app.util2.helper
import com.google.gson.reflect.TypeToken
import com.belvelix.cgxueba.R
import com.belvelix.cgxueba.view.checkin.view.CheckInView
import net.evmedor.retrofit.bean.base.Response
import net.evmedor.retrofit.bean.res.CheckInInfo
import net.evmedor.retrofit.bean.res.CheckInSuccess
import net.evmedor.retrofit.bean.res.DailyTask
import net.evmedor.retrofit.bean.res.GetUserNewbieParadiseInfoRes
import net.evmedor.retrofit.bean.res.LatestUserData
import net.evmedor.retrofit.bean.res.NoviceTask
import net.evmedor.retrofit.bean.res.NoviceTaskList
import net.evmedor.retrofit.bean.res.UserNewbieParadiseInfo
import callback.ResponseCallback
import org.json.JSONException
import json.JsonUtils

class CheckInPresenter(private val view: PageView) : FragmentPresenter(view) {
    /**
     * Every request is tied to the page lifecycle through bindToLifecycle, so callbacks are bound
     * to the page's lifetime.
     */
    private val checkInRepository: NewbieService = NewbieService(context, view.bindToLifecycle<Any>())

    /**
     * Built on first access only; both buttons cast the page to CheckInView and pass true or false
     * to onRequestCalendarPermission.
     */
    private val remindDialog: Lazy<Dialog> = lazy {
        Dialogs.createFullDialog(
            context,
            "申请日历权限",
            "开启提醒，用于每日签到提醒",
            "取消",
            { (view as CheckInView).onRequestCalendarPermission(false) },
            "立即开启",
            { (view as CheckInView).onRequestCalendarPermission(true) }
        )
    }

    /**
     * Same pattern as remindDialog, but both buttons report through onRemindChanged: the first
     * passes false (turn off), the second true (keep reminding).
     */
    private val closeRemindDialog: Lazy<Dialog> = lazy {
        Dialogs.createFullDialog(
            context,
            "温馨提示",
            "关闭提醒，可能会忘记签到哦~",
            "关闭提醒",
            { (view as CheckInView).onRemindChanged(false)},
            "继续提醒",
            { (view as CheckInView).onRemindChanged(true)}
        )
    }


    /**
     * Each mutable holder is paired with a read-only LiveData view that the public getters hand
     * out, so only this presenter can post to it; null means a load failed or was cleared.
     */
    private val checkInListData: MutableLiveData<List<CheckInInfo>?> = MutableLiveData()

    private val checkInListLiveData: LiveData<List<CheckInInfo>?> = checkInListData

    private val noviceTaskData: MutableLiveData<NoviceTask?> = MutableLiveData()

    private val noviceTaskLiveData: LiveData<NoviceTask?> = noviceTaskData

    private val dailyTaskData: MutableLiveData<DailyTask?> = MutableLiveData()

    private val dailyTaskLiveData: LiveData<DailyTask?> = dailyTaskData

    private val signinSpannableData = MutableLiveData<SpannableStringBuilder>()

    private val noviceTaskListData = MutableLiveData<NoviceTaskList>()

    private val newbieParadiseInfoData = MutableLiveData<UserNewbieParadiseInfo>()

    /**
     * Set only by loadCheckInList when the list is non-empty and a sign-in record exists; signIn
     * does nothing until then, and refreshUserInfo uses its 1-based day to find the card to mark.
     */
    private lateinit var currentCheckInfo: CheckInInfo

    private fun getRemindDialog(): Dialog {
        return remindDialog.value
    }

    private fun getCloseRemindDialog(): Dialog {
        return closeRemindDialog.value
    }

    fun getNewbieParadiseInfoLiveData(): MutableLiveData<UserNewbieParadiseInfo> {
        return newbieParadiseInfoData
    }

    fun getNoviceTaskLiveData(): LiveData<NoviceTask?> {
        return noviceTaskLiveData
    }

    fun getCheckInListLiveData(): LiveData<List<CheckInInfo>?> {
        return checkInListLiveData
    }

    fun getSigninSpannableData(): MutableLiveData<SpannableStringBuilder> {
        return signinSpannableData
    }

    fun getNoviceTaskListData(): MutableLiveData<NoviceTaskList> {
        return noviceTaskListData
    }

    fun getDailyTaskLiveData(): LiveData<DailyTask?> {
        return dailyTaskLiveData
    }

    /**
     * Runs on the main thread, so setValue is used here. The three loads are independent and their
     * results may arrive in any order.
     */
    override fun onResumed() {
        super.onResumed()
        loadCheckInList()
        loadNoviceTask()
        loadDailyTask()

        // Only builds the text when the session has a running total. The span runs from the
        // character after 到 up to 天, which is exactly the number: with a total of 12, it colours
        // just "12".
        UserSession.getInstance().user?.signinDayData?.UserSigninDayTotal?.let {
            val signinText = String.format(
                "已经累计签到%d天~加油!",
                UserSession.getInstance().user!!.signinDayData!!.UserSigninDayTotal
            )
            val index = signinText.indexOf("到")
            signinSpannableData.setValue(
                signinText.colorSpan(
                    context, R.color.orangePrimary,
                    index + 1, signinText.indexOf("天")
                )
            )
        }
    }

    override fun onDestroyed() {
        super.onDestroyed()

        // Reading the dialog here forces its lazy creation even if it was never shown; that is
        // harmless, since a fresh dialog is not showing.
        if (getRemindDialog().isShowing) {
            getRemindDialog().dismiss()
        }

        if (getCloseRemindDialog().isShowing) {
            getCloseRemindDialog().dismiss()
        }
    }

    fun showRemindDialog() {
        getRemindDialog().show()
    }

    fun showCloseRemindDialog() {
        getCloseRemindDialog().show()
    }

    /**
     * onStart shows the loader, and both the success path (via finally) and the failure path hide
     * it again.
     */
    fun loadCheckInList() {
        checkInRepository.loadSignInStatus(object : ResponseCallback() {
            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onSuccess(response: Response) {
                try {
                    val checkInList =
                        JsonUtils.fromJson<List<CheckInInfo>>(response.data, CheckInListToken()) as List<CheckInInfo>
                    val signInRecord = UserSession.getInstance().user!!.signinDayData
                    // An empty list posts nothing, so observers keep the previous cards.
                    if (checkInList.isNotEmpty()) {
                        if (signInRecord != null) {
                            // 设置当前签到名片
                            var curIndex = signInRecord.CurrentSignDay - 1
                            if (curIndex < 0) curIndex = 0
                            val currentCheckInInfo = checkInList[curIndex % 7]
                            currentCheckInInfo.nextCheck = true
                            currentCheckInfo = currentCheckInInfo

                            // 标记已经签到的名片

                            val totalSignin = signInRecord.TotalSignin % 7
                            for (index in 1..totalSignin) {
                                val cardInfo = checkInList[index - 1]
                                cardInfo.checked = true
                            }
                        }

                        checkInListData.setValue(checkInList)
                    }
                } catch (e: JSONException) {
                    // A JSON parse error posts null, so the page sees the list as cleared. Only
                    // JSONException is caught here.
                    checkInListData.setValue(null)
                } finally {
                    view.hideLoading()
                }
            }

            override fun onFailure(msg: String?) {
                view.hideLoading()
            }
        })
    }

    fun signIn() {
        // Guards against a sign-in before loadCheckInList has chosen today's card.
        if (!this::currentCheckInfo.isInitialized) {
            return
        }
        checkInRepository.signIn(currentCheckInfo, object : ResponseCallback() {
            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onSuccess(response: Response) {
                try {
                    // The body must contain the success marker text; any other body is shown to
                    // the user as a toast.
                    if (response.data.isNotEmpty() && response.data.contains(
                            "成功"
                        )
                    ) {
                        val signInDto =
                            JsonUtils.fromJson(response.data, CheckInSuccess::class.java)
                        // The refresh is asynchronous, so the session still holds the old total
                        // below, which is why one is added to UserSigninDayTotal to show the new
                        // count.
                        refreshUserInfo()

                        val signinText = String.format(
                            "已经累计签到%d天~加油!",
                            UserSession.getInstance().user!!.signinDayData!!.UserSigninDayTotal + 1
                        )
                        val index = signinText.indexOf("到")
                        // postValue rather than setValue, since this callback is not assumed to
                        // run on the main thread.
                        signinSpannableData.postValue(
                            signinText.colorSpan(
                                context, R.color.orangePrimary,
                                index + 1, signinText.indexOf("天")
                            )
                        )

                        // 签到成功的dialog
                        showCheckInSuccessDialog(
                            signInDto.totalSignin,
                            currentCheckInfo.studyMoney
                        )
                    } else {
                        view.showShortToast(response.data)
                    }
                } catch (e: Exception) {
                    // Any failure while handling a successful response, including parsing
                    // CheckInSuccess, clears the check-in card list.
                    checkInListData.postValue(null)
                } finally {
                    view.hideLoading()
                }
            }

            override fun onFailure(msg: String?) {
                view.hideLoading()
            }
        })
    }

    /**
     * Inflating with a null parent is what the lint suppression covers; the dialog supplies the
     * window instead.
     */
    @SuppressLint("InflateParams")
    fun showCheckInSuccessDialog(signingDays: Int, points: Int) {
        val activity = AppHelper.getInstance().getCurrentActivity()

        val dialogView: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_check_in_success, null)
        // Returns null if the layout is not a data-binding layout, so every use of binding below
        // is null-checked.
        val binding: ItemCardBinding? = DataBindingUtil.bind(dialogView)

        val checkInDialog = Dialog(activity, com.king.zxing.R.style.Theme_AppCompat_Light_Dialog_Alert)
        checkInDialog.setContentView(dialogView)

        // Spins the arrow around its own centre, one full turn every 10 seconds, restarting
        // forever until the dialog is dismissed.
        val rotateAnimation = RotateAnimation(
            0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 10000
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = RotateAnimation.INFINITE
        rotateAnimation.repeatMode = Animation.RESTART

        // Makes the dialog background transparent and as wide as the screen.
        val window = checkInDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            val screenWidth = ScreenUtils.getScreenWidth(activity)
            val layoutParams = window.attributes
            layoutParams.width = screenWidth
            window.attributes = layoutParams
        }

        if (binding != null) {
            binding.subtitleView.text = String.format("连续签到%d天", signingDays)
            binding.titleView.text = String.format("+%d学币", points)
            // Both the close view and the icon only dismiss the dialog, after a fast-click check
            // keyed by the view id.
            binding.closeView.setOnClickListener(CloseDialogClickListener(binding.closeView, checkInDialog))
            binding.iconView.setOnClickListener(SaveDialogClickListener(binding.iconView, checkInDialog))
        }

        // The animation starts only once the dialog is visible. It is cleared and the binding
        // released on dismiss, so nothing keeps running after the dialog closes.
        checkInDialog.setOnShowListener {
            if (null != binding) {
                binding.arrowView.startAnimation(rotateAnimation)
            }
        }
        checkInDialog.setOnDismissListener {
            if (null != binding) {
                binding.arrowView.clearAnimation()
            }
            binding?.unbind()
        }
        checkInDialog.show()
    }

    /**
     * Does nothing when no user is logged in. onComplete and onCancel are overridden as no-ops.
     */
    fun refreshUserInfo() {
        if (UserSession.getInstance().user != null) {
            checkInRepository.loadSignInRecord(object : ResponseCallback() {
                override fun onSuccess(response: Response) {
                    // handleResponseCode returning false means the response code was not accepted,
                    // so nothing is refreshed.
                    if (!CommonActions.handleResponseCode(context, response)) {
                        return
                    }
                    val signInRspdto = JsonUtils.fromJson(response.data, LatestUserData::class.java)
                    if (signInRspdto != null && UserSession.getInstance().user != null) {
                        // Updates the in-memory user, then stores its JSON under the "userInfo"
                        // cache key so the new totals survive a restart.
                        UserSession.getInstance().user!!.refresh(signInRspdto)

                        // 设置缓存用户的信息
                        ObjectCache.putCachedObject(
                            context,
                            "userInfo",
                            JsonUtils.toJson(UserSession.getInstance().user!!)
                        )

                        // Mutates the cards already published and reposts the same list to notify
                        // observers. day is 1-based, so day 3 marks index 2.
                        val list = checkInListData.value
                        if (list != null) {
                            list[currentCheckInfo.day - 1].checked = true
                            list[currentCheckInfo.day - 1].nextCheck = true
                        }
                        checkInListData.postValue(list)
                    }
                }

                override fun onComplete() {}

                override fun onCancel() {}

                override fun onFailure(msg: String) {
                    CommonActions.showNetworkError(context, msg)
                }
            })
        }
    }

    /**
     * With no user logged in it posts null straight away instead of calling the service.
     */
    fun loadNewbieParadiseInfo() {

        if (UserSession.getInstance().user != null) {
            view.showLoading()
            checkInRepository.loadParadiseInfo(object : ResponseCallback() {
                override fun onSuccess(response: Response) {
                    try {
                        // The early return still runs the finally block, so the loader is hidden
                        // on every success path.
                        if (!CommonActions.handleResponseCode(context, response)) {
                            return
                        }
                        val res = JsonUtils.fromJson(response.data, GetUserNewbieParadiseInfoRes::class.java)
                        // A null parse result throws on the !! and is caught below; in that case
                        // nothing is posted.
                        getNewbieParadiseInfoLiveData().postValue(res!!.userNewbieParadiseInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        view.hideLoading()
                    }
                }

                override fun onFailure(msg: String) {
                    view.hideLoading()
                    getNewbieParadiseInfoLiveData().postValue(null)
                }
            })
        } else {
            newbieParadiseInfoData.postValue(null)
        }
    }

    /**
     * On success it reloads the novice task summary and posts the completed task so the page can
     * react to it. On failure it shows the error message as a toast.
     */
    fun completeNoviceTask(model: NoviceTaskList) {
        checkInRepository.loadPointsRecord(model.Id, model.Type, object : ResponseCallback() {
            override fun onStart() {
                super.onStart()
                view.showLoading()
            }

            override fun onSuccess(response: Response) {
                loadNoviceTask()

                getNoviceTaskListData().postValue(model)

                view.hideLoading()
            }

            override fun onFailure(msg: String?) {
                view.hideLoading()
                view.showShortToast(msg)
            }
        })
    }

    /**
     * Posts the parsed novice task, or null when the request fails or parsing throws, so observers
     * can show an empty state.
     */
    fun loadNoviceTask() {
        checkInRepository.loadStudyMoneyRecord(object : ResponseCallback() {
            override fun onSuccess(response: Response) {
                try {
                    val task = JsonUtils.fromJson(response.data, NoviceTask::class.java)
                    noviceTaskData.postValue(task)
                } catch (e: Exception) {
                    noviceTaskData.postValue(null)
                    e.printStackTrace()
                }
            }

            override fun onFailure(msg: String?) {
                noviceTaskData.postValue(null)
            }
        })
    }

    /**
     * Mirrors loadNoviceTask for the daily task list: parse errors and request failures both post
     * null.
     */
    fun loadDailyTask() {
        checkInRepository.loadTaskList(object : ResponseCallback() {
            override fun onSuccess(response: Response) {
                try {
                    val task = JsonUtils.fromJson(response.data, DailyTask::class.java)
                    dailyTaskData.postValue(task)
                } catch (e: Exception) {
                    dailyTaskData.postValue(null)
                    e.printStackTrace()
                }
            }

            override fun onFailure(msg: String?) {
                dailyTaskData.postValue(null)
            }
        })
    }

    /**
     * A TypeToken subclass keeps the generic List<CheckInInfo> type available at runtime, so the
     * JSON is read as a list of CheckInInfo.
     */
    private class CheckInListToken : TypeToken<List<CheckInInfo>>()

    private class CloseDialogClickListener(var imageView: View, var dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (helper.isFastClick(imageView.id)) {
                return
            }
            dialog.dismiss()
        }
    }

    private class SaveDialogClickListener(var imageView: View, var dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            if (helper.isFastClick(imageView.id)) {
                return
            }
            dialog.dismiss()
        }
    }
}
