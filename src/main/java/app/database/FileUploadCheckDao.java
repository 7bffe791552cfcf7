/*
 * Maps positive file ids to local paths in the fileuploadcheck table, keeping the first path
 * stored for each id. Every method rejects ids of zero or below before touching the database. Rows
 * carry no login user.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.AppDatabaseHelper;

public class FileUploadCheckDao {
    private final AppDatabaseHelper dbHelper;
    public FileUploadCheckDao(Context context){
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    public boolean exists(int fileId){
        if(fileId<=0)
            return false;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            long count = DatabaseUtils.queryNumEntries(database, "fileuploadcheck", "FileId=?",
                    new String[]{String.valueOf(fileId)});
            return count > 0;
        }
        return false;
    }

    /**
     * Returns null for ids of zero or below, but an empty string when no row exists or the
     * database is not open, so callers must treat both as no path.
     */
    public String getFilePath(int fileId){
        if(fileId<=0)
            return null;
        String filePath = "";
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            Cursor cursor = database.rawQuery("select * from fileuploadcheck where FileId="+fileId, null);
            if(cursor!=null){
                if (cursor.moveToNext()){
                    filePath = cursor.getString(cursor.getColumnIndex("FilePath"));
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * An id that already exists returns at once without updating, so a later path for the same id
     * is ignored.
     */
    public void save(int fileId, String filePath){
        if(fileId<=0)
            return;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            if(exists(fileId))
                return;
            ContentValues cv = new ContentValues();
            cv.put("FilePath", filePath);
            cv.put("FileId", fileId);
            database.insert("fileuploadcheck", null, cv);
        }
    }
}
