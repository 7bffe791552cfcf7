/*
 * Static helpers, marked @JvmStatic so they can be called as plain static methods, that fill
 * Android views from response models. One loads a circle-cropped image through Glide. Two turn an
 * InviteUserEarning's ChangeType into text or visibility, and one sets a view's visibility from
 * CheckInInfo flags. No method keeps state or depends on another being called first.
 */
package app.ui.bind

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import apiconfig.ApiClient
import app.util2.hide
import app.util2.show
import com.bumptech.glide.Glide
import com.belvelix.cgxueba.R
import net.evmedor.retrofit.bean.res.CheckInInfo
import net.evmedor.retrofit.bean.res.InviteUserEarning

object ViewBindings {

    /** 非 https:// 开头的地址拼接 baseUrl 后加载图片 */
    @JvmStatic
    fun loadImage(imageView: ImageView, imageUrl: String?) {
        val url = if (imageUrl != null && !imageUrl.startsWith("https://")) {
            ApiClient.baseUrl + imageUrl
        } else {
            imageUrl
        }
        // The same default image resource is passed to both placeholder and error.
        Glide
            .with(imageView)
            .load(url)
            .placeholder(R.drawable.ic_default_image)
            .error(R.drawable.ic_default_image)
            .circleCrop()
            .into(imageView)
    }

    /** 根据 changeType 控制期次标题的显示和文字 */
    @JvmStatic
    fun bindPeriodTitle(view: TextView, model: InviteUserEarning) {
        // Codes come in three pairs, one pair per period: 113/116 first, 114/117 second, 115/118
        // third. For example, 117 shows the second-period text, and any other code hides the view.
        when (model.ChangeType) {
            113, 116 -> {
                view.show()
                view.text = "【第一期】奖励发放"
            }

            114, 117 -> {
                view.show()
                view.text = "【第二期】奖励发放"
            }

            115, 118 -> {
                view.show()
                view.text = "【第三期】奖励发放"
            }

            else -> view.hide()
        }
    }

    /** 根据 changeType 组拼显示内容文字 */
    @JvmStatic
    fun bindEarningMessage(view: TextView, model: InviteUserEarning) {
        // Every branch starts with model.UserName. The six codes 113–118 all give the same
        // course-enrollment text, and 122/123 also insert UserChargeMoney. Unlisted codes fall to
        // a fixed unknown-type string that has no user name.
        val content = when (model.ChangeType) {
            201 -> "${model.UserName}评论被采纳"
            111 -> "${model.UserName}邀请了新用户注册"
            1 -> "${model.UserName}新用户注册奖励100学币" //新用户注册奖励
            2 -> "${model.UserName}充值学币"
            110 -> "${model.UserName}邀请了新用户注册"
            64 -> "${model.UserName}帖子违规，扣除已奖励学币"
            62 -> "${model.UserName}发布悬赏问答扣除学币"
            113 -> "${model.UserName}报名了课程"
            114 -> "${model.UserName}报名了课程"
            115 -> "${model.UserName}报名了课程"
            71 -> "${model.UserName}买家购买资源支出"
            70 -> "${model.UserName}资源上架扣除保证金"
            69 -> "${model.UserName}发布悬赏问答，扣除悬赏金额"
            66 -> "${model.UserName}评论违规，扣除已奖励学币"
            65 -> "${model.UserName}采纳回复违规，扣除已奖励学币"
            77 -> "${model.UserName}购买教程"
            116 -> "${model.UserName}报名了课程"
            117 -> "${model.UserName}报名了课程"
            118 -> "${model.UserName}报名了课程"
            122 -> "${model.UserName}充值了${model.UserChargeMoney}学币"
            123 -> "${model.UserName}充值了${model.UserChargeMoney}学币"
            204 -> "${model.UserName}王座杯投票奖励学币"
            83 -> "${model.UserName}购买vip"
            100 -> "${model.UserName}提现学币"
            30 -> "${model.UserName}评价资源,确认收货到账"
            28 -> "${model.UserName}发布帖子"
            47 -> "${model.UserName}连续签到"
            24 -> "${model.UserName}评论帖子"
            32 -> "${model.UserName}归还保证金"
            46 -> "${model.UserName}修改昵称"
            45 -> "${model.UserName}新手乐园问卷"
            44 -> "${model.UserName}更换头像"
            else -> "未知类型"
        }
        view.text = content
    }

    /** 根据 nextCheck 与 checked 切换可见性 */
    @JvmStatic
    fun bindCheckInVisibility(view: View, model: CheckInInfo) {
        // The view shows only when nextCheck is true and checked is false. INVISIBLE, rather than
        // GONE, keeps the view's space in the layout.
        view.visibility =
            if (model.nextCheck && !model.checked)
                View.VISIBLE
            else View.INVISIBLE
    }
}
