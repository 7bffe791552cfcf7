/*
 * True only for a non-empty string that matches Android's EMAIL_ADDRESS pattern in full; null
 * counts as empty.
 */
package app.util;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {

    public static boolean isValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
