/*
 * Draws a downward arrow filling its bounds with the inherited paint. The point sits at bottom
 * centre, the head corners at mid-height on both edges, and a centred shaft of width m runs to the
 * top. The path is rebuilt only when the bounds size changes.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import shape.BaseDrawable;

public class ArrowDrawable extends BaseDrawable {

    private final Path path = new Path();
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        // 只在尺寸变化时重建路径
        if (cachedWidth != w || cachedHeight != h) {
            // Shaft width is 30/225 of the width, for example 30 px at 225 px wide. Bias and
            // offset scale it by sin 45° and its inverse for the diagonal head edges.
            int m = 30 * w / 225;
            path.reset();

            float bias = m * 0.70710677f;
            float offset = m / 0.70710677f;

            path.moveTo(w / 2f, h);
            path.lineTo(0, h / 2f);
            path.lineTo(bias, h / 2f - bias);
            path.lineTo(w / 2f - m / 2f, h - offset - m / 2f);
            path.lineTo(w / 2f - m / 2f, 0);
            path.lineTo(w / 2f + m / 2f, 0);
            path.lineTo(w / 2f + m / 2f, h - offset - m / 2f);
            path.lineTo(w - bias, h / 2f - bias);
            path.lineTo(w, h / 2f);
            path.close();

            cachedWidth = w;
            cachedHeight = h;
        }

        canvas.drawPath(path, paint);
    }

}
