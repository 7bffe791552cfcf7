/*
 * Keeps process-wide upload state behind one shared instance. That state is a string-to-string
 * map, two image item lists with mediaType picking the active one, an attachment list, and static
 * uploading and pending-count fields. Callers set mediaType before getItems or setItems. reset
 * restores the static fields and empties the map and both lists, but leaves attachments untouched.
 */
package app.util2;

import android.text.TextUtils;

import com.belvelix.cgxueba.utils.UploadImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class UploadCache {
    private static final UploadCache instance = new UploadCache();
    private final Map<String, String> urlMap;
    private final ArrayList<UploadImageItem> primaryItems;
    private final ArrayList<UploadImageItem> secondaryItems;
    // 1 selects the primary item list, any other value the secondary one
    public static byte mediaType = 1;
    public static boolean uploading = false;
    public static int pendingCount = 0;
    private List<TopicAttachMultimedia> attachments;

    private UploadCache() {
        urlMap = new HashMap<>();
        primaryItems = new ArrayList<>();
        secondaryItems = new ArrayList<>();
    }

    public void reset() {
        mediaType = 1;
        uploading = false;
        pendingCount = 0;
        urlMap.clear();
        primaryItems.clear();
        secondaryItems.clear();
    }

    public static UploadCache getInstance() {
        return instance;
    }

    public boolean containsValue(String value) {
        return urlMap.containsValue(value);
    }

    public boolean containsKey(String key) {
        return urlMap.containsKey(key);
    }

    public List<TopicAttachMultimedia> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<TopicAttachMultimedia> attachments) {
        this.attachments = attachments;
    }

    /**
     * Clears the stored list in place, so anyone holding the reference passed to setAttachments
     * also sees it empty.
     */
    public void clearAttachments() {
        if (attachments != null) {
            attachments.clear();
            attachments = null;
        }
    }

    /**
     * Scans the whole map. When several keys hold the same value, the first key in HashMap
     * iteration order wins; an empty or unmatched value gives an empty string.
     */
    public String findKeyByValue(String value) {
        if(TextUtils.isEmpty(value))
            return "";

        for (String key : urlMap.keySet()) {
            if (value.equals(urlMap.get(key))) {
                return key;
            }
        }
        return "";
    }

    public String getMappedValue(String key) {
        // An empty key gives an empty string, but an unknown key gives null from the map.
        return TextUtils.isEmpty(key) ? "" : urlMap.get(key);
    }

    public void put(String key, String value) {
        urlMap.put(key, value);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change the cache.
     */
    public ArrayList<UploadImageItem> getItems() {
        return mediaType == 1 ? primaryItems : secondaryItems;
    }

    public void setItems(List<UploadImageItem> items) {
        // Copying first keeps this working when the caller passes the list from getItems; without
        // the copy, clear would empty the source before addAll.
        items = new ArrayList<>(items);
        if (mediaType == 1) {
            primaryItems.clear();
            primaryItems.addAll(items);
        } else {
            secondaryItems.clear();
            secondaryItems.addAll(items);
        }
    }
}
