/*
 * A RelativeLayout that paints a blurred rounded-rectangle shadow behind its content area. The
 * constructor re-applies the stored background, reads the shadow attributes, and then configures
 * the paint from them. draw() paints the shadow before the normal drawing. The background is inset
 * by the padding, which leaves the padding band open for the blur to show in.
 */
package net.evmedor.androidbaseconfig.widget.shadow_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import net.evmedor.androidbaseconfig.R;

public class ShadowRelativeLayout extends RelativeLayout {
    private final boolean backgroundLocked;
    private Drawable backgroundDrawable;

    private int shadowColor = Color.argb(0x1A, 0, 0, 0);
    private float shadowBlur = 30;
    private float shadowRadius = 0;

    private float shadowDx = 0;
    private float shadowDy = 0;

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundLocked = false;

        // Re-applies any background the override stored while the superclass constructor ran, this
        // time wrapped in an inset equal to the current padding.
        setBackground(backgroundDrawable);

        readAttributes(context, attrs);

        // Must come after readAttributes: the paint copies colour and blur only at this point and
        // is not updated later.
        initShadow();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowRelativeLayout);

        shadowColor = ta.getColor(R.styleable.ShadowRelativeLayout_shadow_color, shadowColor);
        shadowRadius = ta.getDimension(R.styleable.ShadowRelativeLayout_shadow_radius, shadowRadius);

        shadowBlur = ta.getDimension(R.styleable.ShadowRelativeLayout_shadow_blur, shadowBlur);

        shadowDx = ta.getDimension(R.styleable.ShadowRelativeLayout_shadow_dx, shadowDx);
        shadowDy = ta.getDimension(R.styleable.ShadowRelativeLayout_shadow_dy, shadowDy);

        ta.recycle();
    }


    private void initShadow() {

        // Blur mask filters are not drawn under hardware acceleration, so the view renders in
        // software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        // OUTER keeps only the blur outside the rectangle's edge, and the shape itself is not
        // filled. The blur radius is the pixel value read from attributes.
        shadowPaint.setMaskFilter(new BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.OUTER));
    }


    /**
     * The content area inside the padding, shifted by the offsets. Example: a 200x100 view with
     * padding 10, dx 0 and dy 4 gives (10, 14, 190, 94).
     */
    private RectF getRectF() {
        return new RectF(
                getPaddingLeft() + shadowDx,
                getPaddingTop() + shadowDy,
                getWidth() - getPaddingRight() + shadowDx,
                getHeight() - getPaddingBottom() + shadowDy);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn before super.draw so that the background and children paint over the shadow. A new
        // rectangle is built on every draw.
        canvas.drawRoundRect(getRectF(), shadowRadius, shadowRadius, shadowPaint);

        super.draw(canvas);
    }

    @Override
    public void setBackground(Drawable background) {
        // The unwrapped drawable is kept, so getBackground returns it rather than the inset
        // wrapper.
        backgroundDrawable = background;

        if (backgroundLocked) {
            return;
        }

        // Null and InsetDrawable values are passed on as is. Any other drawable is wrapped with
        // the padding at the time of the call, so later padding changes do not resize it.
        super.setBackground(background == null || background instanceof InsetDrawable ? background :
                new InsetDrawable(background, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()));
    }

    @Override
    public Drawable getBackground() {
        return backgroundDrawable;
    }

}
