/*
 * Reads the OAID from a vivo content provider on the calling thread and saves it through
 * DeviceInfo when a row is found.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ef.DeviceInfo;

// 获取vivo设备的oaid
public class VivoOaidProvider {
  private Context appContext;
  private boolean loaded = false;
  String oaid = null;

  public VivoOaidProvider(Context context) {
    appContext = context;
  }

  public String queryVivoOaid() {
    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
    Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null);

    // The result is an empty string when the query gives no cursor or no rows; only a value read
    // from the first row is saved.
    String oaid = "";
    if (cursor != null) {
      if (cursor.moveToNext()) {
        oaid = cursor.getString(cursor.getColumnIndex("value"));
        DeviceInfo.saveValue(appContext, "VIVO", "oaid", oaid);
      }
      cursor.close();
    }
    return oaid;
  }
}
