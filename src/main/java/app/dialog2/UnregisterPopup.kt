/*
 * Builds the account-cancellation warning popup. It inflates its own layout and hands the root and
 * container to BasePopup. It wires the confirm and close clicks, and fills a list through
 * PopupListAdapter with the lines from WarningItemsProvider. It also colours two words of the
 * heading.
 */
package app.dialog2

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListItemBinding
import app.popup.BasePopup
import com.belvelix.cgxueba.R
import com.belvelix.cgxueba.view.personal_setting.unregister.view.UnRegisterActivity
import popup.PopupListAdapter

/**
 * @description 注销提示
 **/
class UnregisterPopup(context: Context) : BasePopup(context) {
    private val binding: ListItemBinding
    val adapter: PopupListAdapter by lazy { PopupListAdapter(context, R.layout.adapter_pop_item) }
    /**
     * WarningItemsProvider is itself a () -> List<String>, so it serves directly as the lazy
     * initializer and runs on first read.
     */
    private val warningItems by lazy(WarningItemsProvider)
    private val warningText = "注销账号后\n将放弃以下资产和权益"
    init {
        val inflater=context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding= DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.popup_un_register_confirm,null,false)as ListItemBinding
        contentView=binding.root
        container=binding.containerLayout
        binding.apply {
            // Confirm opens UnRegisterActivity first, then closes the popup at once, without the
            // animation the two close views use.
            titleView.setOnClickListener {
                UnRegisterActivity.start(context)
                dismiss()
            }
            dividerView.setOnClickListener {
                dismissWithAnimation()
            }
            iconView.setOnClickListener {
                dismissWithAnimation()
            }
            recyclerView.apply {
                layoutManager= LinearLayoutManager(context)
                adapter=this@UnregisterPopup.adapter
            }
        }
        // First read of warningItems, so WarningItemsProvider runs here and its four lines become
        // the list rows.
        adapter.setData(warningItems)
        binding.countView.text= SpannableStringBuilder(warningText).also {
            // Offsets are fixed to warningText: counting the newline as index 5, 11..13 covers 资产
            // and 14..16 covers 权益 (end exclusive). Any edit to the text moves these words, so the
            // offsets must change with it.
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.warmRed)),11,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.warmRed)),14,16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
