/*
 * Persists per-user browse history in the browserecord table. saveRecord either refreshes the time
 * and title of a matching row or inserts a new one, using the same identity check as recordExists.
 * The read methods filter by the current UserSession user, by type and by an optional time cursor,
 * and return rows newest first. trimRecords caps the current user's history at 1000 rows by
 * deleting the oldest. Times are stored in compact form via DateUtils.toCompactTimestamp and
 * converted back when rows are read.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.db.AppDatabaseHelper;
import app.entity.BrowseRecord;
import app.session.UserSession;
import app.util.ListUtils;
import app.util2.DateUtils;

public class BrowseRecordDao {

    private final AppDatabaseHelper dbHelper;

    public BrowseRecordDao(Context context) {
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * 描述：从Cursor构造实体.
     */
    @SuppressLint("Range")
    private BrowseRecord cursorToRecord(Cursor cursor) {
        BrowseRecord record = new BrowseRecord();
        record.setId(cursor.getInt(cursor.getColumnIndex("id")));
        record.setUserId(cursor.getInt(cursor.getColumnIndex("LoginUserId")));
        // Time holds the compact timestamp written by saveRecord, and formatCompactDateTime
        // converts it back before it is set on the entity.
        record.setVisitTime(DateUtils.formatCompactDateTime(cursor.getString(cursor.getColumnIndex("Time"))));
        record.setTargetId(cursor.getInt(cursor.getColumnIndex("JumpId")));
        record.setType(cursor.getInt(cursor.getColumnIndex("Type")));
        record.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
        record.setAssistMsg(cursor.getString(cursor.getColumnIndex("AssistMsg")));
        return record;
    }

    /**
     * 描述：保存浏览记录时确定是否保存了该记录。
     */
    @SuppressLint("DefaultLocale")
    private boolean recordExists(BrowseRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // A record's identity is user, type and target id, plus AssistMsg only when it is
            // non-empty. With an empty AssistMsg the stored AssistMsg is ignored, so any row with
            // the same three values counts as a match.
            if (!TextUtils.isEmpty(record.getAssistMsg())) {
                return DatabaseUtils.queryNumEntries(db, "browserecord",
                        "LoginUserId=? and Type=? and JumpId=? and AssistMsg=?",
                        new String[] { String.valueOf(record.getUserId()), String.valueOf(record.getType()),
                                String.valueOf(record.getTargetId()), record.getAssistMsg() }) > 0;
            }
            // All three values are ints formatted with %d, so this branch needs no bound
            // arguments.
            String condition = String.format(Locale.US, "LoginUserId=%d and Type=%d and JumpId=%d",
                    record.getUserId(), record.getType(), record.getTargetId());
            return DatabaseUtils.queryNumEntries(db, "browserecord", condition) > 0;
        }
        return false;
    }

    /**
     * 描述：获取浏览记录总数（仅当前用户）.
     */
    private long countRecords() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Counts only rows of the session user, not of any record owner, so trimming works per
            // user.
            return DatabaseUtils.queryNumEntries(db, "browserecord",
                    "LoginUserId = " + UserSession.getInstance().getUserId());
        }
        return 0;
    }

    /**
     * 描述：删除指定Id的浏览记录.
     */
    public void deleteRecord(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes the row with this id whatever its LoginUserId is.
            db.delete("browserecord", "id=" + id, null);
        }
    }

    /**
     * 描述：保存浏览记录时清理超出1000的.
     */
    public void trimRecords() {
        long count = countRecords();
        // Example: 1005 rows for the current user gives a deleteCount of 5, and the delete removes
        // the 5 rows with the lowest Time. With 1000 or fewer rows, nothing is deleted.
        if (count > 1000) {
            long deleteCount = count - 1000;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                // 删除当前用户最早的多余记录
                db.delete("browserecord", String.format(Locale.US,
                                "LoginUserId=%d and id in (select id from browserecord where LoginUserId=%d order by Time limit 0,%d)",
                                UserSession.getInstance().getUserId(), UserSession.getInstance().getUserId(), deleteCount),
                        null);
            }
        }
    }

    /**
     * 描述：清除当前用户的浏览记录.
     */
    public void deleteAllRecords() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Rows belonging to other users stay in the table.
            db.delete("browserecord", "LoginUserId=" + UserSession.getInstance().getUserId(), null);
        }
    }

    /**
     * @param time 从什么时候开始取，通常为上页最后一条记录的时间。空则从最新一条记录开始取
     * @return 浏览记录
     */
    public List<BrowseRecord> getRecords(int lxType, String time)
    {
        List<BrowseRecord> records = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String condition = "";
            // An lxType of 0 or below means no type filter.
            if (lxType > 0)
                condition += " and Type = " + lxType;
            // With a non-empty time, only rows whose Time is strictly below its compact form are
            // returned, which is how the next page starts after the previous page's last row.
            if (!TextUtils.isEmpty(time))
                condition += " and Time < " + DateUtils.toCompactTimestamp(time);
            String sql = "select * from browserecord where " +
                    "LoginUserId = " + UserSession.getInstance().getUserId() + condition +
                    " order by Time desc";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        BrowseRecord IxbeLorMsg = cursorToRecord(cursor);
                        records.add(IxbeLorMsg);
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return records;
    }

    /**
     * 获取浏览记录
     *
     * @param lxTypes 记录类型
     * @param time 从什么时候开始取，通常为上页最后一条记录的时间。空则从最新一条记录开始取
     * @return 浏览记录
     */
    public List<BrowseRecord> getRecordsByTypes(List<Integer> lxTypes, String time) {
        List<BrowseRecord> records = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            StringBuilder condition = new StringBuilder();
            // When lxTypes is empty, no type filter is added and all types are returned.
            if (ListUtils.isNotEmpty(lxTypes)) {
                condition = new StringBuilder(" and Type in (");
                for (Integer lxType : lxTypes) {
                    condition.append(lxType).append(',');
                }
                // Drops the trailing comma: lxTypes [1, 3] builds " and Type in (1,3," and the
                // next two lines turn it into " and Type in (1,3)".
                condition.deleteCharAt(condition.length() - 1);
                condition.append(')');
            }
            if (!TextUtils.isEmpty(time)) {
                condition.append(" and Time < ")
                        .append(DateUtils.toCompactTimestamp(time));
            }

            String sql = "select * from browserecord where " +
                    "LoginUserId = " + UserSession.getInstance().getUserId() + condition +
                    " order by Time desc";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        BrowseRecord IxbeLorMsg = cursorToRecord(cursor);
                        records.add(IxbeLorMsg);
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return records;
    }

    /**
     * 描述：保存浏览记录.
     */
    public synchronized void saveRecord(BrowseRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            // Time and Title are used by both branches. On update only these two columns change,
            // so an existing entry moves to the top of the newest-first lists and takes the new
            // title.
            values.put("Time", DateUtils.toCompactTimestamp(record.getVisitTime()));
            values.put("Title", record.getTitle());
            // Because the method is synchronized, saveRecord calls on the same instance cannot
            // interleave between this check and the write below.
            if (recordExists(record)) {
                String condition;
                String[] conditionArgs;
                if (!TextUtils.isEmpty(record.getAssistMsg())) {
                    // This where clause must match the one in recordExists; otherwise an existing
                    // record would be neither updated nor inserted.
                    condition = "LoginUserId=? and Type=? and JumpId=? and AssistMsg=?";
                    conditionArgs = new String[] { String.valueOf(record.getUserId()), String.valueOf(record.getType()),
                            String.valueOf(record.getTargetId()), record.getAssistMsg()  };
                } else {
                    condition = "LoginUserId=? and Type=? and JumpId=?";
                    conditionArgs = new String[] { String.valueOf(record.getUserId()), String.valueOf(record.getType()),
                            String.valueOf(record.getTargetId()) };
                }

                db.update("browserecord", values, condition, conditionArgs);
            } else {
                // Identity columns are written only on insert, and an update leaves them as
                // stored.
                values.put("AssistMsg", record.getAssistMsg());
                values.put("LoginUserId", record.getUserId());
                values.put("JumpId", record.getTargetId());
                values.put("Type", record.getType());
                db.insert("browserecord", null, values);
            }
        }
    }

}
