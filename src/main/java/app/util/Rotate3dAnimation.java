/*
 * Rotates a view about one axis with a Camera, turning from startDegrees by endDegrees scaled by
 * the interpolated time, about a pivot that initialize picks from pivotXType and pivotOffsetX. The
 * setters take effect only if called before initialize, which also applies animDuration and an
 * accelerate-decelerate interpolator.
 */
package app.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D旋转动画
 */
public class Rotate3dAnimation extends Animation {

    private float pivotX, pivotY;
    private int startDegrees;
    private int endDegrees;
    @SuppressWarnings("FieldCanBeLocal")
    private int pivotOffsetX = 0;
    // 动画时长
    private int animDuration = 1000;
    /**
     * 0, 1 and 2 select the X, Y and Z axes in applyTransformation. Only 0 and 1 get a pivot in
     * initialize.
     */
    private byte axis = 0;// 绕X轴旋转
    private byte pivotXType = 0;
    private final Camera camera = new Camera();

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        Matrix matrix = transformation.getMatrix();
        // The save and restore pair keeps rotations from building up on the shared Camera across
        // frames.
        camera.save();
        // The start angle is applied first and the scaled end angle is added on top, so the view
        // turns from startDegrees to startDegrees + endDegrees. With start 30 and end 60, half
        // time gives 30 + 30 = 60 degrees.
        if (startDegrees != 0) {
            switch (axis) {
                case 0:
                    camera.rotateX(startDegrees);
                    break;
                case 1:
                    camera.rotateY(startDegrees);
                    break;
                case 2:
                    camera.rotateZ(startDegrees);
                    break;
            }
        }
        switch (axis) {
            case 0:
                camera.rotateX(endDegrees * interpolatedTime);
                break;
            case 1:
                camera.rotateY(endDegrees * interpolatedTime);
                break;
            case 2:
                camera.rotateZ(endDegrees * interpolatedTime);
                break;
        }
        camera.getMatrix(matrix);
        // The camera rotates about the origin. Shifting by minus the pivot first and adding it
        // back afterwards moves the center of rotation to the pivot.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        //按x轴旋转
        if (axis == 0) {
            // X axis: type 0 puts the pivot at the top of the right edge, type 1 at the center,
            // type 2 at the bottom-right corner. The offset shifts pivotX in each case: width 200,
            // type 1 and offset 10 give 110.
            switch (pivotXType) {
                case 0:
                    pivotX = width + pivotOffsetX;
                    pivotY = 0.0f;
                    break;
                case 1:
                    pivotX = width / 2.0f + pivotOffsetX;
                    pivotY = height / 2.0f;
                    break;
                case 2:
                    pivotX = width + pivotOffsetX;
                    pivotY = height;
                    break;
            }
            //按y轴旋转
        } else if (axis == 1) {
            // Y axis: the pivot is at the vertical center, with pivotX at the left edge, the
            // center or the right edge, plus the offset.
            pivotY = height / 2.0f;
            switch (pivotXType) {
                //pivotX 从左边开始
                case 0:
                    pivotX = 0 + pivotOffsetX;
                    break;
                case 1:
                    pivotX = width / 2.0f + pivotOffsetX;
                    break;
                case 2:
                    pivotX = width + pivotOffsetX;
                    break;
            }
        }
        // Overrides any setDuration call made earlier with animDuration, which defaults to 1000
        // ms.
        setDuration(animDuration);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setPivotOffsetX(int pivotOffsetX) {
        this.pivotOffsetX = pivotOffsetX;
    }

    public void setPivotXType(byte pivotXType) {
        this.pivotXType = pivotXType;
    }

    public void setEndDegrees(int endDegrees) {
        this.endDegrees = endDegrees;
    }

    public void setStartDegrees(int startDegrees) {
        this.startDegrees = startDegrees;
    }
}
