/*
 * Caches chat messages per login user and talk session in the outsourcetalk table. saveContent
 * stores a message only if it has a positive session id, a create time, and a TalkId not yet
 * stored for that user and session. It writes CreateTime in DateUtils' compact form, and
 * cursorToContent converts it back on read. loadMessages reads a page or the unread backlog
 * newest-first, returns it oldest-first, and then marks the session read. The count, trim and
 * update methods find rows through the same user-and-session scoping, and updateErrorFlag and
 * updateTalkId locate a row by its create time and content instead of its TalkId.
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

import app.db.AppDatabaseHelper;
import app.session.UserSession;
import app.util2.DateUtils;

import net.evmedor.retrofit.bean.res.TalkContent;

public class TalkContentStore {
    private final AppDatabaseHelper dbHelper;

    public TalkContentStore(Context context) {
        this.dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * Builds a TalkContent from the cursor's current row. isError becomes showError only when it
     * equals 1, and any other value gives false.
     */
    @SuppressLint("Range")
    private TalkContent cursorToContent(Cursor cursor) {
        TalkContent content = new TalkContent();
        content.setTalkId(cursor.getInt(cursor.getColumnIndex("TalkId")));
        content.setContent(cursor.getString(cursor.getColumnIndex("Content")));
        content.setContentType(cursor.getInt(cursor.getColumnIndex("ContentType")));
        content.setCreateTime(DateUtils.formatCompactDateTime(cursor.getString(cursor.getColumnIndex("CreateTime"))));
        content.setHeadImageUrl(cursor.getString(cursor.getColumnIndex("HeadImageUrl")));
        content.setSendUserId(cursor.getInt(cursor.getColumnIndex("SendUserId")));
        content.setTalkSessionId(cursor.getInt(cursor.getColumnIndex("TalkSessionId")));
        content.setIsNewMsg(cursor.getInt(cursor.getColumnIndex("isNewMsg")));
        content.setShowError(cursor.getInt(cursor.getColumnIndex("isError")) == 1);
        return content;
    }

    /**
     * The duplicate key is user, session and TalkId. A second message with the same TalkId in the
     * same session counts as already stored, so saveContent skips it.
     */
    private boolean contentExists(TalkContent content) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.isOpen() && DatabaseUtils.queryNumEntries(db, "outsourcetalk",
                "LoginUserId=" + UserSession.getInstance().getUserId() + " and TalkSessionId=" + content.getTalkSessionId() + " and TalkId=" + content.getTalkId()) > 0L;
    }

    /**
     * True only above 10 unread. Exactly 10 unread gives false, and loadMessages then uses the
     * normal page of 10.
     */
    private boolean hasUnreadOverLimit(int talkSessionId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return db.isOpen() && DatabaseUtils.queryNumEntries(db, "outsourcetalk",
                "LoginUserId = " + UserSession.getInstance().getUserId() + " and TalkSessionId = " + talkSessionId + " and isNewMsg = 1") > 10L;
    }

    /**
     * Counts unread messages across all of the user's sessions.
     */
    public long countUnread() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return db.isOpen() ? DatabaseUtils.queryNumEntries(db, "outsourcetalk",
                "LoginUserId = " + UserSession.getInstance().getUserId() + " and isNewMsg =1") : 0L;
    }

    public long countUnreadInSession(int talkSessionId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return db.isOpen() ? DatabaseUtils.queryNumEntries(db, "outsourcetalk",
                "LoginUserId = " + UserSession.getInstance().getUserId() + " and isNewMsg =1 and TalkSessionId=" + talkSessionId) : 0L;
    }

    public List<TalkContent> loadMessages(int talkSessionId, String startTime) {
        List<TalkContent> messages = new ArrayList<>();
        int userId = UserSession.getInstance().getUserId();
        // This must be computed before markSessionRead runs at the end. Marking the session read
        // first would leave no unread rows, so the backlog branch could never be chosen.
        boolean hasUnreadOverLimit = hasUnreadOverLimit(talkSessionId);
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String timeClause = "";
        if (!TextUtils.isEmpty(startTime)) {
            // startTime is converted to the same compact form that saveContent stores, so the
            // string comparison with CreateTime lines up. Only the paging branch uses this clause.
            timeClause = " and CreateTime < '" + DateUtils.toCompactTimestamp(startTime) + "'";
        }
        if (db.isOpen()) {
            Cursor cursor;
            // More than 10 unread: load every unread message; otherwise a page of 10 older than startTime
            if (hasUnreadOverLimit) {
                cursor = db.rawQuery("select * from outsourcetalk where TalkSessionId=" + talkSessionId + " and LoginUserId=" + userId + " and isNewMsg = 1 order by CreateTime desc", null);
            } else {
                cursor = db.rawQuery("select * from outsourcetalk where TalkSessionId=" + talkSessionId + " and LoginUserId=" + userId + timeClause + " order by CreateTime desc limit 0,10", null);
            }
            while (cursor.moveToNext()) {
                // Rows arrive newest first, and inserting each one at index 0 reverses them. For
                // example, rows read as T3, T2, T1 give the list [T1, T2, T3].
                messages.add(0, cursorToContent(cursor));
            }
            cursor.close();
        }
        // This runs even when the database was not open and nothing was loaded. After it, a second
        // call finds no unread rows and returns the normal page.
        markSessionRead(talkSessionId);
        return messages;
    }

    // Keeps only the newest 100 messages of the session
    public void trimSessionMessages(int talkSessionId) {
        long count = countSessionMessages(talkSessionId);
        if (count > 100L) {
            // With 130 rows, trimCount is 30. The subquery orders by CreateTime ascending and
            // takes the first 30 ids, which are the oldest, leaving 100.
            long trimCount = count - 100L;
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                db.delete("outsourcetalk", "LoginUserId=? and TalkSessionId=? and id in (select id from outsourcetalk where LoginUserId=? and TalkSessionId=? order by CreateTime limit 0,?)",
                        new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(talkSessionId), String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(talkSessionId), String.valueOf(trimCount)});
            }
        }
    }

    public void markSessionRead(int talkSessionId) {
        // Clears isNewMsg only for this session's unread rows of the current user.
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("isNewMsg", 0);
            db.update("outsourcetalk", values, "LoginUserId = ? and isNewMsg = 1 and TalkSessionId = ?",
                    new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(talkSessionId)});
        }
    }

    /**
     * Synchronized so that the contentExists check and the insert for one message are not
     * interleaved with another save on the same store instance.
     */
    public synchronized void saveContent(TalkContent content) {
        // A message without a positive session id or a create time, or one already stored, is
        // dropped without any signal.
        if (content.getTalkSessionId() > 0 && !TextUtils.isEmpty(content.getCreateTime()) && !contentExists(content)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("LoginUserId", UserSession.getInstance().getUserId());
                values.put("TalkId", content.getTalkId());
                values.put("SendUserId", content.getSendUserId());
                values.put("Content", content.getContent());
                values.put("CreateTime", DateUtils.toCompactTimestamp(content.getCreateTime()));
                values.put("ContentType", content.getContentType());
                values.put("HeadImageUrl", content.getHeadImageUrl());
                values.put("TalkSessionId", content.getTalkSessionId());
                values.put("isNewMsg", content.getIsNewMsg());
                // The flag is 1 when either showError or showPb is set. cursorToContent reads it
                // back only as showError, so a message saved with showPb alone is loaded with
                // showError true.
                values.put("isError", content.isShowError() || content.isShowPb() ? 1 : 0);
                db.insert("outsourcetalk", null, values);
            }
        }
    }

    /**
     * saveContent re-acquires the same monitor for each message, which Java locks allow. The whole
     * list is saved without other saves on this instance in between.
     */
    public synchronized void saveContents(List<TalkContent> contents) {
        for (TalkContent content : contents) {
            saveContent(content);
        }
    }

    public long countSessionMessages(int talkSessionId) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        return db.isOpen() ? DatabaseUtils.queryNumEntries(db, "outsourcetalk",
                "LoginUserId = " + UserSession.getInstance().getUserId() + " and TalkSessionId=" + talkSessionId) : 0L;
    }

    public void updateContent(TalkContent content) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("Content", content.getContent());
            // Only Content changes. The row is found by user, TalkId and session.
            db.update("outsourcetalk", values, "LoginUserId=? and TalkId=? and TalkSessionId=?",
                    new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(content.getTalkId()), String.valueOf(content.getTalkSessionId())});
        }
    }

    public void updateErrorFlag(boolean isError, TalkContent content) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("isError", isError ? 1 : 0);
            values.put("TalkId", content.getTalkId());
            // Matches on session, compact create time and exact content, and also writes the
            // TalkId. Every row sharing that time and content in the session gets the same flag
            // and TalkId.
            db.update("outsourcetalk", values, "LoginUserId=? and TalkSessionId=? and CreateTime=? and Content=?",
                    new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(content.getTalkSessionId()), DateUtils.toCompactTimestamp(content.getCreateTime()), content.getContent()});
        }
    }

    public void updateTalkId(TalkContent content) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("TalkId", content.getTalkId());
            // Uses the same time-and-content match as updateErrorFlag, so every matching row takes
            // the new TalkId.
            db.update("outsourcetalk", values, "LoginUserId=? and TalkSessionId=? and CreateTime=? and Content=?",
                    new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(content.getTalkSessionId()), DateUtils.toCompactTimestamp(content.getCreateTime()), content.getContent()});
        }
    }
}
