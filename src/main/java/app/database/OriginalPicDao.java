/*
 * Keeps a set of image URLs in the checkoriginalpic table. saveUrl adds a URL once, isUrlSaved
 * tests whether a URL is present, and clearAll empties the table. The DAO constructs its own
 * AppDatabaseHelper instead of calling getInstance.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.db.AppDatabaseHelper;

public class OriginalPicDao {

    private final AppDatabaseHelper dbHelper;

    public OriginalPicDao(Context applicationContext) {
        dbHelper = new AppDatabaseHelper(applicationContext);
    }

    public void clearAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("checkoriginalpic", null, null);
        }
    }

    public boolean isUrlSaved(String url) {
        // Null or empty URLs are never stored, so they report false without a query.
        if (TextUtils.isEmpty(url)) return false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.isOpen() && DatabaseUtils.queryNumEntries(db, "checkoriginalpic",
                "url=?", new String[] { url }) > 0;
    }

    public void saveUrl(String url) {
        if (TextUtils.isEmpty(url) || isUrlSaved(url)) return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            // SQLite column names are case-insensitive, so Url here and url in isUrlSaved name the
            // same column.
            values.put("Url", url);
            db.insert("checkoriginalpic", null, values);
        }
    }

}
