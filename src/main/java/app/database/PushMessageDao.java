/*
 * Keeps a local copy of push messages in the PushMessage table, with every query and write limited
 * to the signed-in user's id taken from UserSession. Messages are filed under a display group
 * index when inserted, and callers then read, count, mark as read, trim or delete them by group,
 * by category or by id. Comma-separated id strings from callers pass through toIdList, which
 * rebuilds them from parsed numbers before they go inside SQL "in (...)" clauses. getAllIds
 * produces a string in that same comma-separated format.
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
import app.util.DebugLog;
import app.util.ListUtils;
import net.evmedor.retrofit.bean.res.PushMessage;

public class PushMessageDao {
	private final AppDatabaseHelper dbHelper;
	public PushMessageDao(Context cxt) {
		this.dbHelper=AppDatabaseHelper.getInstance(cxt);
	}
	
	/**
	 * Maps the current cursor row to a PushMessage. The integer flag columns become booleans by
	 * comparing with 1, so any other stored value reads as false. ShowGroupIndex and LoginUserId
	 * are not copied onto the message.
	 */
	@SuppressLint("Range")
	private PushMessage readMessage(Cursor cursor) {
		PushMessage m=new PushMessage();
		m.setId(cursor.getInt(cursor.getColumnIndex("Id")));
		m.setCategroyName(cursor.getString(cursor.getColumnIndex("CategroyName")));
		m.setCategroyType(cursor.getInt(cursor.getColumnIndex("CategroyType")));
		m.setContent(cursor.getString(cursor.getColumnIndex("Content")));
		m.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
		m.setHasReaded(cursor.getInt(cursor.getColumnIndex("HasReaded"))==1);
		m.setGroupByCategroy(cursor.getInt(cursor.getColumnIndex("IsGroupByCategroy"))==1);
		m.setRelData(cursor.getString(cursor.getColumnIndex("RelData")));
		m.setAlertMessage(cursor.getString(cursor.getColumnIndex("AlertMessage")));
		m.setSkipType(cursor.getInt(cursor.getColumnIndex("SkipType")));
		m.setGroupCount(cursor.getInt(cursor.getColumnIndex("GroupCount")));
		m.setUserFlowId(cursor.getInt(cursor.getColumnIndex("UserFlowId")));
		m.setReplyContent(cursor.getString(cursor.getColumnIndex("ReplyContent")));
		m.setReplyId(cursor.getInt(cursor.getColumnIndex("ReplyId")));
		return m;
	}

	/**
	 * Removes one message by id, touching only the current user's rows.
	 */
	public void deleteMessage(int id) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("PushMessage", "LoginUserId = ? and Id = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(id)});
		}
	}
	
	/**
	 * A null or empty ids string returns at once. Otherwise the method deletes the current user's
	 * rows whose Id is in the list and logs how many were removed.
	 */
	public void deleteMessages(String ids) {
		if (TextUtils.isEmpty(ids)) {
			return;
		}
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// toIdList parses each id as a long, so a non-numeric entry throws
			// NumberFormatException before any delete runs.
			long deleted=db.delete("PushMessage", String.format(Locale.US, "LoginUserId = %d and Id in (%s)", UserSession.getInstance().getUserId(),toIdList(ids)), null);
			DebugLog.logError("delete msg count: "+Long.valueOf(deleted));
		}
	}
	
	/** Keeps only the newest 100 messages of the given group. */
	public void trimGroup(int showGroupIndex) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Counts the group first, so the delete below runs only when there is an excess to
			// remove.
			long count=DatabaseUtils.queryNumEntries(db, "PushMessage", "LoginUserId = ? and ShowGroupIndex = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(showGroupIndex)});
			if (count>100) {
				// The subquery orders by ascending Id and takes the first count-100 rows, so
				// "newest" here means the highest Ids. For example, with 130 rows the limit is
				// 0,30, which removes the 30 lowest Ids and keeps 100.
				db.delete("PushMessage", "LoginUserId = ? and ShowGroupIndex = ? and Id in (select Id from PushMessage where LoginUserId = ? and ShowGroupIndex = ? order by Id limit 0,?)", 
						new String[]{String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(showGroupIndex),String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(showGroupIndex),String.valueOf(count-100)});
			}
		}
	}

	/**
	 * Deletes every message of the current user in the given category, across all display groups.
	 */
	public void deleteByCategory(int category) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("PushMessage", "LoginUserId = ? and CategroyType = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(category)});
		}
	}
	
	public void deleteByGroupIndex(int showGroupIndex) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("PushMessage", "LoginUserId = ? and ShowGroupIndex = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(showGroupIndex)});
		}
	}
	
	/**
	 * Returns the group's messages with the highest Id first. The list is empty when nothing
	 * matches or the database is not open.
	 */
	public List<PushMessage> getMessagesByGroup(int groupIndex) {
		List<PushMessage> result=new ArrayList<>();
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			Cursor cursor=db.rawQuery(String.format(Locale.US, "select * from PushMessage where LoginUserId = %d and ShowGroupIndex = %d order by Id desc", UserSession.getInstance().getUserId(),groupIndex), null);
			if (cursor!=null) {
				while (cursor.moveToNext()) {
				    result.add(this.readMessage(cursor));
			    }
				cursor.close();
		    }
	    }
		return result;
	}

	/** Returns the ids of the current user's messages, comma separated. */
	@SuppressLint("Range")
	public String getAllIds() {
		// Writes the first id without a leading comma and every later id after one, so ids 3, 7
		// and 9 give "3,7,9". The result is an empty string when the user has no messages.
		StringBuilder sb=new StringBuilder();
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			Cursor cursor=db.rawQuery(String.format(Locale.US, "select Id from PushMessage where LoginUserId = %d", UserSession.getInstance().getUserId()), null);
			if (cursor!=null) {
				if (cursor.moveToNext()) {
					sb.append(cursor.getInt(cursor.getColumnIndex("Id")));	
				}
				while (cursor.moveToNext()) {
					sb.append(',');
					sb.append(cursor.getInt(cursor.getColumnIndex("Id")));
			    }
				cursor.close();
		    }
	    }
		return sb.toString();
	}

	@SuppressLint("DefaultLocale")
	public long countUnread(String ids, int groupIndex) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			return DatabaseUtils.queryNumEntries(db, "PushMessage", String.format(Locale.US, "LoginUserId = %d and ShowGroupIndex = %d and Id in (%s) and HasReaded = 0", UserSession.getInstance().getUserId(),groupIndex,toIdList(ids)), null);
	    }
		return 0;
	}
	
	/**
	 * Counts all of the current user's messages in the group, read or not, and returns 0 when the
	 * database is not open.
	 */
	public long countByGroupIndex(int groupIndex) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			return DatabaseUtils.queryNumEntries(db, "PushMessage", "LoginUserId = ? and ShowGroupIndex = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(groupIndex)});
	    }
		return 0;
	}

	/**
	 * A null or empty list returns without touching the database. Each message is stored with the
	 * current user's id and the given group index. SQLiteDatabase.insert returns -1 on failure
	 * rather than throwing, and that value is ignored here, so a row that fails to insert is
	 * skipped without notice.
	 */
	public void insertMessages(List<PushMessage> messages, int groupIndex) {
		if (ListUtils.isEmpty(messages)) {
			return;
		}
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			for (PushMessage m:messages) {
				ContentValues cv=new ContentValues();
				cv.put("LoginUserId", UserSession.getInstance().getUserId());
				cv.put("Id", m.getId());
				cv.put("CategroyType", m.getCategroyType());
				cv.put("CategroyName", m.getCategroyName());
				cv.put("AlertMessage", m.getAlertMessage());
				cv.put("IsGroupByCategroy", m.isGroupByCategroy()?1:0);
				cv.put("GroupCount", m.getGroupCount());
				cv.put("SkipType", m.getSkipType());
				cv.put("Content", m.getContent());
				cv.put("RelData", m.getRelData());
				cv.put("HasReaded", m.isHasReaded()?1:0);
				cv.put("CreateTime", m.getCreateTime());
				cv.put("ShowGroupIndex", groupIndex);
				cv.put("UserFlowId", m.getUserFlowId());
				cv.put("ReplyContent", m.getReplyContent());
				cv.put("ReplyId", m.getReplyId());
				db.insert("PushMessage", null, cv);
			}
		}
	}

	@SuppressLint("DefaultLocale")
	public void markAsRead(String ids) {
		if (!TextUtils.isEmpty(ids)) {
			SQLiteDatabase db=this.dbHelper.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues cv=new ContentValues();
				cv.put("HasReaded", 1);
				db.update("PushMessage", cv, String.format(Locale.US, "LoginUserId=%d and Id in (%s)", UserSession.getInstance().getUserId(),toIdList(ids)), null);
			}
		}
	}

	/**
	 * Splits on commas, trims each part, skips blanks and rejoins the parsed longs. For example, "
	 * 12, ,5" becomes "12,5". Null or empty input gives "", and a non-numeric part throws
	 * NumberFormatException.
	 */
	private static String toIdList(String ids) {
		StringBuilder sb=new StringBuilder();
		if (TextUtils.isEmpty(ids)) {
			return sb.toString();
		}
		for (String part:ids.split(",")) {
			String p=part.trim();
			if (p.isEmpty()) {
				continue;
			}
			if (sb.length()>0) {
				sb.append(',');
			}
			sb.append(Long.parseLong(p));
		}
		return sb.toString();
	}

	/**
	 * Marks every message in the category as read for the current user, whatever its group.
	 */
	public void markCategoryAsRead(int categoryType) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues cv=new ContentValues();
			cv.put("HasReaded", 1);
		    db.update("PushMessage", cv, "LoginUserId=? and CategroyType = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(categoryType)});
		}
	}
	
	/**
	 * Marks every message in the display group as read for the current user.
	 */
	public void markGroupAsRead(int groupIndex) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues cv=new ContentValues();
			cv.put("HasReaded", 1);
		    db.update("PushMessage", cv, "LoginUserId=? and ShowGroupIndex = ?", new String[]{String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(groupIndex)});
		}
	}

	/**
	 * Finds the row by the id argument but writes msg.getId() into the Id column, so the stored id
	 * changes when the two differ. CategroyType, IsGroupByCategroy, ShowGroupIndex and LoginUserId
	 * keep their stored values.
	 */
	public void updateMessage(PushMessage msg, int id) {
		SQLiteDatabase db=this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues cv=new ContentValues();
			cv.put("CategroyName", msg.getCategroyName());
			cv.put("GroupCount", msg.getGroupCount());
			cv.put("Id", msg.getId());
			cv.put("AlertMessage", msg.getAlertMessage());
			cv.put("SkipType", msg.getSkipType());
			cv.put("Content", msg.getContent());
			cv.put("RelData", msg.getRelData());
			cv.put("HasReaded", msg.isHasReaded()?1:0);
			cv.put("CreateTime", msg.getCreateTime());
			cv.put("UserFlowId", msg.getUserFlowId());
			cv.put("ReplyContent", msg.getReplyContent());
			cv.put("ReplyId", msg.getReplyId());
			db.update("PushMessage", cv, "LoginUserId=? and Id=?", new String[] {String.valueOf(UserSession.getInstance().getUserId()),String.valueOf(id)});
		}
	}
}
