package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The text encoding the video host uses for the key paths in its playlists and for its key files:
 * Base64 of the UTF-8 text.
 */
public class StringCodec {

    /**
     * Null when the text is not Base64.
     */
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
