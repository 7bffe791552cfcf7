/*
 * Stores and reads one text value per user and product in the datas table, always under dataType 2
 * with the product id held in tag1. saveData deletes any matching row before inserting, so a later
 * getData finds at most one row for that pair when only this class writes it.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.AppDatabaseHelper;

public class DataDao{
	private final AppDatabaseHelper dbHelper;
	public DataDao(Context cxt) {
		this.dbHelper = AppDatabaseHelper.getInstance(cxt);
	}

	/**
	 * Returns the data column of the first matching row, or null when no row matches or the
	 * database is not open.
	 */
	public String getData(int userId, int productId) {
		String result=null;
		SQLiteDatabase db=this.dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor=db.rawQuery("select data from datas where userId="+userId+" and dataType=2 and tag1="+productId, null);
			if (cursor.moveToNext()) {
				result=cursor.getString(cursor.getColumnIndex("data"));
			}
			cursor.close();
		}
		return  result;
	}
	
	/**
	 * Synchronized, so two saves through the same instance cannot interleave their delete and
	 * insert steps.
	 */
	public synchronized void saveData(int userId, int productId, String data) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("datas", "userId=? and dataType=? and tag1=?", new String[]{String.valueOf(userId),String.valueOf(2),String.valueOf(productId)});
			ContentValues cv = new ContentValues();
			cv.put("userId", userId);
			cv.put("dataType", (short) 2);
			cv.put("tag1", productId);
			cv.put("data", data);
			db.insert("datas", null, cv);
		}
	}

}
