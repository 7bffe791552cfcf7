/*
 * Stand-in for BRV (com.github.liangjingkanji:BRV), which no registry here serves: the RecyclerView
 * extensions the app calls.
 */
package com.drake.brv.utils

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw IllegalStateException("Call setup first")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

fun RecyclerView.setDifferModels(newModels: List<Any?>?) = bindingAdapter.setDifferModels(newModels)

fun RecyclerView.addModels(models: List<Any?>?) = bindingAdapter.addModels(models)

fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false, scrollEnabled: Boolean = true): RecyclerView {
    // This is a plain LinearLayoutManager, so a model whose itemHover is true is never pinned,
    // unlike BRV, whose linear() installs its hover layout manager.
    layoutManager = object : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }
    return this
}

fun RecyclerView.grid(spanCount: Int = 1, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false, scrollEnabled: Boolean = true): RecyclerView {
    layoutManager = object : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }
    return this
}

/** Draws the drawable between rows (HORIZONTAL), between columns (VERTICAL), or both (GRID). */
fun RecyclerView.divider(@DrawableRes drawable: Int, orientation: DividerOrientation = DividerOrientation.HORIZONTAL): RecyclerView {
    val divider = ContextCompat.getDrawable(context, drawable) ?: return this
    if (orientation != DividerOrientation.VERTICAL) {
        // Android's DividerItemDecoration draws after the last row too, which BRV's own divider
        // decoration leaves bare by default.
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(divider) })
    }
    if (orientation != DividerOrientation.HORIZONTAL) {
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply { setDrawable(divider) })
    }
    return this
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}
