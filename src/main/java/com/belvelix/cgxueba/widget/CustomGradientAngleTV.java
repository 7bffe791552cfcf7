/*
 * Paints a linear-gradient background with rounded corners, and an optional thin border, under the
 * view's text. Colors, gradient angle, corner setting and border color come from XML attributes;
 * setAngle folds any angle into -90 to 90, swapping the two colors when needed, and onDraw
 * rebuilds the gradient lazily after the size or angle changes. The corner radius grows with
 * cornerAngle from 0 up to half the shorter side.
 */
package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvelix.cgxueba.R;

import app.util.DebugLog;

/**
 *  一个支持渐变，圆角，以及颜色渐变角度的TextView
 */
public class CustomGradientAngleTV extends AppCompatTextView {

    private int startColor; //渐变开始颜色
    private int endColor;   //渐变结束颜色
    /**
     * The gradient runs from this point to its mirror (width - x, height - y), so the line always
     * passes through the center.
     */
    private int gradientX; //渐变的起始X
    private int gradientY; //渐变的起始Y
    private int angle; //渐变角度
    private int cornerAngle; //四角角度 0-90
    /**
     * Set by size and angle changes, and cleared by onDraw when it rebuilds the shader.
     */
    private boolean gradientDirty = true;
    private boolean swapColors; //是否交换开始结束颜色
    private Paint paint; //绘制渐变背景
    private Paint strokePaint; //绘制边框
    private RectF bounds;

    public CustomGradientAngleTV(Context context) {
        this(context,null);
    }

    public CustomGradientAngleTV(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomGradientAngleTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomGradientAngleTV);
        startColor = typedArray.getColor(R.styleable.CustomGradientAngleTV_cgat_startColor,0x00000000);
        endColor = typedArray.getColor(R.styleable.CustomGradientAngleTV_cgat_endColor,0x00000000);
        angle = typedArray.getInteger(R.styleable.CustomGradientAngleTV_cgat_gradientAngle,0);
        // Unlike setBackgroundAngle, these XML values are not clamped, and the angle is not folded
        // the way setAngle folds it.
        cornerAngle = typedArray.getInteger(R.styleable.CustomGradientAngleTV_cgat_cornerAngle,0);
        int strokeColor = typedArray.getColor(R.styleable.CustomGradientAngleTV_cgat_strokeColor,0x00000000);
        // The border paint exists only for a non-transparent stroke color, so onDraw skips the
        // border otherwise; its width is 0.4 pixels.
        if(strokeColor!=0x00000000){
            strokePaint = new Paint();
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(0.4f);
        }
        typedArray.recycle();
    }

    private void updateGradient(){
        if(paint==null) paint = new Paint();
        int w = getWidth();
        int h = getHeight();
        if(angle>-90&&angle<0){
            double angleSin = (-angle*Math.PI)/180;
            DebugLog.logError(String.valueOf(Math.tan(angleSin)));
            // gradientHalfLen is the horizontal half-span of a center line at this angle between
            // the top and bottom edges; if it reaches the sides, the line starts on the left edge,
            // otherwise on the top. With w 200, h 100 and angle -45, tan is 1 and gradientHalfLen
            // is 50, so the gradient runs from (50, 0) to (150, 100).
            int gradientHalfLen = (int)(h/(2*Math.tan(angleSin)));
            if(gradientHalfLen>=w/2){
                gradientX = 0;
                gradientY = h/2-(int)((w*(Math.tan(angleSin))/2));
            }else {
                gradientX = w/2-gradientHalfLen;
                gradientY = 0;
            }
        }else if(angle==0){
            gradientX = 0;
            gradientY = h/2;
        }else if(angle>0&&angle<90){
            int gradientHalfLen = (int)(h/(2*Math.tan((angle*Math.PI)/180)));
            if(gradientHalfLen>=w/2){
                gradientX = 0;
                gradientY = h/2+(int)((w*(Math.tan((angle*Math.PI)/180))/2));
            }else {
                gradientX = w/2-gradientHalfLen;
                gradientY = h;
            }
        }else if(angle==90){
            gradientX = w/2;
            gradientY = h;
        }
        // With no positions, the two colors sit at the ends of the line and CLAMP extends the end
        // colors beyond them; swapColors reverses their order.
        Shader shader = new LinearGradient(gradientX,gradientY,w-gradientX,h-gradientY,
                new int[]{swapColors? endColor:startColor,swapColors? startColor:endColor},null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    private float getRoundRadius(){
        int w = getWidth();
        int h = getHeight();
        int lineWidth = w>h?h:w;
        // The radius is cornerAngle/90 of half the shorter side: cornerAngle 45 on a 200 by 100
        // view gives 45/90 * 50 = 25, and 90 gives 50, fully round ends.
        return (float)cornerAngle /90*(float)lineWidth/2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradientDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A start color of 0 skips the rebuild and leaves the paint without a shader, so no
        // gradient background is drawn and the flag stays set.
        if(gradientDirty&&startColor!=0){
            gradientDirty = false;
            updateGradient();
        }
        if(paint!=null){
            int h = getHeight();
            // The bounds are recreated only when the size changes.
            if(bounds==null||bounds.right!=getWidth()||bounds.bottom!=h){
                bounds = new RectF();
                bounds.left = 0;
                bounds.right = getWidth();
                bounds.top = 0;
                bounds.bottom = h;
            }
            if(paint.getShader()!=null){
                canvas.drawRoundRect(bounds, getRoundRadius(),getRoundRadius(),paint);
            }
        }
        if(strokePaint!=null){
            // bounds has been set in the block above, because paint is created in initAttributes.
            canvas.drawRoundRect(bounds, getRoundRadius(),getRoundRadius(),strokePaint);
        }
        // The parent draws the text last, so it appears on top of the background.
        super.onDraw(canvas);
    }

    /**
     * 设置渐变角度：-90~90
     */
    public void setAngle(int angle){
        this.angle = angle%360; //-359~0~359
        // Worked cases: 135 becomes -45 with swapped colors, -135 becomes 225 and then 45 swapped,
        // 300 becomes -60, and -90 becomes 270 and then 90 swapped.
        if(this.angle <=-90){
            this.angle = this.angle+360;
        }else if(this.angle >270){
            this.angle = this.angle-360;
        }
        swapColors = false;
        if(this.angle >90&&this.angle <180){
            this.angle = this.angle- 180;
            swapColors = true;
        }else if(this.angle ==180){
            this.angle = 0;
            swapColors = true;
        }else if(this.angle >180){
            this.angle = this.angle- 180;
            swapColors = true;
        }
        gradientDirty = true;
        invalidate();
    }

    /**
     * 设置背景圆角角度0-90
     */
    public void setBackgroundAngle(int angle){
        // The value is clamped to 0-90 but no redraw is requested, so the new radius shows on the
        // next draw.
        cornerAngle = angle;
        if(cornerAngle >90){
            cornerAngle = 90;
        }else if(cornerAngle <0){
            cornerAngle = 0;
        }
    }
}
