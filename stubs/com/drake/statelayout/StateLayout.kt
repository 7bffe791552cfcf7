/*
 * Stand-in for StateLayout (com.github.liangjingkanji:StateLayout), which no registry here serves:
 * only the members the app calls.
 */
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows its content, or in its place the message of an error or empty state.
 */
class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val messageView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    init {
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showContent() {
        messageView.visibility = View.GONE
        for (i in 0 until childCount) {
            getChildAt(i).let { if (it !== messageView) it.visibility = View.VISIBLE }
        }
    }

    fun showError(tag: Any? = null) = showMessage(tag)

    fun showEmpty(tag: Any? = null) = showMessage(tag)

    private fun showMessage(tag: Any?) {
        for (i in 0 until childCount) {
            getChildAt(i).let { if (it !== messageView) it.visibility = View.GONE }
        }
        messageView.text = tag as? CharSequence ?: ""
        messageView.visibility = View.VISIBLE
    }
}
