/*
 * Shows a ranking screen for invitations. The activity creates a presenter, wires the close
 * button, the list adapter and the action button, then observes two presenter streams: the ranking
 * list and the current user's own rank. List results switch the state layout between content and
 * error and are diffed into the recycler. The own-rank result fills the header from the user
 * session. present is lateinit and is only set in initComponents, so initData fails if it runs
 * first.
 */
package com.belvelix.cgxueba.view.invite.rank.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.belvelix.cgxueba.R
import app.databinding.RankItemBinding
import app.databinding.ListPageBinding
import com.belvelix.cgxueba.view.webview.WebViewActivity
import net.evmedor.androidbaseconfig.view.BaseActivity
import net.evmedor.retrofit.bean.res.CurrentUserRankInfo
import net.evmedor.retrofit.bean.res.OtherUserRankInfo
import presenter.InviteRankPresenter
import app.session.UserSession
import app.util.StatusBarUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InviteRankActivity : BaseActivity() {
    /**
     * Callers open the screen through Launcher.start, which builds a plain explicit intent with no
     * extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, InviteRankActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var present: InviteRankPresenter
    /**
     * The first access calls setContentView, which replaces the current content view. It is first
     * read in bindEvents.
     */
    val binding: ListPageBinding by lazy {
        DataBindingUtil.setContentView<ListPageBinding>(this, R.layout.activity_invite_rank)
    }
    private val remindKey: String = "check_in_remind"

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_rank
    }

    override fun initViews() {
        immersiveEnabled = false
    }

    override fun initComponents() {
        // The same instance is also handed to the base class's presenter field, so the base
        // activity and this class share one presenter.
        present = InviteRankPresenter(this)
        presenter = present
    }

    override fun bindEvents() {
        StatusBarUtil.setStatusBarDarkMode(this, false)
        binding.closeIcon.setOnClickListener {
            // The fast-click guard is keyed by the clicked view's id, so repeated taps in a short
            // span are dropped.
            if (helper.isFastClick(it.id)) return@setOnClickListener
            finish()
        }
        binding.recyclerView.linear().setup {
            addType<OtherUserRankInfo>(R.layout.item_invite_rank_content)
            onBind {
                val otherUserRankInfo: OtherUserRankInfo = getModel()
                // The item binding is created once by reflection and cached on the holder
                val binding: RankItemBinding = if (viewBinding != null) {
                    viewBinding as RankItemBinding
                } else {
                    (RankItemBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as RankItemBinding).also {
                        viewBinding = it
                    }
                }
                // Ranks 1 to 3 use mipmap images and ranks 4 to 9 use drawables. Every other
                // value, including 0, negatives and anything above 9, falls to ic_rank10. For
                // example, RankId 12 shows ic_rank10.
                binding.avatarImage.setImageResource(when (otherUserRankInfo.RankId) {
                    1 -> R.mipmap.ic_rank1
                    2 -> R.mipmap.ic_rank2
                    3 -> R.mipmap.ic_rank3
                    4 -> R.drawable.ic_rank4
                    5 -> R.drawable.ic_rank5
                    6 -> R.drawable.ic_rank6
                    7 -> R.drawable.ic_rank7
                    8 -> R.drawable.ic_rank8
                    9 -> R.drawable.ic_rank9
                    else -> R.drawable.ic_rank10
                })
            }
        }
        binding.actionButton.setOnClickListener {
            if (helper.isFastClick(it.id)) return@setOnClickListener
            // The last argument passed as false is a flag of startWithShare and is forwarded
            // unchanged.
            WebViewActivity.startWithShare(activity, "https://m.portal.example/app/invitation?from_wecom=1", false)
        }
        // The timestamp is taken once when events are bound, not when rank data arrives, so it
        // shows when the screen was set up. Its format is year-month-day hour:minute in the device
        // locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        binding.timeView.text = "最后更新于 ${sdf.format(Date())}"
    }

    override fun initData() {
        // Both observers use this activity as lifecycle owner, so updates stop when it is
        // destroyed.
        present.getRankList().observe(this) { showRankListResult(it) }
        present.myRank.observe(this) { showMyRankResult(it) }
    }

    private fun showRankListResult(rankInfo: List<OtherUserRankInfo>?) {
        // A null or empty list is treated as a failed load, and the previous list stays in the
        // adapter.
        if (rankInfo.isNullOrEmpty()) {
            showError()
            return
        }
        showContent()
        // setDifferModels diffs against the models already shown instead of replacing the whole
        // list.
        binding.recyclerView.setDifferModels(rankInfo)
    }

    private fun showMyRankResult(myRankInfo: CurrentUserRankInfo?) {
        // Three cases are handled: no logged-in user gives placeholder texts and no avatar load. A
        // user with rank data gets the full header. A user without rank data gets placeholder rank
        // and earnings but still sees their nickname and avatar.
        if (UserSession.getInstance().user == null) {
            binding.titleView.text = "未知"
            binding.subtitleView.text = "未知"
            binding.nameView.text = "请先登录"
        } else if (myRankInfo != null) {
            binding.titleView.text = myRankInfo.rankId.toString()
            binding.subtitleView.text = myRankInfo.monthEarnings.toString()
            binding.nameView.text = myRankInfo.userName
            // The same icon serves as placeholder and error image, so a missing avatar URL still
            // shows a cropped default.
            Glide.with(binding.avatarIcon).load(UserSession.getInstance().user.headImageUrl)
                .placeholder(R.mipmap.sw_icon_default_pdf)
                .circleCrop().error(R.mipmap.sw_icon_default_pdf)
                .into(binding.avatarIcon)
        } else {
            Glide.with(binding.avatarIcon).load(UserSession.getInstance().user.headImageUrl)
                .placeholder(R.mipmap.sw_icon_default_pdf)
                .circleCrop().error(R.mipmap.sw_icon_default_pdf)
                .into(binding.avatarIcon)
            binding.titleView.text = "未知"
            binding.subtitleView.text = "未知"
            binding.nameView.text = UserSession.getInstance().user.nickname
        }
    }

    private fun showContent() {
        binding.stateLayout.showContent()
    }

    private fun showError() {
        binding.stateLayout.showError(getString(R.string.fail_to_load))
    }
}
