/*
 * Draws a speech bubble: a filled rounded box holding one line of text, with a triangular arrow on
 * the side chosen by orientation (0 above, 1 below, 2 left, 3 right). readAttributes fills the
 * fields from XML, builds both paints and sizes the box from the text bounds plus padding; setText
 * repeats that sizing at runtime. onMeasure sizes the view to box plus arrow and rebuilds the
 * arrow path, and onDraw paints that path, then the box and the text offset past the arrow.
 */
package net.evmedor.androidbaseconfig.widget.arrow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import util.ScreenUtils;

import net.evmedor.androidbaseconfig.R;

/**
 * 带气泡的文本控件
 */

public class ArrowTextView extends View {

    /**
     * Arrow size in px; these defaults suit a side arrow, and an orientation attribute switches
     * them to 14 by 6 dp for an arrow above or below.
     */
    private int arrowWidth = ScreenUtils.dp2px(getContext(), 8f);
    private int arrowHeight = ScreenUtils.dp2px(getContext(), 14f);
    /**
     * Box size stays zero until non-empty text is measured, so a view without text measures as the
     * arrow alone.
     */
    private int boxWidth;
    private int boxHeight;
    private Paint fillPaint;
    private int arrowColor = 0xb3000000;
    private byte orientation = 2;
    private boolean isCircle = true;
    private Path arrowPath; //箭头的路径
    private String text; //箭头中的文字描述
    private int textSize = ScreenUtils.sp2px(getContext(),12f);
    private int textColor = Color.WHITE;
    private Paint textPaint;
    private int horizontalPadding = ScreenUtils.dp2px(getContext(), 8f); //盒子与文字的间隔
    private int verticalPadding = ScreenUtils.dp2px(getContext(), 8f); //盒子与文字的间隔
    /**
     * Baseline y of the text measured from the top of the box, not of the view; onDraw adds the
     * arrow offset where needed.
     */
    private int textBaseline;

    public ArrowTextView(Context context) {
        this(context, null);
    }

