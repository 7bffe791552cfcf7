/*
 * Stores consult chat messages in the consultantmsg table. Every read and write is limited to the
 * user id currently held by UserSession, so rows from different logins stay apart. save drops
 * messages that have no creation time or that match a stored row on login user, consulter, server
 * user, time and content. getMessages reads a page newest first, reverses it to oldest first, and
 * then clears the unread flag for that conversation. trimOldMessages uses getMessageCount to cap
 * each conversation at 100 rows, and buildFromCursor is the one mapping from a row back to a
 * model.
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
import app.session.UserSession;
import app.util2.DateUtils;

import net.evmedor.retrofit.bean.res.ConsultMessageModel;

public class ConsultMessageDao {

    /**
     * Shared helper from AppDatabaseHelper.getInstance; each method asks it for a database on
     * every call instead of holding one open.
     */
    private final AppDatabaseHelper dbHelper;

    public ConsultMessageDao(Context context){
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * Sets isError and ConsultId on the stored row that matches this message by login user,
     * consulter, server user, compact creation time and content, which are the same fields
     * isDuplicate checks; when nothing matches, nothing changes.
     */
    public void updateErrorState(boolean isShowError, ConsultMessageModel message){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            ContentValues cv = new ContentValues();
            // Stored as 1 or 0; buildFromCursor turns it back into showError only when it equals
            // 1.
            cv.put("isError", isShowError ? 1 : 0);
            cv.put("ConsultId", message.getConsultId());
            // The time has to pass through toCompactTimestamp because that is the form save
            // writes; the raw string would match no row.
            String sql = "LoginUserId=? and ConsulterUserId=? and ServerUserId=? and CreationTime=? and Content=?";
            database.update("consultantmsg",
                    cv,
                    sql,
                    new String[]{String.valueOf(UserSession.getInstance().getUserId()),
                            String.valueOf(message.getConsulterUserId()),
                            String.valueOf(message.getServerUserId()),
                            DateUtils.toCompactTimestamp(message.getCreationTime()),
                            message.getContent()});
        }
    }

    /**
     * Counts every stored message in one conversation for the current login, read and unread
     * alike, and returns 0 when the database is not open.
     */
    public long getMessageCount(int consulterUserId) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            long count = DatabaseUtils.queryNumEntries(database,
                    "consultantmsg",
                    "LoginUserId = " + UserSession.getInstance().getUserId() + " and "
                            + "ConsulterUserId=" + consulterUserId);
            return count;
        }
        return 0;
    }


    /**
     * synchronized so that, within this instance, the duplicate check and the insert act as one
     * step; otherwise two threads could both pass isDuplicate and store the same message twice.
     */
    public synchronized void save(ConsultMessageModel message){
        // A message with an empty creation time is never stored; the short-circuit also guarantees
        // that isDuplicate only ever sees a non-empty time.
        if(TextUtils.isEmpty(message.getCreationTime()) || isDuplicate(message))
            return;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            ContentValues cv = new ContentValues();
            // The row is tagged with whoever is logged in when save runs, not with any id carried
            // by the message.
            cv.put("LoginUserId", UserSession.getInstance().getUserId());
            cv.put("ConsultId", message.getConsultId());
            cv.put("MessageContentType", message.getMessageContentType());
            cv.put("Content", message.getContent());
            cv.put("CreationTime", DateUtils.toCompactTimestamp(message.getCreationTime()));
            cv.put("ConsulterUserId", message.getConsulterUserId());
            cv.put("ServerUserId", message.getServerUserId());
            cv.put("IsFromServer", message.isFromServer() ? 1 : 0);
            cv.put("SendNickName", message.getSendNickName());
            cv.put("ConvenientDataId", message.getConvenientDataId());
            cv.put("SendHeadImgUrl", message.getSendHeadImgUrl());
            cv.put("WhetherDisplayInStatusBar", message.isWhetherDisplayInStatusBar() ? 1 : 0);
            // Copied as given; the unread counts and markAsRead treat only the value 1 as unread.
            cv.put("isNewMsg", message.getIsNewMsg());
            // Either flag stores 1, but buildFromCursor restores only showError, so a row saved
            // with only isShowPb set reads back with showError true until updateErrorState writes
            // 0.
            cv.put("isError",
                    (message.isShowError() || message.isShowPb()) ? 1 : 0);
            database.insert("consultantmsg", null, cv);
        }
    }

    /**
     * Runs save on each message in list order, so each one gets the same empty-time and duplicate
     * filtering; holding the lock for the whole loop keeps other saves on this instance from
     * interleaving.
     */
    public synchronized void saveAll(List<ConsultMessageModel> data){
        for(ConsultMessageModel m : data){
            save(m);
        }
    }

    /**
     * Counts unread rows (isNewMsg = 1) across all conversations of the current login.
     */
    public long getUnreadCount(){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            long count = DatabaseUtils.queryNumEntries(database,
                    "consultantmsg",
                    "LoginUserId = " + UserSession.getInstance().getUserId() + " and "
                            + "isNewMsg =1");
            return count;
        }
        return 0;
    }

    /**
     * Same count as getUnreadCount, narrowed to one consulter.
     */
    public long getUnreadCountByConsulter(int consulterId){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            long count = DatabaseUtils.queryNumEntries(database,
                    "consultantmsg",
                    "LoginUserId = " + UserSession.getInstance().getUserId() + " and "
                            + "isNewMsg =1 and "
                            + "ConsulterUserId=" + consulterId);
            return count;
        }
        return 0;
    }

    /**
     * Clears isNewMsg on every unread row of one conversation; consulterUserId matches the
     * ConsulterUserId column because SQLite compares column names without regard to case.
     */
    public void markAsRead(int consulterId){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            ContentValues cv = new ContentValues();
            cv.put("isNewMsg", 0);
            String where = "LoginUserId = ? and isNewMsg = 1 and consulterUserId = ?";
            String[] args = new String[]{
                    String.valueOf(UserSession.getInstance().getUserId()),
                    String.valueOf(consulterId)
            };
            database.update("consultantmsg", cv, where, args);
        }
    }

    /**
     * Keeps at most 100 messages per conversation by deleting the oldest by CreationTime. Example:
     * with 130 stored, numOfDel = 30, the subquery picks the 30 earliest ids and those rows are
     * deleted, leaving 100; at 100 or fewer nothing is deleted.
     */
    public void trimOldMessages(int consulterId){
        long count = getMessageCount(consulterId);
        if(count > 100){ //超过上限，删除旧消息
            long numOfDel = count - 100;
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            if(database.isOpen()){
                // "limit 0,%d" means offset 0 and at most numOfDel rows; the outer filter repeats
                // the subquery's user and consulter conditions.
                String sql = "LoginUserId=%d and ConsulterUserId=%d and id in " +
                        "(select id from consultantmsg where LoginUserId=%d " +
                        "and ConsulterUserId=%d order by CreationTime limit 0,%d)";
                // Locale.US keeps the %d digits ASCII whatever the device locale, so the SQL stays
                // parseable.
                sql = String.format(Locale.US, sql, UserSession.getInstance().getUserId(),
                        consulterId, UserSession.getInstance().getUserId(), consulterId, numOfDel);
                database.delete("consultantmsg", sql, null);
            }
        }
    }

    /**
     * Returns the single row with the greatest CreationTime for this conversation, or null when
     * there is none or the database is not open.
     */
    public ConsultMessageModel getLatestMessage(int consulterId){
        ConsultMessageModel message = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            String sql = "select * from consultantmsg where ConsulterUserId=" + consulterId
                    + " and LoginUserId=" + UserSession.getInstance().getUserId()
                    + " order by creationtime desc limit 0,1";
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor.moveToNext()){
                message = buildFromCursor(cursor);
            }
            cursor.close();
        }
        return message;
    }

    /**
     * Loads one page of a conversation, oldest first. With more than ten unread messages it
     * returns all unread ones and ignores messageTime; otherwise it returns the ten newest, or,
     * when messageTime is set, the ten newest older than that time, which lets callers page
     * backwards.
     */
    public List<ConsultMessageModel> getMessages(int consulterId, String messageTime){
        List<ConsultMessageModel> list = new ArrayList<>();
        int uid = UserSession.getInstance().getUserId();
        boolean largeNumOfUnread = hasManyUnread(consulterId);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // An empty messageTime adds no bound; otherwise the time is converted to the stored
        // compact form and compared as quoted text.
        String ext = TextUtils.isEmpty(messageTime) ? "" :
                " and creationtime < '"+DateUtils.toCompactTimestamp(messageTime)+"'";
        if(database.isOpen()){
            Cursor cursor;
            if(largeNumOfUnread){ //大于十条未读记录
                String sql = "select * from consultantmsg where ConsulterUserId=" + consulterId
                        + " and LoginUserId=" + uid + " and isNewMsg = 1 order by creationtime desc";
                cursor = database.rawQuery(sql, null);
            }else{
                String sql = "select * from consultantmsg where ConsulterUserId=" + consulterId
                        + " and LoginUserId=" + uid + ext + " order by creationtime desc limit 0,10";
                cursor = database.rawQuery(sql, null);
            }
            while (cursor.moveToNext()){
                ConsultMessageModel message = buildFromCursor(cursor);
                // Rows arrive newest first; inserting each at index 0 reverses them, so rows t3,
                // t2, t1 give the list [t1, t2, t3].
                list.add(0, message);
            }
            cursor.close();
        }
        // Runs after the read, even when the database was not open, so the returned models still
        // carry isNewMsg = 1 while the stored rows become 0.
        markAsRead(consulterId);
        return list;
    }

    /**
     * True when a row with the same login user, consulter, server user, compact creation time and
     * content exists. Single quotes in the content are doubled so that the text stays one SQL
     * literal; content must be non-null or replace throws.
     */
    private boolean isDuplicate(ConsultMessageModel message){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if(database.isOpen()){
            String where = "LoginUserId=" + UserSession.getInstance().getUserId() + " and "
                    + "ConsulterUserId=" + message.getConsulterUserId() + " and "
                    + "ServerUserId=" + message.getServerUserId() + " and "
                    + "CreationTime=" + DateUtils.toCompactTimestamp(message.getCreationTime()) + " and "
                    + "Content='" + message.getContent().replace("'", "''") + "'";
            long count = DatabaseUtils.queryNumEntries(database,
                    "consultantmsg",
                    where);
            return count > 0;
        }
        return false;
    }

    /**
     * True only above ten unread rows in this conversation, for example 11 gives true and 10 gives
     * false; this choice selects getMessages' all-unread branch.
     */
    private boolean hasManyUnread(int consulterId){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        if(database.isOpen()){
            String where = "LoginUserId = " + UserSession.getInstance().getUserId()
                    + " and "
                    + "ConsulterUserId = " + consulterId
                    + " and "
                    + "isNewMsg = 1";
            long count = DatabaseUtils.queryNumEntries(database,
                    "consultantmsg",
                    where);
            return count > 10;
        }
        return false;
    }

    /**
     * Maps the current row to a model, converting CreationTime back from the compact form; boolean
     * columns are true only at exactly 1, and every named column must exist or getColumnIndex
     * returns -1.
     */
    @SuppressLint("Range")
    private ConsultMessageModel buildFromCursor(Cursor cursor){
        ConsultMessageModel message = new ConsultMessageModel();
        message.setConsultId(cursor.getInt(cursor.getColumnIndex("ConsultId")));
        message.setMessageContentType(cursor.getInt(cursor.getColumnIndex("MessageContentType")));
        message.setContent(cursor.getString(cursor.getColumnIndex("Content")));
        message.setCreationTime(DateUtils.formatCompactDateTime(cursor.getString(cursor.getColumnIndex("CreationTime"))));
        message.setConsulterUserId(cursor.getInt(cursor.getColumnIndex("ConsulterUserId")));
        message.setServerUserId(cursor.getInt(cursor.getColumnIndex("ServerUserId")));
        message.setFromServer(cursor.getInt(cursor.getColumnIndex("IsFromServer")) == 1);
        message.setSendNickName(cursor.getString(cursor.getColumnIndex("SendNickName")));
        message.setSendHeadImgUrl(cursor.getString(cursor.getColumnIndex("SendHeadImgUrl")));
        message.setWhetherDisplayInStatusBar(cursor.getInt(cursor.getColumnIndex("WhetherDisplayInStatusBar")) == 1);
        message.setIsNewMsg(cursor.getInt(cursor.getColumnIndex("isNewMsg")));
        message.setShowError(cursor.getInt(cursor.getColumnIndex("isError")) == 1);
        message.setConvenientDataId(cursor.getInt(cursor.getColumnIndex("ConvenientDataId")));
        return message;
    }

}
