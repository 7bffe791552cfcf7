package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.AppDatabaseHelper;

/**
 * Stores received consultation push ids so a repeated push can be recognised.
 */
public class ConsultMessagePushCache {
    private final AppDatabaseHelper dbHelper;

    public ConsultMessagePushCache(Context context) {
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * 判断对应用户的聊天信息是否收到
     *
     * @param userId tempPushId顾问端推送id  pushId推送id
     **/
    public boolean existsPush(int userId, String pushId, String tempPushId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        boolean exists = false;
        if (db.isOpen()) {
            // userId 0 matches only rows stored with userId 0; any other user also matches those
            // rows. The inner test matches tempPushId or pushId, each only when it is positive.
            // Only existence is checked.
            String sql = userId == 0 ? "select * from consultMessagePush where userId=0 and (tempPushId=? and tempPushId> 0 or pushId=? and pushId> 0) order by id desc" : "select * from consultMessagePush where (userId=" + userId + " or userId=0) and  (tempPushId=? and tempPushId> 0 or pushId=? and pushId> 0) order by id desc";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(tempPushId), String.valueOf(pushId)});
            if (cursor.moveToNext()) {
                exists = true;
            }
            cursor.close();
        }
        return exists;
    }

    /**
     * 保存收到的聊天消息
     *
     * @param userId tempPushId顾问端推送id  pushId推送id
     **/
    public synchronized void savePush(int userId, String pushId, String tempPushId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("pushId", pushId);
            values.put("tempPushId", tempPushId);
            db.insert("consultMessagePush", null, values);
        }
    }
}
