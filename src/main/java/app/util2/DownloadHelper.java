/*
 * Downloads remote files through RemoteApi and writes them to local storage, reporting progress
 * and the outcome to a DownloadListener on the main thread. The public entry points either build a
 * save path from the URL or take one for resuming. Each registers the returned subscriber in
 * pendingRequests under the URL and passes a callback whose worker task calls writeResponseToFile
 * on legacy storage or writeResponseToStorage otherwise. Both writers stream the body in 4096-byte
 * chunks and save the running byte count in a FileDownloadDao record keyed by save path after each
 * chunk. resumeDownload reads that record back to continue from the stored offset. The static
 * state (pending subscribers, the lazily created DAO, the saved-path map and the toast flag) is
 * shared by all callers.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.bus.AppDataManager;
import app.database.FileDownloadDao;
import app.download.FileDownloadInfo;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.util.AppHelper;
import app.util.FileUtils;

import apiconfig.RemoteApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.retrofit.bean.req.DownloadInfoReq;

import okhttp3.ResponseBody;

public class DownloadHelper {
    /**
     * Live subscribers keyed by the exact URL passed in, query string included. An entry blocks a
     * second startDownload of the same URL and is removed by the writers and callbacks on success,
     * failure or error. The map is synchronized so worker threads and the main thread can add and
     * remove entries concurrently.
     */
    final static Map<String, DisposableResourceSubscriber<ResponseBody>> pendingRequests = Collections.synchronizedMap(new HashMap<>());
    /**
     * Worker threads post every listener callback and loading-indicator change through this
     * handler so they run on the main thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily from the first Context that needs it and then reused by every later call.
     */
    private static FileDownloadDao downloadDb = null;
    /**
     * When true, each successful save also shows a toast with the saved path.
     */
    public static boolean showSavePathToast = true;

    /**
     * Maps a requested save path to the file path resolved from its content Uri while a MediaStore
     * write is unfinished. A later write to the same save path reads those bytes back and deletes
     * the old media entry first. The entry is removed after a successful write and the map is
     * emptied by cancelAll.
     */
    private static final Map<String, String> savedPathUris = Collections.synchronizedMap(new HashMap<>());

    /**
     * Callbacks for one download; the writer methods deliver them on the main thread, while the
     * callbacks' onError calls onFinished directly.
     */
    public interface DownloadListener {
        /**
         * Receives a 0-100 value computed as bytes written over the total length.
         */
        void setProgress(int percent);

        /**
         * True only when the request's error text contains "404"; every failure reported by the
         * writers passes false.
         */
        void onFinished(boolean failedReason404);

        /**
         * Gets the requested save path on legacy storage, or the path resolved from the content
         * Uri otherwise.
         */
        void onSaved(String savePath);
    }

    /**
     * Supplies empty progress and finish handlers so callers need only implement onSaved.
     */
    public abstract static class DownloadListenerAdapter implements DownloadListener {
        @Override
        public void setProgress(int percent) {

        }

        @Override
        public void onFinished(boolean failedReason404) {

        }
    }

    /**
     * Disposes the subscriber registered for this URL if it is still active and drops its entry;
     * an unknown URL does nothing.
     */
    public static void cancelDownload(String url) {
        if (pendingRequests.containsKey(url)) {
            DisposableResourceSubscriber<ResponseBody> disposable = pendingRequests.get(url);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            pendingRequests.remove(url);
        }
    }

    public static void cancelAll() {
        // Iterating a synchronized map's values needs a lock on the map itself, so other threads
        // cannot add or remove entries mid-loop.
        synchronized (pendingRequests) {
            if (pendingRequests.size() > 0) {
                for (DisposableResourceSubscriber<ResponseBody> disposable : pendingRequests.values()) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                pendingRequests.clear();
            }
        }
        // Also forgets any partial MediaStore writes, so the next write to those save paths starts
        // without the earlier bytes.
        savedPathUris.clear();
    }

    /**
     * Registers one request per URL and hands the save path and destination type to
     * DownloadResponseCallback, which does the writing once the body arrives.
     */
    private static void startDownloadRequest(boolean showLoading, Context context, byte destinationType, String url, String savePath, DownloadListener listener) {
        // A URL that already has a subscriber is ignored, so repeated taps do not start parallel
        // writes to the same file.
        if (pendingRequests.get(url) != null) {
            return;
        }

        // The Context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;
        boolean hasPermission = AppHelper.requestWriteStorage(activity);
        if (hasPermission) {
            return;
        }

        // The callbacks remove this entry once the body has been written or an error is reported.
        DisposableResourceSubscriber<ResponseBody> downloadReq = RemoteApi.getInstance().downloadFile(url, new DownloadResponseCallback(showLoading, context, savePath, url, listener, destinationType));
        pendingRequests.put(url, downloadReq);
    }

    @SuppressLint("DefaultLocale")
    public static void startDownload(boolean showLoading, Context context, byte destinationType, String url, DownloadListener listener) {
        // A local path needs no download, so only a toast is shown and the listener is never
        // called.
        if (FileUtils.isLocalFile(url)) {
            AppHelper.showShortToast(context, "本地文件无需下载");
            return;
        }
        Activity activity = (Activity) context;
        boolean hasPermission = AppHelper.requestWriteStorage(activity);
        if (hasPermission) {
            return;
        }

        String realURL = url;

        // 判断参数
        if (url.contains("?")) {
            // The last '?' marks where the query starts; everything from it on is dropped before
            // the file name is taken.
            int xhInd = url.lastIndexOf((int) '?');
            realURL = url.substring(0, xhInd);
        }
        // Backslashes become slashes so the last-segment search below works for either separator.
        realURL = realURL.replace("\\", "/");

        String saveFileName = realURL.substring(realURL.lastIndexOf("/") + ("/").length());
        saveFileName = FileUtils.getFileNamePrefix() + saveFileName;
        if (!saveFileName.contains(".")) {
            saveFileName += ".jpg";
        }
        String savePath = FileUtils.getDownloadPath(context, saveFileName);

        startDownloadRequest(showLoading, context, destinationType, url, savePath, listener);
    }

    /**
     * Same as startDownload, but without the loading indicator.
     */
    public static void download(Context context, byte destinationType, String url, DownloadListener listener) {
        startDownload(false, context, destinationType, url, listener);
    }

    /**
     * Restarts a download into an existing save path from the byte count stored in the database
     * for that path, replacing any request already running for the URL.
     */
    public static void resumeDownload(Context context, String url, String savePath, DownloadListener listener) {
        Activity activity = (Activity) context;
        boolean hasPermission = AppHelper.requestWriteStorage(activity);
        if (hasPermission) {
            return;
        }
        // Unlike startDownloadRequest, an existing request for the URL is cancelled rather than
        // kept, so the new request can continue from the stored offset.
        if (pendingRequests.containsKey(url)) {
            DisposableResourceSubscriber<ResponseBody> disposable = pendingRequests.get(url);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            pendingRequests.remove(url);
        }

        if (downloadDb == null) {
            downloadDb = new FileDownloadDao(context);
        }

        // No record for the path means a fresh start, so both the read offset and the total length
        // are sent as 0.
        FileDownloadInfo fileInfo = downloadDb.getByFilePath(context, savePath);

        DownloadInfoReq req = new DownloadInfoReq();
        req.setSavePath(savePath);
        req.setUrl(url);
        req.setReadLength(fileInfo == null ? 0 : fileInfo.getCacheLength());
        req.setTotalLength(fileInfo != null ? fileInfo.getTotalLength() : 0);
        // SimpleDownloadCallback keeps this request object, so the writer later seeks to its read
        // length and prefers its total length over the response's.
        DisposableResourceSubscriber<ResponseBody> downloadReq = RemoteApi.getInstance().downloadWithInfo(req, new SimpleDownloadCallback(context, req, listener, url));
        pendingRequests.put(url, downloadReq);
    }

    /**
     * Each of these four failure notifiers reports onFinished(false); only the callbacks' onError
     * can report true.
     */
    private static void notifyFailed(DownloadListener listener) {
        listener.onFinished(false);
    }

    private static void notifyInterrupted(DownloadListener listener) {
        listener.onFinished(false);
    }

    private static void notifyFileCreateFailed(DownloadListener listener) {
        listener.onFinished(false);
    }

    private static void notifyOpenFailed(DownloadListener listener) {
        listener.onFinished(false);
    }

    /**
     * Used by the MediaStore writer, so the reported path is the one resolved from the content
     * Uri; progress is set to 100 before onSaved.
     */
    private static void notifyFileSaved(DownloadListener listener, String savePath, Context context) {
        listener.setProgress(100);
        listener.onSaved(savePath);
        if (showSavePathToast) {
            AppHelper.showShortToast(context, "文件保存路径：" + savePath);
        }
    }

    /**
     * Used by the file writer; it reports the requested save path.
     */
    private static void notifySaved(DownloadListener listener, DownloadInfoReq req, Context context) {
        listener.setProgress(100);
        listener.onSaved(req.getSavePath());
        if (showSavePathToast) {
            AppHelper.showShortToast(context, "文件保存路径：" + req.getSavePath());
        }
    }

    /**
     * Computes the percentage with float division; for example, 3072 of 12288 bytes gives 25, and
     * on a resume the count includes bytes already on disk. A total of 0 makes the result NaN or
     * Infinity, which the cast turns into 0 or Integer.MAX_VALUE. The -1 that OkHttp gives for an
     * unknown length makes it negative.
     */
    private static void updateProgress(DownloadListener listener, long current, long total) {
        listener.setProgress((int) (current / (float) total * 100));
    }

    /**
     * Same formula as updateProgress; the file writer reaches it through publishProgress.
     */
    private static void computeProgress(DownloadListener listener, long current, long total) {
        listener.setProgress((int) (current / (float) total * 100));
    }

    /**
     * Only the two base activity types have a loading indicator; any other Context is left alone.
     */
    private static void hideLoading(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        } else if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).hideLoading();
        }
    }

    /**
     * Identical to hideLoading; the file writer uses this one.
     */
    private static void dismissLoading(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        } else if (context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).hideLoading();
        }
    }

    public static void publishProgress(DownloadListener listener, long current, long total) {
        computeProgress(listener, current, total);
    }

    public static void publishProgressUpdate(DownloadListener listener, long current, long total) {
        updateProgress(listener, current, total);
    }

    /**
     * Writes the body straight into the file at the request's save path, starting at its read
     * length so a resumed download appends to the bytes already there. It runs on a worker thread,
     * blocks on the stream and posts every listener call to the main thread.
     */
    static void writeResponseToFile(Context context, ResponseBody response, DownloadInfoReq req, DownloadListener listener) {
        long totalLength = 0;// 文件完整长度
        // A null body raises a toast event and reports a failure to the listener.
        if (response == null) {
            AppDataManager.getInstance().sendEvent("showToast", "数据源错误");
            pendingRequests.remove(req.getUrl());
            if (listener != null) {
                mainHandler.post(() -> notifyFailed(listener));
            }
            mainHandler.post(() -> dismissLoading(context));
            return;
        }
        InputStream is = null;
        RandomAccessFile randomAccessFile = null;

        if (downloadDb == null) {
            downloadDb = new FileDownloadDao(context);
        }
        FileDownloadInfo info = new FileDownloadInfo();
        info.setFilePath(req.getSavePath());
        info.setUrl(req.getUrl());

        //path为要存储的位置
        File file = new File(req.getSavePath());
        // Missing parent directories are created first, because RandomAccessFile in "rw" mode
        // creates the file but not its directories.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            is = response.byteStream();
            long readedLength = 0;
            long length = response.contentLength();//获取文件的需要下载的长度
            // A stored total wins because a resumed response's content length covers only the
            // remaining bytes. With none stored, the response length is used, which OkHttp reports
            // as -1 when unknown.
            totalLength = (req.getTotalLength() != 0) ? req.getTotalLength() : length;
            info.setTotalLength(totalLength);
            randomAccessFile = new RandomAccessFile(file, "rw");
            // Seeking to the stored offset places the new bytes after the ones already written.
            randomAccessFile.seek(req.getReadLength());
            int len = 0;
            byte[] buf = new byte[4096];//缓冲buf
            readedLength = req.getReadLength();
            while ((len = is.read(buf)) != -1) {
                //写文件
                randomAccessFile.write(buf, 0, len);
                // Advancing the request's offset after each chunk keeps it equal to the bytes on
                // disk if the stream fails partway.
                req.setReadLength(req.getReadLength() + len);
                readedLength += len;

                if (listener != null) {
                    // Copies into finals so each posted task reports the count at the moment it
                    // was posted, not a later value.
                    final long bytesRead = readedLength;
                    final long bytesTotal = totalLength;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            publishProgress(listener, bytesRead, bytesTotal);
                        }
                    });
                }
                // The record is saved after every chunk, so resumeDownload finds the latest offset
                // for this save path after a cancel or a failure.
                info.setCacheLength(readedLength);
                downloadDb.save(info);
            }

            // The entry is removed before the success callback is posted, so a new download of
            // this URL started from onSaved is not ignored.
            pendingRequests.remove(req.getUrl());

            info.setSuccess(true);
            downloadDb.save(info);


            if (listener != null) {
                mainHandler.post(() -> notifySaved(listener, req, context));
            }
            // Asks FileUtils to scan the finished file on the worker thread after the success
            // callback has been posted.
            FileUtils.scanFile(context, req.getSavePath());
        } catch (Exception ex) {
            pendingRequests.remove(req.getUrl());
            AppDataManager.getInstance().sendEvent("showToast", "下载中断");

            // An error message mentioning "file" drops the database record, so a later
            // resumeDownload of this path starts again from offset 0. Other errors keep the record
            // for resuming.
            if (ex.getMessage() != null && ex.getMessage().toLowerCase().contains("file")) {
                downloadDb.deleteByFilePath(info.getFilePath());
            }

            if (listener != null) {
                mainHandler.post(() -> notifyInterrupted(listener));
            }
        } finally {
            // hideLoading 在UI线程
            mainHandler.post(() -> dismissLoading(context));
            // Streams are closed only after the loading dismissal is posted; a close failure is
            // printed and not reported to the listener.
            try {
                if (is != null)
                    is.close();
                if (randomAccessFile != null)
                    randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the body through a content Uri for the file's name instead of a direct path.
     * destinationType 0, 1 and 2 choose image, video or generic file Uris, and any other value
     * fails as if the file could not be created. Because it cannot seek, a repeated write replays
     * the bytes of an earlier unfinished write before appending the new stream.
     */
    static void writeResponseToStorage(Context context, byte destinationType, ResponseBody response, DownloadInfoReq req, DownloadListener listener) {
        if (response == null) {
            AppDataManager.getInstance().sendEvent("showToast", "数据源错误");
            pendingRequests.remove(req.getUrl());
            if (listener != null) {
                mainHandler.post(() -> notifyFailed(listener));
            }
            mainHandler.post(() -> hideLoading(context));
            return;
        }
        long totalLength = 0;// 文件完整长度
        InputStream is = null;
        byte[] buffer = null;
        OutputStream fos = null;
        Uri uri = null;

        // Only the last path segment is used as the media name; for example, "/a/b/pic.png" gives
        // "pic.png".
        String toSavePath = req.getSavePath().replace("\\", "/");
        String name = toSavePath.substring(toSavePath.lastIndexOf("/") + ("/").length());

        // An unfinished earlier write to this save path is read into memory and its media entry
        // deleted, so the new Uri below starts empty and is refilled with those bytes first.
        if (!TextUtils.isEmpty(savedPathUris.get(req.getSavePath()))) {
            buffer = FileUtils.readBytes(context, savedPathUris.get(req.getSavePath()));
            FileUtils.deleteMediaFile(context, name);
        }
        if (destinationType == 0) {
            uri = FileUtils.getImageContentUri(context, name);
        } else if (destinationType == 1) {
            uri = FileUtils.getVideoContentUri(context, name);
        } else if (destinationType == 2) {
            // 其他类型文件
            uri = FileUtils.getFileContentUri(context, name);
        }
        // No Uri means the media entry could not be made; the response is closed here because the
        // try-finally below is never reached.
        if (uri == null) {
            AppDataManager.getInstance().sendEvent("showToast", "文件生成失败");
            response.close();
            pendingRequests.remove(req.getUrl());
            if (listener != null) {
                mainHandler.post(() -> notifyFileCreateFailed(listener));
            }
            return;
        }

        // A FileNotFoundException leaves fos null, which the check below handles.
        try {
            fos = context.getContentResolver().openOutputStream(uri);
        } catch (FileNotFoundException e) {
        }
        if (fos == null) {
            AppDataManager.getInstance().sendEvent("showToast", "文件生成失败");
            response.close();
            pendingRequests.remove(req.getUrl());
            if (listener != null) {
                mainHandler.post(() -> notifyOpenFailed(listener));
            }
            return;
        }
        // Recorded before writing starts, so if this write fails the next write to the same save
        // path can recover its bytes.
        String savePath = FileUtils.getPathFromUri(context, uri);
        savedPathUris.put(req.getSavePath(), savePath);

        if (downloadDb == null) {
            downloadDb = new FileDownloadDao(context);
        }
        FileDownloadInfo info = new FileDownloadInfo();
        info.setFilePath(req.getSavePath());

        info.setUrl(req.getUrl());

        try {
            // The earlier bytes go in first so the new stream continues after them, in place of
            // the seek used by writeResponseToFile.
            if (buffer != null) {
                fos.write(buffer);
            }
            is = response.byteStream();
            long readedLength = 0;//读取到的文件大小
            long length = response.contentLength();//获取文件的需要下载的长度
            // Same stored-total preference as in the file writer.
            totalLength = (req.getTotalLength() != 0) ? req.getTotalLength() : length;
            info.setTotalLength(totalLength);

            int len = 0;
            byte[] buf = new byte[4096];//缓冲buf
            readedLength = req.getReadLength();
            while ((len = is.read(buf)) != -1) {
                //写文件
                fos.write(buf, 0, len);
                req.setReadLength(req.getReadLength() + len);// 用于断点续传

                readedLength += len;// 用于显示进度

                if (listener != null) {
                    final long bytesRead = readedLength;
                    final long bytesTotal = totalLength;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            publishProgressUpdate(listener, bytesRead, bytesTotal);
                        }
                    });
                }
                info.setCacheLength(readedLength);
                downloadDb.save(info);
            }

            // Flushed before the pending entry and saved-path mapping are cleared and success is
            // reported.
            fos.flush();

            pendingRequests.remove(req.getUrl());
            // A finished write leaves no bytes to replay on the next write.
            savedPathUris.remove(req.getSavePath());
            info.setSuccess(true);
            downloadDb.save(info);

            if (listener != null) {
                mainHandler.post(() -> notifyFileSaved(listener, savePath, context));
            }
        } catch (Exception ex) {
            pendingRequests.remove(req.getUrl());
            AppDataManager.getInstance().sendEvent("showToast", "下载中断");

            // Same rule as in the file writer: an error mentioning "file" deletes the resume
            // record.
            if (ex.getMessage() != null && ex.getMessage().toLowerCase().contains("file")) {
                downloadDb.deleteByFilePath(info.getFilePath());
            }

            if (listener != null) {
                mainHandler.post(() -> notifyFailed(listener));
            }
        } finally {
            // hideLoading 在UI线程
            mainHandler.post(() -> hideLoading(context));
            try {
                if (is != null)
                    is.close();
                // fos cannot be null here, because a null stream returned earlier.
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
