/*
 * Logs message digests for each login user in messagepushcheck, with a notification flag, and
 * trimToLimit caps how many each user keeps. Inserts make no duplicate check, so the same digest
 * can be stored more than once.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.db.AppDatabaseHelper;
import app.session.UserSession;

public class MessagePushCheckDao {
    private final AppDatabaseHelper dbHelper;

    public MessagePushCheckDao(Context context){
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * Null or empty digests are skipped; synchronized serializes saves on this instance.
     */
    public synchronized void save(String md5, boolean isNotification){
        if(TextUtils.isEmpty(md5))
            return;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            ContentValues cv = new ContentValues();
            cv.put("md5", md5);
            cv.put("isnotification", isNotification ? 1 : 0);
            cv.put("LoginUserId", UserSession.getInstance().getUserId());
            database.insert("messagepushcheck", null,cv);
        }
    }

    /**
     * When the current user has more than max rows, deletes count - max of them, for example 30
     * when max is 200 and 230 are stored; the subquery has no ORDER BY, so SQLite decides which
     * rows are removed.
     */
    public void trimToLimit(int max){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            long count = DatabaseUtils.queryNumEntries(database, "messagepushcheck",
                    "LoginUserId="+UserSession.getInstance().getUserId());
            if(count > max){
                String where = "LoginUserId=? and id in (select id from messagepushcheck where LoginUserId=? limit 0,?)";
                String[] args = new String[]{String.valueOf(UserSession.getInstance().getUserId()),
                        String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(count - max)};
                database.delete("messagepushcheck", where, args);
            }
        }
    }
}
