/*
 * A null collection counts as empty, so isNotEmpty and its alias notEmpty both give false for
 * null; each delegates to isEmpty.
 */
package app.util;

import java.util.Collection;

/**
 * Null-safe emptiness checks for lists and other collections.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean notEmpty(Collection<?> list) {
        return isNotEmpty(list);
    }
}
