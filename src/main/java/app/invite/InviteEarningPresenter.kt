/*
 * Loads a paged list of invited users' earnings into an InviteIncomeView and builds an invite QR
 * code image for sharing. loadEarnings runs when the view initialises and again on each refresh or
 * load-more. offset is kept between calls so that a later page continues from the previous
 * response. shareInvite first fetches an access token, then requestQrCode downloads the code image
 * and posts the decoded bitmap through the bitmap LiveData. The loading indicator that shareInvite
 * shows is hidden on every failure path and when the image response arrives.
 */
package app.invite

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.FragmentPresenter
import app.base.PageView
import app.callback.FileCallback
import callback.ResponseCallback
import app.common.CommonActions
import app.share.ShareApi
import org.json.JSONObject
import json.JsonUtils
import com.belvelix.cgxueba.R
import com.belvelix.cgxueba.view.invite.income.view.InviteIncomeView
import java.io.IOException
import java.io.InputStream
import net.evmedor.retrofit.bean.base.Response
import net.evmedor.retrofit.bean.res.InviteUserEarningOut
import okhttp3.ResponseBody
import org.json.JSONException

class InviteEarningPresenter(view: PageView) : FragmentPresenter(view) {

    private val view: PageView
    private val api: ShareApi
    private val bitmapSource = MutableLiveData<Bitmap>()
    val bitmap: LiveData<Bitmap>

    init {
        this.view = view
        api = ShareApi(context, view.bindToLifecycle<Any>())
        bitmap = bitmapSource
    }

    override fun onViewInit() {
        super.onViewInit()
        loadEarnings()
    }

    //offset: 0表示刷新（默认）；否则为上次返回列表首元素的ranking字段
    private var offset = 0

    /**
     * When fresh is true, offset is reset to 0; otherwise the stored offset is sent. The view must
     * be an InviteIncomeView, because both callbacks cast it and the cast would throw a
     * ClassCastException otherwise.
     */
    fun loadEarnings(fresh: Boolean = true) {
        if (fresh) offset = 0
        api.getEarnings(offset, object : ResponseCallback() {

            override fun onSuccess(response: Response) {
                var data: InviteUserEarningOut? = null
                try {
                    data = JsonUtils.fromJson(response.data, InviteUserEarningOut::class.java)
                    (view as InviteIncomeView).showInviteUsers(data?.List, fresh)

                    val list = data?.List
                    if (list != null && list.isNotEmpty()) {
                        // Only a non-empty page moves offset. If the first entry has Ranking 31,
                        // the next load-more requests offset 31; an empty page leaves the old
                        // offset in place.
                        offset = list.first().Ranking
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    view.showShortToast("数据发生异常")
                } finally {
                    val incomeView = view as InviteIncomeView
                    if (fresh) {
                        incomeView.startRefreshing()
                    } else {
                        incomeView.setLoadingState(data?.List?.isNotEmpty() == true)
                    }
                }
            }

            override fun onFailure(msg: String) {
                val incomeView = view as InviteIncomeView
                // A failed request still calls showInviteUsers with a null list, and a failed
                // load-more passes true, unlike an empty successful page, which passes false.
                incomeView.showInviteUsers(null, fresh)

                if (fresh) {
                    incomeView.startRefreshing()
                } else {
                    incomeView.setLoadingState(true)
                }
            }
        })
    }

    fun shareInvite(qrImageSize: Int, inviteCode: String) {
        view.showLoading()
        var size = qrImageSize
        if (size == 0) {
            // A size of 0 falls back to the 170dp dimension resource, converted to pixels.
            size = context.resources.getDimensionPixelSize(R.dimen.size_170dp)
        }
        api.loadAccessToken(object : ResponseCallback() {

            override fun onSuccess(response: Response) {
                try {
                    // The token is read from the access_token key of the JSON built from
                    // resultCode followed by data. A missing key or unparsable text lands in the
                    // catch, which hides the loading indicator.
                    val json = JSONObject(response.resultCode.toString() + response.data)
                    val token = json.getString("access_token")
                    requestQrCode(token, size, inviteCode)
                } catch (e: JSONException) {
                    view.hideLoading()
                    view.showShortToast(context.resources.getString(R.string.text_network_exception))
                }
            }

            override fun onFailure(errMsg: String) {
                view.hideLoading()
                CommonActions.showNetworkError(context, errMsg)
            }
        })
    }

    private fun requestQrCode(accessToken: String, size: Int, inviteCode: String) {
        api.loadCode(
            accessToken,
            String.format("invite,%s", inviteCode),
            "page/package-main/pages/index/index",
            size,
            object : FileCallback() {
                override fun onFailure(errMsg: String) {
                    view.hideLoading()
                    CommonActions.showNetworkError(context, errMsg)
                }

                override fun onSuccess(responseBody: ResponseBody) {
                    view.hideLoading()
                    var inputStream: InputStream? = null
                    try {
                        inputStream = responseBody.byteStream()
                        // decodeStream returns null for bytes it cannot decode, and that case is
                        // reported with the same network toast as an exception.
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        if (bitmap != null) {
                            bitmapSource.value = bitmap
                        } else {
                            view.showShortToast(context.resources.getString(R.string.text_network_exception))
                        }
                    } catch (e: Exception) {
                        view.showShortToast(context.resources.getString(R.string.text_network_exception))
                    } finally {
                        try {
                            // The stream is closed on every path, including when decoding returned
                            // null or threw.
                            inputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }
}
