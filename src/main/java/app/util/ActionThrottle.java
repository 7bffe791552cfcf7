/*
 * Suppresses repeated actions per key. Each key remembers when its last action was allowed, and a
 * call counts as throttled until more than the window has passed since then. Every public alias
 * funnels into isThrottled with a 500 ms window; int codes are first turned into decimal-string
 * keys. Timestamps live in one map per instance, so callers that share an instance share
 * throttling.
 */
package app.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ActionThrottle {

    /**
     * Only allowed calls write here; throttled calls leave the stored time as it was. Entries are
     * never removed, so the map keeps one timestamp for each distinct key it has seen.
     */
    private final Map<String, Long> lastTimes = new HashMap<>();// 表示上次用户执行的时间点

    /**
     * Returns false and records the current time when the action may run, and true otherwise. The
     * first call for any key is always allowed. With duration 500, calls at 0, 300 and 600 ms give
     * false, true, false: the call at 300 leaves 0 stored, so the call at 600 is measured from 0.
     */
    public boolean isThrottled(String key, long duration) {
        // 获取当前毫秒数
        long timeInMillis = Calendar.getInstance().getTimeInMillis();

        if (!lastTimes.containsKey(key)) {
            lastTimes.put(key, timeInMillis);
            return false;
        }

        // Elapsed time must be strictly greater than duration, so a call exactly 500 ms after the
        // last allowed one is still throttled.
        Long lastTime = lastTimes.get(key);
        if (lastTime == null) {
            return false;
        }

        // 当前点击时间减去上次点击时间 < duration 不给执行
        if (timeInMillis - lastTime > duration) {// 执行程序
            // 在将当前点击事件put到集合中
            lastTimes.put(key, timeInMillis);
            return false;
        }
        return true;
    }

    /**
     * Codes become decimal strings, so code 12 and key "12" share one timestamp.
     */
    public boolean isThrottledByCode(int code) {
        return isThrottledByKey(String.valueOf(code));
    }

    public boolean isThrottledByKey(String key) {
        // Every alias in this class ends here with the fixed 500 ms window.
        return isThrottled(key, 500);
    }

    public boolean isFastClick(int code) {
        return isThrottledByCode(code);
    }

    public boolean isFastClick(String key) {
        return isThrottledByKey(key);
    }

    public boolean isFastClickById(int code) {
        return isThrottledByCode(code);
    }

    public boolean isDoubleClickById(int code) {
        return isThrottledByCode(code);
    }

    public boolean isRapidClick(int code) {
        return isThrottledByCode(code);
    }

    public boolean isRapidClick(String key) {
        return isThrottledByKey(key);
    }

    public boolean isFastAction(String key) {
        return isThrottledByKey(key);
    }

    public boolean checkFastClick(String key) {
        return isThrottledByKey(key);
    }

    public boolean check(String key) {
        return isThrottledByKey(key);
    }

    public boolean guard(String key) {
        return isThrottledByKey(key);
    }

    public boolean isBlocked(String key) {
        return isThrottledByKey(key);
    }

    public boolean isDoubleClick(String key) {
        return isThrottledByKey(key);
    }

    public boolean isFastClickByTag(String key) {
        return isThrottledByKey(key);
    }

    public boolean isFastClickTag(String key) {
        return isThrottledByKey(key);
    }

    public boolean isRepeatClick(String key) {
        return isThrottledByKey(key);
    }

    public boolean isRepeatedClick(int code) {
        return isThrottledByCode(code);
    }

    public boolean isRepeatedClick(String key) {
        return isThrottledByKey(key);
    }

    public boolean isTooFrequent(String key) {
        return isThrottledByKey(key);
    }

}
