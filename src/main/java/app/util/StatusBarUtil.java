/*
 * Colors the status bar by placing a plain View of status-bar height, tagged with a fixed id,
 * inside the activity's content view; later calls find and recolor that view instead of adding
 * another. The content's child layouts are then set to fit system windows. Icon darkness is set
 * through system UI flags from API 23 on, and otherwise by trying MIUI and then Meizu window flags
 * through reflection, with a translucent status bar as the last resort. Separate helpers switch
 * full-screen mode.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.evmedor.androidbaseconfig.R;

public class StatusBarUtil {
    /**
     * The fixed id lets setStatusBarColor and setStatusBarColorNoTransparent find a bar added by
     * an earlier call.
     */
    private static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;

    /**
     * The bar's height comes from the system status-bar dimension, and its color is darkened by
     * statusBarAlpha through blendColor.
     */
    private static View createFakeStatusBar(Activity activity, int color, int statusBarAlpha) {
        View fakeStatusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)
        );
        fakeStatusBarView.setLayoutParams(layoutParams);
        fakeStatusBarView.setBackgroundColor(blendColor(color, statusBarAlpha));
        fakeStatusBarView.setId(fakeStatusBarViewId);
        return fakeStatusBarView;
    }

    /**
     * Looks up the framework's status_bar_height dimension by name and returns it in pixels.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Switches to dark icons first, then colors or adds the fake bar, then makes the content fit
     * system windows so it starts below the bar.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        setDarkStatusBar(activity);
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View fakeStatusBarView = contentView.findViewById(fakeStatusBarViewId);
        if (fakeStatusBarView != null) {
            if (fakeStatusBarView.getVisibility() == View.GONE) {
                fakeStatusBarView.setVisibility(View.VISIBLE);
            }
            // A reused bar takes the color as given, without the blending applied when it is
            // created.
            fakeStatusBarView.setBackgroundColor(statusColor);
        } else {
            contentView.addView(createDefaultFakeStatusBar(activity, statusColor));
        }
        setFitsSystemWindows(activity, true);
    }

    /**
     * Same flow as setStatusBarColor, but with light icons.
     */
    public static void setStatusBarColorNoTransparent(Activity activity, int statusColor) {
        setStatusBarDarkMode(activity, false);
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View fakeStatusBarView = contentView.findViewById(fakeStatusBarViewId);
        if (fakeStatusBarView != null) {
            if (fakeStatusBarView.getVisibility() == View.GONE) {
                fakeStatusBarView.setVisibility(View.VISIBLE);
            }
            fakeStatusBarView.setBackgroundColor(statusColor);
        } else {
            contentView.addView(createDefaultFakeStatusBar(activity, statusColor));
        }
        setFitsSystemWindows(activity, true);
    }


    public static void setFullScreen(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Assigns rather than adds, so any window flags set before are dropped.
        attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // The cutout mode and the layout flags are applied only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Reflection on fields that only some builds declare; any missing field or access error gives
     * false. The bit is OR-ed in for dark icons and masked out otherwise.
     */
    private static boolean setMeizuDarkIcon(Activity activity, boolean darkIcon) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkIcon) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * setExtraFlags takes a value and a mask: passing the dark flag as the mask with either the
     * flag or 0 sets or clears just that bit.
     */
    private static boolean setMiuiDarkIcon(Activity activity, boolean darkIcon) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkIcon ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only ViewGroup children are changed, so the fake bar, a plain View, is skipped.
     */
    private static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(fitSystemWindows);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            if (darkMode) {
                // LIGHT_STATUS_BAR gives dark icons, so darkMode true means dark icons on a light
                // bar; the call replaces all other UI visibility flags.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The bar is made transparent so the fake bar or the layout behind it shows through.
            window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));

        } else {
            Window window = activity.getWindow();
            // The Meizu flag is only tried when the MIUI flag could not be set
            boolean miuiSuccess = setMiuiDarkIcon(activity, darkMode);
            if (!miuiSuccess && !setMeizuDarkIcon(activity, darkMode)) {
                // Reached only when neither vendor flag could be set.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));

        }
    }

    // Darkens the RGB channels by the given alpha; the result is always opaque
    private static int blendColor(int color1, int color2) {
        // An alpha of 0 returns the color unchanged, its own alpha included.
        int ratio = color2;
        if (ratio == 0) {
            return color1;
        }
        float ratio1 = 1 - (ratio / 255.0f);
        int argb1 = color1;
        int r1 = ((argb1 >> 16) & 0xFF);
        int g1 = ((argb1 >> 8) & 0xFF);
        int b1 = (argb1 & 0xFF);
        // 0x80 red with alpha 127 gives a factor of about 0.502 and a channel of 64; adding 0.5
        // rounds to nearest.
        int r = (int) ((r1) * ratio1 + 0.5);
        int g = (int) ((g1) * ratio1 + 0.5);
        int b = (int) ((b1) * ratio1 + 0.5);

        return 0xFF << 24 | r << 16 | g << 8 | b;
    }


    private static View createDefaultFakeStatusBar(Activity activity, int statusColor) {
        // Alpha 0 makes blendColor return the color as given.
        int statusBarAlpha = 0;
        return createFakeStatusBar(activity, statusColor, statusBarAlpha);
    }

    public static void setFullScreenFlag(Activity activity, boolean showStatusBar) {
        int flags;
        if (showStatusBar) {
            flags = 0;
        } else {
            flags = android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // The mask limits the change to the full-screen bit, leaving other window flags as they
        // were.
        activity.getWindow().setFlags(flags, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Dark here means dark icons, as in setStatusBarDarkMode(activity, true).
     */
    public static void setDarkStatusBar(Activity activity) {
        setStatusBarDarkMode(activity, true);
    }
}
