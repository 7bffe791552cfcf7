/*
 * Stand-in for BRV (com.github.liangjingkanji:BRV), which no registry here serves: the adapter the
 * app's setup { } blocks configure, with only the members the app calls.
 */
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Each model class is shown with the layout addType gave it; the layout id is the view type. A
 * data-binding item layout gets its model as variable [modelId] before onBind runs.
 */
class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    companion object {
        /** The variable id under which the app's item layouts take their model. */
        var modelId = 1
    }

    val typePool = LinkedHashMap<Class<*>, Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()

    var models: List<Any?>? = null
        set(value) {
            field = if (value is MutableList<*>) value else value?.toMutableList()
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) {
            clickListeners[viewId] = block
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val current = models as MutableList<Any?>? ?: run { models = list; return }
        val start = current.size
        current.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Replaces the models, telling the list only the rows that changed. */
    fun setDifferModels(newModels: List<Any?>?) {
        val old = models ?: emptyList()
        val new = newModels ?: emptyList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
        })
        models = if (newModels is MutableList<*>) newModels else newModels?.toMutableList()
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position] ?: throw IllegalStateException("No model at $position")
        typePool[model.javaClass]?.let { return it }
        for ((type, layout) in typePool) {
            if (type.isInstance(model)) return layout
        }
        throw IllegalStateException("No layout for ${model.javaClass.name}; call addType first")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        if ((itemView.tag as? String)?.startsWith("layout/") == true) {
            holder.viewBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)
        }
        for ((viewId, block) in clickListeners) {
            // Every tap on a listed view runs the block, unlike BRV, whose onClick drops a tap
            // that comes within its click throttle of the one before.
            itemView.findViewById<View>(viewId)?.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION) holder.block(viewId)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = models!![position]
        (holder.viewBinding as? ViewDataBinding)?.let {
            it.setVariable(modelId, holder._data)
            it.executePendingBindings()
        }
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        var viewBinding: ViewBinding? = null
        internal var _data: Any? = null

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The item's binding, made by the binding class's bind(View) on first use. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
