/*
 * Shares a link, an image or a mini program card to a WeChat chat or to Moments through the WeChat
 * open SDK, using one shared instance. share() resets state, registers a fresh IWXAPI and starts
 * two loads that may finish in either order: the content (a mini program object, a decoded or
 * downloaded image, or none) and a thumbnail compressed on a ThreadManager worker. The thumbnail
 * task and the image loader's callbacks set their flags and post to a main-thread handler. The
 * handler sends the request once both flags are set, the instance is not suspended and the API
 * still exists. release() unregisters and drops the API.
 */
package share;

import com.bumptech.glide.request.target.Target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.DeviceUtil;
import app.util.DebugLog;
import app.util.FileUtils;

import app.image.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.retrofit.bean.res.ShareModel;

public class WeChatShare {
    /**
     * Created and registered anew by each share() and nulled by release(); the handler checks it,
     * so a message that arrives after release() sends nothing.
     */
    public IWXAPI api;
    private static WeChatShare instance;
    /**
     * Set when the content half is ready, including when there is no content image or its download
     * failed; reset() clears it, and so does each send.
     */
    private boolean contentLoaded;
    /**
     * Upper bound in KB for thumbnail bytes. share() sets it to 32, or to 128 for a mini program
     * card, and the checks compare against thumbSizeKb * 1024, so 32 gives 32768 bytes.
     */
    private int thumbSizeKb = 32;
    private boolean thumbLoaded;
    /**
     * While true, the handler ignores ready messages; reset() clears it at the start of each
     * share.
     */
    private boolean suspended;
    /**
     * At most one of these two is set per share; the handler prefers the image, then the mini
     * program, then a webpage object built from shareUrl.
     */
    private WXImageObject imageObject;
    private WXMiniProgramObject miniProgramObject;
    /**
     * Shared by share(), the thumbnail workers and the handler; the workers fill thumbData and the
     * handler fills mediaObject just before sending.
     */
    private WXMediaMessage message;
    private String shareUrl;
    private boolean shareToTimeline;

