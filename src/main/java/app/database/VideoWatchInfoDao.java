/*
 * Records video watch progress for each user, entry and video in the videowatchinfo table, with
 * the user id read from UserSession on every call. The TimeSegment int array is stored as JSON
 * text through JsonUtils and parsed back when rows are read. saveWatchInfo checks hasWatchInfo to
 * choose between update and insert, so when only this class writes, each video under an entry has
 * one row per user. The two list methods return this user's rows, either for one entry or for all
 * entries.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.db.AppDatabaseHelper;
import json.JsonUtils;
import model.VideoWatchInfo;
import app.session.UserSession;

public class VideoWatchInfoDao {
	private final AppDatabaseHelper dbHelper;
	
	public VideoWatchInfoDao(Context cxt) {
		this.dbHelper = AppDatabaseHelper.getInstance(cxt);
	}
	
	/**
	 * Builds a VideoWatchInfo from the current row and decodes the TimeSegment JSON into an int
	 * array. UserId is not copied onto the object.
	 */
	private VideoWatchInfo readWatchInfo(Cursor cursor) {
		VideoWatchInfo info = new VideoWatchInfo();
		info.setEntryId(cursor.getInt(cursor.getColumnIndex("EntryId")));
		info.setVideoId(cursor.getInt(cursor.getColumnIndex("VideoId")));
		info.setWatchTime(cursor.getInt(cursor.getColumnIndex("WatchTime")));
		info.setCurrentWatchTimeLength(cursor.getInt(cursor.getColumnIndex("CurrentWatchTimeLength")));
		info.setTimeSegment(JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex("TimeSegment")), int[].class));
		return info;
	}
	
	/**
	 * True when the current user already has a row for this entry and video pair. Returns false
	 * when the database is not open.
	 */
	private boolean hasWatchInfo(int entryId, int videoId) {
		boolean has = false;
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if(db.isOpen()) {
			has = DatabaseUtils.queryNumEntries(db, "videowatchinfo", "UserId=" + UserSession.getInstance().getUserId() + " and EntryId=" + entryId + " and VideoId=" + videoId) > 0;
		}
		return has;
	}
	
	/**
	 * Deletes only the current user's row for this entry and video pair.
	 */
	public void deleteWatchInfo(int entryId, int videoId) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if(db.isOpen()){
			db.delete("videowatchinfo", "UserId=? and EntryId=? and VideoId=?", new String[] { String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(entryId), String.valueOf(videoId) });
		}
	}
	
	/**
	 * Returns every video row under the entry for the current user. The list is empty when nothing
	 * matches or the database is not open.
	 */
	public List<VideoWatchInfo> getWatchInfosByEntry(int entryId) {
		List<VideoWatchInfo> result=new ArrayList<>();
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if(db.isOpen()){
			Cursor cursor=db.rawQuery("select * from videowatchinfo where UserId=" + UserSession.getInstance().getUserId() + " and EntryId=" + entryId, null);
			while (cursor.moveToNext()) {
				result.add(readWatchInfo(cursor));
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * Returns the current user's rows across all entries, or an empty list when the database is
	 * not open.
	 */
	public List<VideoWatchInfo> getAllWatchInfos() {
		List<VideoWatchInfo> result=new ArrayList<>();
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if(db.isOpen()){
			Cursor cursor=db.rawQuery("select * from videowatchinfo where UserId=" + UserSession.getInstance().getUserId(), null);
			while (cursor.moveToNext()) {
				result.add(readWatchInfo(cursor));
			}
			cursor.close();
		}
		return result;
	}
	
	public void saveWatchInfo(VideoWatchInfo info) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if(db.isOpen()){
			ContentValues cv=new ContentValues();
			cv.put("WatchTime", info.getWatchTime());
			cv.put("CurrentWatchTimeLength", info.getCurrentWatchTimeLength());
			cv.put("TimeSegment", JsonUtils.toJson(info.getTimeSegment()));
			// An existing row gets only WatchTime, CurrentWatchTimeLength and TimeSegment updated.
			// UserId, VideoId and EntryId are added to the values only on the insert path, since
			// they are the match keys for an update.
			if(hasWatchInfo(info.getEntryId(), info.getVideoId())) {
				db.update("videowatchinfo", cv, "UserId=" + UserSession.getInstance().getUserId() + " and EntryId=" + info.getEntryId() + " and VideoId=" + info.getVideoId(), null);
			}else {
				cv.put("UserId", UserSession.getInstance().getUserId());
				cv.put("VideoId", info.getVideoId());
				cv.put("EntryId", info.getEntryId());
				db.insert("videowatchinfo", null, cv);
			}
		}
	}
}
