/*
 * Shares a title, a link card and an optional image to Weibo through the Weibo SDK from one shared
 * instance, which also receives the SDK's result callbacks. share() resets the previous share's
 * state and registers the API, waiting for the SDK's init callback the first time. It then loads
 * the content image and, on a ThreadManager worker, the thumbnail bytes. Asynchronous results are
 * stored on the main thread only while shareId still matches. A main-thread handler sends once
 * both are ready, busy is false and the context is alive.
 */
package share;

import com.bumptech.glide.request.target.Target;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.belvelix.cgxueba.R;

import apiconfig.RemoteApi;
import app.session.UserSession;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.FormatUtils;

import app.image.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.res.ShareModel;

/**
 * Implements WbShareCallback so the SDK reports each share's outcome back to this instance.
 */
public class WeiboShare implements WbShareCallback {
    private static WeiboShare instance;
    /**
     * The current share's model; share() reads the previous model's Base64 flag before replacing
     * it, to decide whether the old content bitmap is recycled.
     */
    private ShareModel shareModel;
    private Bitmap thumbBitmap;
    /**
     * Null when there is no content image or its load failed; the message then carries no image
     * object.
     */
    private Bitmap contentBitmap;
    private boolean contentLoaded;
    private boolean thumbLoaded;
    public IWBAPI wbApi;
    /**
     * Set after the SDK's first successful init; later shares register with the short overload and
     * start loading at once.
     */
    private boolean registered;
    /**
     * Weak, so the singleton holds no strong reference to the Activity; the handler skips the send
     * once it is cleared or collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * Thumbnail bytes for the link card, written only by the thumbnail task's main-thread
     * runnable; they may be the compressed logo.
     */
    private byte[] thumbData;
    /**
     * While true, the handler holds back the send; share() clears it.
     */
    private boolean busy;
    // Counts the shares; a load keeps the count of the share that started it.
    private int shareId;

