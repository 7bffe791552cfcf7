/*
 * Resolves sticker resources in three ways: entry names from resource ids, image type from a
 * string resource's value, and mipmap ids by reflection on the generated R.mipmap fields.
 */
package app.emotion;

import android.content.Context;
import android.text.TextUtils;

import com.example.emotionkeyboard.R;

import java.lang.reflect.Field;

/**
 * 负责加载app中的表情包资源；
 */
public class EmotionResources {

    /**
     * 返回资源名中'/'之后的部分，取不到时返回null
     */
    public static String getResourceEntryName(Context context, int sorceId) {
        String name = context.getResources().getResourceName(sorceId);
        // A full resource name has the form package:type/entry, so the part after '/' is the entry
        // name.
        String[] split = name.split("/");
        if (split.length < 2)
            return null;
        return split[1];
    }

    public static int getImageType(Context context, int resId) {
        String name = context.getResources().getString(resId);
        if (TextUtils.isEmpty(name))
            return -1;

        int mime;
        if (name.toLowerCase().endsWith(".gif")) {
            mime = 1;
        } else {
            mime = 0;
        }
        return mime;
    }

    public static int getMipmapId(String id) {
        int index = 0;
        try {
            // Looks up the static field by name through reflection. Any failure, including a name
            // that does not exist, returns -1.
            Field field = R.mipmap.class.getDeclaredField(id);
            index = field.getInt(null);
        } catch (Exception e) {
            index = -1;
        }
        return index;
    }



}
