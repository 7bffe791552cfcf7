package app.util;

import android.text.TextUtils;

import java.util.List;

/**
 * Request parameters built from lists.
 */
public class ParamConverter {

    /**
     * The values joined by commas: [3, 5] gives "3,5".
     */
    public static String fromList(List<?> values) {
        return TextUtils.join(",", values);
    }
}
