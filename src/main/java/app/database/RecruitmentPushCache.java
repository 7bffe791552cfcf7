package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.AppDatabaseHelper;

/**
 * existsPush reads and savePush writes table recruitmentcoummunicationpush.
 */
public class RecruitmentPushCache {
    private final AppDatabaseHelper dbHelper;

    public RecruitmentPushCache(Context context) {
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * 判断对应用户的聊天信息是否收到
     *
     * @param userId tempPushId顾问端推送id  pushId推送id
     **/
    public boolean existsPush(int userId, String pushId, String tempPushId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Rows saved with userid 0 match any user. AND binds tighter than OR: a row matches on
        // temppushid or on pushid, each only when it is positive.
        return database.isOpen() && DatabaseUtils.queryNumEntries(database, "recruitmentcoummunicationpush", userId == 0 ? "userid=0 and (temppushid=? and temppushid> 0 or pushid=? and pushid> 0) order by id desc" : ("(userid=" + userId + " or userid=0) and  (temppushid=? and temppushid> 0 or pushid=? and pushid> 0) order by id desc"), new String[]{String.valueOf(tempPushId), String.valueOf(pushId)}) > 0;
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
            values.put("userid", userId);
            values.put("pushid", pushId);
            values.put("temppushid", tempPushId);
            db.insert("recruitmentcoummunicationpush", null, values);
        }
    }
}
