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
import json.JsonUtils;
import app.util2.DateUtils;

import net.evmedor.retrofit.bean.res.ImageModel;
import net.evmedor.retrofit.bean.res.RecruitmentCommunication;

/**
 * Local cache of recruitment chat messages in table recruitmentcoummunication, one row per
 * message, scoped by loginuserid and jobid. A conversation is the rows sent in either direction
 * between the two user ids.
 */
public class RecruitmentCommunicationCache {
    private final AppDatabaseHelper dbHelper;

    public RecruitmentCommunicationCache(Context context) {
        this.dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * 获取多条数据  滚动加载数据
     *
     * @param loginUserId 登录用户id
     **/
    public List<RecruitmentCommunication> getMessages(int loginUserId, int sendUserId, int toUserId, int jobId, String createTime) {
        // Checked before reading because markRead at the end clears isnewmsg; counted afterwards
        // it would find no unread rows.
        boolean hasUnread = hasUnread(loginUserId, sendUserId, toUserId, jobId);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<RecruitmentCommunication> communications = new ArrayList<>();
        // Page query: at most 10 rows older than createTime, newest first. An empty createTime
        // loads the newest page. createTime is converted to the compact stored form so the text
        // comparison lines up with creationtime.
        String sql = "select * from recruitmentcoummunication where ((senduserid = " + sendUserId + " and sendtouserid = " + toUserId + ") or (senduserid = " + toUserId +
                " and sendtouserid = " + sendUserId + ")) and loginuserid = " + loginUserId + " and jobid = " + jobId + (TextUtils.isEmpty(createTime) ? "" : (" and creationtime < '" + DateUtils.toCompactTimestamp(createTime) + "'")) + " order by creationtime desc limit 0,10";
        // Used when more than 10 rows are unread: every unread row is returned at once instead of
        // a 10-row page, so paging skips none of them.
        String sqlAll = "select * from recruitmentcoummunication where ((senduserid = " + sendUserId + " and sendtouserid = " + toUserId + ") or (senduserid = " + toUserId +
                " and sendtouserid = " + sendUserId + ")) and loginuserid = " + loginUserId + " and jobid = " + jobId + " and isnewmsg = 1" + " order by creationtime desc";
        if (db.isOpen()) {
            Cursor cursor = hasUnread ? db.rawQuery(sqlAll, null) : db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Rows arrive newest first; inserting at index 0 reverses them so the list is
                // oldest first. Rows at 10:05, 10:03, 10:01 give [10:01, 10:03, 10:05].
                communications.add(0, readCommunication(cursor));
            }

            cursor.close();
        }

        // Runs even if the database was not open. Everything unread in this conversation is marked
        // read once the page has been loaded.
        markRead(loginUserId, sendUserId, toUserId, jobId);
        return communications;
    }

    /**
     * creationtime is stored compact and converted back here. For content types 2 and 3 the
     * content is ImageModel JSON. On rows with iserror=1 the content is replaced by the image
     * path, but only if the JSON parsed.
     */
    @SuppressLint("Range")
    private RecruitmentCommunication readCommunication(Cursor cursor) {
        RecruitmentCommunication info = new RecruitmentCommunication();
        info.setNickname(cursor.getString(cursor.getColumnIndex("othersnickname")));
        info.setHeadImg(cursor.getString(cursor.getColumnIndex("othersheadimg")));
        info.setRecordId(cursor.getInt(cursor.getColumnIndex("recordid")));
        info.setContent(cursor.getString(cursor.getColumnIndex("content")));
        info.setSendUserId(cursor.getInt(cursor.getColumnIndex("senduserid")));
        info.setSendToUserId(cursor.getInt(cursor.getColumnIndex("sendtouserid")));
        info.setJobId(cursor.getInt(cursor.getColumnIndex("jobid")));
        info.setCreationTime(DateUtils.formatCompactDateTime(cursor.getString(cursor.getColumnIndex("creationtime"))));
        info.setIsNewMsg(cursor.getInt(cursor.getColumnIndex("isnewmsg")));
        info.setLoginUserId(cursor.getInt(cursor.getColumnIndex("loginuserid")));
        info.setContentType((byte) cursor.getInt(cursor.getColumnIndex("contenttype")));
        int iserror = cursor.getInt(cursor.getColumnIndex("iserror"));
        info.setShowError(iserror == 1);
        if (info.getContentType() == 2 || info.getContentType() == 3) {
            //图片处理
            ImageModel imageInfo = JsonUtils.fromJson(info.getContent(), ImageModel.class);
            info.setImageInfo(imageInfo);
            if (iserror == 1 && imageInfo != null) {
                info.setContent(imageInfo.getPath());
            }
        }
        return info;
    }

