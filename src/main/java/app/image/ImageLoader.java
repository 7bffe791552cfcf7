/*
 * Static helpers that drive Glide to put images into ImageViews from remote URLs, local paths or
 * URIs, resources and video-thumbnail files, plus a few that preload, download, pause, resume or
 * clear the cache. Most ImageView loaders first do nothing when the context or view is null, then
 * build one Glide request with a crop or fit transform and often a GlideRoundTransform. Many of
 * them also attach a fallback request made by the private builders at the bottom, and they print
 * rather than rethrow exceptions. Local path strings go through FileUtils.getUri, and when that
 * gives null most loaders show a placeholder chosen by getPlaceholderResId from a small type code.
 * Thumbnail loaders get a file asynchronously from VideoThumbCache and draw it only if the view
 * still holds the drawable it had when the request was made. A fallback builder has to use the
 * same asBitmap or drawable chain as the main request it is attached to.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.cache.CacheCallback;
import app.cache.FileCacheHelper;
import app.util.FileUtils;
import app.util.VideoThumbCache;
import glide.GlideRoundTransform;

import java.io.File;

import net.evmedor.androidbaseconfig.R;

/**
 * 基于 Glide 的图片加载工具方法。
 */
public class ImageLoader {

    // ========== 加载到 ImageView ==========

    /** 加载drawable.mipmap资源图 */
    public static void loadDrawableResource(Context context, ImageView iv, int resId) {
        // Does nothing when the context or view is null; the same guard opens nearly every loader
        // below, so a null view is a silent no-op rather than a crash.
        if (isInvalid(context, iv)) return;
        try {
            // Goes through Glide rather than setImageResource, so the resource is centre-cropped
            // and any request still bound to this view is replaced.
            buildPlaceholderRequest(context, resId).into(iv);
        } catch (Exception e) {
            // A failure while building the request is only printed, and the view keeps whatever it
            // showed before.
            e.printStackTrace();
        }
    }

