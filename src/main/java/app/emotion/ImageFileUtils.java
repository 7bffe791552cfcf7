/*
 * Copies an image the user picked from a content URI into a private user_pic directory on a
 * background pool, then reports the result to a Handler. createPicDir must run first, because it
 * sets the target directory. saveImageAsync resolves the file name on the calling thread and skips
 * the copy when that name already exists. copyUriToFile then streams the bytes on a pool thread.
 */
package app.emotion;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageFileUtils {

    /**
     * Created on the first save with five threads and shared by all later saves.
     */
    private static ExecutorService executor;
    private static File picDir;

    public static void deleteFile(String emotionPath) {
        File file = new File(emotionPath);
        if(!file.exists()){
            return;
        }
        file.delete();
    }

    /**
     * 创建选择图片的系统Intent
     */
    public static Intent createPickImageIntent() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

        return intent;
    }

    public static void createPicDir(Context context) {
        File filesDir = context.getFilesDir();
        picDir = new File(filesDir, "user_pic");
        picDir.mkdirs();
    }

    public static void saveImageAsync(Context context,Uri data, Handler handler) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(data, null, null, null, null);
        if (cursor == null) {
            handler.sendEmptyMessage(0);
            return;
        }
        cursor.moveToFirst();
        int i = 2;
        // Column index 2 of the query result is taken as the file name, and only its last path
        // segment is kept.
        String fileName = cursor.getString(i);
        cursor.close();
        if (fileName.contains("/")) {
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        }
        File file = new File(picDir, fileName);
        // A file with the same name counts as already saved: message 0 is sent and nothing is
        // copied. Message 0 is also sent when the query returns no cursor.
        if (file.exists()) {
            handler.sendEmptyMessage(0);
            return;
        }
        executor.execute(() -> copyUriToFile(file,context, data, handler));
    }

    private static void copyUriToFile(File file,Context context, Uri data, Handler handler) {
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            fos = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            is = context.getContentResolver().openInputStream(data);
            int len;
            while ((len = is.read(bytes)) > 0) {
                fos.write(bytes, 0, len);
            }
            // Message codes: 1 carries the saved absolute path in obj, and 2 signals a failed copy
            // after the partial file has been deleted.
            Message msg = handler.obtainMessage();
            msg.obj = file.getAbsolutePath();
            msg.what = 1;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            handler.sendEmptyMessage(2);
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
            }
        }
    }
}
