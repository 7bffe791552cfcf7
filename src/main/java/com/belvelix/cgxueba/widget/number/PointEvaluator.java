/*
 * Interpolates between two consecutive path points for ValueAnimator. The end point's pointType
 * picks the segment shape, and the start point's type picks where the previous segment left off.
 * The result is a new point whose alpha fades from 255 to 0 as the fraction grows.
 */
package com.belvelix.cgxueba.widget.number;

import android.animation.TypeEvaluator;

public class PointEvaluator implements TypeEvaluator<AnimPoint> {
    @Override
    public AnimPoint evaluate(float fraction, AnimPoint startValue, AnimPoint endValue) {
        float x;
        float y;
        // Type 1 is a line, 3 a cubic, 0 a jump and 2 a quad; any other type also jumps to the end
        // position.
        if (endValue.pointType == 1) {
            //Line
            float startX = startValue.posX;
            float startY = startValue.posY;

            // The segment starts where the previous one ended: posX for a plain point, control1
            // after a quad, control2 after a cubic.
            if (startValue.pointType == 2) {
                //Previous is Quad
                startX = startValue.control1X;
            }
            if (startValue.pointType == 3) {
                //Previous is Cubic
                startX = startValue.control2X;
            }

            if (startValue.pointType == 2) {
                startY = startValue.control1Y;
            }
            if (startValue.pointType == 3) {
                startY = startValue.control2Y;
            }

            // Linear interpolation; for example, start 0, end 100 and fraction 0.25 give 25.
            x = startX + (endValue.posX - startX) * fraction;
            y = startY + (endValue.posY - startY) * fraction;
        } else if (endValue.pointType == 3) {
            //Cubic
            float startX = startValue.posX;
            float startY = startValue.posY;
            if (startValue.pointType == 2) {
                //Previous is Quad
                startX = startValue.control1X;
            }
            if (startValue.pointType == 2) {
                startY = startValue.control1Y;
            }

            float control2X = startX;
            float control2Y = startY;
            if (startValue.pointType == 3) {
                control2X = startValue.control2X;
                control2Y = startValue.control2Y;
            }

            // Cubic Bernstein weights apply to start, endValue.posX, control1X and control2X in
            // that order, so posX and control1X act as control points and control2X is the end;
            // fraction 1 gives control2X.
            x = (1 - fraction) * (1 - fraction) * (1 - fraction) * control2X + 3 * (1 - fraction) * (1 - fraction) * fraction * endValue.posX + 3 * (1 - fraction) * fraction * fraction * endValue.control1X + fraction * fraction * fraction * endValue.control2X;
            y = (1 - fraction) * (1 - fraction) * (1 - fraction) * control2Y + 3 * (1 - fraction) * (1 - fraction) * fraction * endValue.posY + 3 * (1 - fraction) * fraction * fraction * endValue.control1Y + fraction * fraction * fraction * endValue.control2Y;
        } else if (endValue.pointType == 0) {
            //Move
            x = endValue.posX;
            y = endValue.posY;
        } else if (endValue.pointType == 2) {
            //Quad
            float startX = startValue.posX;
            float startY = startValue.posY;
            if (startValue.pointType == 3) {
                //Previous is Cubic
                startX = startValue.control2X;
            }
            if (startValue.pointType == 3) {
                startY = startValue.control2Y;
            }

            float control1X = startX;
            float control1Y = startY;
            if (startValue.pointType == 2) {
                control1X = startValue.control1X;
                control1Y = startValue.control1Y;
            }

            // Quadratic weights apply to start, endValue.posX and control1X, so posX is the
            // control point and control1X the end; fraction 0.5 gives a quarter of start, half of
            // posX and a quarter of control1X.
            x = (1 - fraction) * (1 - fraction) * control1X + 2 * (1 - fraction) * fraction * endValue.posX + fraction * fraction * endValue.control1X;
            y = (1 - fraction) * (1 - fraction) * control1Y + 2 * (1 - fraction) * fraction * endValue.posY + fraction * fraction * endValue.control1Y;
        } else {
            x = endValue.posX;
            y = endValue.posY;
        }

        // A new point is returned on each call; it carries only position and alpha, and its type
        // and control points stay 0.
        AnimPoint point =  new AnimPoint(x, y);

        // Alpha falls linearly from 255 at fraction 0 to 0 at fraction 1; fraction 0.5 gives 127.
        int alpha = (int) ((1 - fraction) * 255);
        point.alpha = alpha;

        return point;
    }
}
