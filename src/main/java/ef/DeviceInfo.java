package ef;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * 设备信息: the phone's maker, and the identifiers read from the maker's services, kept by maker.
 */
public class DeviceInfo {

    /**
     * The maker in capitals, e.g. "HUAWEI", "OPPO", "VIVO", "XIAOMI".
     */
    public static String getBrand() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
    }

    public static void saveValue(Context context, String brand, String key, String value) {
        context.getSharedPreferences("device_info", Context.MODE_PRIVATE).edit()
                .putString(brand + "_" + key, value).apply();
    }
}
