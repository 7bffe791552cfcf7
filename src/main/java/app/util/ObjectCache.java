/*
 * Stores Serializable objects in the "objectCache" SharedPreferences file by Java-serializing them
 * and saving the bytes as an uppercase hex string. putCachedObject serializes on a ThreadManager
 * worker and commits with apply, so a read right after a put may not see the new value yet. Reads
 * turn the hex back into bytes and deserialize them. A null context, a missing key, an empty
 * string or a stream error gives the default value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

public class ObjectCache {

    /**
     * 将两个ASCII字符合成一个字节； 如："EF"--> 0xEF
     *
     * @param src0 高位字符
     * @param src1 低位字符
     * @return 合成的字节
     */
    private static byte uniteBytes(char src0, char src1) {
        // indexOf gives each digit's value from 0 to 15. The table has only uppercase digits,
        // which is what bytesToHex writes. For "EF", 14 << 4 is 0xE0, and OR with 15 gives 0xEF.
        byte b0 = (byte) "0123456789ABCDEF".indexOf(src0);
        b0 = (byte) (b0 << 4);
        byte b1 = (byte) "0123456789ABCDEF".indexOf(src1);
        return (byte) (b0 | b1);
    }

    /**
     * bytes转换成hexString
     */
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else if (bytes.length == 0) {
            return "";
        } else {
            final StringBuilder sb = new StringBuilder(bytes.length);

            for (final byte aByte : bytes) {
                // Masking avoids sign extension: (byte) -17 gives "ef", which is uppercased to
                // "EF". The byte 0x05 gives "5", padded to "05".
                String hexString = Integer.toHexString(0xFF & aByte);

                if (hexString.length() < 2) {
                    sb.append(0);
                }

                sb.append(hexString.toUpperCase());
            }

            return sb.toString();
        }
    }

    /**
     * hexString转换成bytes
     */
    private static byte[] hexToBytes(String hexString) {
        byte[] bytes;
        // Two characters make one byte, so a trailing odd character is ignored.
        int len = (hexString.length() / 2);

        bytes = new byte[len];
        char[] achar = hexString.toCharArray();

        for (int i = 0; i < len; i++) {
            bytes[i] = uniteBytes(achar[2 * i], achar[2 * i + 1]);
        }

        return bytes;
    }

    /**
     * 根据key读取缓存的Object
     */

    public static Object getCachedObject(Context context, String key) {
        return getCachedObjectOrDefault(context, key, null);
    }

    /**
     * 根据key读取缓存的Object,如无改缓存，返回一个默认的值
     */
    public static Object getCachedObjectOrDefault(Context context, String key, Object defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "objectCache", Context.MODE_PRIVATE);
        try {
            // A missing key returns the default without any decoding.
            if (preferences.contains(key)) {
                String value = preferences.getString(key, "");

                if (TextUtils.isEmpty(value)) {
                    return defaultValue;
                }

                byte[] buffer = hexToBytes(value);

                ByteArrayInputStream bai = new ByteArrayInputStream(buffer);
                ObjectInputStream oi = new ObjectInputStream(bai);
                // Returns the stored object as a plain Object, and callers cast it. A class that
                // cannot be found on reading also falls back to the default.
                return oi.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 移除缓存对象
     */
    public static void removeCachedObject(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "objectCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // apply updates the in-memory preferences at once and writes to disk later.
        editor.apply();
    }

    /**
     * 保存object
     */
    public static void putCachedObject(final Context context, final String key, final Object object) {
        if (context == null) {
            return;
        }
        // The object is serialized only when the worker runs, so changes made to it after this
        // call and before then are saved too.
        ComparableTask task = new ComparableTask() {
            @Override
            public void run() {
                ObjectOutputStream oos = null;
                SharedPreferences.Editor editor = context.getSharedPreferences(
                        "objectCache", Context.MODE_PRIVATE).edit();
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(baos);
                    // A non-Serializable object throws NotSerializableException, an IOException;
                    // the exception is printed and nothing is stored.
                    oos.writeObject(object);

                    byte[] b = baos.toByteArray();
                    String objectString = bytesToHex(b);

                    editor.putString(key, objectString);
                    editor.apply();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                        if (oos != null) {
                            oos.close();
                        }
                    } catch (Exception e) {
                    }

                }

            }
        };

        ThreadManager.getInstance().execute(task);
    }

}