    // Sends the request once both the content and the thumbnail are ready.
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Both loads post here, so the first arrival finds one flag still false and does
            // nothing, and the second one sends. Clearing the flags after the send keeps a stray
            // later message from sending the same message again.
            if (contentLoaded && thumbLoaded && !suspended && api != null) {
                if (imageObject != null) {
                    message.mediaObject = imageObject;
                } else if (miniProgramObject != null)
                    message.mediaObject = miniProgramObject;
                else {
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = shareUrl;
                    message.mediaObject = webpageObject;
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = message;
                // Timeline posts to Moments; otherwise the request goes to a chat session.
                req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                contentLoaded = false;
                thumbLoaded = false;
            }
        }
    };

    /**
     * Private so that callers go through getInstance().
     */
    private WeChatShare() {
    }

    /**
     * Clears the previous share's flags and content before any new load starts; message and
     * thumbSizeKb are left alone because share() replaces them right after.
     */
    private void reset() {
        WXEntryActivity.isShare = true;
        suspended = false;
        contentLoaded = false;
        thumbLoaded = false;
        shareUrl = null;
        imageObject = null;
        miniProgramObject = null;
    }

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static WeChatShare getInstance() {
        if (instance == null) {
            instance = new WeChatShare();
        }
        return instance;
    }

    /**
     * Fills imageObject for the content half. A Base64 image is decoded at once and sets
     * contentLoaded without posting, so the thumbnail task's later message triggers the send. A
     * URL goes to the image loader, whose listener sets the flag on both success and failure, so a
     * failed download still lets a webpage share go out. An empty image string means no image
     * content: the flag is set at once and the handler falls back to a webpage object.
     */
    private void loadContentImage(final Context context, ShareModel shareModel) {
        if (!TextUtils.isEmpty(shareModel.getShareContentImg())) {
            if (shareModel.isBase64ContentImg()) {
                byte[] originalBitmapData = android.util.Base64.decode(shareModel.getShareContentImg(), android.util.Base64.DEFAULT);
                Bitmap contentBitmap = BitmapFactory.decodeByteArray(originalBitmapData, 0, originalBitmapData.length);
                imageObject = new WXImageObject(contentBitmap);
                contentLoaded = true;
            } else {
                ImageLoader.preloadBitmapListener(context, shareModel.getShareContentImg(), new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> glideTarget, boolean isFirstResource) {
                        contentLoaded = true;
                        handler.sendEmptyMessage(0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> glideTarget, DataSource dataSource, boolean isFirstResource) {
                        contentLoaded = true;
                        imageObject = new WXImageObject(bitmap);
                        handler.sendEmptyMessage(0);
                        return false;
                    }
                });
            }
        } else {
            contentLoaded = true;
        }
    }

    /**
     * Needs no loading, so contentLoaded is set at once. The card points at the release build of
     * the mini program and takes the share link and mini program path from the model.
     */
    private void prepareMiniProgram(ShareModel shareModel) {
        contentLoaded = true;
        miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = shareModel.getShareLink();
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObject.withShareTicket = true;
        miniProgramObject.path = shareModel.getShareMiniProgramPath();
    }

    /**
     * Unregisters, detaches and nulls the API, so a handler message that arrives later finds api
     * null and sends nothing; a second call does nothing because of the null check.
     */
    public void release() {
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
    }

    /**
     * Runs one share. reset() must come first so that no flag or content from the last share leaks
     * into this one. A mini program card is chosen only for chat shares, never for the timeline,
     * and gets the 128 KB thumbnail limit. Every other share loads a content image and uses the 32
     * KB limit.
     */
    public void share(Context context, boolean shareToTimeline, ShareModel shareModel) {
        // Returns after a toast before any state is touched, so nothing is reset or loaded.
        if (DeviceUtil.isWeChatNotInstalled(context)) {
            AppHelper.showShortToastById(context, R.string.uninstall_wx);
            return;
        }
        reset();
        shareUrl = shareModel.getShareLink();
        this.shareToTimeline = shareToTimeline;
        WXEntryActivity.shareToTimeline = shareToTimeline;
        // A new API object is created and registered on every call.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!shareToTimeline && shareModel.isShareMiniProgram()) {
            thumbSizeKb = 128;
            prepareMiniProgram(shareModel);
        } else {
            thumbSizeKb = 32;
            loadContentImage(context, shareModel);
        }
        // The message must exist before the thumbnail work starts below, because both thumbnail
        // paths write message.thumbData from a worker thread.
        message = new WXMediaMessage();
        message.title = shareModel.getShareTitle();
        // An empty summary falls back to the title as description.
        if (TextUtils.isEmpty(shareModel.getShareSummary())) {
            message.description = shareModel.getShareTitle();
        } else {
            message.description = shareModel.getShareSummary();
        }
        // A ready bitmap is compressed directly; otherwise the thumbnail comes from the URL in
        // getShareThumbData(), or from the app logo when that URL is empty or fails.
        if (shareModel.getShareThumbBitmap() != null) {
            compressThumbBitmap(context, shareModel.getShareThumbBitmap());
        } else {
            loadThumbFromUrl(context, shareModel.getShareThumbData());
        }
    }

    /**
     * Runs on a ThreadManager worker. Both the try and its catch end at the lines that set
     * thumbLoaded and post to the handler, so a failed compression still lets the share go ahead,
     * with the logo as thumbnail.
     */
    private void compressThumbBitmap(final Context context, final Bitmap thumb) {
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                ByteArrayOutputStream outStream = null;
                try {
                    outStream = BitmapUtils.compressToSize(thumb, thumbSizeKb);
                    byte[] bytes = outStream.toByteArray();
                    DebugLog.logError("bitmapsize before: " + bytes.length);
                    // Accepted only when non-empty and strictly below thumbSizeKb * 1024 bytes,
                    // for example under 32768 bytes with the 32 KB limit; an empty result, or one
                    // at or above the limit, takes the re-encode path.
                    if (bytes.length > 0 && bytes.length < thumbSizeKb * 1024) {
                        message.thumbData = bytes;
                    } else {
                        // Still too large: decode downsampled (longest edge around 2000px) and compress again.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        // Worked case for a 4000x3000 image: it is landscape, outerWidth =
                        // 2000/3000*4000 = 2666 and outerHeight = 2000/4000*3000 = 1500, so the
                        // sample size is computed for 2000x1500, which puts the longest edge at
                        // 2000 and keeps the aspect ratio.
                        if (options.outWidth > 2000 || options.outHeight > 2000) {
                            boolean isLandScape = options.outWidth > options.outHeight;
                            int outerWidth = (int) (2000.0F / options.outHeight * options.outWidth);
                            int outerHeight = (int) (2000.0F / options.outWidth * options.outHeight);
                            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, isLandScape ? 2000 : outerWidth, isLandScape ? outerHeight : 2000);
                            // Forcing a sample size of at least 2 makes the decode at least halve
                            // each edge.
                            if (options.inSampleSize == 1) {
                                options.inSampleSize = 2;
                            }
                            options.inScaled = true;
                            int density = context.getResources().getDisplayMetrics().densityDpi;
                            float mostEdge = isLandScape ? options.outWidth : options.outHeight;
                            // inDensity is the screen density times longestEdge/2000. With the
                            // 4000-pixel edge at 480 dpi that gives 960, and since inTargetDensity
                            // is 480, the decoder scales by 480/960 = 0.5 on top of the sampling.
                            options.inDensity = (int) ((double) density * (mostEdge / 2000));
                            options.inTargetDensity = density;
                        } else {
                            // An image within 2000 pixels whose bytes were still too large is
                            // decoded at half size; the equal densities add no further scaling.
                            options.inSampleSize = 2;
                            options.inScaled = true;
                            options.inTargetDensity = options.inDensity = context.getResources().getDisplayMetrics().densityDpi;
                        }
                        options.inJustDecodeBounds = false;
                        // Full decode with the chosen options, followed by a second compression
                        // whose output is used whatever its size.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        outStream = BitmapUtils.compressToSize(bitmap, thumbSizeKb);
                        message.thumbData = outStream.toByteArray();
                        bitmap.recycle();
                        outStream.close();
                    }
                } catch (Exception ex) {
                    // Closes and recycles whatever the try opened, ignoring errors, before the
                    // logo fallback.
                    try {
                        if (outStream != null)
                            outStream.close();
                        if (bitmap != null)
                            bitmap.recycle();
                    } catch (Exception inEx) {
                    }
                    // Fall back to the app logo as thumbnail.
                    Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                    outStream = BitmapUtils.compressToSize(defaultBmp, thumbSizeKb);
                    message.thumbData = outStream.toByteArray();
                    try {
                        outStream.close();
                    } catch (Exception inEx) {
                    }
                }
                // thumbData is written before this flag is set, so when the handler sees
                // thumbLoaded the message already carries its thumbnail.
                thumbLoaded = true;
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Same pipeline as compressThumbBitmap, but the source bytes are downloaded from url on a
     * worker, and an empty url uses the logo directly. Downloaded bytes that are already under the
     * limit are sent unchanged, without decoding.
     */
    private void loadThumbFromUrl(final Context context, final String url) {
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                    ByteArrayOutputStream outStream = null;
                    try {
                        outStream = BitmapUtils.compressToSize(defaultBmp, thumbSizeKb);
                        message.thumbData = outStream.toByteArray();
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
                        // A blocking network read, kept off the main thread because it runs inside
                        // the worker task.
                        inputStream = new URL(url).openStream();
                        byte[] bytes = FileUtils.readBytes(inputStream);
                        DebugLog.logError("bitmapsize before: " + bytes.length);
                        if (bytes.length > 0 && bytes.length < thumbSizeKb * 1024) {
                            message.thumbData = bytes;
                        } else {
                            // Too large: decode downsampled (longest edge around 2000px) and compress again.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            // Same downsampling rule as compressThumbBitmap: the longest edge is
                            // aimed at 2000 pixels and the sample size is at least 2.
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
                                options.inSampleSize = 2;
                                options.inScaled = true;
                                options.inTargetDensity = options.inDensity = context.getResources().getDisplayMetrics().densityDpi;
                            }
                            options.inJustDecodeBounds = false;
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            outStream = BitmapUtils.compressToSize(bitmap, thumbSizeKb);
                            message.thumbData = outStream.toByteArray();
                            bitmap.recycle();
                            outStream.close();
                        }
                        // Closed here only on success; the catch closes it on failure.
                        inputStream.close();
                    } catch (Exception ex) {
                        // Any failure, whether network, decode or compression, releases what was
                        // opened and falls back to the logo.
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
                        outStream = BitmapUtils.compressToSize(defaultBmp, thumbSizeKb);
                        message.thumbData = outStream.toByteArray();
                        try {
                            outStream.close();
                        } catch (Exception inEx) {
                        }
                    }
                }
                // Reached after the url, download and fallback paths alike, so the handler can
                // finish the share.
                thumbLoaded = true;
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Clearing it does not send by itself; the send waits for a later message to the handler.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
