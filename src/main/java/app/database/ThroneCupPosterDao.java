/*
 * Persists poster image records (path, width, height and position) in the thronecupposter table,
 * keyed by id. savePoster calls hasPoster first to choose between updating and inserting, so each
 * id keeps a single row when only this class writes. getPoster reads that row back into a
 * ThroneCupPoster.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.AppDatabaseHelper;
import model.ThroneCupPoster;

public class ThroneCupPosterDao {
	
	private final AppDatabaseHelper dbHelper;
	
	public ThroneCupPosterDao(Context context) {
		this.dbHelper = AppDatabaseHelper.getInstance(context);
	}
	
	/**
	 * True when at least one row carries the id. Returns false when the database is not open.
	 */
	private boolean hasPoster(int id) {
		boolean has = false;
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		if(db.isOpen()) {
			has = DatabaseUtils.queryNumEntries(db, "thronecupposter", "id=" + id) > 0;
		}
		return has;
	}
	
	/**
	 * Returns null when no row has the id or the database is not open. The id is set from the
	 * argument rather than read from the cursor.
	 */
	public ThroneCupPoster getPoster(int id) {
		ThroneCupPoster poster = null;
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		if(db.isOpen()) {
			Cursor cursor = db.query("thronecupposter", null, "id=?", new String[]{String.valueOf(id)}, null, null, null);
			if(cursor.moveToNext()) {
				poster = new ThroneCupPoster();
				poster.setId(id);
				poster.setPath(cursor.getString(cursor.getColumnIndex("path")));
				poster.setWidth(cursor.getInt(cursor.getColumnIndex("width")));
				poster.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
				poster.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
			}
			cursor.close();
		}
		return poster;
	}
	
	public void savePoster(ThroneCupPoster poster) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		if(db.isOpen()) {
			String tableName = "thronecupposter";
			ContentValues cv = new ContentValues();
			cv.put("path", poster.getPath());
			cv.put("width", poster.getWidth());
			cv.put("height", poster.getHeight());
			cv.put("position", poster.getPosition());
			// The update path leaves the id column as it is; only the insert path adds id to the
			// values.
			if(hasPoster(poster.getId())) {
				db.update(tableName, cv, "id=?", new String[]{String.valueOf(poster.getId()) });
			}else {
				cv.put("id", poster.getId());
				db.insert(tableName, null, cv);
			}
		}
	}

}
