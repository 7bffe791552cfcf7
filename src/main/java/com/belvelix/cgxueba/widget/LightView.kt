/*
 * A TextView subclass that paints its text with a vertical yellow-to-orange gradient and a faint
 * dark shadow. The shader is rebuilt in onSizeChanged because its endpoints depend on the view's
 * height. It runs from the top center to the bottom center, and CLAMP holds the end colors outside
 * that span.
 */
package com.belvelix.cgxueba.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LightView : AppCompatTextView {
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(
            width / 2.0f,
            0f,
            width / 2.0f,
            height.toFloat(),
            intArrayOf(
                Color.parseColor("#FFFF00"),
                Color.parseColor("#ff9900")
            ),
            null,
            Shader.TileMode.CLAMP
        )
        // A 0.1 radius and offset keep the shadow barely visible.
        paint.setShadowLayer(
            0.1f, 0.1f, 0.1f,
            Color.parseColor("#DD000000")
        )
    }
}