    // Shares once both the content image and the thumbnail are ready.
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A cleared or collected context stops the send, since sendMessage needs it as the
            // Activity for shareMessage.
            if (contextRef != null && contextRef.get() != null) {
                // The first load to report finds the other flag still false; the second one
                // triggers the send.
                if (thumbLoaded && contentLoaded && !busy) {
                    WeiboShare.this.sendMessage();
                }
            }
        }
    };

    private WeiboShare() {
    }

    /**
     * Returns null when there is no content bitmap; sendMessage calls it only when one exists.
     */
    private ImageObject buildImageObject() {
        if (contentBitmap == null)
            return null;
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(contentBitmap);
        return imageObject;
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = shareModel.getShareTitle();
        return textObject;
    }

    /**
     * Built on each send: identify is a fresh random UUID, an empty summary becomes an empty
     * description, and thumbData is whatever the thumbnail task last stored for this share.
     */
    private WebpageObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = FormatUtils.randomUuid();
        mediaObject.title = shareModel.getShareTitle();
        if (TextUtils.isEmpty(shareModel.getShareSummary())) {
            mediaObject.description = "";
        } else {
            mediaObject.description = shareModel.getShareSummary();
        }
        mediaObject.thumbData = thumbData;
        mediaObject.actionUrl = shareModel.getShareLink();
        mediaObject.defaultText = "示例应用";
        return mediaObject;
    }

    /**
     * Captures shareId so that results from an older share are discarded. The Base64 path decodes
     * on the caller's thread and posts to the handler. The URL path hands off to the image loader,
     * whose success and failure callbacks both move to the main thread before touching state. An
     * empty image string marks the content ready without posting, so the thumbnail's post triggers
     * the send.
     */
    private void loadContentImage() {
        final int id = shareId;
        if (!TextUtils.isEmpty(shareModel.getShareContentImg())) {
            if (shareModel.isBase64ContentImg()) {
                byte[] originalBitmapData = android.util.Base64.decode(shareModel.getShareContentImg(), android.util.Base64.DEFAULT);
                contentBitmap = BitmapFactory.decodeByteArray(originalBitmapData, 0, originalBitmapData.length);
                contentLoaded = true;
                handler.sendEmptyMessage(0);
            } else {
                ImageLoader.preloadBitmapListener(contextRef.get(), shareModel.getShareContentImg(), new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> glideTarget, boolean isFirstResource) {
                        // Taken on the main thread, and dropped once a later share has begun.
                        handler.post(() -> {
                            if (id == shareId) {
                                contentLoaded = true;
                                handler.sendEmptyMessage(0);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> glideTarget, DataSource dataSource, boolean isFirstResource) {
                        handler.post(() -> {
                            if (id == shareId) {
                                contentBitmap = bitmap;
                                contentLoaded = true;
                                handler.sendEmptyMessage(0);
                            }
                        });
                        return false;
                    }
                });
            }
        } else {
            contentLoaded = true;
        }
    }

    public static WeiboShare getInstance() {
        if (instance == null) {
            instance = new WeiboShare();
        }
        return instance;
    }

    /**
     * The title text and the link card are always included; the image only when a content bitmap
     * exists. The context is cast to Activity, so share() must be given an Activity.
     */
    private void sendMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = buildTextObject();
        weiboMessage.mediaObject = buildWebpageObject();
        if (contentBitmap != null)
            weiboMessage.imageObject = buildImageObject();
        if (contextRef.get() != null)
            wbApi.shareMessage((Activity) contextRef.get(), weiboMessage, false);
    }

    @Override
    public void onComplete() {
        // On success, reports to the server through RemoteApi.hideTopic with the current user id,
        // then shows a toast.
        RemoteApi.getInstance().hideTopic(UserSession.getInstance().getUserId(), null, null);
        AppHelper.showShortToast(contextRef.get(), "分享成功");
    }

    @Override
    public void onError(UiError error) {
        AppHelper.showShortToast(contextRef.get(), "分享失败");
    }

    @Override
    public void onCancel() {
        AppHelper.showShortToast(contextRef.get(), "取消分享");
    }

    /**
     * Passes the intent to the SDK, which reports the outcome through this instance's callbacks;
     * after release() nulls wbApi it does nothing.
     */
    public void handleResult(Intent intent) {
        if (wbApi != null)
            wbApi.doResultIntent(intent, this);
    }

    /**
     * Clearing the context stops the handler from sending. registered stays true, so the next
     * share registers without waiting for init.
     */
    public void release() {
        if (contextRef != null)
            contextRef.clear();
        wbApi = null;
    }

    /**
     * Resets busy and the flags and drops the previous share's bitmaps before new loads start,
     * freeing one decoded here (the image loader's stays in its cache). The previous share's loads
     * that finish later are dropped, so they send no mixed message.
     */
    public void share(final Context context, final ShareModel shareModel) {
        busy = false;
        // Bumping the id first makes every load still running from the earlier share fail its id
        // check when it reports back.
        shareId++;
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
        if (contentBitmap != null) {
            // this.shareModel is still the previous share's model here, so its Base64 flag tells
            // whether the bitmap was decoded by this class; it is read before the model is
            // replaced below.
            if (this.shareModel.isBase64ContentImg())
                contentBitmap.recycle();
            contentBitmap = null;
        }
        contentLoaded = false;
        thumbLoaded = false;
        contextRef = new WeakReference<>(context);
        this.shareModel = shareModel;
        String appKey = "YOUR_WEIBO_APP_KEY";
        String url = WeiboConstants.REDIRECT_URL;
        String scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write";
        AuthInfo authInfo = new AuthInfo(context, appKey, url, scope);
        // A new API object is created on each call.
        wbApi = WBAPIFactory.createWBAPI(context);
        // After one successful init, registration happens without a callback and the loads start
        // at once. The first time, the loads wait for onInitSuccess; on init failure only a toast
        // is shown and nothing loads, so no send can happen.
        if (registered) {
            wbApi.registerApp(context, authInfo);
            loadContentImage();
            loadThumbData(context, shareModel.getShareThumbData());
        } else {
            wbApi.registerApp(context, authInfo, new SdkListener() {
                @Override
                public void onInitSuccess() {
                    registered = true;
                    loadContentImage();
                    loadThumbData(context, shareModel.getShareThumbData());
                }

                @Override
                public void onInitFailure(Exception e) {
                    AppHelper.showShortToast(context, "微博检测异常");
                }
            });
        }
    }

    /**
     * Fixed 32 KB limit, that is 32768 bytes: an empty url gives the logo, small downloads are
     * used unchanged, and large ones are decoded with downsampling toward a 2000-pixel longest
     * edge and then recompressed. Any failure gives the logo. The result stays in a local until
     * the main-thread check accepts it.
     */
    private void loadThumbData(final Context context, final String url) {
        final int id = shareId;
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                byte[] thumbData = null; // this download's own thumbnail, taken below
                if (TextUtils.isEmpty(url)) {
                    Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                    ByteArrayOutputStream outStream = null;
                    try {
                        outStream = BitmapUtils.compressToSize(defaultBmp, 32);
                        thumbData = outStream.toByteArray();
                    } catch (Exception ex) {
                        if (outStream != null) {
                            try {
                                outStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Bitmap bitmap = null;
                    InputStream inputStream = null;
                    ByteArrayOutputStream outStream = null;
                    try {
                        inputStream = new URL(url).openStream();
                        byte[] bytes = FileUtils.readBytes(inputStream);
                        DebugLog.logError("bitmapsize before: " + bytes.length);
                        // Only non-empty downloads under 32768 bytes skip re-encoding.
                        if (bytes.length > 0 && bytes.length < 32 * 1024) {
                            thumbData = bytes;
                        } else {
                            // Too large: decode downsampled (longest edge around 2000px) and compress again.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            // Example for a 1000x5000 portrait image: outerWidth = 2000/5000*1000
                            // = 400, so the sample size is computed for 400x2000. inDensity =
                            // density * 5000/2000, which at 400 dpi is 1000, giving a further
                            // 400/1000 = 0.4 scale.
                            if (options.outWidth > 2000 || options.outHeight > 2000) {
                                boolean isLandScape = options.outWidth > options.outHeight;
                                int outerWidth = (int) (2000.0F / options.outHeight * options.outWidth);
                                int outerHeight = (int) (2000.0F / options.outWidth * options.outHeight);
                                options.inSampleSize = BitmapUtils.calculateInSampleSize(options, isLandScape ? 2000 : outerWidth, isLandScape ? outerHeight : 2000);
                                if (options.inSampleSize == 1) {
                                    options.inSampleSize = 2;
                                }
                                options.inScaled = true;
                                int density = context.getResources().getDisplayMetrics().densityDpi;
                                float mostEdge = isLandScape ? (float) options.outWidth : options.outHeight;
                                options.inDensity = (int) ((double) density * (mostEdge / 2000));
                                options.inTargetDensity = density;
                            } else {
                                // Images within 2000 pixels are just halved; the equal densities
                                // add no further scaling.
                                options.inSampleSize = 2;
                                options.inScaled = true;
                                options.inTargetDensity = options.inDensity = context.getResources().getDisplayMetrics().densityDpi;
                            }
                            options.inJustDecodeBounds = false;
                            // The second compression's output is used at any size.
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            outStream = BitmapUtils.compressToSize(bitmap, 32);
                            thumbData = outStream.toByteArray();
                            bitmap.recycle();
                            outStream.close();
                        }
                        // Closed here on success; the catch closes it on failure.
                        inputStream.close();
                    } catch (Exception ex) {
                        // Releases what was opened, ignoring errors, and then falls back to the
                        // logo.
                        try {
                            if (outStream != null)
                                outStream.close();
                            if (bitmap != null)
                                bitmap.recycle();
                            if (inputStream != null)
                                inputStream.close();
                        } catch (Exception inEx) {
                        }
                        // Fall back to the app logo as thumbnail.
                        Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                        outStream = BitmapUtils.compressToSize(defaultBmp, 32);
                        thumbData = outStream.toByteArray();
                        try {
                            outStream.close();
                        } catch (Exception inEx) {
                        }
                    }
                }
                // Set on every path, including the logo fallback, so a bad URL never stalls the
                // share. Taken on the main thread, and dropped once a later share has begun.
                final byte[] loaded = thumbData;
                handler.post(() -> {
                    if (id == shareId) {
                        // Only this runnable writes the field, so sendMessage never sees a
                        // thumbnail from an older share.
                        WeiboShare.this.thumbData = loaded;
                        thumbLoaded = true;
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        });
    }

    /**
     * Clearing it does not send by itself; the send waits for a later load to post to the handler.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }
}
