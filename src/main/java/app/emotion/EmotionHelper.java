/*
 * Maps bracketed sticker tokens such as "[sticker01_01]" to mipmap resource ids and turns text
 * that contains them into spans with inline images. A static initializer probes the generated
 * mipmap fields for sticker groups 1 to 7 and fills one ordered map per group. replaceWithImages
 * then scans text with the token pattern and looks each match up across those maps. The other
 * helpers derive related ids, file names and remote paths from a resource's entry name, and the
 * stickerNames lists stay empty until loadEmotionNames fills them from string arrays.
 */
package app.emotion;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.example.emotionkeyboard.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionHelper {


    /**
     * Holds the integers 0 to 7, matching the slots of stickerMaps and stickerNames.
     */
    public static final List<Integer> stickerIds;
    public static final List<List<String>> stickerNames;

    /**
     * Slot i maps a token such as "[sticker0i_jj]" to its _140px mipmap id, kept in ascending j
     * order; slot 0 is never filled.
     */
    private static final List<LinkedHashMap<String, Integer>> stickerMaps;

    static {
        stickerIds = new ArrayList<>(7);
        stickerMaps = new ArrayList<>(7);
        stickerNames = new ArrayList<>(7);

        // Creates eight slots, indices 0 to 7, so each group can be indexed directly by its
        // number.
        for (int i = 0; i <= 7; i++) {
            stickerIds.add(i);
            stickerMaps.add(new LinkedHashMap<>());
            stickerNames.add(new ArrayList<>());
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            // j has no upper bound, and the loop stops at the first j whose resource is missing,
            // so a group's stickers must be numbered without gaps. For i=1, j=1 the probed name is
            // sticker01_01_140px.
            for (int j = 1; j > 0; j++) {
                sb.append("sticker");
                sb.append("0");
                sb.append(i);
                sb.append("_");
                if (j < 10) {
                    sb.append("0");
                }
                sb.append(j);
                int id = EmotionResources.getMipmapId(sb + "_140px");
                if (id > 0) {
                    stickerMaps.get(i).put("[" + sb.toString() + "]", id);
                }
                sb.delete(0, sb.length());

                if (id <= 0) {
                    break;
                }
            }

        }
    }

    /**
     * 去掉扩展名后按名称查找mipmap资源id
     */
    private static int getMipmapId(String id) {
        int index;
        if (TextUtils.isEmpty(id)) {
            index = -1;
        } else {
            // Strips only the last extension, so "a.b.png" becomes "a.b"; empty input returns -1.
            if (id.lastIndexOf('.') != -1) {
                id = id.substring(0, id.lastIndexOf('.'));
            }
            index = EmotionResources.getMipmapId(id);
        }
        return index;
    }

    /*************
     * 根据文件的地址解析id出来
     */
    public static int parseEmotionId(String path) {
        int i = -1;
        String index = null;
        if (TextUtils.isEmpty(path))
            return i;
        // A path containing '/' is resolved by its last segment plus "_200px" as a mipmap field
        // name. A path without '/' is parsed as a numeric id, and the result stays -1 if parsing
        // fails.
        if (path.lastIndexOf('/') != -1)
            index = path.substring(path.lastIndexOf('/') + 1);

        if (index != null) {
            i = EmotionResources.getMipmapId(index + "_200px");
        } else {
            try {
                i = Integer.parseInt(path);
            } catch (Exception e) {
            }
        }

        return i;
    }

    public static String getSmallImageName(Context context, int resId, String content) {
        if (!TextUtils.isEmpty(content) && content.length() >= 3) {
            // Drops the first and last characters, which are the brackets of "[name]". Input
            // shorter than three characters returns an empty string. The .gif suffix is chosen
            // when getImageType reads resId's string value as a gif.
            String emotionName = content.substring(1, content.length() - 1);
            int ext = EmotionResources.getImageType(context, resId);
            if (ext == 1) {
                return emotionName + "_200px.gif";
            } else {
                return emotionName + "_200px.png";
            }
        }
        return "";
    }

    public static int getEmotionId(String emotionContent) {
        int id = parseEmotionId(emotionContent);
        if (id == -1) {
            // Falls back to a direct mipmap name lookup, with any extension removed, when path
            // parsing returns -1.
            id = getMipmapId(emotionContent);
        }
        return id;
    }

    /**
     * 根据传入的大表情标识获取相应的小图标标识；
     */
    public static int getSmallImageId(Context context, int emotionId) {
        String entryName = EmotionResources.getResourceEntryName(context, emotionId);
        if (entryName == null || TextUtils.isEmpty(entryName)
                || entryName.lastIndexOf('_') == -1) {
            return emotionId;
        }
        // Replaces the last underscore part with 200px, so sticker01_01_140px becomes
        // sticker01_01_200px. Names without '_' return the given id unchanged.
        String newName = entryName.substring(0, entryName.lastIndexOf('_')) + "_200px";
        return EmotionResources.getMipmapId(newName);
    }

    /**
     * 根据传入的大表情标识获取相应的远程大图标标识；
     */
    public static String getBigImagePath(Context context, int resourceId) {
        String entryName = EmotionResources.getResourceEntryName(context, resourceId);
        if (entryName == null || TextUtils.isEmpty(entryName)
                || entryName.split("_").length < 3) {
            return "";
        }

        String[] array = entryName.split("_");
        String first = array[0];
        // The group is the last two characters of the first part, for example "01" from
        // "sticker01". Entry names with fewer than three underscore parts return an empty string.
        String type = first.substring(first.length() - 2);
        String imageName;
        int mime = EmotionResources.getImageType(context, resourceId);
        if (mime == 1) {
            imageName = "Content/TopicImgs/StickerSort/" + type + "/" +
                    entryName.substring(0, entryName.lastIndexOf('_')) + "_500px.gif";
        } else {
            imageName = "Content/TopicImgs/StickerSort/" + type + "/" +
                    entryName.substring(0, entryName.lastIndexOf('_')) + "_500px.png";
        }
        return imageName;
    }

    // 所有匹配的正则表达式都在这里面
    private static final String[] patterns = new String[]{
            "\\[([\u4E00-\u9FA5\\w])+\\]"
    };

    /**
     * 将传来的文本转换为表情包文字
     */
    public static SpannableString replaceWithImages(Context context, TextView view, String text) {
        SpannableString spannableString = new SpannableString(text);

        Resources res = context.getResources();

        for (String tmp : patterns) {
            //  第一步匹配
            Pattern pattern = Pattern.compile(tmp);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                // 第二步验证
                String fe = matcher.group();
                int start = matcher.start();
                int emotionId = findEmotionId(fe);
                // 是不是指向一个资源
                if (emotionId != -1) {
                    // Each image is scaled to a square 1.3 times the view's text size, so 20px
                    // text gives a 26px image.
                    int height = (int) (view.getTextSize() * 13 / 10.0f);
                    Bitmap bitmap = BitmapFactory.decodeResource(res, emotionId);
                    Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, height, height, true);
                    bitmap.recycle();
                    ImageSpan span = new ImageSpan(context, resizeBitmap);
                    spannableString.setSpan(span, start, start + fe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannableString;
    }

    public static LinkedHashMap<String, Integer> getEmotionMap(int stickerId) {
        // Returns the live group map, so changes a caller makes affect lookups. Ids past the last
        // slot get a new empty map.
        if (stickerId < stickerMaps.size())
            return stickerMaps.get(stickerId);
        return new LinkedHashMap<>();
    }

    private static int findEmotionId(String fe) {
        // Groups are searched from 1 to 7, and the first match wins.
        for (int i = 1; i <= 7; i++) {
            Integer integer = stickerMaps.get(i).get(fe);
            if (integer != null)
                return integer;
        }
        return -1;
    }

    public static void loadEmotionNames(Context context) {
        String[] emotion_2 = context.getResources().getStringArray(R.array.emotion_2);
        stickerNames.get(2).addAll(Arrays.asList(emotion_2));
        String[] emotion_5 = context.getResources().getStringArray(R.array.emotion_5);
        stickerNames.get(5).addAll(Arrays.asList(emotion_5));

        String[] emotion_6 = context.getResources().getStringArray(R.array.emotion_6);
        stickerNames.get(6).addAll(Arrays.asList(emotion_6));

        String[] emotion_7 = context.getResources().getStringArray(R.array.emotion_7);
        stickerNames.get(7).addAll(Arrays.asList(emotion_7));
    }

    /**
     * 取第7个字符到最后一个'_'之间的部分，如 sticker07_01 得到 07
     */
    public static String getStickerBaseName(String content) {
        if (TextUtils.isEmpty(content))
            return "";
        return content.substring(7, content.lastIndexOf('_'));
    }

    /**
     * Replaces the whole text of the view, using the view's text size to size the images.
     */
    public static void setEmotionText(Context context,TextView view, String text) {
        view.setText(replaceWithImages(context,view,text));
    }
}
