/*
 * Keeps one summary row per talk session for the current user in the outsourcetalkbrief table,
 * holding the display name, the head image and the latest message. saveProfile looks up the row by
 * session id. If it exists, only the message fields are updated; if not, a new row is inserted
 * with the display fields too. replaceProfiles wipes the user's rows and then saves each given
 * profile. getProfiles reads them back newest first, converting the compact CreateTime into a
 * TalkContent nested in each profile.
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
import net.evmedor.retrofit.bean.res.TalkContentProfile;

public class TalkProfileStore {
    private final AppDatabaseHelper dbHelper;

    public TalkProfileStore(Context context) {
        this.dbHelper = AppDatabaseHelper.getInstance(context);
    }

    @SuppressLint("Range")
    private TalkContentProfile cursorToProfile(Cursor cursor) {
        // Splits one flat row into a profile and its nested TalkContent. CreateTime goes back
        // through DateUtils.formatCompactDateTime.
        TalkContentProfile profile = new TalkContentProfile();
        profile.setTalkSessionId(cursor.getInt(cursor.getColumnIndex("TalkSessionId")));
        profile.setShowName(cursor.getString(cursor.getColumnIndex("ShowName")));
        profile.setShowHeadImgUrl(cursor.getString(cursor.getColumnIndex("ShowHeadImgUrl")));

        TalkContent content = new TalkContent();
        content.setTalkId(cursor.getInt(cursor.getColumnIndex("TalkId")));
        content.setSendUserId(cursor.getInt(cursor.getColumnIndex("SendUserId")));
        content.setContent(cursor.getString(cursor.getColumnIndex("Content")));
        content.setContentType(cursor.getInt(cursor.getColumnIndex("ContentType")));
        content.setCreateTime(DateUtils.formatCompactDateTime(cursor.getString(cursor.getColumnIndex("CreateTime"))));
        profile.setTalkContent(content);
        return profile;
    }

    private void clearProfiles() {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Removes every summary row of the current user, and leaves other users' rows
            // untouched.
            db.delete("outsourcetalkbrief", "LoginUserId=?", new String[]{String.valueOf(UserSession.getInstance().getUserId())});
        }
    }

    private boolean profileExists(TalkContentProfile profile) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // A session counts as present when any row of the current user has its TalkSessionId.
        return db.isOpen() && DatabaseUtils.queryNumEntries(db, "outsourcetalkbrief",
                "LoginUserId=" + UserSession.getInstance().getUserId() + " and TalkSessionId=" + profile.getTalkSessionId()) > 0L;
    }

    public List<TalkContentProfile> getProfiles() {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        List<TalkContentProfile> profiles = new ArrayList<>();
        if (db.isOpen()) {
            // CreateTime is ordered as the stored compact string, so the session with the most
            // recent message comes first.
            Cursor cursor = db.rawQuery("select * from outsourcetalkbrief where LoginUserId = " + UserSession.getInstance().getUserId() + " order by CreateTime desc", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    profiles.add(cursorToProfile(cursor));
                }
                cursor.close();
            }
        }
        return profiles;
    }

    public synchronized void saveProfile(TalkContentProfile profile) {
        // getTalkContent must be non-null here. A profile without a positive session id or a
        // create time is skipped without notice.
        if (profile.getTalkSessionId() > 0 && !TextUtils.isEmpty(profile.getTalkContent().getCreateTime())) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("TalkId", profile.getTalkContent().getTalkId());
                values.put("SendUserId", profile.getTalkContent().getSendUserId());
                values.put("Content", profile.getTalkContent().getContent());
                values.put("ContentType", profile.getTalkContent().getContentType());
                values.put("CreateTime", DateUtils.toCompactTimestamp(profile.getTalkContent().getCreateTime()));
                if (profileExists(profile)) {
                    // On update, ShowName and ShowHeadImgUrl are not written, so an existing row
                    // keeps its first display name and image.
                    db.update("outsourcetalkbrief", values, "LoginUserId=? and TalkSessionId=?", new String[]{String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(profile.getTalkSessionId())});
                } else {
                    // These fields are added only on insert, because the update path already
                    // matches on user and session.
                    values.put("LoginUserId", UserSession.getInstance().getUserId());
                    values.put("ShowHeadImgUrl", profile.getShowHeadImgUrl());
                    values.put("ShowName", profile.getShowName());
                    values.put("TalkSessionId", profile.getTalkSessionId());
                    db.insert("outsourcetalkbrief", null, values);
                }
            }
        }
    }

    public void replaceProfiles(List<TalkContentProfile> profiles) {
        // After the clear, the first profile for each session is inserted. A later profile with
        // the same session id then takes the update path and overwrites that row's message fields,
        // so two entries for session 7 end up as one row holding the second entry's message.
        clearProfiles();
        for (TalkContentProfile profile : profiles) {
            saveProfile(profile);
        }
    }
}
