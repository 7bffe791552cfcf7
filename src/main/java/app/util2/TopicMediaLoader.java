/*
 * Loads the image for a TopicAttachMultimedia item into an ImageView by choosing an ImageLoader
 * call from the item's resource type and a set of flags. Most public entry points fix some flags
 * and delegate to bindMedia, while bindPreview has its own simpler switch with no rounding or size
 * hints. For type 4 items that are remote and loaded with traffic saving, bindMedia shows a
 * placeholder and asks VideoThumbCache for a file. loadDownloadedImage then finishes the load in
 * the callback, but only if the view still shows that placeholder. Exceptions during a load fall
 * back to ImageLoader's default pictures.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belvelix.cgxueba.R;

import app.emotion.EmotionHelper;
import app.image.ImageLoader;
import app.util.FormatUtils;
import app.util.VideoThumbCache;

import java.io.File;

import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class TopicMediaLoader {
    /**
     * Shows a fetched video thumbnail, unless the view has been given another image in the meantime.
     */
    private static void loadDownloadedImage(Drawable drawable, ImageView imageView, boolean bindOriginal, Context context, boolean round, int type, boolean bindThumbnail, TopicAttachMultimedia item, Context callbackContext, File file) {
        // Identity check against the placeholder drawable captured when the request was made. If
        // the view has been bound to another item since then, getDrawable returns a different
        // object and this late result is dropped, so it cannot overwrite the newer image.
        if (drawable == imageView.getDrawable()) {
            try {
                // When the callback supplies no file, a default picture is shown instead; rounded
                // views get the deep variant.
                if (file != null) {
                    if (bindOriginal) {
                        ImageLoader.loadRoundedUriStrokeSized(context, imageView, file.getAbsolutePath(),
                                round ? (byte) 1 : (byte) 0, type,
                                bindThumbnail ? item.getThumbWidth() : item.getWidth(),
                                bindThumbnail ? item.getThumbHeight() : item.getHeight(),
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                ContextCompat.getColor(context, R.color.border_place_holder)
                        );
                    } else {
                        ImageLoader.loadRoundedUriStroke(context, imageView, file.getAbsolutePath(),
                                round ? (byte) 1 : (byte) 0, type,
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                ContextCompat.getColor(context, R.color.border_place_holder)
                        );
                    }
                } else {
                    if (round) {
                        ImageLoader.showDeepDefaultPic(context, imageView, type);
                    } else {
                        ImageLoader.showDefaultPic(context, imageView, type);
                    }
                }
            } catch (Exception e) {
                if (round) {
                    ImageLoader.showDeepDefaultPic(context, imageView, type);
                } else {
                    ImageLoader.showDefaultPic(context, imageView, type);
                }
            }
        }
    }

    /**
     * @param context       Context
     * @param imageView     ImageView
     * @param loadAttach    Whether the item is loaded as an attachment
     * @param round         Rounded corner?
     * @param item          image information
     * @param bindThumbnail Whether to load a thumbnail
     * @param saveFlow      Whether to save traffic
     * @param bindOriginal  bind original image
     */
    private static void bindMedia(Context context, ImageView imageView, boolean loadAttach, boolean round, TopicAttachMultimedia item, boolean bindThumbnail, boolean saveFlow, boolean bindOriginal) {
        // A corner value of -1 becomes 5, and any other value is passed through unchanged. For
        // example, corner -1 gives type 5 and corner 2 gives type 2.
        int type = item.getCorner() == -1 ? 5 : item.getCorner();
        // Any exception inside the switch, such as parseInt on a bad id or a null resource URL,
        // ends in the default-picture fallback in the catch below.
        try {
            // Resource types not listed leave the view untouched.
            switch (item.getResourceType()) {
                case 0: {
                    String url = item.getResourceUrl();
                    // Thumbnail URL derivation applies only when bindThumbnail is set. With
                    // traffic saving on, or a URL without a dot, "t.jpg" is appended, so "img/abc"
                    // becomes "img/abct.jpg". Otherwise the item's own thumbnail URL replaces the
                    // resource URL.
                    if (bindThumbnail) {
                        if (saveFlow || !url.contains(".")) {
                            url += "t.jpg";
                        } else if (url.contains(".")) {
                            url = item.getThumbnailUrl();
                        }
                    }

                    // The sized loader receives the thumbnail dimensions when bindThumbnail is set
                    // and the full dimensions otherwise. Both loaders also get the max picture
                    // width and the placeholder border colour.
                    if (bindOriginal) {
                        ImageLoader.loadUrlTransformedSized(context, imageView, url,
                                round ? (byte) 1 : (byte) 0, type,
                                bindThumbnail ? item.getThumbWidth() : item.getWidth(),
                                bindThumbnail ? item.getThumbHeight() : item.getHeight(),
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                ContextCompat.getColor(context, R.color.border_place_holder));
                    } else {
                        ImageLoader.loadRoundedUrlStroke(context, imageView, url,
                                round ? (byte) 1 : (byte) 0, type,
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                ContextCompat.getColor(context, R.color.border_place_holder));
                    }
                }
                break;
                // Type 1 always loads the resource URL itself, so bindThumbnail only changes which
                // dimensions are passed. Without bindOriginal, loadAttach chooses between
                // loadRoundedUrlSizedBytes and loadRoundedUrlStroke.
                case 1: {
                    if (bindOriginal) {
                        if (loadAttach) {
                            ImageLoader.loadUrlTransformedSized(context, imageView, item.getResourceUrl(),
                                    round ? (byte) 1 : (byte) 0, type,
                                    bindThumbnail ? item.getThumbWidth() : item.getWidth(),
                                    bindThumbnail ? item.getThumbHeight() : item.getHeight(),
                                    context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                    ContextCompat.getColor(context, R.color.border_place_holder));
                        } else {
                            ImageLoader.loadUrlTransformedSized(context, imageView, item.getResourceUrl(),
                                    round ? (byte) 1 : (byte) 0, type,
                                    bindThumbnail ? item.getThumbWidth() : item.getWidth(),
                                    bindThumbnail ? item.getThumbHeight() : item.getHeight(),
                                    context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                    ContextCompat.getColor(context, R.color.border_place_holder));
                        }
                    } else if (loadAttach) {
                        ImageLoader.loadRoundedUrlSizedBytes(context, imageView, item.getResourceUrl(),
                                round ? (byte) 1 : (byte) 0, type,
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                ContextCompat.getColor(context, R.color.border_place_holder));
                    } else {
                        ImageLoader.loadRoundedUrlStroke(context, imageView, item.getResourceUrl(),
                                round ? (byte) 1 : (byte) 0, type,
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                ContextCompat.getColor(context, R.color.border_place_holder));
                    }
                }
                break;
                case 2: {
                    // The URL holds either a numeric resource id, which is parsed directly, or an
                    // emotion name, which EmotionHelper resolves to an id. The round flag is not
                    // passed on here.
                    if (FormatUtils.isNumeric(item.getResourceUrl())) {
                        ImageLoader.loadRoundedBitmapResourceStroke(context, imageView, Integer.parseInt(String.valueOf(item.getResourceUrl())), type, context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context, R.color.border_place_holder));
                    } else {
                        ImageLoader.loadRoundedBitmapResourceStroke(context, imageView, EmotionHelper.parseEmotionId(item.getResourceUrl()), type, context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context, R.color.border_place_holder));
                    }
                }
                break;
                case 3: {
                    // Ids are resolved as in type 2, but attachments go through
                    // loadRoundedResourceStroke and everything else goes through the bitmap
                    // variant.
                    if (loadAttach) {
                        if (FormatUtils.isNumeric(item.getResourceUrl())) {
                            ImageLoader.loadRoundedResourceStroke(context, imageView, Integer.parseInt(String.valueOf(item.getResourceUrl())), type, context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context,
                                    R.color.border_place_holder));
                        } else {
                            ImageLoader.loadRoundedResourceStroke(context, imageView, EmotionHelper.parseEmotionId(item.getResourceUrl()), type, context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context,
                                    R.color.border_place_holder));
                        }
                    } else {
                        if (FormatUtils.isNumeric(item.getResourceUrl())) {
                            ImageLoader.loadRoundedBitmapResourceStroke(context, imageView, Integer.parseInt(String.valueOf(item.getResourceUrl())), type, context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context, R.color.border_place_holder));
                        } else {
                            ImageLoader.loadRoundedBitmapResourceStroke(context, imageView, EmotionHelper.parseEmotionId(item.getResourceUrl()), type, context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context, R.color.border_place_holder));
                        }
                    }
                }
                break;
                case 4: {
                    String url = item.getResourceUrl();
                    //If it is a local path
                    if (item.getResourceUrl().startsWith("/storage/emulated/")) {
                        // Paths under /storage/emulated/ are loaded by path through the URI
                        // loaders with no suffix added. As in other branches, bindOriginal picks
                        // the sized call over the unsized one.
                        if (bindOriginal) {
                            ImageLoader.loadRoundedUriStrokeSized(context, imageView, url,
                                    round ? (byte) 1 : (byte) 0, type,
                                    bindThumbnail ? item.getThumbWidth() : item.getWidth(),
                                    bindThumbnail ? item.getThumbHeight() : item.getHeight(),
                                    context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                    ContextCompat.getColor(context, R.color.border_place_holder)
                            );
                        } else {
                            ImageLoader.loadRoundedUriStroke(context, imageView, url,
                                    round ? (byte) 1 : (byte) 0, type,
                                    context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                    ContextCompat.getColor(context, R.color.border_place_holder)
                            );
                        }
                    } else if (!saveFlow) {
                        if (bindOriginal) {
                            ImageLoader.loadUrlTransformedSized(context, imageView, url + "t.jpg",
                                    round ? (byte) 1 : (byte) 0, type,
                                    bindThumbnail ? item.getThumbWidth() : item.getWidth(),
                                    bindThumbnail ? item.getThumbHeight() : item.getHeight(),
                                    context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                    ContextCompat.getColor(context, R.color.border_place_holder));
                        } else {
                            ImageLoader.loadRoundedUrlStroke(context, imageView, url + "t.jpg",
                                    round ? (byte) 1 : (byte) 0, type,
                                    context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                    ContextCompat.getColor(context, R.color.border_place_holder));
                        }
                    } else {
                        //Show a placeholder, then the video's thumbnail once it has been fetched
                        imageView.setImageResource(R.color.video_thumb_placeholder);
                        // This must run after setImageResource so that it captures the placeholder
                        // itself. That object is the token loadDownloadedImage compares against
                        // before it applies the fetched file.
                        Drawable requestDrawable = imageView.getDrawable();
                        // The lambda carries every flag the caller passed, so the deferred load
                        // uses the same rounding, corner type and sizing as an immediate one.
                        VideoThumbCache.loadThumbnail(context, url,
                                (callbackContext, file) -> loadDownloadedImage(requestDrawable, imageView, bindOriginal, context, round, type, bindThumbnail, item, callbackContext, file));
                    }
                }
                break;
                // Types 10086 and 10087 load the resource URL as-is, with no thumbnail or sizing
                // handling.
                case 10086:
                case 10087: {
                    ImageLoader.loadRoundedUrlStroke(context, imageView, item.getResourceUrl(),
                            round ? (byte) 1 : (byte) 0, type,
                            context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context, R.color.border_place_holder));
                }
                break;
            }
        } catch (Exception e) {
            // Rounded views fall back to the deep default picture and other views to the plain
            // default picture.
            if (round) {
                ImageLoader.showDeepDefaultPic(context, imageView, type);
            } else {
                ImageLoader.showDefaultPic(context, imageView, type);
            }
        }
    }

    /**
     * Shows an item without rounding or size hints and without traffic saving. Types 0 and 1 share
     * one path, as do 2 and 3. Types 10086 and 10087 go through the URI loader here, whereas
     * bindMedia uses the URL loader for them.
     */
    public static void bindPreview(Context context, ImageView imageView, TopicAttachMultimedia item) {
        int type = item.getCorner() == -1 ? 5 : item.getCorner();
        String url = item.getResourceUrl();
        try {
            switch (item.getResourceType()) {
                case 0:
                case 1: {
                    // Type 0 is loaded from the raw resource URL, with no thumbnail substitution.
                    ImageLoader.loadRoundedUrlStroke(context, imageView, url, (byte) 0, type,
                            context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                            ContextCompat.getColor(context, R.color.border_place_holder));
                }
                break;
                case 2:
                case 3: {
                    if (FormatUtils.isNumeric(url)) {
                        ImageLoader.loadRoundedBitmapResourceStroke(context, imageView, Integer.parseInt(String.valueOf(url)),
                                type,
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context,
                                R.color.border_place_holder));
                    } else {
                        ImageLoader.loadRoundedBitmapResourceStroke(context, imageView, EmotionHelper.parseEmotionId(url),
                                type,
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context,
                                R.color.border_place_holder));
                    }
                }
                break;
                case 4: {
                    //local pictures
                    if (url.startsWith("/storage/emulated/")) {
                        ImageLoader.loadRoundedUriStroke(context, imageView, url,
                                (byte) 0, type,
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                                ContextCompat.getColor(context, R.color.border_place_holder));
                    } else {
                        // Remote type 4 items always get the "t.jpg" suffix here, whatever the
                        // traffic setting is.
                        ImageLoader.loadRoundedUrlStroke(context, imageView, url + "t.jpg",
                                (byte) 0, type,
                                context.getResources().getDimensionPixelSize(R.dimen.max_picture_width), ContextCompat.getColor(context, R.color.border_place_holder));
                    }
                }
                break;
                case 10086:
                case 10087: {
                    ImageLoader.loadRoundedUriStroke(context, imageView, url,
                            (byte) 0, type,
                            context.getResources().getDimensionPixelSize(R.dimen.max_picture_width),
                            ContextCompat.getColor(context, R.color.border_place_holder));
                }
                break;
            }
        } catch (Exception e) {
            // Since previews are never rounded, only the plain default picture is used.
            ImageLoader.showDefaultPic(context, imageView, type);
        }
    }

    /**
     * Bind thumbnail image
     */
    public static void bindThumbnail(Context context, ImageView imageView, TopicAttachMultimedia item) {
        // Uses the thumbnail dimensions, and for type 0 the thumbnail URL.
        bindThumbnailFlagged(context, imageView, item, true);
    }

    /**
     * Binds in attachment mode, unrounded, without traffic saving and with sized loaders. The flag
     * chooses thumbnail or full dimensions, and for type 0 the thumbnail or full URL.
     */
    public static void bindThumbnailFlagged(Context context, ImageView imageView, TopicAttachMultimedia item, boolean loadFromThumbnail) {
        bindMedia(context, imageView, true, false, item, loadFromThumbnail, false, true);
    }

    /**
     * Bind the thumbnail with traffic saving enabled
     */
    public static void bindOriginal(Context context, ImageView imageView, TopicAttachMultimedia item) {
        // Every flag is on except rounding. Type 0 therefore always gets the "t.jpg" suffix, and
        // remote type 4 items go through the VideoThumbCache placeholder path.
        bindMedia(context, imageView, true, false, item, true, true, true);
    }

    /**
     * Bind local or thumbnail as background image
     */
    public static void bindCover(Context context, ImageView imageView, TopicAttachMultimedia item) {
        // Defaults to thumbnail loading.
        bindCoverFlagged(context, imageView, item, true);
    }

    /**
     * Uses the non-attachment loaders and an unrounded view.
     */
    public static void bindCoverFlagged(Context context, ImageView imageView, TopicAttachMultimedia item, boolean loadThumbnail) {
        bindMediaFlagged(context, imageView, false, item, loadThumbnail);
    }

    /**
     * Non-attachment mode with sized loaders and no traffic saving; only rounding and thumbnail
     * choice are left to the caller.
     */
    public static void bindMediaFlagged(Context context, ImageView imageView, boolean round, TopicAttachMultimedia item, boolean loadThumbnail) {
        bindMedia(context, imageView, false, round, item, loadThumbnail, false, true);
    }

    /**
     * The editable flag is passed as bindOriginal, so false selects the unsized loaders.
     */
    public static void bindMediaOptions(Context context, ImageView imageView, boolean round, TopicAttachMultimedia item, boolean loadThumbnail, boolean editable) {
        bindMedia(context, imageView, false, round, item, loadThumbnail, false, editable);
    }
}
