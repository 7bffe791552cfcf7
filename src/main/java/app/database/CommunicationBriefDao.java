/*
 * Keeps one conversation summary per pair of users and job in the communicationbrief table,
 * whichever side sent the last message. Every match treats (userid, othersid) in both orders as
 * the same pair. saveBrief checks briefExists, then either inserts a row or updates the stored one
 * when briefExistsAfter finds nothing newer than the incoming message. getBriefsByUser lists a
 * user's summaries newest first, and deleteBriefs removes one pair's summaries for a job.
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
import app.util2.DateUtils;

import net.evmedor.retrofit.bean.res.IxbeLorBrief;

public class CommunicationBriefDao {

    private final AppDatabaseHelper dbHelper;

    public CommunicationBriefDao(Context context) {
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * 描述：从Cursor构造实体.
     */
    @SuppressLint("Range")
    private IxbeLorBrief cursorToBrief(Cursor cursor) {
        IxbeLorBrief briefSimple = new IxbeLorBrief();
        // userid and othersid are read straight into the send and send-to ids, while saveBrief
        // writes the receiver into userid and the sender into othersid.
        briefSimple.setSendUserId(cursor.getInt(cursor.getColumnIndex("userid")));
        briefSimple.setSendToUserId(cursor.getInt(cursor.getColumnIndex("othersid")));
        briefSimple.setJobSeekerHeadImg(cursor.getString(cursor.getColumnIndex("othersheadimg")));
        briefSimple.setLastCommNickName(cursor.getString(cursor.getColumnIndex("othersname")));
        briefSimple.setContent(cursor.getString(cursor.getColumnIndex("content")));
        briefSimple.setCreationTime(DateUtils.formatCompactDateTime(cursor.getString(cursor.getColumnIndex("creationtime"))));
        briefSimple.setJobId(cursor.getInt(cursor.getColumnIndex("jobid")));
        briefSimple.setCompanyName(cursor.getString(cursor.getColumnIndex("companyname")));
        briefSimple.setJobName(cursor.getString(cursor.getColumnIndex("jobname")));
        // contenttype is read as an int and narrowed to byte here, keeping only its low 8 bits.
        briefSimple.setContentType((byte) cursor.getInt(cursor.getColumnIndex("contenttype")));
        return briefSimple;
    }

    /**
     * 描述：双方之间该职位的沟通简介是否存在（不分方向）.
     */
    private boolean briefExists(int sendUserId, int sendToUserId, int jobId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The or-clause with swapped ids makes the check direction-independent. For example, a row
        // stored as (5, 9) matches a call with 5, 9 and also a call with 9, 5.
        return db.isOpen() && DatabaseUtils.queryNumEntries(db, "communicationbrief",
                "(( userid=? and othersid=? ) or ( userid=? and othersid=? )) and jobid = ?",
                new String[] { String.valueOf(sendUserId), String.valueOf(sendToUserId),
                        String.valueOf(sendToUserId), String.valueOf(sendUserId), String.valueOf(jobId) }
        ) > 0;
    }

    /**
     * 描述：是否已有晚于给定时间的沟通简介.
     */
    private boolean briefExistsAfter(int sendUserId, int sendToUserId, int jobId, String creationTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // creationtime is compared after the same compact conversion used when saving, so stored
        // and incoming values share one format.
        return db.isOpen() && DatabaseUtils.queryNumEntries(db, "communicationbrief",
                "(( userid=? and othersid=? ) or ( userid=? and othersid=? )) and jobid = ? and creationtime > ?",
                new String[] { String.valueOf(sendUserId), String.valueOf(sendToUserId),
                        String.valueOf(sendToUserId), String.valueOf(sendUserId),
                        String.valueOf(jobId), DateUtils.toCompactTimestamp(creationTime) }
        ) > 0;
    }

    /**
     * 删除双方之间该职位的沟通简介
     */
    public int deleteBriefs(int sendUserId, int sendToUserId, int jobId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Returns the number of deleted rows, or 0 when the database is not open.
            return db.delete("communicationbrief",
                    String.format(Locale.US,
                            "((userid = %d and othersid = %d) or (userid = %d and othersid = %d)) and jobid = %d",
                            sendUserId, sendToUserId, sendToUserId, sendUserId, jobId),
                    null);
        }
        return 0;
    }

    /**
     * 描述：获取和用户相关的沟通简介
     */
    public List<IxbeLorBrief> getBriefsByUser(int userId) {
        List<IxbeLorBrief> briefs = new ArrayList<>();
        // Either side of the pair can match, so both sent and received summaries appear.
        String sql = "select * from communicationbrief" +
                " where userid=" + userId +
                " or othersid=" + userId +
                " order by creationtime desc";
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                IxbeLorBrief IxbeLorMsg = cursorToBrief(cursor);
                briefs.add(IxbeLorMsg);
            }
            cursor.close();
        }
        return briefs;
    }

    /**
     * 无论对方还是自己向对方发，都只保存一条，但始终保存最新的消息
     */
    public synchronized void saveBrief(IxbeLorBrief brief) {
        // Checked before the values are built. This call and the later briefExistsAfter call both
        // run inside the synchronized method, so two saveBrief calls on one instance cannot
        // interleave between check and write.
        boolean exists = briefExists(brief.getSendUserId(), brief.getSendToUserId(), brief.getJobId());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("userid", brief.getSendToUserId());
            values.put("othersid", brief.getSendUserId());
            values.put("jobid", brief.getJobId());
            values.put("contenttype", brief.getContentType());
            // Text fields are put only when non-empty, so an update keeps the stored head image,
            // content, time, nickname, company and job name instead of blanking them.
            if (!TextUtils.isEmpty(brief.getJobSeekerHeadImg())) {
                values.put("othersheadimg", brief.getJobSeekerHeadImg());
            }
            if (!TextUtils.isEmpty(brief.getContent())) {
                values.put("content", brief.getContent());
            }
            if (!TextUtils.isEmpty(brief.getCreationTime())) {
                values.put("creationtime", DateUtils.toCompactTimestamp(brief.getCreationTime()));
            }
            if (!TextUtils.isEmpty(brief.getLastCommNickName())) {
                values.put("othersname", brief.getLastCommNickName());
            }
            if (!TextUtils.isEmpty(brief.getCompanyName())) {
                values.put("companyname", brief.getCompanyName());
            }
            if (!TextUtils.isEmpty(brief.getJobName())) {
                values.put("jobname", brief.getJobName());
            }

            if (exists) {
                boolean existsAfter = briefExistsAfter(brief.getSendUserId(), brief.getSendToUserId(), brief.getJobId(), brief.getCreationTime());
                // Example: a stored row with creationtime T2 and an incoming brief at an earlier
                // T1 leaves the row unchanged. An incoming brief at or after T2 overwrites it, so
                // the newest message wins.
                if (!existsAfter) {
                    db.update("communicationbrief", values, "((userid=? and othersid=?) or (userid=? and othersid=?)) and jobid=?", new String[] {
                            String.valueOf(brief.getSendUserId()), String.valueOf(brief.getSendToUserId()), String.valueOf(brief.getSendToUserId()),
                            String.valueOf(brief.getSendUserId()), String.valueOf(brief.getJobId())
                    });
                }
            } else {
                // This is the first summary for this pair and job.
                db.insert("communicationbrief", null, values);
            }
        }
    }

}