    public ArrowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Attributes are read only when an AttributeSet is given; the paints, box size and baseline
     * are also set up only on that path, so a view built from code alone has no paints.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowTextView, defStyleAttr, 0);
            int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ArrowTextView_arrow_text_arrow_background_color) {
                    arrowColor = a.getColor(attr, arrowColor);
                } else if (attr == R.styleable.ArrowTextView_arrow_text_arrow_orientation) {
                    // Setting an orientation here also resets the arrow size for that axis; values
                    // other than 0 to 3 keep the current size.
                    orientation = (byte) a.getInt(attr, orientation);
                    if (orientation == 0 || orientation == 1) {
                        arrowWidth = ScreenUtils.dp2px(getContext(), 14);
                        arrowHeight = ScreenUtils.dp2px(getContext(), 6);
                    } else if (orientation == 2 || orientation == 3) {
                        arrowWidth = ScreenUtils.dp2px(getContext(), 8);
                        arrowHeight = ScreenUtils.dp2px(getContext(), 14);
                    }
                } else if (attr == R.styleable.ArrowTextView_arrow_text_arrow_is_circle) {
                    isCircle = a.getBoolean(attr, isCircle);
                } else if (attr == R.styleable.ArrowTextView_arrow_text) {
                    text = a.getString(attr);
                } else if (attr == R.styleable.ArrowTextView_arrow_text_size) {
                    textSize = a.getDimensionPixelSize(attr, textSize);
                } else if (attr == R.styleable.ArrowTextView_arrow_text_color) {
                    textColor = a.getColor(attr, textColor);
                } else if (attr == R.styleable.ArrowTextView_arrow_text_horizontal_padding) {
                    horizontalPadding = a.getDimensionPixelSize(attr, horizontalPadding);
                } else if (attr == R.styleable.ArrowTextView_arrow_text_vertical_padding) {
                    verticalPadding = a.getDimensionPixelSize(attr, verticalPadding);
                }
            }
            a.recycle();

            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(arrowColor);
            fillPaint.setStyle(Paint.Style.FILL);

            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);

            // Null or empty text leaves box size and baseline at their previous values.
            if (!TextUtils.isEmpty(text)) {
                Rect bounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                boxWidth = bounds.width() + horizontalPadding * 2;
                boxHeight = bounds.height() + verticalPadding * 2;

                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float fontHeight = fontMetrics.bottom - fontMetrics.top;
                float textBottom = (fontHeight / 2) - fontMetrics.bottom; //计算出baseline

                // Centres the glyphs vertically in the box: with font top -11, bottom 3 and
                // boxHeight 30, fontHeight is 14, textBottom is 4 and the baseline lands at 19.
                textBaseline = (int) (boxHeight / 2f + textBottom);
            }
        }
    }


    /**
     * Rebuilds the triangle in view coordinates, base against the box edge and tip at the view's
     * outer edge; orientations other than 0 to 3 leave an empty closed path.
     */
    private void buildArrowPath() {
        arrowPath = new Path();
        if (orientation == 0) {
            // Integer division centres the base on the box: boxWidth 101 and arrowWidth 42 give
            // left 29.
            float left = (boxWidth - arrowWidth) / 2;
            arrowPath.moveTo(left, arrowHeight);
            if (isCircle) {
                // With isCircle the tip is rounded: the sides stop 10 px short of the tip and a
                // quadratic curve with its control point at the tip joins them. offset is the
                // arrow's half-width 10 px from the tip, e.g. arrowWidth 42 and arrowHeight 18
                // give 21 * 10 / 18, truncated to 11.
                int offset = (int) ((arrowWidth / 2F) * 10 / arrowHeight);
                arrowPath.lineTo(left + arrowWidth / 2f - offset, 10);
                arrowPath.quadTo(left + arrowWidth / 2f, 0, (left + arrowWidth / 2f) + offset, 10);
            } else {
                arrowPath.lineTo(left + arrowWidth / 2f, 0);
            }
            arrowPath.lineTo((left) + arrowWidth, arrowHeight);
        } else if (orientation == 1) {
            float left = (boxWidth - arrowWidth) / 2;
            float top = boxHeight;
            arrowPath.moveTo(left, top);
            if (isCircle) {
                int offset = (int) ((arrowWidth / 2F) * 10 / arrowHeight);
                arrowPath.lineTo(left + arrowWidth / 2f - offset, top + arrowHeight - 10);
                arrowPath.quadTo(left + arrowWidth / 2f, top + arrowHeight, (left + arrowWidth / 2f) + offset, top + arrowHeight - 10);
            } else {
                arrowPath.lineTo(left + arrowWidth / 2f, top + arrowHeight);
            }
            arrowPath.lineTo((left) + arrowWidth, top);
        } else if (orientation == 2) {
            float top = (boxHeight - arrowHeight) / 2;
            arrowPath.moveTo(arrowWidth, top);
            if (isCircle) {
                int offset = (int) ((arrowHeight / 2F) * 10 / arrowWidth);
                arrowPath.lineTo(10, top + arrowHeight / 2f - offset);
                // The control point sits 2 px outside the view's left edge, so the rounded end
                // reaches closer to x 0.
                arrowPath.quadTo(-2, top + arrowHeight / 2f, 10, top + arrowHeight / 2f + offset);
            } else {
                arrowPath.lineTo(0, top + arrowHeight / 2f);
            }
            arrowPath.lineTo(arrowWidth, top + arrowHeight);
        } else if (orientation == 3) {
            // The arrow starts at the box's right edge, so it spans boxWidth to boxWidth +
            // arrowWidth.
            float right = boxWidth;
            float top = (boxHeight - arrowHeight) / 2;
            arrowPath.moveTo(right, top);
            if (isCircle) {
                int offset = (int) ((arrowHeight / 2F) * 10 / arrowWidth);
                arrowPath.lineTo(right + arrowWidth - 10, top + arrowHeight / 2f - offset);
                arrowPath.quadTo(right + arrowWidth + 2, top + arrowHeight / 2f, right + arrowWidth - 10, top + arrowHeight / 2f + offset);
            } else {
                arrowPath.lineTo(right + arrowWidth, top + arrowHeight / 2f);
            }
            arrowPath.lineTo(right, top + arrowHeight);
        }

        arrowPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are not consulted; for orientations 0 to 3 the size is the
        // box plus the arrow along the arrow's axis.
        if (orientation == 0 || orientation == 1) {
            setMeasuredDimension(boxWidth, boxHeight + arrowHeight);
        } else if (orientation == 2 || orientation == 3) {
            setMeasuredDimension(boxWidth + arrowWidth, boxHeight);
        }
        // Rebuilt on every measure so the arrow follows a box resized by setText or a new
        // orientation.
        buildArrowPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arrow is painted first and the box over it; box and text need non-empty text, so
        // without text only the arrow shows.
        if (fillPaint != null && arrowPath != null) {
            canvas.drawPath(arrowPath, fillPaint);
        }

        if (textPaint != null && !TextUtils.isEmpty(text)) {

            // For orientation 0 the box and baseline are pushed down by arrowHeight; for 2 the box
            // and text start after arrowWidth; for 1 and 3 the box sits at the origin.
            if (orientation == 0) {
                //画面板
                canvas.drawRoundRect(0, arrowHeight, boxWidth, arrowHeight + boxHeight,
                        ScreenUtils.dp2px(getContext(), 4f), ScreenUtils.dp2px(getContext(), 4f), fillPaint);
                //画文字
                canvas.drawText(text, horizontalPadding, textBaseline + arrowHeight, textPaint);

            } else if (orientation == 1) {
                //画面板
                canvas.drawRoundRect(0, 0, boxWidth, boxHeight,
                        ScreenUtils.dp2px(getContext(), 4f), ScreenUtils.dp2px(getContext(), 4f), fillPaint);
                //画文字
                canvas.drawText(text, horizontalPadding, textBaseline, textPaint);

            } else if (orientation == 2) {
                //画面板
                canvas.drawRoundRect(arrowWidth, 0, arrowWidth + boxWidth, boxHeight,
                        ScreenUtils.dp2px(getContext(), 4f), ScreenUtils.dp2px(getContext(), 4f), fillPaint);
                //画文字
                canvas.drawText(text, arrowWidth + horizontalPadding, textBaseline, textPaint);

            } else if (orientation == 3) {
                //画面板
                canvas.drawRoundRect(0, 0, boxWidth, boxHeight,
                        ScreenUtils.dp2px(getContext(), 4f), ScreenUtils.dp2px(getContext(), 4f), fillPaint);
                //画文字
                canvas.drawText(text, horizontalPadding, textBaseline, textPaint);
            }

        }


    }

    /**
     * @param orientation byte 0:上，1:下， 2:左，3:右
     */
    public void setOrientation(byte orientation) {
        // Arrow width and height set from the attribute stay as they are. The path is rebuilt,
        // and the view is measured for the new arrow's side and drawn again.
        this.orientation = orientation;
        if (arrowWidth > 0 && arrowHeight > 0) {
            buildArrowPath();
        }
        requestLayout();
        invalidate();
    }

    /**
     * 设置文本
     *
     * @param text String
     */
    public void setText(String text) {
        // textPaint must already exist, and it is created only in readAttributes when attributes
        // were supplied; null or empty text keeps the old box size.
        this.text = text;
        if (!TextUtils.isEmpty(text)) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(this.text, 0, this.text.length(), bounds);
            boxWidth = bounds.width() + horizontalPadding * 2;
            boxHeight = bounds.height() + verticalPadding * 2;

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            float textBottom = (fontHeight / 2) - fontMetrics.bottom; //计算出baseline

            textBaseline = (int) (boxHeight / 2f + textBottom);
        }
        // requestLayout leads to onMeasure, which resizes the view and rebuilds the arrow path.
        requestLayout();
    }

    /**
     * 控件真实宽度
     *
     * @return int
     */
    public int getActWidth() {
        // Computes the full width from box and arrow, so it is usable before layout has assigned a
        // width; other orientations fall back to getWidth.
        if (orientation == 0 || orientation == 1) {
            return boxWidth;
        }
        if (orientation == 2 || orientation == 3) {
            return boxWidth + arrowWidth;
        }
        return getWidth();
    }

}
