package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The form in which WebViewActivity hands a login identity to its pages (AcceptLoginIdd): Base64 of
 * the UTF-8 text, as StringCodec reads it back.
 */
public class LoginIddCodec {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
