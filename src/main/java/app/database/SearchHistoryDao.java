/*
 * Keeps search terms per FromActivity code in historysearch, with no login user attached.
 * getSearchContents returns one code's terms in reverse of the cursor's row order. save inserts
 * without a duplicate check, so a term searched twice is stored twice, and deleteByContent removes
 * every copy.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.db.AppDatabaseHelper;

public class SearchHistoryDao {

    private final AppDatabaseHelper dbHelper;

    public SearchHistoryDao(Context context){
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * Each value is inserted at index 0, so rows read as a, b, c give [c, b, a]; an empty list
     * comes back when no rows match or the database is not open.
     */
    @SuppressLint("Range")
    public List<String> getSearchContents(int fromActivity){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        List<String> contents = new ArrayList<>();
        if(database.isOpen()){
            String sql = "select * from historysearch where FromActivity="+fromActivity;
            Cursor cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()){
                contents.add(0, cursor.getString(cursor.getColumnIndex("SearchContent")));
            }
            cursor.close();
        }
        return contents;
    }

    /**
     * No duplicate check: each call adds a row, even for text already stored for this
     * FromActivity.
     */
    public synchronized void save(String content, int fromActivity){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            ContentValues contentValues = new ContentValues();
            contentValues.put("SearchContent", content);
            contentValues.put("FromActivity", fromActivity);
            database.insert("historysearch", null, contentValues);
        }
    }

    /**
     * Deletes every row with this exact text for the given FromActivity, including repeated
     * copies.
     */
    public void deleteByContent(String content, int fromActivity){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            database.delete("historysearch", "SearchContent=? and FromActivity=?",
                    new String[]{content, String.valueOf(fromActivity)});
        }
    }

    /**
     * Clears all history for one FromActivity code.
     */
    public void deleteByActivity(int fromActivity){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            String sql = "delete from {0} where FromActivity={1}";
            // fromActivity is passed as a String so MessageFormat inserts it verbatim; a raw int
            // would be formatted with locale grouping, turning 1000 into "1,000" and breaking the
            // SQL.
            sql = MessageFormat.format(sql, "historysearch", String.valueOf(fromActivity));

            database.execSQL(sql);
        }
    }
}
