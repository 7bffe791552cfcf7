/*
 * Stand-in for BRV (com.github.liangjingkanji:BRV), which no registry here serves: its refresh
 * layout on SmartRefreshLayout, with only the members the app calls.
 */
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A SmartRefreshLayout whose pulls run the onRefresh and onLoadMore blocks; showContent and
 * showEmpty end a load and say whether more can follow.
 */
class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null

    init {
        setOnRefreshListener { onRefresh?.invoke(this) }
        setOnLoadMoreListener { onLoadMore?.invoke(this) }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    /** Starts a refresh as a pull would. */
    fun showLoading() {
        autoRefresh()
    }

    /** Ends the running refresh or load; with hasMore false no further load is offered. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        finishRefresh(success)
        finishLoadMore(0, success, !hasMore)
    }

    fun showContent() {
        finish(true, true)
    }

    fun showEmpty(tag: Any? = null) {
        finish(true, false)
    }
}