    /**
     * 判断消息记录是否已存在
     **/
    private boolean existsCommunication(RecruitmentCommunication communication) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (!db.isOpen()) return false;
        // Matches owner, both user ids, job, timestamp and exact content. Single quotes in content
        // are doubled to keep the literal valid. A null content throws here.
        long recordCount = DatabaseUtils.queryNumEntries(db, "recruitmentcoummunication", "loginuserid = " + communication.getLoginUserId() + " and senduserid = " + communication.getSendUserId() + " and sendtouserid = " + communication.getSendToUserId() +
                " and jobid = " + communication.getJobId() + " and creationtime = " + DateUtils.toCompactTimestamp(communication.getCreationTime()) + " and content = '" + communication.getContent().replace("'", "''") + "'"
        );
        return recordCount > 0;
    }

    /**
     * 判断未读消息数是否超过10条
     **/
    private boolean hasUnread(int loginUserId, int toUserId, int sendUserId, int jobId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (!db.isOpen()) return false;
        long chatRecordCount = DatabaseUtils.queryNumEntries(db, "recruitmentcoummunication", "loginuserid = " + loginUserId + " and senduserid = " + sendUserId + " and sendtouserid = " + toUserId +
                " and jobid = " + jobId + " and isnewmsg = 1");
        return chatRecordCount > 10;
    }

    /**
     * 将历史记录设为已读
     **/
    public void markRead(int loginuserId, int othersuserid, int senduserid, int jobId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("isnewmsg", 0);
            db.update("recruitmentcoummunication", cv, "loginuserid = ? and isnewmsg = 1 and jobid = ? and ((senduserid = ? and sendtouserid = ?) or (senduserid = ? and sendtouserid = ?))", new String[]{String.valueOf(loginuserId), String.valueOf(jobId), String.valueOf(othersuserid), String.valueOf(senduserid), String.valueOf(senduserid), String.valueOf(othersuserid)});
        }
    }

    /**
     * 删除某条对话
     **/
    public void deleteConversation(int loginUserId, int senduserid, int othersuserid, int jobId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // Removes both directions of the conversation for this login user and job. %d lets
            // only integers into the clause.
            String selection = String.format(Locale.US, "((senduserid = %d and sendtouserid = %d) or (senduserid = %d and sendtouserid = %d)) and jobid = %d and loginuserid = %d", senduserid, othersuserid, othersuserid, senduserid, jobId, loginUserId);
            db.delete("recruitmentcoummunication", selection, null);
        }
    }

    /**
     * 获取总未读数量
     **/
    public long countUnread(int loginuserid) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        return database.isOpen() ? DatabaseUtils.queryNumEntries(database, "recruitmentcoummunication", "loginuserid = " + loginuserid + " and isnewmsg =1") : 0;
    }

    /**
     * 获取某条对话的未读数量
     **/
    public long countConversationUnread(int loginuserid, int senduserid, int toid, int jobId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Counts both directions, unlike hasUnread.
        return database.isOpen() ? DatabaseUtils.queryNumEntries(database, "recruitmentcoummunication", "((senduserid = " + senduserid + " and sendtouserid = " + toid + ") or (senduserid = " + toid + " and sendtouserid = " + senduserid + "))" + " and loginuserid = " + loginuserid + " and isnewmsg =1" + " and jobid = " + jobId) : 0;
    }

    /**
     * 表示所有消息已读
     **/
    public void markAllRead(int loginuserid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("isnewmsg", 0);
            // Covers every conversation and job of the login user.
            db.update("recruitmentcoummunication", cv, "loginuserid = ? and isnewmsg = 1", new String[]{String.valueOf(loginuserid)});
        }
    }

    /**
     * 无则保存有则不保存
     **/
    public synchronized void save(RecruitmentCommunication communication) {
        // Stores the model's own content.
        insertIfAbsent(communication, communication.getContent());
    }

    /**
     * 防止消息保存重复
     **/
    public synchronized void insertIfAbsent(RecruitmentCommunication info, String content) {
        // synchronized on this instance, so two saves through the same cache cannot both pass this
        // check and insert the same message. The check compares info.getContent(), not the content
        // argument.
        if (existsCommunication(info)) return;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("loginuserid", info.getLoginUserId());
            values.put("othersnickname", info.getNickname());
            values.put("othersheadimg", info.getHeadImg());
            values.put("recordid", info.getRecordId());
            values.put("content", content);
            values.put("contenttype", info.getContentType());
            values.put("senduserid", info.getSendUserId());
            values.put("sendtouserid", info.getSendToUserId());
            values.put("jobid", info.getJobId());
            values.put("creationtime", DateUtils.toCompactTimestamp(info.getCreationTime()));
            values.put("isnewmsg", info.getIsNewMsg());
            // A message still in progress (isShowPb) is also stored as iserror=1, so after
            // reloading it shows as failed.
            if (info.isShowError() || info.isShowPb()) {
                values.put("iserror", 1);
            } else {
                values.put("iserror", 0);
            }
            db.insert("recruitmentcoummunication", null, values);
        }
    }

    /**
     * 更新消息的发送状态
     *
     * @param uploadsuccess true为失败，false为成功
     **/
    public void updateError(boolean uploadsuccess, RecruitmentCommunication info) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            // true writes iserror=1 and false writes 0. The row is matched by owner, both ids,
            // timestamp, job and exact content.
            if (uploadsuccess) {
                cv.put("iserror", 1);
            } else {
                cv.put("iserror", 0);
            }
            db.update("recruitmentcoummunication", cv, "loginuserid=? and senduserid=? and sendtouserid=? and creationtime=? and jobid=? and content=?", new String[]{String.valueOf(info.getLoginUserId()), String.valueOf(info.getSendUserId()), String.valueOf(info.getSendToUserId()), DateUtils.toCompactTimestamp(info.getCreationTime()), String.valueOf(info.getJobId()), info.getContent()});
        }
    }

    /**
     * 更新发送状态，成功时同时更新内容
     **/
    public void updateContentError(boolean uploadsuccess, RecruitmentCommunication info, String localPath) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            // Content is left out of the match so the row is still found while its content is
            // replaced. Every row with that sender, receiver, job and timestamp is updated. false
            // also stores localPath as the content.
            if (uploadsuccess) {
                //更改错误
                cv.put("iserror", 1);
            } else {
                //更改内容
                cv.put("content", localPath);
                cv.put("iserror", 0);
            }
            db.update("recruitmentcoummunication", cv, "loginuserid=? and senduserid=? and sendtouserid=? and creationtime=? and jobid=?", new String[]{String.valueOf(info.getLoginUserId()), String.valueOf(info.getSendUserId()), String.valueOf(info.getSendToUserId()), DateUtils.toCompactTimestamp(info.getCreationTime()), String.valueOf(info.getJobId())});
        }
    }
}
