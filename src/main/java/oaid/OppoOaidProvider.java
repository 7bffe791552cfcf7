/*
 * Reads the device's oaid from the system open-id service through a raw Binder transaction instead
 * of a generated interface. load() starts the bind, and the answer arrives in onServiceConnected.
 * That callback writes the interface token, the app's package name, the SHA-1 of its signing
 * certificate and the request kind, then reads one string back and stores it through DeviceInfo
 * under "OPPO". The connection is dropped after that single exchange, whether it worked or not.
 */
package oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;

import java.security.MessageDigest;

import ef.DeviceInfo;

// 获取OPPO设备的oaid: asked from the system's open-id service with this app's package and signature
public class OppoOaidProvider implements ServiceConnection {
  private final Context appContext;

  public OppoOaidProvider(Context context) {
    appContext = context;
  }

  /**
   * Binds the service; the oaid is saved once it answers. Without the service nothing is saved.
   */
  public void load() {
    Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
    intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
    appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.heytap.openid.IOpenID");
      data.writeString(appContext.getPackageName());
      data.writeString(signatureSha1());
      data.writeString("OUID");
      service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
      // Rethrows an error reported by the service, so such a failure goes to the catch and nothing
      // is saved.
      reply.readException();
      String oaid = reply.readString();
      DeviceInfo.saveValue(appContext, "OPPO", "oaid", oaid == null ? "" : oaid);
    } catch (Exception ignored) {
    } finally {
      // Runs on every path, so the parcels are returned and the binding is released even when the
      // transaction or the signature lookup throws.
      reply.recycle();
      data.recycle();
      appContext.unbindService(this);
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
  }

  @SuppressWarnings("deprecation")
  private String signatureSha1() throws Exception {
    PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
    // Only the first signature is hashed. Each of SHA-1's 20 bytes becomes two lowercase hex
    // digits, so the result is always 40 characters long.
    byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
    StringBuilder sb = new StringBuilder();
    for (byte b : digest) {
      sb.append(String.format("%02x", b));
    }
    return sb.toString();
  }
}
