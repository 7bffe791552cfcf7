/*
 * Reads screen and system bar sizes from the context's resources and the activity's display, and
 * converts between dp, sp and whole pixels. The bar heights come from the platform's own dimension
 * resources, looked up by name, and are 0 where the platform defines none. getKeyboardHeight
 * builds on hasNavigationBar and getNavigationBarHeight so that the navigation bar is not counted
 * as keyboard. Methods that differ only in name share one body: dp2px, dip2px and dpToPx always
 * agree, as do px2dp, pxToDp and toDp.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

/**
 * Screen sizes, system bar heights and dp/sp/px conversions. Conversions round to whole pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same value as getScreenWidth: the usable width in pixels from the display metrics.
     */
    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /**
     * getIdentifier returns 0 when the platform has no dimen of that name, so the method gives 0
     * then instead of asking for a missing resource.
     */
    private static int getSystemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /**
     * True when the display's full height exceeds the height the app may use, the rest being a
     * navigation bar.
     */
    public static boolean hasNavigationBar(Activity activity) {
        // getRealSize counts the whole display, system bars included, while getScreenHeight counts
        // only the usable height; for example, a real height of 2340 against a usable 2214 gives
        // true.
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        return real.y > getScreenHeight(activity);
    }

    /**
     * The part of the window that the soft keyboard covers: 0 when it is hidden.
     */
    public static int getKeyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The visible frame's bottom stops above the keyboard and also above a navigation bar, so
        // the bar's height is taken off next. Example: decor 2340, visible bottom 1400 and a 126
        // px bar give 814.
        int height = decorView.getHeight() - visible.bottom;
        if (hasNavigationBar(activity)) {
            height -= getNavigationBarHeight(activity);
        }
        // Clamped so that rounding or a frame taller than expected never yields a negative height.
        return Math.max(0, height);
    }

    /**
     * applyDimension multiplies by the display density and the result is rounded to the nearest
     * pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Uses the scaled density, so the result also follows the user's font size setting.
     */
    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Divides by density and rounds: 100 px at density 2.75 is 36.36, which becomes 36, so
     * px2dp(dp2px(x)) may differ from x by one.
     */
    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int toDp(Context context, float px) {
        return px2dp(context, px);
    }
}
