/*
 * Keeps, for each logged-in user, a table of message ids with a category and a ServerHadRead flag
 * that is 0 until marked and then 1. insertRead adds an id with flag 0. The two getters return the
 * ids whose flag is still 0 as one comma-joined string. markReadById and markReadByIds set the
 * flag to 1, and markReadByIds takes a string in the same form the getters return. Every query and
 * write is scoped by UserSession's current user id, so the results follow whichever user is logged
 * in at the time of the call.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.db.AppDatabaseHelper;
import app.session.UserSession;

public class CommunityMsgReadCache {
    private final AppDatabaseHelper dbHelper;

    public CommunityMsgReadCache(Context context) {
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * 判断当前信息是否存在
     **/
    private boolean hasRead(int id) {
        // The lookup matches on id and the current user only, not on category, so an id stored
        // under one type also counts as present for any other type.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (!db.isOpen()) return false;
        long recordCount = DatabaseUtils.queryNumEntries(db, "CommunityMsgRead", "LoginUserId=" + UserSession.getInstance().getUserId() + " and id=" + id);
        return recordCount > 0;
    }

    /**
     * 获取所有未读id
     **/
    @SuppressLint("Range")
    public String getUnreadIds() {
        StringBuilder builder = new StringBuilder();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Only the current user's rows whose flag is still 0 are selected, and no order is
            // requested.
            Cursor cursor = db.rawQuery("select id from CommunityMsgRead where LoginUserId=" + UserSession.getInstance().getUserId() + " and ServerHadRead=0", null);
            while (cursor.moveToNext()) {
                builder.append(cursor.getInt(cursor.getColumnIndex("id")));
                builder.append(",");
            }

            cursor.close();
        }
        // Drops the trailing comma. For example, rows 3 and 7 build "3,7," and return "3,7". With
        // no rows, or a closed database, the result is the empty string.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 通过type获取id
     **/
    @SuppressLint("Range")
    public String getUnreadIdsByType(int type) {
        StringBuilder builder = new StringBuilder();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String sql = "select id from CommunityMsgRead where LoginUserId=" + UserSession.getInstance().getUserId() + " and ServerHadRead=0";
            // Type 89 selects every category below 89 instead of an exact match. For example, type
            // 5 appends " and CategroyType=5", while 89 appends " and CategroyType<89".
            sql = type == 89 ? sql + " and CategroyType<89" : sql + " and CategroyType=" + type;
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                builder.append(cursor.getInt(cursor.getColumnIndex("id")));
                builder.append(",");
            }

            cursor.close();
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 插入数据
     **/
    public void insertRead(int type, int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // A duplicate id is skipped, so the existing row keeps its category and its flag, and
            // an id already marked read is not reset to unread.
            if (hasRead(id)) return;
            ContentValues info = new ContentValues();
            info.put("LoginUserId", UserSession.getInstance().getUserId());
            info.put("CategroyType", type);
            info.put("id", id);
            info.put("ServerHadRead", 0);
            db.insert("CommunityMsgRead", null, info);
        }
    }

    /**
     * 将当前信息设为已读
     **/
    public void markReadById(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("ServerHadRead", 1);
            // If the current user has no row for this id, nothing changes.
            db.update("CommunityMsgRead", cv, "LoginUserId=? and id=?", new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(id)});
        }
    }

    /**
     * 将ids设为已读
     **/
    public void markReadByIds(String ids) {
        // Null or empty input returns at once, so no update is run with an empty id list.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("ServerHadRead", 1);
            // 每个id对应一个占位符
            String[] idArray = ids.split(",");
            StringBuilder placeholders = new StringBuilder();
            // Slot 0 holds the user id, and each split id fills the slot after it. For "3,7" the
            // args are [uid,"3","7"] and the clause becomes "id in (?,?)", so the placeholder
            // count always equals the number of ids.
            String[] args = new String[idArray.length + 1];
            args[0] = String.valueOf(UserSession.getInstance().getUserId());
            for (int index = 0; index < idArray.length; index++) {
                if (index > 0) placeholders.append(",");
                placeholders.append("?");
                args[index + 1] = idArray[index];
            }
            db.update("CommunityMsgRead", cv, "LoginUserId=? and id in (" + placeholders + ")", args);
        }
    }
}
