/*
 * Keeps a per-user record of push notification ids in the messagepushcheckid table, so a push can
 * be checked against ones already recorded. savePushCheck stores a pair of ids, and hasPushCheck
 * reports whether either id of a pair, when positive, is already stored. trimPushChecks clears the
 * user's records once they pass a size limit. Every query is limited to the user id currently held
 * by UserSession.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.AppDatabaseHelper;
import app.session.UserSession;

public class PushCheckStore {
    private final AppDatabaseHelper dbHelper;

    public PushCheckStore(Context context) {
        this.dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * Counts only the current user's rows, and returns 0 when the database is not open.
     */
    private long countPushChecks() {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.isOpen() ? DatabaseUtils.queryNumEntries(db, "messagepushcheckid", "UserId = " + UserSession.getInstance().getUserId()) : 0L;
    }

    public void trimPushChecks(int maxRows) {
        SQLiteDatabase db;
        // Once the count is above maxRows, this deletes all of the user's rows, not just the
        // excess. With maxRows 50 and 51 rows, all 51 go. The count check runs first, so the
        // database is fetched here only when trimming is needed.
        if (countPushChecks() > maxRows && (db = this.dbHelper.getWritableDatabase()).isOpen()) {
            db.delete("messagepushcheckid", "UserId=?", new String[]{String.valueOf(UserSession.getInstance().getUserId())});
        }
    }

    public boolean hasPushCheck(String pushId, String tempPushId) {
        boolean hasRows = false;
        int parsedTempPushId = 0;
        int parsedPushId = 0;
        try {
            // An empty id becomes "0". A null or non-numeric id throws inside the try and is
            // ignored, so any id not parsed yet stays 0. For example, pushId "abc" leaves both ids
            // at 0, because tempPushId is never parsed.
            if (pushId.length() <= 0) pushId = "0";
            if (tempPushId.length() <= 0) tempPushId = "0";
            parsedPushId = Integer.parseInt(pushId);
            parsedTempPushId = Integer.parseInt(tempPushId);
        } catch (Exception ignored) {
        }

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // "and" binds tighter than "or". A row matches on the same TempPushId when TempPushId is
            // above 0, or on the same PushId when PushId is above 0.
            long count = DatabaseUtils.queryNumEntries(db, "messagepushcheckid",
                    "UserId=" + UserSession.getInstance().getUserId() + " and  (TempPushId=" + parsedTempPushId + " and TempPushId> 0 or PushId=" + parsedPushId + " and PushId> 0)");
            // When both ids parse to 0, the "> 0" guards in the clause exclude every row, so the
            // result is false.
            hasRows = count > 0L;
        }
        return hasRows;
    }

    public void savePushCheck(String pushId, String tempPushId) {
        int parsedPushId = 0;
        int parsedTempPushId = 0;
        try {
            if (pushId.length() <= 0) pushId = "0";
            if (tempPushId.length() <= 0) tempPushId = "0";
            parsedPushId = Integer.parseInt(pushId);
            parsedTempPushId = Integer.parseInt(tempPushId);
        } catch (Exception ignored) {
        }

        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("UserId", UserSession.getInstance().getUserId());
            values.put("TempPushId", parsedTempPushId);
            values.put("PushId", parsedPushId);
            // No duplicate check is made before inserting. A pair that parsed to two zeros is
            // still stored, but hasPushCheck can never match it.
            db.insert("messagepushcheckid", null, values);
        }
    }
}
