/*
 * Binds each string item to the tv_pop_item view of the item layout passed in.
 */
package popup

import android.content.Context
import app.adapter.BaseRecyclerAdapter
import app.adapter.ViewHolder
import com.belvelix.cgxueba.R

class PopupListAdapter(context: Context,layoutResId:Int) : BaseRecyclerAdapter<String>(context,layoutResId) {
    override fun convert(position: Int, holder: ViewHolder?, item: String?) {
        // A null holder is skipped, and the item string, which may be null, is passed through as
        // is.
        holder?.setText2(R.id.tv_pop_item,item)
    }
}
