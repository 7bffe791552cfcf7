package app.util;

import android.webkit.MimeTypeMap;

/**
 * The MIME type of a file extension, any type when the system knows none.
 */
public class MimeTypeUtils {

    public static String getMimeType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type != null ? type : "*/*";
    }
}
