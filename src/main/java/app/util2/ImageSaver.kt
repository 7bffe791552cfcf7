/*
 * Turns bitmaps into Base64 JPEG text and saves them to shared storage, choosing the path by SDK
 * level. Below Android Q it writes a JPEG file into a folder under external storage and broadcasts
 * a media scan for it. From Q on it inserts a pending MediaStore row, streams a PNG into it, then
 * clears the pending flag. One instance is built lazily and shared through instance. saveBitmap
 * blocks during the write and then passes the outcome to its callback on the calling thread.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.LazyThreadSafetyMode

class ImageSaver private constructor() {

    companion object {
        private val instanceLazy: Lazy<ImageSaver> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ImageSaver()
        }

        val instance: ImageSaver by instanceLazy
    }

    private val cachedValue = 17
    private var contextRef = WeakReference<Context>(null)

    /**
     * Returns null for a null bitmap or an IOException; otherwise it returns the quality-100 JPEG
     * bytes encoded with Base64.DEFAULT, which wraps the output into lines.
     */
    fun toBase64(bitmap: Bitmap?): String? {
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos.flush()
                    baos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun saveBitmap(context: Context, bitmap: Bitmap?, callback: ((Boolean) -> Unit)?) {
        // A null bitmap returns without calling callback at all.
        if (bitmap == null) return
        val result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveToExternalStorage(context, bitmap)
        } else {
            saveToMediaStore(context, bitmap)
        }
        callback?.invoke(result)
    }

    fun saveToExternalStorage(context: Context, image: Bitmap): Boolean {
        val storePath = Environment.getExternalStorageDirectory()
            .absolutePath + File.separator + "photosaver"
        val appDir = File(storePath)
        // If the folder cannot be made, FileOutputStream throws FileNotFoundException, which is an
        // IOException, and the method returns false.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        return try {
            val fos = FileOutputStream(file)
            val isSuccess = image.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()

            val uri = Uri.fromFile(file)
            // The scan broadcast is sent even when compress returned false.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

            isSuccess
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    fun saveToMediaStore(context: Context, image: Bitmap): Boolean {
        val nowTime = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyyMMdd-HHmmss")
        val date = sdf.format(Date(nowTime))

        val fileName = String.format("winetalk_%s.png", date)
        val values = ContentValues().apply {
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "winetalk"
            )
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.DATE_ADDED, nowTime / 1000)
            put(MediaStore.Images.Media.DATE_MODIFIED, nowTime / 1000)
            // Setting expiry one day ahead lets the system remove the row if this save never
            // finishes; the expiry is cleared to null once the write succeeds.
            put(MediaStore.Images.Media.DATE_EXPIRES, (nowTime + DateUtils.DAY_IN_MILLIS) / 1000)

            // Pending keeps the item hidden from other apps until the write completes.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uriToInsert = resolver.insert(collection, values) ?: return false
        try {
            resolver.openOutputStream(uriToInsert).use {
                // Returning here closes the stream but skips the delete below, so the pending row
                // is left to expire.
                if (!image.compress(Bitmap.CompressFormat.PNG, 100, it!!)) {
                    return false
                }
            }
            // values is cleared and reused so that the update changes only the pending flag and
            // the expiry.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES)

            resolver.update(uriToInsert, values, null, null)
            return true
        } catch (e: IOException) {
        }

        // The two-argument delete(Uri, Bundle) overload exists only from Android R.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resolver.delete(uriToInsert, null)
        }

        return false
    }
}
