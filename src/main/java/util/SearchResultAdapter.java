package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Request signing: the parameter names in the order their values are joined, and the digest of
 * the joined text that goes into the "signature" header.
 */
public class SearchResultAdapter {

    /**
     * Sorts the names in place (String order, so capitals come first) and returns the same array.
     */
    public static String[] sortKeys(String[] keys) {
        Arrays.sort(keys);
        return keys;
    }

    /**
     * The MD5 digest of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
