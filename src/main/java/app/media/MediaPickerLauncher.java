/*
 * start hands loadAlbums to ThreadManager's pool. loadAlbums runs one MediaStore query and groups
 * its rows by bucket name in a LinkedHashMap, so folders keep the order of their newest picture.
 * Each MediaBean is shared between the all-pictures album and its folder's album. showGif is read
 * only when the query runs, so set it before start.
 */
package app.media;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.evmedor.androidbaseconfig.util.album.MediaBean;
import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

/**
 * Reads the device's pictures from MediaStore off the main thread, newest first, and hands them
 * on as albums: album 0 holds every picture, the others one folder each. GIFs are left out
 * unless setShowGif(true). The callback runs on the worker thread.
 */
public class MediaPickerLauncher {

    public interface Callback {
        void onAlbumsLoaded(List<Album> albums);
    }

    private final FragmentActivity activity;
    private final Callback callback;
    private boolean showGif;

    public MediaPickerLauncher(FragmentActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    /**
     * Each call runs its own query and delivers its own callback.
     */
    public void start() {
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                callback.onAlbumsLoaded(loadAlbums());
            }
        });
    }

    private List<Album> loadAlbums() {
        Album all = new Album("全部");
        Map<String, Album> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE};
        // With GIFs hidden, the ? placeholder is bound to image/gif to exclude them. With both
        // values null, the query has no filter.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = showGif ? null : new String[]{"image/gif"};
        // try-with-resources closes the cursor. A null cursor is allowed there, and the loop stops
        // on it at once.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // The column indexes follow the projection order: 0 is the file path and 1 is the
                // bucket name. Rows without a path are skipped.
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                String folder = cursor.getString(1);
                MediaBean media = new MediaBean(path);
                all.add(media);
                // A null bucket name is a valid LinkedHashMap key, so such pictures are grouped
                // into one album whose name is null.
                Album album = folders.get(folder);
                if (album == null) {
                    album = new Album(folder);
                    folders.put(folder, album);
                }
                album.add(media);
            }
        }
        List<Album> albums = new ArrayList<>();
        // When no picture is found the result is an empty list, not an empty all-pictures album.
        // For example, three pictures in two folders give three albums: all three pictures first,
        // then the folders in the order they were first seen.
        if (all.count > 0) {
            albums.add(all);
            albums.addAll(folders.values());
        }
        return albums;
    }
}
