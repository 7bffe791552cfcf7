/*
 * Routes every click check, whatever its name, to one shared static ActionThrottle: int view ids
 * go to isThrottledByCode and string keys to isThrottledByKey, and a true answer means the click
 * should be ignored.
 */
package app.util;

/**
 * One app-wide ActionThrottle for screens without their own: a second click on the same view id
 * or key within 500 ms is reported as too fast. Callers name the check in several ways.
 */
public class ClickUtils {

    /**
     * Static and shared by every screen, so two views with the same id on different screens
     * throttle each other.
     */
    private static final ActionThrottle THROTTLE = new ActionThrottle();

    public static boolean isFastClick(int viewId) {
        return THROTTLE.isThrottledByCode(viewId);
    }

    public static boolean isFastClick(String key) {
        return THROTTLE.isThrottledByKey(key);
    }

    /**
     * This int alias and each one down to isRepeatedClick, and check(int), only forward to
     * isFastClick(int).
     */
    public static boolean isFastClickView(int viewId) {
        return isFastClick(viewId);
    }

    public static boolean isViewClicked(int viewId) {
        return isFastClick(viewId);
    }

    public static boolean isRepeatClick(int viewId) {
        return isFastClick(viewId);
    }

    public static boolean isRepeatClickById(int viewId) {
        return isFastClick(viewId);
    }

    public static boolean isRepeatedClick(int viewId) {
        return isFastClick(viewId);
    }

    /**
     * This string alias and each one down to isFrequentCall, and check(String), only forward to
     * isFastClick(String).
     */
    public static boolean isRepeatClick(String key) {
        return isFastClick(key);
    }

    public static boolean isFastClickTag(String key) {
        return isFastClick(key);
    }

    public static boolean isFastClickByTag(String key) {
        return isFastClick(key);
    }

    public static boolean isFastClickKey(String key) {
        return isFastClick(key);
    }

    public static boolean isFastClickFor(String key) {
        return isFastClick(key);
    }

    public static boolean isKeyClicked(String key) {
        return isFastClick(key);
    }

    public static boolean isRapidClick(String key) {
        return isFastClick(key);
    }

    public static boolean isRepeatKey(String key) {
        return isFastClick(key);
    }

    public static boolean isFrequentCall(String key) {
        return isFastClick(key);
    }

    public static boolean check(int viewId) {
        return isFastClick(viewId);
    }

    public static boolean check(String key) {
        return isFastClick(key);
    }
}
