/*
 * Reaches Xiaomi's ID provider class through reflection and calls its getOAID method, saving the
 * result through DeviceInfo. The constructor resolves the class, creates an instance and looks up
 * four methods, ignoring each failure so that any missing piece stays null. invokeStringMethod
 * then turns a missing piece, a thrown exception or a null return into an empty string.
 */
package oaid;

import android.content.Context;

import java.lang.reflect.Method;

import ef.DeviceInfo;

// 获取小米设备的oaid
public class XiaomiOaidProvider {
  private Context appContext;
  private Class providerClass;
  private Object providerInstance;
  private Method udidMethod;
  private Method oaidMethod;
  private Method vaidMethod;
  private Method aaidMethod;

  public XiaomiOaidProvider(Context context) {
    appContext = context;

    try {
      providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
      providerInstance = providerClass.newInstance();
    } catch (Exception ignored) {
    }

    // If Class.forName failed, providerClass is null and getMethod throws a NullPointerException;
    // it is caught here, leaving the method null.
    try {
      udidMethod = providerClass.getMethod("getDefaultUDID", Context.class);
    } catch (Exception ignored) {
    }

    try {
      oaidMethod = providerClass.getMethod("getOAID", Context.class);
    } catch (Exception ignored) {
    }

    try {
      vaidMethod = providerClass.getMethod("getVAID", Context.class);
    } catch (Exception ignored) {
    }

    try {
      aaidMethod = providerClass.getMethod("getAAID", Context.class);
    } catch (Exception ignored) {
    }
  }

  /**
   * A non-String return throws ClassCastException inside the try, which also leaves the empty
   * string.
   */
  private String invokeStringMethod(Context context, Method method) {
    String value = "";
    try {
      if (providerInstance == null) {
        return value;
      }
      if (method == null) {
        return value;
      }
      String r = (String) method.invoke(providerInstance, context);
      if (r != null) {
        value = r;
      }
    } catch (Exception ignored) {
    }

    return value;
  }

  public String queryXiaomiOaid() {
    try {
      String oaid = invokeStringMethod(appContext, oaidMethod);
      // The value is saved even when it is empty.
      DeviceInfo.saveValue(appContext, "XIAOMI", "oaid", oaid);
      return oaid;
    } catch (Exception e) {
      return "";
    }
  }
}
