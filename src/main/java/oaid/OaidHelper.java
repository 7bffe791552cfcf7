/*
 * Fetches the OAID according to the device brand. Huawei and OPPO lookups run on a new thread,
 * while vivo and Xiaomi queries run on the calling thread. Other brands do nothing, and brand
 * strings must match exactly, case included.
 */
package oaid;

import android.content.Context;

import ef.DeviceInfo;

/**
 * 获取OAID
 */
public class OaidHelper {
  private void runInBackground(final Context context) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The brand is checked again inside the thread, so a brand other than these two would
        // start a thread that does nothing.
        if ("HUAWEI".equals(DeviceInfo.getBrand())) {
          HuaweiOaidProvider provider = new HuaweiOaidProvider(context);
          provider.load();
        } else if ("OPPO".equals(DeviceInfo.getBrand())) {
          OppoOaidProvider provider = new OppoOaidProvider(context);
          provider.load();
        }
      }
    }).start();
  }

  /**
   * The vivo and Xiaomi results are not used here; those providers save the value through
   * DeviceInfo themselves.
   */
  public void fetchOaid(Context context) {
    if ("HUAWEI".equals(DeviceInfo.getBrand())) {
      runInBackground(context);
    } else if ("OPPO".equals(DeviceInfo.getBrand())) {
      runInBackground(context);
    } else if ("VIVO".equals(DeviceInfo.getBrand())) {
      VivoOaidProvider provider = new VivoOaidProvider(context);
      provider.queryVivoOaid();
    } else if ("XIAOMI".equals(DeviceInfo.getBrand())) {
      XiaomiOaidProvider provider = new XiaomiOaidProvider(context);
      provider.queryXiaomiOaid();
    }
  }
}