    /** 加载drawable.mipmap资源图 */
    public static void loadDrawableResourceListener(Context context, ImageView iv, int resId, RequestListener<Drawable> requestListener) {
        if (isInvalid(context, iv)) return;
        try {
            // The listener is told whether the resource loaded or failed, and its return value
            // decides whether Glide still applies the result to the view.
            buildPlaceholderRequest(context, resId).listener(requestListener).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a remote image centre-cropped; on failure the placeholder for picType is loaded
     * instead, for example 1 gives default_pic_deep and any unmapped value gives default_pic.
     */
    public static void loadUrl(Context context, ImageView iv, String url, byte picType) {
        if (isInvalid(context, iv)) return;
        // The raw RequestBuilder casts drop the generic type, so the compiler does not check that
        // the error request gives the same resource type as the main one.
        try {
            ((RequestBuilder) Glide.with(context).load(url).centerCrop())
                    .error(buildPlaceholderRequest(context, getPlaceholderResId(picType))).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a video thumbnail file asynchronously, then shows it through loadRoundedUri with
     * roundingMode as the rounding value, or shows the picType placeholder.
     */
    public static void loadThumbnailRounded(Context context, ImageView iv, String url, byte picType, int roundingMode) {
        if (isInvalid(context, iv)) return;
        // Remembers the drawable the view holds now; when the callback fires, onFileReady draws
        // only if the view still holds this same object, so a view that got new content in the
        // meantime is not overwritten by a late thumbnail.
        final Drawable pendingDrawable = iv.getDrawable();
        // _context is the context handed back by VideoThumbCache, and it is the one used for the
        // later Glide request.
        VideoThumbCache.loadThumbnail(context, url, (_context, thumb) -> onFileReady(pendingDrawable, iv, picType, roundingMode, _context, thumb));
    }

    /**
     * Same flow as loadThumbnailRounded, but the file is drawn by loadAspectFillUri, which uses
     * FitCenter with aspect fill instead of CenterCrop.
     */
    public static void loadThumbnailAspectFill(Context context, ImageView iv, String url, byte picType, int roundingMode) {
        if (isInvalid(context, iv)) return;
        final Drawable pendingDrawable = iv.getDrawable();
        if (pendingDrawable == iv.getDrawable()) {
            // The snapshot is compared again when the file arrives, and onFileReadyBare runs only
            // if the view still holds it, because that callback does no comparison of its own.
            VideoThumbCache.loadThumbnail(context, url, (_context, thumb) -> {
                if (pendingDrawable == iv.getDrawable()) onFileReadyBare(iv, picType, roundingMode, _context, thumb);
            });
        }
    }

    /**
     * Sized variant: the thumbnail goes through loadRoundedUriStrokeSized with a stroke, and the
     * pixel override applies only when both sizes are positive.
     */
    public static void loadThumbnailRoundedSized(Context context, ImageView iv, String url, byte picType, int roundingMode
            , int sizeWidth, int sizeHeight, int roundingStrokeWidth, int roundingStrokeColor) {
        if (isInvalid(context, iv)) return;
        // Snapshot that onFileReadySized compares against, so a result for a view whose drawable
        // has changed is dropped.
        final Drawable pendingDrawable = iv.getDrawable();
        VideoThumbCache.loadThumbnail(context, url, (_context, thumb) -> onFileReadySized(pendingDrawable, iv, picType, roundingMode, sizeWidth, sizeHeight, roundingStrokeWidth, roundingStrokeColor, _context, thumb));
    }

    /**
     * Callback for the sized thumbnail path; roundingPx here is the roundingMode the caller passed
     * in.
     */
    private static void onFileReadySized(Drawable drawable, ImageView iv, byte picType, int roundingPx, int sizeWidth, int sizeHeight, int roundingStrokeWidth, int roundingStrokeColor, Context _context, File file) {
        // An identity comparison, not equals, so any change of drawable object cancels the draw,
        // even to one that looks the same.
        if (drawable == iv.getDrawable()) {
            try {
                // A null file means no thumbnail was produced, so the placeholder is shown with
                // the same rounding, and getAbsolutePath is only reached once the null check has
                // passed.
                if (file != null) loadRoundedUriStrokeSized(_context, iv, file.getAbsolutePath(), picType, roundingPx, sizeWidth, sizeHeight, roundingStrokeWidth, roundingStrokeColor);
                else showPlaceholder(_context, iv, roundingPx, picType);
            } catch (Exception e) {
                // An exception while starting the load also ends in the placeholder, so the
                // previous image is not left in place.
                showPlaceholder(_context, iv, roundingPx, picType);
            }
        }
    }

    /**
     * Takes no snapshot drawable, because loadThumbnailAspectFill checks for staleness before
     * calling it.
     */
    private static void onFileReadyBare(ImageView iv, byte picType, int roundingPx, Context _context, File file) {
        try {
            // The absolute path string is turned back into a Uri inside loadAspectFillUri through
            // FileUtils.getUri.
            if (file != null) loadAspectFillUri(_context, iv, file.getAbsolutePath(), picType, roundingPx);
            else showPlaceholder(_context, iv, roundingPx, picType);
        } catch (Exception e) {
            showPlaceholder(_context, iv, roundingPx, picType);
        }
    }

    /**
     * Callback for loadThumbnailRounded; the whole body is skipped when the view's drawable no
     * longer matches the snapshot.
     */
    private static void onFileReady(Drawable drawable, ImageView iv, byte picType, int roundingPx, Context _context, File file) {
        if (drawable == iv.getDrawable()) {
            try {
                if (file != null) loadRoundedUri(_context, iv, file.getAbsolutePath(), picType, roundingPx);
                else showPlaceholder(_context, iv, roundingPx, picType);
            } catch (Exception e) {
                showPlaceholder(_context, iv, roundingPx, picType);
            }
        }
    }

    /**
     * Loads a URL decoded at exactly px by py and centre-cropped, first showing a smaller copy at
     * sizeMultiplier of that size; for example px 200, py 100 and 0.25 give a 50 by 25 preview.
     */
    public static void loadUrlThumbnail(Context context, ImageView imageView, String url, int thumbResId, float sizeMultiplier, int px, int py) {
        if (isInvalid(context, imageView)) return;
        try {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(url)
                    .override(px, py)).centerCrop();
            // A thumbResId of 0 or less means no error fallback is attached.
            if (thumbResId > 0) {
                requestBuilder.error(buildPlaceholderRequest(context, thumbResId));
            }
            // Glide accepts a sizeMultiplier only from 0 to 1; any other value throws here, and
            // the exception is printed by the catch below without starting the load.
            requestBuilder.thumbnail(sizeMultiplier).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 加载时先居中裁剪，加载结束（成功或失败）后改为 FIT_CENTER */
    public static void loadUrlWithScaleSwitch(Context context, final ImageView imageView, String url, int thumbResId, int px) {
        // override(px) uses px for both width and height, and dontAnimate removes the transition,
        // so the image appears in one step as the scale type changes.
        if (isInvalid(context, imageView)) return;
        try {
            // The request itself also applies centerCrop, so the decoded image is already a px by
            // px square; switching the view to FIT_CENTER later fits that square inside the view.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url)
                    .centerCrop())
                    .override(px))
                    .dontAnimate())
                    .error(buildPlaceholderRequest(context, thumbResId))
                    .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Also runs on failure, so the error placeholder is drawn with FIT_CENTER as
                    // well.
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Returning false lets Glide go on and show the error request's result.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The scale type is changed before Glide sets the resource, because this
                    // callback runs first.
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Returning false keeps Glide's normal behaviour of putting the resource into
                    // the view.
                    return false;
                }
            }).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centre-cropped URL load that reports to the listener; as in loadUrlThumbnail, a thumbResId
     * of 0 or less leaves it without an error fallback.
     */
    public static void loadUrlListener(Context context, ImageView imageView, String url, int thumbResId, RequestListener<Drawable> listener) {
        if (isInvalid(context, imageView)) return;
        try {
            RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(context).load(url)
                    .centerCrop())
                    .listener(listener);
            if (thumbResId > 0) {
                requestBuilder.error(buildPlaceholderRequest(context, thumbResId));
            }
            // into() starts the request and replaces any earlier request bound to this view.
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resumeLoading(Context context) {
        // Resumes requests paused by pauseLoading on the RequestManager Glide keeps for this
        // context.
        Glide.with(context).resumeRequests();
    }

    public static void pauseLoading(Context context) {
        // Requests in flight or queued for this context's RequestManager stay paused until
        // resumeLoading is called with the same context.
        Glide.with(context).pauseRequests();
    }

    /**
     * 显示圆角默认图
     */
    public static void showDefaultPic(Context context, ImageView imageView, int roundingPx) {
        // Type 0 has no case of its own in getPlaceholderResId, so it falls to the default and
        // shows default_pic.
        int placeholderPicType = 0;
        showPlaceholder(context, imageView, roundingPx, (byte) placeholderPicType);
    }

    /**
     * Rounds all four corners; a roundingPx of 0 or less skips rounding entirely, as
     * showPlaceholderCorners shows.
     */
    public static void showPlaceholder(Context context, ImageView imageView, int roundingPx, byte placeholderPicType) {
        showPlaceholderCorners(context, imageView, roundingPx, placeholderPicType, true, true, true, true);
    }

    /**
     * 显示圆角默认图
     */
    public static void showPlaceholderCorners(Context context, ImageView iv, int roundingPx, byte placeholderPicType
            , boolean isROTL, boolean isROTR, boolean isROBL, boolean isROBR) {
        // The four flags pick the corners GlideRoundTransform rounds, and they matter only when
        // roundingPx is positive.
        if (isInvalid(context, iv)) return;

        try {
            int placeholderResId = getPlaceholderResId(placeholderPicType);
            // Typed as BaseRequestOptions so both branches can reassign it; the casts back to
            // RequestBuilder are needed to call into().
            BaseRequestOptions lBuilder = Glide.with(context)
                    .load(placeholderResId);
            // CenterCrop is listed first, so the rounding is applied to the already-cropped image.
            if (roundingPx > 0) {
                lBuilder = (RequestBuilder) lBuilder.transform(new CenterCrop()
                        , new GlideRoundTransform(roundingPx)
                                .setRoundTopLeft(isROTL)
                                .setRoundTopRight(isROTR)
                                .setRoundBottomLeft(isROBL)
                                .setRoundBottomRight(isROBR)
                );
            } else {
                // Without rounding only a centre crop is applied, so a negative roundingPx behaves
                // like 0.
                lBuilder = (RequestBuilder) lBuilder.centerCrop();
            }
            ((RequestBuilder) lBuilder).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDeepDefaultPic(Context context, ImageView imageView, int roundingPx) {
        // Type 1 maps to default_pic_deep in getPlaceholderResId.
        int placeholderPicType = 1;
        showPlaceholder(context, imageView, roundingPx, (byte) placeholderPicType);
    }

    /**
     * 以圆角显示本地图片，无法解析时显示默认图
     */
    public static void loadRoundedUri(Context context, ImageView imageView, String url, byte placeholderPicType, int roundingPx) {
        if (isInvalid(context, imageView)) return;

        try {
            // FileUtils.getUri resolves the path string; a null result shows the placeholder at
            // once instead of starting a load that cannot succeed.
            Uri uri = FileUtils.getUri(context, url);
            // Decodes as a bitmap, so its fallback comes from buildCornerRequest, which is also a
            // bitmap chain; thumbnail(0.1f) first shows a copy at a tenth of the target size.
            if (uri != null) {
                ((RequestBuilder) Glide.with(context).asBitmap().load(uri)
                        .transform(new CenterCrop(), new GlideRoundTransform(roundingPx)))
                        .error(buildCornerRequest(context, placeholderPicType, roundingPx))
                        .thumbnail(0.1f).into(imageView);
            } else {
                showPlaceholder(context, imageView, roundingPx, placeholderPicType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以带描边的圆角显示本地图片，无法解析时显示默认图
     */
    public static void loadRoundedUriStroke(Context context, ImageView imageView, String url, byte placeholderPicType
            , int roundingPx, int strokeWidth, int strokeColor) {
        // Stroke width and colour go to the main transform only, and the placeholder from
        // buildCornerRequest is rounded but has no stroke.
        if (isInvalid(context, imageView)) return;

        try {
            Uri uri = FileUtils.getUri(context, url);
            if (uri != null) {
                ((RequestBuilder) Glide.with(context).asBitmap().load(uri)
                        .transform(new CenterCrop(), new GlideRoundTransform(roundingPx, strokeWidth, strokeColor)))
                        .thumbnail(0.1f)
                        .error(buildCornerRequest(context, placeholderPicType, roundingPx)).into(imageView);
            } else {
                showPlaceholder(context, imageView, roundingPx, placeholderPicType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like loadRoundedUriStroke, but it can resize; the fallback again has rounding without a
     * stroke.
     */
    public static void loadRoundedUriStrokeSized(Context context, ImageView imageView, String url, byte placeholderPicType
            , int roundingPx, int px, int py, int strokeWidth, int strokeColor) {
        if (isInvalid(context, imageView)) return;

        try {
            Uri uri = FileUtils.getUri(context, url);
            if (uri != null) {
                RequestBuilder r = ((RequestBuilder) Glide.with(context).asBitmap().load(uri)
                        .transform(new CenterCrop(), new GlideRoundTransform(roundingPx, strokeWidth, strokeColor)))
                        .error(buildCornerRequest(context, placeholderPicType, roundingPx)).thumbnail(0.1f);
                // The override is applied only when both sizes are positive; for example px 120
                // with py 0 skips it, and Glide sizes the request from the ImageView.
                if (px > 0 && py > 0) r = (RequestBuilder) r.override(px, py);
                r.into(imageView);
            } else {
                showPlaceholder(context, imageView, roundingPx, placeholderPicType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Aspect-fill load of a File at an explicit px by py size, with a fallback from
     * buildFileRequest that uses the same FitCenter and aspect-fill transform.
     */
    public static void loadAspectFillFileSized(Context context, ImageView imageView, File file, byte placeholderPicType
            , int roundingPx, int px, int py) {
        if (isInvalid(context, imageView)) return;

        try {
            // A null file throws here inside the try, so the stack trace is printed and no
            // placeholder is shown.
            Uri uri = FileUtils.getUri(context, file.getAbsolutePath());
            // FitCenter scales the image to fit inside the requested size without cropping, and
            // GlideRoundTransform then runs with aspect fill turned on.
            if (uri != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(uri)
                        .transform(new FitCenter(), new GlideRoundTransform(roundingPx).setAspectFill(true)))
                        .thumbnail(0.1f).override(px, py))
                        .error(buildFileRequest(context, placeholderPicType, roundingPx)).into(imageView);
            } else {
                showPlaceholder(context, imageView, roundingPx, placeholderPicType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadAspectFillFileSized, with per-corner flags given to the main transform; the
     * fallback from buildFileRequest receives no corner flags.
     */
    public static void loadAspectFillFileSizedCorners(Context context, ImageView imageView, File file, byte placeholderPicType
            , int roundingPx, int px, int py, boolean isROTL, boolean isROTR, boolean isROBL, boolean isROBR) {
        if (isInvalid(context, imageView)) return;

        try {
            Uri uri = FileUtils.getUri(context, file.getAbsolutePath());
            if (uri != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(uri)
                        .transform(new FitCenter(), new GlideRoundTransform(roundingPx).setAspectFill(true)
                                .setRoundedCorners(isROTL, isROTR, isROBL, isROBR)))
                        .thumbnail(0.1f).override(px, py))
                        .error(buildFileRequest(context, placeholderPicType, roundingPx)).into(imageView);
            } else {
                showPlaceholder(context, imageView, roundingPx, placeholderPicType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path-string form of the aspect-fill load with no override; onFileReadyBare uses it to draw
     * thumbnails.
     */
    public static void loadAspectFillUri(Context context, ImageView imageView, String url, byte placeholderPicType, int roundingPx) {
        if (isInvalid(context, imageView)) return;

        try {
            Uri uri = FileUtils.getUri(context, url);
            if (uri != null) {
                ((RequestBuilder) Glide.with(context).asBitmap().load(uri)
                        .transform(new FitCenter(), new GlideRoundTransform(roundingPx).setAspectFill(true)))
                        .error(buildFileRequest(context, placeholderPicType, roundingPx))
                        .thumbnail(0.1f).into(imageView);
            } else {
                showPlaceholder(context, imageView, roundingPx, placeholderPicType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path-string form with a px by py override that is applied whatever the values, so callers
     * must pass the size they want.
     */
    public static void loadAspectFillUriSized(Context context, ImageView imageView, String url, byte placeholderPicType
            , int roundingPx, int px, int py) {
        if (isInvalid(context, imageView)) return;

        try {
            Uri uri = FileUtils.getUri(context, url);
            if (uri != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(uri)
                        .transform(new FitCenter(), new GlideRoundTransform(roundingPx).setAspectFill(true)))
                        .thumbnail(0.1f).override(px, py))
                        .error(buildFileRequest(context, placeholderPicType, roundingPx)).into(imageView);
            } else {
                showPlaceholder(context, imageView, roundingPx, placeholderPicType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remote form: a drawable chain, so its fallback comes from buildRoundedPlaceholderRequest,
     * which is also a drawable chain with the same FitCenter and aspect-fill transform.
     */
    public static void loadAspectFillUrl(Context context, ImageView imageView, String url, byte placeholderPicType, int roundingPx) {
        if (isInvalid(context, imageView)) return;

        try {
            ((RequestBuilder) Glide.with(context).load(url)
                    .transform(new FitCenter(), new GlideRoundTransform(roundingPx).setAspectFill(true)))
                    .error(buildRoundedPlaceholderRequest(context, placeholderPicType, roundingPx)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a small type code to a placeholder resource; codes 1 to 6 have their own images, and
     * every other value, including 0 and negative bytes, gives default_pic.
     */
    public static int getPlaceholderResId(byte placeholderPicType) {
        // Example: (byte) 4 gives default_pic_long, (byte) 6 gives head_default and (byte) 7 falls
        // through to default_pic.
        return switch (placeholderPicType) {
            case 1 -> R.mipmap.default_pic_deep;
            case 5 -> R.mipmap.default_pic_long_deep;
            case 4 -> R.mipmap.default_pic_long;
            case 6 -> R.mipmap.head_default;
            case 3 -> R.mipmap.default_pic_small_deep;
            case 2 -> R.mipmap.default_pic_small;
            default -> R.mipmap.default_pic;
        };
    }

    /** 播放一次帧动画 */
    public static void playAnimationOnce(Context context, ImageView iv, int drawableId) {
        // There is no isInvalid guard or try here, so context and iv must be non-null, and
        // drawableId must name an animation drawable or the cast throws.
        AnimationDrawable animDrawable = (AnimationDrawable) ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        // Returns quietly when no drawable comes back.
        if (animDrawable == null) return;

        // One-shot mode plays the frames once and stops on the last one instead of looping.
        animDrawable.setOneShot(true);
        // The drawable goes on the view before start(), so the frames advance inside the view.
        iv.setImageDrawable(animDrawable);
        animDrawable.start();
    }

    /**
     * Centre-crops a resource and passes the fixed value 90 to GlideRoundTransform, the same value
     * the 90-rounded URL loaders below use; there is no error fallback.
     */
    public static void loadCircleResource(Context context, ImageView imageView, int resourceId) {
        if (isInvalid(context, imageView)) return;

        try {
            ((RequestBuilder) Glide.with(context)
                    .load(resourceId)
                    .transform(new CenterCrop()
                            , new GlideRoundTransform(90)))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ========== 加载图片到 ImageView ==========

    /** 加载 drawable/mipmap 资源图 */
    public static void loadResource(Context context, ImageView iv, int resId) {
        if (isInvalid(context, iv)) return;
        // Decoded as a bitmap and centre-cropped, with no error fallback.
        try { ((RequestBuilder) Glide.with(context).asBitmap().load(resId).centerCrop()).into(iv); } catch (Exception e) { e.printStackTrace(); }
    }

    /** 加载 URL，声明圆角+占位 */
    public static void loadUrlTransformedSized(Context context, ImageView iv, String url,
                                               byte placeholderPicType, int roundingPx,
                                               int px, int py,
                                               int roundingStrokeWidth, int roundingStrokeColor) {
        // Drawable chain with a stroked rounding transform; the fallback from buildRoundedRequest
        // uses the same roundingPx but no stroke, and the override applies only when both sizes
        // are positive.
        if (isInvalid(context, iv)) return;
        try {
            // The error request is attached before the optional override, which affects only this
            // main request.
            RequestBuilder r = ((RequestBuilder) Glide.with(context).load(url)
                    .transform(new CenterCrop(),
                            new GlideRoundTransform(roundingPx, roundingStrokeWidth, roundingStrokeColor)))
                    .error(buildRoundedRequest(context, placeholderPicType, roundingPx));
            if (px > 0 && py > 0) r = (RequestBuilder) r.override(px, py);
            r.into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Unsized form of the stroked URL load, with the same stroke-free drawable fallback.
     */
    public static void loadRoundedUrlStroke(Context context, ImageView iv, String url, byte placeholderPicType, int roundingPx
            , int strokeWidth, int strokeColor) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(roundingPx, strokeWidth, strokeColor)))
                    .error(buildRoundedRequest(context, placeholderPicType, roundingPx)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /** 以位图加载 URL，带缩略图 */
    public static void loadUrlCircle(Context context, ImageView iv, String url, int defaultResId) {
        // This call adds no rounding transform; both the image and the fallback from
        // buildCircleRequest are centre-cropped bitmaps, which keeps them on the same chain.
        if (isInvalid(context, iv)) return;
        try {
            ((RequestBuilder) Glide.with(context).asBitmap().load(url).centerCrop())
                    .error(buildCircleRequest(context, defaultResId)).into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadUrlPlaceholder(Context context, ImageView iv, String url, int placeholderResId) {
        if (isInvalid(context, iv)) return;
        // error(int) shows the resource directly on failure, and Glide applies no crop or rounding
        // to it.
        try { ((RequestBuilder) Glide.with(context).load(url).error(placeholderResId)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Bitmap form with a listener; a defaultResId of 0 or less leaves no fallback, so a failure is
     * seen only through the listener.
     */
    public static void loadUrlCircleListener(Context context, ImageView iv, String url, int defaultResId, RequestListener<Bitmap> requestListener) {
        if (isInvalid(context, iv)) return;
        try {
            RequestBuilder b = ((RequestBuilder) Glide.with(context).asBitmap().load(url).centerCrop())
                    .listener(requestListener);
            if (defaultResId > 0) b.error(buildCircleRequest(context, defaultResId));
            b.into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Plain URL load with no transform; a null listener is simply not attached.
     */
    public static void loadDrawableUrlListener(Context context, ImageView iv, String url, RequestListener<Drawable> listener) {
        if (isInvalid(context, iv)) return;
        try {
            RequestBuilder<Drawable> r = Glide.with(context).load(url);
            if (listener != null) r = r.listener(listener);
            r.into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * A null URI loads placeholderResId directly with a centre crop, the same image the error path
     * uses, and the override needs both sizes positive.
     */
    public static void loadUriSized(Context context, ImageView iv, String uriStr, int placeholderResId, int px, int py) {
        if (isInvalid(context, iv)) return;
        try {
            Uri uri = FileUtils.getUri(context, uriStr);
            if (uri != null) {
                RequestBuilder r = ((RequestBuilder) Glide.with(context).load(uri).centerCrop())
                        .error(buildPlaceholderRequest(context, placeholderResId));
                if (px > 0 && py > 0) r = (RequestBuilder) r.override(px, py);
                r.into(iv);
            } else {
                ((RequestBuilder) Glide.with(context).load(placeholderResId).centerCrop()).into(iv);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * When the URI cannot be resolved nothing is loaded and the listener is never called, so a
     * caller waiting on it gets no signal.
     */
    public static void loadUriListener(Context context, ImageView iv, String uriStr, RequestListener<Drawable> listener) {
        if (isInvalid(context, iv)) return;
        try {
            Uri uri = FileUtils.getUri(context, uriStr);
            if (uri != null) {
                ((RequestBuilder) Glide.with(context).load(uri).centerCrop()).listener(listener).into(iv);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // ========== 圆角 / gif 等 ==========

    public static void loadRoundedUrl(Context context, ImageView iv, String url) {
        if (isInvalid(context, iv)) return;
        // Fixed rounding of 90 with placeholder type 6, which getPlaceholderResId maps to
        // head_default, shown through a drawable-chain fallback.
        try { ((RequestBuilder) Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(90))).error(buildRoundedRequest(context, (byte) 6, 90)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * As loadRoundedUrl with a stroke; the fallback from buildFileSizedRequest carries the same
     * stroke width and colour.
     */
    public static void loadRoundedUrlSized(Context context, ImageView iv, String url, int strokeWidth, int strokeColor) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(90, strokeWidth, strokeColor))).error(buildFileSizedRequest(context, (byte) 6, 90, strokeWidth, strokeColor)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * setBorderColor is applied to the main transform only; the fallback keeps the stroke but gets
     * no border colour.
     */
    public static void loadRoundedUrlBorder(Context context, ImageView iv, String url, int strokeWidth, int strokeColor, int borderColor) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(url).transform(new CenterCrop(),
                    new GlideRoundTransform(90, strokeWidth, strokeColor).setBorderColor(borderColor))).error(buildFileSizedRequest(context, (byte) 6, 90, strokeWidth, strokeColor)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Rounded resource load with no error fallback.
     */
    public static void loadRoundedResource(Context context, ImageView iv, int resId, int roundingPx) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(resId).transform(new CenterCrop(), new GlideRoundTransform(roundingPx))).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Stroked form of loadRoundedResource, also without an error fallback.
     */
    public static void loadRoundedResourceStroke(Context context, ImageView iv, int resId, int roundingPx, int strokeWidth, int strokeColor) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(resId).transform(new CenterCrop(), new GlideRoundTransform(roundingPx, strokeWidth, strokeColor))).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * This loader has no try block, so an exception while building the request reaches the caller
     * instead of being printed.
     */
    public static void loadRoundedUrlByte(Context context, ImageView iv, String url, byte placeholderPicType, int roundingPx) {
        if (isInvalid(context, iv)) return;
        ((RequestBuilder) Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(roundingPx)))
                .error(buildRoundedRequest(context, placeholderPicType, roundingPx)).into(iv);
    }

    /**
     * Same rounded URL load, with the override applied only when px and py are both positive.
     */
    public static void loadRoundedUrlSizedBytes(Context context, ImageView iv, String url, byte placeholderPicType, int roundingPx, int px, int py) {
        if (isInvalid(context, iv)) return;
        try { RequestBuilder r = ((RequestBuilder) Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundTransform(roundingPx)))
                    .error(buildRoundedRequest(context, placeholderPicType, roundingPx));
            if (px > 0 && py > 0) r = (RequestBuilder) r.override(px, py);
            r.into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The corner flags go to the main transform and, through buildRoundedFlagsRequest, to the
     * drawable fallback, so the placeholder is rounded on the same corners.
     */
    public static void loadRoundedUrlFlags(Context context, ImageView iv, String url, byte placeholderPicType, int roundingPx
            , boolean isROTL, boolean isROTR, boolean isROBL, boolean isROBR) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(url).transform(new CenterCrop(),
                    new GlideRoundTransform(roundingPx).setRoundedCorners(isROTL, isROTR, isROBL, isROBR)))
                    .error(buildRoundedFlagsRequest(context, placeholderPicType, roundingPx, isROTL, isROTR, isROBL, isROBR)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadGifResource(Context context, ImageView iv, int gifResId) {
        if (isInvalid(context, iv)) return;
        // fitCenter keeps the whole frame visible, and a plain load lets Glide decode an animated
        // resource as a GifDrawable.
        try { ((RequestBuilder) Glide.with(context).load(gifResId).fitCenter()).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same as loadGifResource, with a listener that sees the success or failure.
     */
    public static void loadGifResourceListener(Context context, ImageView iv, int gifResId, RequestListener<Drawable> listener) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(gifResId).fitCenter()).listener(listener).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Remote GIF fitted inside the view, with no fallback or listener.
     */
    public static void loadGifUrl(Context context, ImageView iv, String gifUrl) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(gifUrl).fitCenter()).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * override(px) requests the GIF at px by px; on failure the fit-centred request for
     * placeholderGifResId is shown.
     */
    public static void loadGifUrlSized(Context context, ImageView iv, String gifUrl, int placeholderGifResId, int px) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(gifUrl).fitCenter()).override(px))
                    .error((RequestBuilder) Glide.with(context).load(placeholderGifResId).fitCenter()).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Remote GIF with a listener and no error fallback.
     */
    public static void loadGifUrlListener(Context context, ImageView iv, String gifUrl, RequestListener<Drawable> listener) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).load(gifUrl).fitCenter()).listener(listener).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    // ========== 圆角加载 ==========

    public static void loadRoundedResourceSized(Context context, ImageView iv, int resId, int roundingPx, int px, int py, RequestListener<GifDrawable> listener) {
        // asGif forces GIF decoding, so a resource that is not a GIF fails and the listener gets
        // the failure; the listener's GifDrawable type matches this chain.
        if (isInvalid(context, iv)) return;
        try {
            // Rounding is applied to each GIF frame through the transform; the override needs both
            // sizes positive.
            RequestBuilder r = ((RequestBuilder) Glide.with(context).asGif().load(resId)
                    .transform(new CenterCrop(), new GlideRoundTransform(roundingPx))).listener(listener);
            if (px > 0 && py > 0) r = (RequestBuilder) r.override(px, py);
            r.into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * URL form of the rounded GIF load, with the same rule that the override applies only when
     * both sizes are positive.
     */
    public static void loadRoundedGifUrl(Context context, ImageView iv, String gifUrl, int roundingPx, int px, int py, RequestListener<GifDrawable> listener) {
        if (isInvalid(context, iv)) return;
        try {
            RequestBuilder r = ((RequestBuilder) Glide.with(context).asGif().load(gifUrl)
                    .transform(new CenterCrop(), new GlideRoundTransform(roundingPx))).listener(listener);
            if (px > 0 && py > 0) r = (RequestBuilder) r.override(px, py);
            r.into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // ========== 位图圆角加载 ==========

    public static void loadRoundedBitmapResource(Context context, ImageView iv, int thumbResId, int roundingPx) {
        if (isInvalid(context, iv)) return;
        // Bitmap decode of a resource, rounded, with no error fallback.
        try { ((RequestBuilder) Glide.with(context).asBitmap().load(thumbResId).transform(new CenterCrop(), new GlideRoundTransform(roundingPx))).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadRoundedBitmapUrl(Context context, ImageView iv, String thumbUrl, byte placeholderPicType, int roundingPx) {
        if (isInvalid(context, iv)) return;
        // Bitmap chain, so the fallback is buildCornerRequest, which also uses asBitmap and rounds
        // every corner.
        try { ((RequestBuilder) Glide.with(context).asBitmap().load(thumbUrl).transform(new CenterCrop(), new GlideRoundTransform(roundingPx)))
                    .error(buildCornerRequest(context, placeholderPicType, roundingPx)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The border colour is set on the main image's transform only.
     */
    public static void loadRoundedBitmapUrlBorder(Context context, ImageView iv, String thumbUrl, byte placeholderPicType, int roundingPx, int borderColor) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).asBitmap().load(thumbUrl).transform(new CenterCrop(),
                    new GlideRoundTransform(roundingPx).setBorderColor(borderColor)))
                    .error(buildCornerRequest(context, placeholderPicType, roundingPx)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Per-corner flags reach both the main transform and buildRequest with isBitmap true; here the
     * override is applied whatever px and py are.
     */
    public static void loadRoundedBitmapUrlSizedCorners(Context context, ImageView iv, String thumbUrl, byte placeholderPicType, int roundingPx, int px, int py
            , boolean isROTL, boolean isROTR, boolean isROBL, boolean isROBR) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(thumbUrl).transform(new CenterCrop(),
                    new GlideRoundTransform(roundingPx).setRoundTopLeft(isROTL).setRoundBottomLeft(isROBL).setRoundTopRight(isROTR).setRoundBottomRight(isROBR)))
                    .override(px, py)).error(buildRequest(context, true, placeholderPicType, roundingPx, isROTL, isROTR, isROBL, isROBR)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Unsized counterpart of loadRoundedBitmapUrlSizedCorners, with the same per-corner bitmap
     * fallback.
     */
    public static void loadRoundedBitmapUrlCorners(Context context, ImageView iv, String thumbUrl, byte placeholderPicType, int roundingPx
            , boolean isROTL, boolean isROTR, boolean isROBL, boolean isROBR) {
        if (isInvalid(context, iv)) return;
        try { ((RequestBuilder) Glide.with(context).asBitmap().load(thumbUrl).transform(new CenterCrop(),
                    new GlideRoundTransform(roundingPx).setRoundTopLeft(isROTL).setRoundBottomLeft(isROBL).setRoundTopRight(isROTR).setRoundBottomRight(isROBR)))
                    .error(buildRequest(context, true, placeholderPicType, roundingPx, isROTL, isROTR, isROBL, isROBR)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadRoundedBitmapResourceStroke(Context context, ImageView iv, int thumbResId, int roundingPx, int strokeWidth, int strokeColor) {
        if (isInvalid(context, iv)) return;
        // Bitmap resource with a stroked rounding transform and no fallback.
        try { ((RequestBuilder) Glide.with(context).asBitmap().load(thumbResId).transform(new CenterCrop(), new GlideRoundTransform(roundingPx, strokeWidth, strokeColor))).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadRoundedBitmapUrlStroke(Context context, ImageView iv, String thumbUrl, byte placeholderPicType, int roundingPx
            , int strokeWidth, int strokeColor) {
        if (isInvalid(context, iv)) return;
        // Stroke on the main image only; the fallback from buildCornerRequest has rounding but no
        // stroke.
        try { ((RequestBuilder) Glide.with(context).asBitmap().load(thumbUrl).transform(new CenterCrop(), new GlideRoundTransform(roundingPx, strokeWidth, strokeColor)))
                    .error(buildCornerRequest(context, placeholderPicType, roundingPx)).into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadRoundedBitmapUrlStrokeSized(Context context, ImageView iv, String thumbUrl, byte placeholderPicType, int roundingPx, int px, int py
            , int strokeWidth, int strokeColor) {
        if (isInvalid(context, iv)) return;
        try { RequestBuilder r = ((RequestBuilder) Glide.with(context).asBitmap().load(thumbUrl).transform(new CenterCrop(), new GlideRoundTransform(roundingPx, strokeWidth, strokeColor)))
                    .error(buildCornerRequest(context, placeholderPicType, roundingPx));
            // Resizes only when px and py are both positive, as in the other sized loaders.
            if (px > 0 && py > 0) r = (RequestBuilder) r.override(px, py);
            r.into(iv); }
        catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadUriPlaceholder(Context context, ImageView iv, String uriStr, int placeholderResId) {
        if (isInvalid(context, iv)) return;
        try {
            Uri uri = FileUtils.getUri(context, uriStr);
            // A resolved URI first shows a tenth-size preview; a null URI loads placeholderResId
            // with no transform from this call.
            if (uri != null) Glide.with(context).load(uri).thumbnail(0.1f).into(iv);
            else Glide.with(context).load(placeholderResId).into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadUriCircleSized(Context context, ImageView iv, String uriStr, int defaultResId, int px, int py) {
        if (isInvalid(context, iv)) return;
        try {
            // A null URI loads defaultResId through buildPlaceholderRequest, a centre-cropped
            // drawable, while a failed load uses the bitmap builder buildCircleRequest.
            Uri uri = FileUtils.getUri(context, uriStr);
            if (uri != null) {
                RequestBuilder r = ((RequestBuilder) Glide.with(context).asBitmap().load(uri).centerCrop()).thumbnail(0.1f)
                        .error(buildCircleRequest(context, defaultResId));
                // The override needs both sizes positive; otherwise the view's size is used.
                if (px > 0 && py > 0) r = (RequestBuilder) r.override(px, py);
                r.into(iv);
            } else buildPlaceholderRequest(context, defaultResId).into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Bitmap load whose override is applied whatever px and py are, with a tenth-size preview
     * first.
     */
    public static void loadUriBitmapListener(Context context, ImageView iv, String uriStr, int px, int py, RequestListener<Bitmap> requestListener) {
        if (isInvalid(context, iv)) return;
        try {
            Uri uri = FileUtils.getUri(context, uriStr);
            // When the URI is null the listener is told of a failure directly, with null
            // exception, model and target, so its onLoadFailed must accept nulls; a null listener
            // throws here and the exception is printed.
            if (uri != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(uri).centerCrop()).listener(requestListener)
                .override(px, py)).thumbnail(0.1f).into(iv);
            } else requestListener.onLoadFailed(null, null, null, false);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadFileUrlListener(Context context, ImageView iv, String fileUrl, RequestListener<Drawable> requestListener) {
        if (isInvalid(context, iv)) return;
        try {
            String path = fileUrl.startsWith("file://") ? fileUrl.replace("file://", "") : fileUrl;
            Uri uri = FileUtils.getUri(context, path);
            // If no URI resolves nothing is loaded and the listener is not called.
            if (uri != null) {
                RequestBuilder<Drawable> r = Glide.with(context).load(uri);
                if (requestListener != null) r = r.listener(requestListener);
                r.into(iv);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadUriCircle(Context context, ImageView iv, String uriStr, int thumbResId) {
        if (isInvalid(context, iv)) return;
        try {
            // A null URI shows thumbResId centre-cropped straight away, and a failed load shows it
            // through the bitmap builder.
            Uri uri = FileUtils.getUri(context, uriStr);
            if (uri != null) {
                ((RequestBuilder) Glide.with(context).asBitmap().load(uri).centerCrop()).thumbnail(0.1f)
                        .error(buildCircleRequest(context, thumbResId)).into(iv);
            } else ((RequestBuilder) Glide.with(context).load(thumbResId).centerCrop()).into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void loadUriFade(Context context, ImageView iv, String uriStr) {
        if (isInvalid(context, iv)) return;
        try {
            // Bitmap decode with a tenth-size preview; an unresolvable URI shows default_pic
            // instead.
            Uri uri = FileUtils.getUri(context, uriStr);
            if (uri != null) ((RequestBuilder) Glide.with(context).asBitmap().load(uri).centerCrop()).thumbnail(0.1f).into(iv);
            else Glide.with(context).load(R.mipmap.default_pic).into(iv);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void preloadBitmapListener(Context context, String imageUrl, RequestListener requestListener) {
        // submit() runs the load with no view, which warms Glide's caches; the listener is the
        // only way to see the result, because the returned future is not kept.
        try { Glide.with(context).asBitmap().load(imageUrl).listener(requestListener).submit(); }
        catch (Exception e) { e.printStackTrace(); }
    }

    public static void preloadUrl(Context context, String imageUrl) {
        // Same preload without a listener, so a failed load is reported nowhere.
        try { Glide.with(context).load(imageUrl).submit(); }
        catch (Exception e) { e.printStackTrace(); }
    }

    /** 下载文件，可选登记回调 */
    public static void downloadFile(Context context, String url, RequestListener<File> listener, CacheCallback callback) {
        // Any exception here is swallowed without being printed, unlike the loaders above.
        try {
            if (callback != null) {
                // The callback is registered under the url before the request is submitted, so it
                // is in place before any result can arrive.
                FileCacheHelper.addCallback(url, callback);
            }
            // asFile() has Glide fetch the URL into its disk cache and hand the cached File to the
            // listener.
            Glide.with(context).asFile().load(url).listener(listener).submit();
        } catch (Exception ignored) {}
    }

    public static void clearMemoryCache(Context context) {
        // Glide allows clearMemory only on the main thread; a call from elsewhere throws, and the
        // exception is swallowed here.
        try { Glide.get(context).clearMemory(); }
        catch (Exception ignored) {}
    }

    public static boolean isInvalid(Context context, ImageView iv) {
        // Only nullness is checked; Glide.with on a destroyed Activity throws, and the loaders'
        // catch blocks print that exception.
        return context == null || iv == null;
    }

    // ========== 私有 request 构建 ==========

    private static RequestBuilder buildPlaceholderRequest(Context context, int placeholderResId) {
        // Centre-cropped drawable-chain request for a resource id, used as a fallback for drawable
        // main requests and started directly by loadDrawableResource and loadUriCircleSized.
        return (RequestBuilder) Glide.with(context).load(placeholderResId).centerCrop();
    }

    private static RequestBuilder buildCircleRequest(Context context, int defaultResId) {
        // Bitmap-chain twin of buildPlaceholderRequest, for main requests that start with
        // asBitmap().
        return (RequestBuilder) Glide.with(context).asBitmap().load(defaultResId).centerCrop();
    }

    private static RequestBuilder buildRoundedRequest(Context context, byte placeholderPicType, int roundingPx) {
        // Rounds all four corners on the drawable chain.
        return buildRoundedFlagsRequest(context, placeholderPicType, roundingPx, true, true, true, true);
    }

    private static RequestBuilder buildRoundedFlagsRequest(Context context, byte placeholderPicType, int roundingPx
            , boolean isROTL, boolean isROTR, boolean isROBL, boolean isROBR) {
        // Passes isBitmap false, matching callers whose main request is a plain load(url).
        return buildRequest(context, false, placeholderPicType, roundingPx, isROTL, isROTR, isROBL, isROBR);
    }

    private static RequestBuilder buildCornerRequest(Context context, byte placeholderPicType, int roundingPx) {
        // Passes isBitmap true with every corner rounded, for the asBitmap() loaders.
        return buildRequest(context, true, placeholderPicType, roundingPx, true, true, true, true);
    }

    /**
     * isBitmap chooses between asBitmap() and asDrawable() for the placeholder chain. Callers pass true when their
     * own main chain starts with asBitmap() (buildCornerRequest, the bitmap corner loaders) and false
     * when it starts with plain load(url) (buildRoundedRequest). Keep the two matched when adding
     * a caller.
     */
    private static RequestBuilder buildRequest(Context context, boolean isBitmap, byte placeholderPicType
            , int roundingPx, boolean isROTL, boolean isROTR, boolean isROBL, boolean isROBR) {
        RequestManager requestManager = Glide.with(context);
        // Example: placeholderPicType 3 resolves to default_pic_small_deep before the load is
        // built.
        int placeholderResId = getPlaceholderResId(placeholderPicType);
        // A mismatched chain would give an error request of the wrong resource type, and the raw
        // cast keeps the compiler from catching it.
        return (RequestBuilder) (isBitmap ? requestManager.asBitmap() : requestManager.asDrawable())
                .load(placeholderResId)
                .transform(new CenterCrop(), new GlideRoundTransform(roundingPx)
                        .setRoundedCorners(isROTL, isROTR, isROBL, isROBR));
    }

    /**
     * Builds a stroked placeholder: CenterCrop, then GlideRoundTransform with the given stroke
     * width and colour, on the bitmap or drawable chain chosen as in buildRequest.
     */
    private static RequestBuilder buildSizedRequest(Context context, boolean isBitmap, byte placeholderPicType, int roundingPx, boolean isROTL, boolean isROTR, boolean isROBL, boolean isROBR, int strokeWidth, int strokeColor) {
        RequestManager requestManager = Glide.with(context);
        int placeholderResId = getPlaceholderResId(placeholderPicType);
        return (RequestBuilder) (isBitmap ? requestManager.asBitmap() : requestManager.asDrawable())
                .load(placeholderResId)
                .transform(new CenterCrop(), new GlideRoundTransform(roundingPx, strokeWidth, strokeColor));
    }

    private static RequestBuilder buildFileSizedRequest(Context context, byte placeholderPicType, int roundingPx, int strokeWidth, int strokeColor) {
        // All four corner flags are passed as true, and the placeholder uses the asDrawable() chain to
        // match its plain load(url) callers.
        return buildSizedRequest(context, false, placeholderPicType, roundingPx, true, true, true, true, strokeWidth, strokeColor);
    }

    /**
     * Used only by the aspect-fill loaders whose main chain starts with asBitmap(). It mirrors their FitCenter
     * plus aspect-fill transform, so the placeholder is shaped like the image.
     */
    private static RequestBuilder buildFileRequest(Context context, byte placeholderPicType, int roundingPx) {
        return (RequestBuilder) Glide.with(context).asBitmap().load(getPlaceholderResId(placeholderPicType))
                .transform(new FitCenter(), new GlideRoundTransform(roundingPx)
                        .setAspectFill(true));
    }

    private static RequestBuilder buildRoundedPlaceholderRequest(Context context, byte placeholderPicType, int px) {
        // The parameter named px is the rounding value passed to GlideRoundTransform, not a size;
        // the drawable chain matches loadAspectFillUrl's plain load(url).
        return (RequestBuilder) Glide.with(context).load(getPlaceholderResId(placeholderPicType))
                .transform(new FitCenter(), new GlideRoundTransform(px)
                        .setAspectFill(true));
    }
}
