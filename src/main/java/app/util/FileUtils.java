package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

import app.core.AppContextHolder;

/**
 * The app's folders, file names, reads, writes and Uris. Paths of folders end with '/'. A path may
 * also be a content:// or file:// Uri where a file is read. Callers name some helpers
 * differently; those pass on to the one that does the work.
 */
public class FileUtils {

    /**
     * Appended to the package name to form the FileProvider authority in getUriForPath; it has to
     * match the provider's declared authority, or FileProvider throws.
     */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    // region folders and names

    private static String dir(File base, String child) {
        // The path comes back whether or not mkdirs succeeds, and the trailing '/' lets callers
        // append a file name directly, as getDownloadPath does.
        File dir = new File(base, child);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    private static File filesRoot(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used then, and a folder's path can differ between runs.
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    private static File cacheRoot(Context context) {
        File root = context.getExternalCacheDir();
        return root != null ? root : context.getCacheDir();
    }

    /**
     * Each getter is called only to create its folder; the returned paths are dropped, and the
     * empty name makes getDownloadPath return just the Downloads folder.
     */
    public static void initDirectories(Context context) {
        getImageDir(context);
        getImageCacheDir(context);
        getTempDirPath(context);
        getUploadDir(context);
        getDownloadPath(context, "");
    }

    /**
     * Same child name as getImageCacheDir, but under the files root rather than the cache root, so
     * the two are different folders.
     */
    public static String getImageDir(Context context) {
        return dir(filesRoot(context), "image");
    }

    public static String getExternalDirectory(Context context) {
        // The Pictures folder inside the app's own files root, not the shared public Pictures
        // folder.
        return dir(filesRoot(context), Environment.DIRECTORY_PICTURES);
    }

    public static String getPhotoDirectory(Context context) {
        return getExternalDirectory(context);
    }

    public static String getImageCacheDir(Context context) {
        return dir(cacheRoot(context), "image");
    }

    public static String getCacheDirPath(Context context) {
        return getImageCacheDir(context);
    }

    public static String getCachePath(Context context) {
        return getImageCacheDir(context);
    }

    public static String getTempDirPath(Context context) {
        return dir(cacheRoot(context), "temp");
    }

    public static String getUploadDir(Context context) {
        return dir(cacheRoot(context), "upload");
    }

    /**
     * fileName is appended to the folder path as given, so "a.apk" gives ".../Download/a.apk".
     */
    public static String getDownloadPath(Context context, String fileName) {
        return dir(filesRoot(context), Environment.DIRECTORY_DOWNLOADS) + fileName;
    }

    /**
     * Reads AppContextHolder.context, which must already hold a context when this is called.
     */
    public static String getDownloadDir() {
        return getDownloadPath(AppContextHolder.context, "");
    }

    public static String getSaveDir() {
        return getDownloadDir();
    }

    public static String getFileNamePrefix() {
        return "cgxueba_";
    }

    public static String createPhotoFileName() {
        // Millisecond timestamps, so two calls within the same millisecond give the same name;
        // getUniqueFilePath can tell them apart.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static String createFileName() {
        return System.currentTimeMillis() + ".jpg";
    }

    public static String newImageName() {
        return createFileName();
    }

    public static String createImageName() {
        return createFileName();
    }

    /**
     * The path itself while no file stands there, else the first free "name(n).ext" beside it.
     */
    public static String getUniqueFilePath(Context context, String filePath) {
        if (!new File(filePath).exists()) {
            return filePath;
        }
        int dot = filePath.lastIndexOf('.');
        // A dot only counts as an extension when it comes after the last '/', so "/a.b/file" is
        // treated as having none and becomes "/a.b/file(1)".
        boolean hasExt = dot > filePath.lastIndexOf('/');
        String base = hasExt ? filePath.substring(0, dot) : filePath;
        String ext = hasExt ? filePath.substring(dot) : "";
        int n = 1;
        // Counts up from 1: with "photo.jpg" and "photo(1).jpg" both present, this returns
        // "photo(2).jpg".
        while (new File(base + "(" + n + ")" + ext).exists()) {
            n++;
        }
        return base + "(" + n + ")" + ext;
    }

    public static String getSaveFilePath(Context context, String filePath) {
        return getUniqueFilePath(context, filePath);
    }

    public static String getAvailableFilePath(Context context, String filePath) {
        return getUniqueFilePath(context, filePath);
    }

    public static String resolvePath(Context context, String filePath) {
        return getUniqueFilePath(context, filePath);
    }

    // endregion

    // region checks and sizes

    public static boolean isLegacyStorage() {
        // Q is API 29; isLegacyStorage and isAndroidQ always give opposite answers.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isLocalFile(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://");
    }

    public static boolean isLocalFile(Context context, String url) {
        return isLocalFile(url);
    }

    public static boolean isLocalPath(String url) {
        return isLocalFile(url);
    }

    private static boolean isUri(String path) {
        return path.startsWith("content://") || path.startsWith("file://");
    }

    public static boolean isFileExists(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isUri(path)) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                // The resolver may return null instead of throwing, which also counts as absent.
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        // Has no context, so it treats a Uri string as a plain file path.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(Context context, String path) {
        return isFileExists(context, path);
    }

    public static boolean isFileExist(Context context, String path) {
        return isFileExists(context, path);
    }

    public static boolean exists(Context context, String path) {
        return isFileExists(context, path);
    }

    public static boolean isFileValid(Context context, String path) {
        // A Uri counts as valid once it opens, since its length is not checked; a plain file must
        // also hold at least one byte.
        return isFileExists(context, path) && (isUri(path) || new File(path).length() > 0);
    }

    public static long getFileLength(String path) {
        // File.length gives 0 for a missing file too, so 0 does not tell missing from empty.
        return TextUtils.isEmpty(path) ? 0 : new File(path).length();
    }

    public static long getFileSize(String path) {
        return getFileLength(path);
    }

    /**
     * Bytes shown with one decimal in the largest unit that keeps them at 1 or more: 1536 gives
     * "1.5KB".
     */
    public static String formatFileSize(long size) {
        // The pattern drops a trailing zero, so 1024 gives "1KB" rather than "1.0KB", and 1023
        // stays "1023B".
        DecimalFormat format = new DecimalFormat("0.#");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path) || path.lastIndexOf('.') < 0) {
            return "";
        }
        // Takes the text after the last dot anywhere in the path, so "/a.b/file" gives "b/file",
        // and "x." gives "".
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public static int[] getImageDimensions(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        try (InputStream in = openInputStream(context, path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed decode leaves outWidth and outHeight at -1, which Math.max turns into 0;
        // decodeScaledStream in BitmapUtils takes a width of 0 as unreadable.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    private static String videoMeta(Context context, String path, int key) {
        // Each call builds and releases its own retriever, so getVideoSize opens the video twice,
        // once per dimension.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isUri(path)) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            return null;
        } finally {
            // release has its own catch, so a failure there does not replace the value already
            // being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parseLong(String value) {
        try {
            // Null or non-numeric metadata becomes 0, so callers cannot tell a 0 value from a
            // missing one.
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The video's length in milliseconds, 0 when it cannot be read.
     */
    public static long getVideoDuration(Context context, String path) {
        return parseLong(videoMeta(context, path, MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    public static long getDuration(Context context, String path) {
        return getVideoDuration(context, path);
    }

    public static int[] getVideoSize(Context context, String path) {
        // Width first, then height, each 0 when it cannot be read.
        return new int[]{
                (int) parseLong(videoMeta(context, path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                (int) parseLong(videoMeta(context, path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))};
    }

    // endregion

    // region reading

    public static InputStream openInputStream(Context context, String path) throws IOException {
        if (isUri(path)) {
            return context.getContentResolver().openInputStream(Uri.parse(path));
        }
        return new FileInputStream(path);
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        // Reads to end of stream in 8192-byte steps; the stream is left open, since the caller
        // owns it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readBytes(Context context, String path) {
        // The whole file is held in memory, and try-with-resources closes the stream on success or
        // failure.
        try (InputStream in = openInputStream(context, path)) {
            return readBytes(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readFileBytes(Context context, String path) {
        return readBytes(context, path);
    }

    public static byte[] getFileContent(Context context, String path) {
        return readBytes(context, path);
    }

    public static byte[] encodeFile(Context context, String path) {
        return readBytes(context, path);
    }

    /**
     * Up to length bytes from offset; fewer at the end of the file, null when it cannot be read.
     */
    public static byte[] readChunk(Context context, String path, long offset, int length) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // With a 100-byte file, offset 90 and length 32 give left 10 and a 10-byte array;
            // offset 100 or more gives an empty array, not null.
            long left = file.length() - offset;
            if (left <= 0) {
                return new byte[0];
            }
            // Math.min with the int length keeps the cast to int within range.
            byte[] bytes = new byte[(int) Math.min(length, left)];
            file.seek(offset);
            file.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readFileChunk(Context context, String path, long offset, int length) {
        return readChunk(context, path, offset, length);
    }

    // endregion

    // region writing

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static String copyTo(Context context, String path, String target) {
        // Copies a plain path or a Uri into target, overwriting any file already there, and
        // returns target, or null when either side fails.
        try (InputStream in = openInputStream(context, path); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String fileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Writes the bitmap as a JPEG to path and returns path, or null when it cannot be written. With
     * recycle the bitmap is released afterwards.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String path, boolean recycle) {
        try (OutputStream out = new FileOutputStream(path)) {
            // Always quality-90 JPEG, whatever the extension in path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (recycle) {
                // With recycle the bitmap is released even when writing fails, so the caller must
                // not use it afterwards.
                bitmap.recycle();
            }
        }
    }

    public static String copyImageToCache(Activity activity, String path) {
        // The copy keeps the source's last path segment as its name, so two sources with the same
        // name end up in one file, the later copy replacing the earlier.
        return copyTo(activity, path, getImageCacheDir(activity) + fileName(path));
    }

    /**
     * The video copied into the temp folder, where the trimmer works on it; null when it cannot be
     * read.
     */
    public static String compressVideo(Activity activity, String path) {
        // The bytes are copied as they are, under the source's last path segment.
        return copyTo(activity, path, getTempDirPath(activity) + fileName(path));
    }

    /**
     * Draws the view into a picture in the gallery and returns its path, or null when it cannot be
     * written.
     */
    public static String saveViewAsImage(Activity activity, View view) {
        // At least 1 by 1, so a view not yet laid out still yields a bitmap, though a blank one.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A new gallery entry is inserted first and written to afterwards; null from the insert
        // stops here.
        Uri uri = getImageContentUri(activity, createPhotoFileName());
        if (uri == null) {
            return null;
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Released in finally, so it is freed whether compressing succeeds or fails.
            bitmap.recycle();
        }
        // The path comes from the provider's data column and may be null even after a successful
        // write.
        return getPathFromUri(activity, uri);
    }

    public static boolean deleteFile(String path) {
        // False for an empty path as well as for a missing file or one that could not be deleted.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    private static void clearDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            // Only plain files directly inside are removed; subfolders and their contents stay,
            // and delete results are ignored.
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static void clearCache(Activity activity) {
        clearDir(getImageCacheDir(activity));
    }

    public static void clearTemp(Context context) {
        clearDir(getTempDirPath(context));
    }

    public static void clearTempFiles(Activity activity) {
        clearTemp(activity);
    }

    public static void scanFile(Context context, String path) {
        // No mime types and no completion callback are given, so callers cannot wait for the scan.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    // endregion

    // region Uris

    private static Uri insertMedia(Context context, Uri collection, String name, String folder) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The MIME type comes from the lower-cased extension; an unknown extension leaves the type
        // out.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(name).toLowerCase());
        if (mime != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        }
        // RELATIVE_PATH exists only from Q on, so earlier versions set the full public path in the
        // DATA column instead.
        if (isAndroidQ()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        } else {
            values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(folder) + "/" + name);
        }
        try {
            // Insert failures, such as a missing storage permission on older versions, are logged
            // and give null.
            return context.getContentResolver().insert(collection, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri getImageContentUri(Context context, String name) {
        return insertMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, Environment.DIRECTORY_PICTURES);
    }

    public static Uri getVideoContentUri(Context context, String name) {
        return insertMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, Environment.DIRECTORY_MOVIES);
    }

    public static Uri getFileContentUri(Context context, String name) {
        // MediaStore.Downloads exists only from Q on; before that, the generic external files
        // collection is used.
        Uri collection = isAndroidQ() ? MediaStore.Downloads.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        return insertMedia(context, collection, name, Environment.DIRECTORY_DOWNLOADS);
    }

    public static Uri createDownloadUri(Context context, String name) {
        return getFileContentUri(context, name);
    }

    public static Uri getMediaStoreUri(Activity activity, String name) {
        return getImageContentUri(activity, name);
    }

    /**
     * Removes the gallery and download entries of that display name.
     */
    public static void deleteMediaFile(Context context, String name) {
        ContentResolver resolver = context.getContentResolver();
        String where = MediaStore.MediaColumns.DISPLAY_NAME + "=?";
        String[] args = {name};
        // Each of the three collections loses every row whose display name equals name, in any
        // folder, not just the one this class wrote to.
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, args);
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, args);
        resolver.delete(MediaStore.Files.getContentUri("external"), where, args);
    }

    /**
     * A Uri for a stored string: content://, file:// and web addresses are parsed, a path is a file
     * Uri, and an empty string gives null.
     */
    public static Uri getUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * A content Uri that other apps may read, for a file of this app.
     */
    public static Uri getUriForPath(Context context, String path) {
        // The file must lie under a folder the provider is set up to share, or FileProvider throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, new File(path));
    }

    public static Uri getUriFromPath(Activity activity, String path) {
        return getUriForPath(activity, path);
    }

    public static Uri getUriForFile(Context context, String path) {
        return getUriForPath(context, path);
    }

    public static void getUriForFile(Context context, String path, Consumer<Uri> consumer) {
        // Runs the consumer at once, on the calling thread.
        consumer.accept(getUriForPath(context, path));
    }

    /**
     * The file path behind a Uri: a file Uri's own path, or the data column a content provider
     * gives; null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a bare path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // Asks the provider for its data column; a provider without one, or a failed query, ends
        // in null after the error is logged.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFilePath(Activity activity, Uri uri) {
        return getPathFromUri(activity, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    /**
     * Opens the file in an app that shows its type; without one, nothing opens.
     */
    public static void openFile(Context context, String path) {
        // Uris are used as given; plain paths go through FileProvider, so the viewer can read them
        // under the read grant added below.
        Uri uri = isUri(path) ? Uri.parse(path) : getUriForPath(context, path);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime != null ? mime : "*/*");
        // NEW_TASK lets a non-activity context start the viewer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // endregion
}
