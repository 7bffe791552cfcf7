package app.util;

import android.annotation.SuppressLint;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View 工具类
 */
public class ViewUtils {
    /**
     * 判断 EditText 中的内容是否可以滚动。
     *
     * @param editText 要检查的 EditText
     * @return 如果 EditText 的内容可以滚动，则返回 true；否则返回 false
     */
    public static boolean canScroll(EditText editText) {
        // 获取 EditText 的当前滚动位置
        int scrollY = editText.getScrollY();

        // 计算可滚动范围：
        // 内容高度减去可见区域高度（已排除内边距）。
        int contentHeight = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        // 判断内容是否可以滚动：
        // 1. contentHeight 不为零（表示存在可滚动范围）
        // 2. scrollY 大于零（表示已经开始滚动）
        // 或者 scrollY 小于可滚动范围减去 1（表示没有到达底部）
        return contentHeight != 0 && (scrollY > 0 || scrollY < contentHeight - 1);
    }

    /**
     * Last ACTION_DOWN position, shared by every RecyclerView passed to setRecyclerClickListener.
     */
    private static float x, y;

    /**
     * 获取视图的高度，如果视图未经过测量则进行测量。
     *
     * @param view 目标视图
     * @return 视图的高度
     */
    public static int getViewHeight(View view) {
        // 尝试获取视图的高度
        int height = view.getHeight();

        // 如果高度为零，表示视图尚未进行测量
        if (height == 0) {
            // 创建未指定的测量规格
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // 对视图进行测量
            view.measure(unspecified, unspecified);
            // 获取测量后的高度
            height = view.getMeasuredHeight();
        }

        // A measured size is the natural content size under no constraints, and it can differ from
        // the size after layout.
        return height;
    }

    /**
     * 获取视图的宽度，如果视图未经过测量则进行测量。
     *
     * @param view 目标视图
     * @return 视图的宽度
     */
    public static int getViewWidth(View view) {
        // 尝试获取视图的宽度
        int width = view.getWidth();

        // 如果宽度为零，表示视图尚未进行测量
        if (width == 0) {
            // 创建未指定的测量规格
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // 对视图进行测量
            view.measure(unspecified, unspecified);
            // 获取测量后的宽度
            width = view.getMeasuredWidth();
        }

        return width;
    }

    private static boolean onEditTextTouch(EditText editText, View view, MotionEvent event) {
        // 处理 EditText 触摸事件，以便在用户与内容交互时禁止父视图拦截触摸事件。
        if (canScroll(editText)) {
            // 禁止父视图拦截触摸事件
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // 在触摸事件结束时允许父视图再次拦截触摸事件。
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Releases the parent on ACTION_UP so later gestures outside the EditText scroll
                // the parent again.
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // false lets the EditText still handle the touch for cursor placement and its own
        // scrolling.
        return false;
    }

    private static boolean onClickTouch(View.OnClickListener listener, View view, MotionEvent event) {
        // 按下与抬起位置的偏移都不超过 5 像素时视为一次点击
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The 5-pixel tolerance is in raw pixels, not dp. A view whose id is 0 never triggers
            // the listener.
            if (view.getId() != 0 && Math.abs(x - event.getX()) <= 5 && Math.abs(y - event.getY()) <= 5) {
                listener.onClick(view);
            }
        }
        // Returning false keeps normal RecyclerView scrolling and child touch handling intact.
        return false;
    }

    /**
     * 设置 TextView 的渐变颜色
     *
     * @param textView   要设置渐变颜色的 TextView
     * @param startColor 渐变起始颜色
     * @param endColor   渐变结束颜色
     */
    public static void setGradientText(TextView textView, int startColor, int endColor) {
        // 定义一个线性渐变，x轴方向上由起始颜色过渡到结束颜色
        LinearGradient linearGradient = new LinearGradient(
                0, // x0
                0, // y0
                textView.getPaint().getTextSize() * textView.getText().length(), // x1: 近似文本宽度
                0, // y1
                startColor, // color0: 起始颜色
                endColor, // color1: 结束颜色
                Shader.TileMode.CLAMP // 超出范围后保持颜色不变
        );
        // 将渐变设置为文本的着色器
        textView.getPaint().setShader(linearGradient);
        // 强制重绘，使渐变效果生效
        textView.invalidate();
    }

    /**
     * The touch listener never calls performClick, which is why the lint warning is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void enableScrollInEditText(EditText editText) {
        // 为 EditText 设置触摸事件监听器，以便在用户触摸时处理滚动行为。
        editText.setOnTouchListener((view, event) -> onEditTextTouch(editText, view, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setRecyclerClickListener(RecyclerView recyclerView, View.OnClickListener listener) {
        // 为 RecyclerView 设置触摸事件监听器
        recyclerView.setOnTouchListener((view, event) -> onClickTouch(listener, view, event));
    }

    public static void setTextSizeSp(TextView tv, int size) {
        // SP units scale with the user's system font size setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
