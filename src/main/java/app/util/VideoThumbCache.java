/*
 * Provides a thumbnail file for a video path, backed by a cache directory. loadThumbnail returns a
 * cached file at once. Otherwise it starts a ThumbTask, which grabs a frame for http paths and
 * writes it as JPEG, and hands back the video file itself for other paths. Running tasks sit in a
 * static list, so an activity's destruction can cancel the ones it started. onPostExecute drops
 * each finished task and calls back unless the context is gone or finishing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import app.base.ActivityCallbacksAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;

import util.SearchResultAdapter;

public class VideoThumbCache {

    private final static ArrayList<ThumbTask> tasks = new ArrayList<>();
    private final static WeakHashMap<Context, Boolean> registered = new WeakHashMap<>();

    public static void loadThumbnail(Context context, String videoPath, ThumbCallback callback) {
        final File file = cacheFile(context, videoPath);
        // A cached file is delivered synchronously on the caller's thread, before any task or
        // lifecycle listener is set up. The callback is skipped while the activity is finishing.
        if (file.exists()) {
            if (callback != null) {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        callback = null;
                    }
                }
                if (callback != null) {
                    callback.onThumbLoaded(context, file);
                }
            }
            return;
        }

        // One listener is registered per activity. When that activity is destroyed, every task
        // whose context has the same simple class name is cancelled and dropped.
        ActivityCallbacksAdapter activityCallbacksAdapter = new ActivityCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                String contextName = activity.getClass().getSimpleName();
                ArrayList<ThumbTask> removes = new ArrayList<>();
                for (ThumbTask task : tasks) {
                    if (task.getContextName().equals(contextName)) {
                        task.cancelTask();
                        removes.add(task);
                        DebugLog.logError("remove onDestroy");
                    }
                }
                if (removes.size() > 0) {
                    tasks.removeAll(removes);
                }
            }
        };
        // put returns null only on the first call for a context, so each activity gets one
        // listener; later calls from the same activity add nothing. The weak keys let entries for
        // collected activities drop out.
        if (context instanceof BaseActivity && registered.put(context, Boolean.TRUE) == null) {
            ((BaseActivity) context).addLifecycleListener(activityCallbacksAdapter);
        } else if (context instanceof BaseFragmentActivity && registered.put(context, Boolean.TRUE) == null) {
            ((BaseFragmentActivity) context).addActivityCallback(activityCallbacksAdapter);
        }
        // execute is meant to be called on the main thread, where onPostExecute and
        // onActivityDestroyed also touch tasks. The ArrayList itself has no locking.
        ThumbTask task = new ThumbTask(context, callback);
        task.execute(videoPath);
        tasks.add(task);
    }

    /**
     * The name is the last path segment without its extension, an underscore,
     * SearchResultAdapter.encrypt of the whole path, and ".jpg_". Backslashes become slashes
     * first. When no dot follows the last slash, the whole segment is kept. The cache path is
     * joined with no separator added.
     */
    private static File cacheFile(Context context, String key) {
        key = key.replace("\\", "/");
        int start = key.lastIndexOf("/") + 1;
        int end = key.lastIndexOf(".");
        String fileName = key.substring(start, end >= start ? end : key.length());
        return new File(FileUtils.getCachePath(context) + fileName + "_" + SearchResultAdapter.encrypt(key) + ".jpg_");
    }

    public static class ThumbTask extends AsyncTask<String, Integer, File> {
        /**
         * Atomic references let cancelTask clear these on the main thread while doInBackground
         * reads context on the worker.
         */
        private final AtomicReference<ThumbCallback> callback = new AtomicReference<>();
        private final AtomicReference<Context> context = new AtomicReference<>();

        ThumbTask(Context context, ThumbCallback callback) {
            this.callback.set(callback);
            this.context.set(context);
        }

        @Override
        protected File doInBackground(String... params) {
            // Null after cancelTask, and the task then ends without touching the cache.
            if (context.get() == null) {
                return null;
            }
            String path = params[0];
            File file = cacheFile(context.get(), path);
            // Checked again because another task for the same path may have written the file since
            // loadThumbnail looked.
            if (file.exists()) {
                return file;
            } else {
                MediaMetadataRetriever retriever = null;
                try {
                    // Only paths starting with "http" are decoded. Any other path is returned as
                    // the result, so the callback gets the video file rather than a JPEG.
                    if (path.startsWith("http")) {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(path, new HashMap<String, String>());
                        Bitmap bitmap = retriever.getFrameAtTime();
                        FileOutputStream outputStream = new FileOutputStream(file);
                        boolean saved = false;
                        // When compress fails or throws, the partly written file is deleted so
                        // that no later call finds it as a cache hit. The stream is closed either
                        // way.
                        try {
                            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                                outputStream.flush();
                                saved = true;
                            }
                        } finally {
                            if (!saved) {
                                file.delete();
                            }
                            outputStream.close();
                        }
                        bitmap.recycle();
                        if (!saved) {
                            return null;
                        }
                    } else {
                        file = new File(path);
                    }
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (java.io.IOException ignored) {
                            // Since API 29 release may throw; the retriever is gone either way.
                        }
                    }
                }
            }
        }

        public String getContextName() {
            if (context.get() == null) {
                return "";
            } else {
                return context.get().getClass().getSimpleName();
            }
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Removed first, so a finished task leaves the list even when no callback runs. file
            // is null when extraction failed, and the callback receives that null.
            tasks.remove(this);
            if (context.get() == null) {
                return;
            }
            if (context.get() instanceof Activity) {
                if (((Activity) context.get()).isFinishing()) {
                    return;
                }
            }
            if (callback.get() != null) {
                callback.get().onThumbLoaded(context.get(), file);
            }
        }

        /**
         * After cancel(true), AsyncTask calls onCancelled instead of onPostExecute. Clearing
         * context also makes a doInBackground that has not yet started return null at its first
         * check.
         */
        public void cancelTask() {
            cancel(true);
            callback.set(null);
            context.set(null);
        }
    }

    public interface ThumbCallback {

        void onThumbLoaded(Context context, File file);

    }

}
