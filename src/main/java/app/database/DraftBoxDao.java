/*
 * Keeps one draft per (type, id) pair for each login user in the draftbox table. save checks
 * exists and then either updates the row in place or inserts a new one. get maps a row back
 * through fromCursor, and delete removes one draft. trimToLimit prunes the oldest drafts by their
 * time column. Every query adds loginUserId from UserSession, so one login's drafts are hidden
 * from another.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

import app.db.AppDatabaseHelper;
import app.draft.DraftBoxItem;
import app.session.UserSession;

public class DraftBoxDao {

    private final AppDatabaseHelper dbHelper;

    public DraftBoxDao(Context context){
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * Maps the current row to a DraftBoxItem; time is read as a long, so the column holds numeric
     * times.
     */
    @SuppressLint("Range")
    private DraftBoxItem fromCursor(Cursor cursor) {
        DraftBoxItem item = new DraftBoxItem();
        item.setContent(cursor.getString(cursor.getColumnIndex("content")));
        item.setImgs(cursor.getString(cursor.getColumnIndex("imgs")));
        item.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        item.setType(cursor.getInt(cursor.getColumnIndex("type")));
        item.setId(cursor.getInt(cursor.getColumnIndex("id")));
        item.setDetailInfo(cursor.getString(cursor.getColumnIndex("detailinfo")));
        return item;
    }

    /**
     * Returns the current user's draft for this type and id, or null when none exists or the
     * database is not open; only the first matching row is read.
     */
    public DraftBoxItem get(int type, int id){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            String sql = "select * from draftbox where type = "+type+" and id = "+id
                    +" and loginUserId = "+UserSession.getInstance().getUserId();
            Cursor cursor = database.rawQuery(sql, null);
            DraftBoxItem item = null;
            if (cursor.moveToNext()){
                item = fromCursor(cursor);
            }
            cursor.close();
            return item;
        }
        return null;
    }

    private boolean exists(int type, int id){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            String selection = "type = "+type+" and id = "+id
                    +" and loginUserId = "+UserSession.getInstance().getUserId();
            long count = DatabaseUtils.queryNumEntries(database, "draftbox", selection);
            return count > 0;
        }
        return false;
    }

    /**
     * Rewrites content, imgs, time and detailinfo of the existing draft; type, id and loginUserId
     * are the key and never change.
     */
    private void update(DraftBoxItem item){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            ContentValues cv = new ContentValues();
            cv.put("content", item.getContent());
            cv.put("imgs", item.getImgs());
            cv.put("time", item.getTime());
            cv.put("detailinfo", item.getDetailInfo());
            String where = "type = ? and id = ? and loginUserId = ?";
            String[] args = new String[]{String.valueOf(item.getType()), String.valueOf(item.getId()),
                    String.valueOf(UserSession.getInstance().getUserId())};
            database.update("draftbox", cv, where, args);
        }
    }

    /**
     * synchronized so another save on this instance cannot slip between the exists check and the
     * insert and leave two rows for one key.
     */
    public synchronized void save(DraftBoxItem item){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()) {
            if (exists(item.getType(), item.getId())) {
                update(item);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("loginUserId", UserSession.getInstance().getUserId());
                cv.put("content", item.getContent());
                cv.put("imgs", item.getImgs());
                cv.put("time", item.getTime());
                cv.put("type", item.getType());
                cv.put("id", item.getId());
                cv.put("detailinfo", item.getDetailInfo());
                database.insert("draftbox", null, cv);
            }
        }
    }

    /**
     * Once the current user has more than limit drafts, deletes down to a quarter of limit, oldest
     * first by time, not just down to limit. Example: limit 40 with 50 drafts gives delCount = 50
     * - 10 = 40, leaving 10; with limit 3, limit / 4 is 0 and every draft goes.
     */
    @SuppressLint("Range")
    public void trimToLimit(int limit){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()) {
            String sql = "loginUserId = "+UserSession.getInstance().getUserId();
            long count = DatabaseUtils.queryNumEntries(database, "draftbox", sql);
            if(count > limit){
                long delCount = count - (limit / 4);
                // Rows are chosen by their time value, so any draft whose time equals one of the
                // selected times is deleted as well.
                sql = "delete from %s where loginUserId = %d and time in "
                        +"(select time from %s where loginUserId = %d order by time limit 0,%d)";
                sql = String.format(Locale.US, sql, "draftbox",
                        UserSession.getInstance().getUserId(), "draftbox",
                        UserSession.getInstance().getUserId(), delCount);
                try {
                    database.execSQL(sql);
                }catch (SQLException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes the current user's draft for this type and id; when none exists, nothing changes.
     */
    public void delete(int type, int id){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()) {
            String where = "type = ? and id = ?" +" and loginUserId = ?" ;
            String[] args = new String[]{String.valueOf(type), String.valueOf(id), String.valueOf(UserSession.getInstance().getUserId())};
            database.delete("draftbox", where, args);
        }
    }
}
