/*
 * Keeps its own Paint, set from the text color and size at construction with a bold typeface, and
 * a shared Rect that measureText fills with the text's tight bounds. onMeasure sizes the view to
 * that Rect. onDraw measures again and shifts the text so the bounds' top-left lands at the view's
 * origin. When customDrawing is false, both fall back to normal TextView behaviour.
 */
package com.belvelix.cgxueba.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that sizes and draws its text to the tight text bounds, without the font's default padding.
 */
class NoDefaultPaddingTextView : AppCompatTextView {
    private val paint = Paint()
    private val bounds = Rect()
    private var customDrawing = true

    init {
        paint.isAntiAlias = true
        // These values are read once here, so later setTextColor or setTextSize calls don't reach
        // this Paint.
        paint.color = currentTextColor
        paint.textSize = textSize
        paint.typeface = Typeface.DEFAULT_BOLD
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun measureText(): String {
        val s = text.toString()
        val len = s.length
        paint.getTextBounds(s, 0, len, bounds)
        // Setting right equal to left gives empty text a measured width of 0.
        if (len == 0) { // special case: empty text
            bounds.right = bounds.left
        }
        return s
    }

    override fun onDraw(canvas: Canvas) {
        if (customDrawing) {
            val s = measureText()
            val offset = bounds.left
            val baseline = bounds.bottom.toFloat()
            bounds.offset(-offset, -bounds.top)
            // Bounds are relative to the baseline. With left 2, top -30 and bottom 8, the offset
            // makes top 0 and bottom 38, so text is drawn at x -2 and y 38-8=30, which puts the
            // glyphs' top at y 0.
            canvas.drawText(s, -offset.toFloat(), bounds.bottom - baseline, paint)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (customDrawing) {
            // The height is -top + bottom, for example 30 + 8 = 38.
            measureText() // result in bounds
            setMeasuredDimension(
                bounds.right - bounds.left,
                -bounds.top + bounds.bottom
            )
        }
    }
}
