/*
 * Caches one summary row per consulter for each logged-in user in consultantmsgbrief, with an
 * IsMine flag that separates the assistant's own list from the rest. saveBriefs first deletes the
 * user's rows that have the given IsMine value, then passes each model to saveBrief. saveBrief
 * updates the row keyed by LoginUserId and ConsulterUserId if one exists, or inserts a new one
 * otherwise. getBriefs reads rows newest first and turns the stored CreationTime back into display
 * form, and trimBriefs removes the oldest rows once the count passes 50. CreationTime is written
 * with DateUtils.toCompactTimestamp and read with formatCompactDateTime, so both must keep one
 * format.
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

public class ConsultantMsgBriefCache {
    private final AppDatabaseHelper dbHelper;

    public ConsultantMsgBriefCache(Context context) {
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * 获取简要列表；
     *
     * @param isAssistant 是否为个人顾问
     **/
    public List<ConsultMessageModel> getBriefs(boolean isAssistant) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ConsultMessageModel> models = new ArrayList<>();
        if (db.isOpen()) {
            // When isAssistant is false, no IsMine filter is added, so rows of both kinds are
            // returned.
            String sql = "select * from consultantmsgbrief" + " where LoginUserId = " + UserSession.getInstance().getUserId() + (isAssistant ? " and IsMine=1" : "") + " order by CreationTime desc";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    models.add(readBrief(cursor));
                }
                cursor.close();
            }
        }
        return models;
    }

    /**
     * 超过50条时删除最早的记录
     *
     * @param isAssistant 是否为顾问用户的
     **/
    public void trimBriefs(boolean isAssistant) {
        long count = countBriefs(isAssistant);
        if (count > 50) {
            // For example, 53 rows gives a deleteCount of 3.
            long deleteCount = count - 50;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                // The subquery picks the deleteCount oldest rows of the current user by
                // CreationTime, across both IsMine values. Only those that also carry the
                // requested IsMine value are deleted. Locale.US keeps the %d output in ASCII
                // digits.
                String selection = String.format(Locale.US, "LoginUserId=%d %s and id in (select id from consultantmsgbrief where LoginUserId=%d order by CreationTime limit 0,%d)", UserSession.getInstance().getUserId(), isAssistant ? " and IsMine=1 " : " and IsMine=0 ", UserSession.getInstance().getUserId(), deleteCount);
                db.delete("consultantmsgbrief", selection, null);
            }
        }
    }

    @SuppressLint("Range")
    private ConsultMessageModel readBrief(Cursor cursor) {
        ConsultMessageModel model = new ConsultMessageModel();
        model.setConsultId(cursor.getInt(cursor.getColumnIndex("ConsultId")));
        model.setMessageContentType(cursor.getInt(cursor.getColumnIndex("MessageContentType")));
        model.setContent(cursor.getString(cursor.getColumnIndex("Content")));
        model.setCreationTime(DateUtils.formatCompactDateTime(cursor.getString(cursor.getColumnIndex("CreationTime"))));
        model.setConsulterUserId(cursor.getInt(cursor.getColumnIndex("ConsulterUserId")));
        model.setServerUserId(cursor.getInt(cursor.getColumnIndex("ServerUserId")));
        // Booleans are stored as 1 or 0, so only the value 1 reads back as true.
        model.setFromServer(cursor.getInt(cursor.getColumnIndex("IsFromServer")) == 1);
        model.setSendNickName(cursor.getString(cursor.getColumnIndex("SendNickName")));
        model.setSendHeadImgUrl(cursor.getString(cursor.getColumnIndex("SendHeadImgUrl")));
        model.setWhetherDisplayInStatusBar(cursor.getInt(cursor.getColumnIndex("WhetherDisplayInStatusBar")) == 1);
        model.setMine(cursor.getInt(cursor.getColumnIndex("IsMine")) == 1);
        return model;
    }

    /**
     * 删除当前用户指定类型的简要消息
     **/
    private void deleteBriefs(boolean isAssistant) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            String selection = String.format(Locale.US, "LoginUserId=%d and IsMine=%d", UserSession.getInstance().getUserId(), isAssistant ? 1 : 0);
            db.delete("consultantmsgbrief", selection, null);
        }
    }

    /**
     * 判断该咨询者的简要消息是否存在
     **/
    private boolean existsBrief(ConsultMessageModel model) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (!db.isOpen()) return false;
        // Existence depends on the consulter and the login user only, not on IsMine, which keeps
        // at most one row per consulter for each user.
        long countEntries = DatabaseUtils.queryNumEntries(db, "consultantmsgbrief", "LoginUserId=" + UserSession.getInstance().getUserId() + " and ConsulterUserId=" + model.getConsulterUserId());
        return countEntries > 0;
    }

    /**
     * 简要消息总数
     **/
    private long countBriefs(boolean isAssistant) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A closed database counts as 0, so trimBriefs then deletes nothing.
        return db.isOpen() ? DatabaseUtils.queryNumEntries(db, "consultantmsgbrief", "LoginUserId = " + UserSession.getInstance().getUserId() + (isAssistant ? " and IsMine=1" : "")) : 0;
    }

    /**
     * 保存简要列表
     **/
    public void saveBriefs(List<ConsultMessageModel> models, boolean isAssistant) {
        // The delete comes first, so the saved list replaces the earlier one of the same kind
        // instead of merging with it. Rows of the other IsMine value that share a consulter are
        // still updated in place by saveBrief.
        deleteBriefs(isAssistant);
        for (ConsultMessageModel model : models) {
            // Setting the flag before saving makes saveBrief compute IsMine from the kind of list
            // being saved.
            model.setMine(isAssistant);
            saveBrief(model);
        }
    }

    /**
     * 保存简要消息，进行判断
     **/
    public synchronized void saveBrief(ConsultMessageModel model) {
        // A model with no CreationTime is dropped without being stored.
        if (TextUtils.isEmpty(model.getCreationTime())) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("ConsultId", model.getConsultId());
            values.put("MessageContentType", model.getMessageContentType());
            values.put("Content", model.getContent());
            values.put("CreationTime", DateUtils.toCompactTimestamp(model.getCreationTime()));
            values.put("ServerUserId", model.getServerUserId());
            values.put("IsFromServer", model.isFromServer() ? 1 : 0);
            values.put("WhetherDisplayInStatusBar", model.isWhetherDisplayInStatusBar() ? 1 : 0);
            if (existsBrief(model)) {
                // On update, IsMine can only be raised to 1, never cleared. For example, a row
                // with IsMine=1 keeps it even when the model is not mine and its ServerUserId
                // differs from the user's.
                if (model.isMine() || model.getServerUserId() == UserSession.getInstance().getUserId()) {
                    values.put("IsMine", 1);
                }
                // The update rewrites only the message fields. The nickname, head image, consulter
                // and login user stay as they were when the row was first inserted.
                db.update("consultantmsgbrief", values, "LoginUserId=? and ConsulterUserId=?", new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(model.getConsulterUserId())});
            } else {
                values.put("LoginUserId", UserSession.getInstance().getUserId());
                // A new row is marked as mine when the model says so, or when its ServerUserId
                // equals the logged-in user id.
                values.put("IsMine", model.isMine() || model.getServerUserId() == UserSession.getInstance().getUserId() ? 1 : 0);
                values.put("SendNickName", model.getSendNickName());
                values.put("ConsulterUserId", model.getConsulterUserId());
                values.put("SendHeadImgUrl", model.getSendHeadImgUrl());
                db.insert("consultantmsgbrief", null, values);
            }
        }
    }
}
