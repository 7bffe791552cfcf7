package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's identifiers, read once by init: "AndroidId" (Settings.Secure.ANDROID_ID),
 * and "macAddress" (the Wi-Fi MAC address, or null). Before init the map is empty.
 */
public class DeviceInfoHelper {

    private static final DeviceInfoHelper instance = new DeviceInfoHelper();

    private final Map<String, Object> deviceInfo = new HashMap<>();

    public static DeviceInfoHelper getInstance() {
        return instance;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public void init(Context context) {
        deviceInfo.put("AndroidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
        deviceInfo.put("macAddress", info != null ? info.getMacAddress() : null);
    }

    public Map<String, Object> getDeviceInfo() {
        return deviceInfo;
    }
}
