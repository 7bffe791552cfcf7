package oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.oaid.OpenDeviceIdService;

import ef.DeviceInfo;

// 获取华为设备的oaid: bound from the HMS core's open-device-id service
public class HuaweiOaidProvider implements ServiceConnection {
  private final Context appContext;

  public HuaweiOaidProvider(Context context) {
    appContext = context;
  }

  /**
   * Binds the service; the oaid is saved once it answers. Without the service nothing is saved.
   */
  public void load() {
    Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
    intent.setPackage("com.huawei.hwid");
    appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    try {
      String oaid = OpenDeviceIdService.Stub.asInterface(service).getOaid();
      DeviceInfo.saveValue(appContext, "HUAWEI", "oaid", oaid == null ? "" : oaid);
    } catch (Exception ignored) {
    } finally {
      appContext.unbindService(this);
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
  }
}
