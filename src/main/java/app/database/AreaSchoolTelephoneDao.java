/*
 * Stores area/school to telephone mappings in the areaSchoolTel table through the shared
 * AppDatabaseHelper singleton. saveAreaSchoolTelephones replaces the whole table with a fresh
 * list. getTelephoneByAreaSchool reads a single number back and falls back to a fixed string when
 * nothing matches.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.db.AppDatabaseHelper;
import net.evmedor.retrofit.bean.res.AreaSchoolTelephone;

/**
 * 地区学校电话数据库操作
 */

public class AreaSchoolTelephoneDao {

    private final AppDatabaseHelper dbHelper;

    public AreaSchoolTelephoneDao(Context context) {
        dbHelper = AppDatabaseHelper.getInstance(context);
    }

    /**
     * 描述：按地区学校查询电话，查不到时返回默认号码.
     */
    @SuppressLint("Range")
    public String getTelephoneByAreaSchool(String areaSchool) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            String sql = "select * from areaSchoolTel where areaSchool=?";
            // String.valueOf turns a null areaSchool into the text "null", so the query still runs
            // and matches only rows stored with that text.
            Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(areaSchool) });
            if (cursor.moveToNext()) {
                String telephone = cursor.getString(cursor.getColumnIndex("telephone"));
                cursor.close();
                return telephone;
            }
            cursor.close();
        }
        // Reached when the database is not open or no row matches, so callers get this fixed
        // fallback instead of nothing.
        return "10000000000";
    }

    /**
     * 描述：清空后重新保存全部记录.
     */
    public synchronized void saveAreaSchoolTelephones(List<AreaSchoolTelephone> telephones) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Deleting first makes the list the full new content of the table, so an empty list
            // leaves the table empty.
            db.delete("areaSchoolTel", null, null);
            for (int i = 0; i < telephones.size(); i++) {
                AreaSchoolTelephone telephone = telephones.get(i);
                ContentValues values = new ContentValues();
                values.put("areaSchool", telephone.getAreaSchool());
                values.put("telephone", telephone.getTelephone());
                db.insert("areaSchoolTel", null, values);
            }
        }
    }

}
