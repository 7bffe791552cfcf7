/*
 * Records download progress per local file in the filedownload table, keyed by FilePath, with
 * total length, cached length, source URL and a success flag. save either inserts or updates
 * through exists and updateRecord. getByFilePath and getByUrl read a record back and set the
 * cached length to 0 when the file is missing on disk, so callers see no cached bytes for a
 * missing file. Unlike the user-scoped tables, these rows carry no login user.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.AppDatabaseHelper;
import app.download.FileDownloadInfo;
import app.util.FileUtils;

public class FileDownloadDao {
    private final AppDatabaseHelper dbHelper;

    public FileDownloadDao(Context context){
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    @SuppressLint("Range")
    public FileDownloadInfo getByFilePath(Context context, String filePath){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            Cursor cursor = database.rawQuery("select * from filedownload where FilePath=?", new String[]{filePath});
            if (cursor.moveToNext()){
                FileDownloadInfo info = new FileDownloadInfo();
                info.setFilePath(filePath);
                info.setTotalLength(cursor.getLong(cursor.getColumnIndex("TotalLength")));
                info.setCacheLength(cursor.getLong(cursor.getColumnIndex("CacheLength")));
                info.setUrl(cursor.getString(cursor.getColumnIndex("Url")));
                info.setSuccess(cursor.getInt(cursor.getColumnIndex("IsSuccess")) == 1);
                cursor.close();
                // Only the returned object is reset; the stored CacheLength keeps its old value.
                if(!FileUtils.fileExists(context, info.getFilePath()))
                    info.setCacheLength(0);
                return info;
            }
            cursor.close();
        }
        return null;
    }

    @SuppressLint("Range")
    public FileDownloadInfo getByUrl(Context context, String url){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            Cursor cursor = database.rawQuery("select * from filedownload where Url=?", new String[]{url});
            if (cursor.moveToNext()){
                FileDownloadInfo info = new FileDownloadInfo();
                info.setFilePath(cursor.getString(cursor.getColumnIndex("FilePath")));
                info.setTotalLength(cursor.getLong(cursor.getColumnIndex("TotalLength")));
                info.setCacheLength(cursor.getLong(cursor.getColumnIndex("CacheLength")));
                info.setUrl(cursor.getString(cursor.getColumnIndex("Url")));
                info.setSuccess(cursor.getInt(cursor.getColumnIndex("IsSuccess")) == 1);
                cursor.close();
                if(!FileUtils.fileExists(context, info.getFilePath()))
                    info.setCacheLength(0);
                return info;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * The path is bound as an argument, so it is matched exactly and needs no quoting.
     */
    public boolean exists(String filePath){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            String where = "FilePath=?";
            String[] selectionArgs = new String[]{filePath};
            long count = DatabaseUtils.queryNumEntries(database, "filedownload", where, selectionArgs);
            return count > 0;
        }
        return false;
    }

    /**
     * Overwrites every column except FilePath, which stays the key.
     */
    private void updateRecord(FileDownloadInfo info){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            ContentValues cv = new ContentValues();
            cv.put("TotalLength", info.getTotalLength());
            cv.put("CacheLength", info.getCacheLength());
            cv.put("Url", info.getUrl());
            cv.put("IsSuccess", info.isSuccess() ? 1 : 0);
            String where = "FilePath=?";
            String[] args = new String[]{info.getFilePath()};
            database.update("filedownload", cv, where, args);
        }
    }

    /**
     * Checks exists first, so saving the same path again updates its one row instead of adding
     * another.
     */
    public void save(FileDownloadInfo info){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            if(exists(info.getFilePath())){
                updateRecord(info);
                return;
            }
            ContentValues cv = new ContentValues();
            cv.put("FilePath", info.getFilePath());
            cv.put("TotalLength", info.getTotalLength());
            cv.put("CacheLength", info.getCacheLength());
            cv.put("Url", info.getUrl());
            cv.put("IsSuccess", info.isSuccess() ? 1 : 0);
            database.insert("filedownload", null, cv);
        }
    }

    /**
     * Removes only the database record; the file on disk is not touched here.
     */
    public void deleteByFilePath(String filePath){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            String where = "FilePath=?";
            String[] args = new String[]{filePath};
            database.delete("filedownload", where, args);
        }
    }
}
