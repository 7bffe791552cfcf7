/*
 * Reports whether the device has a usable network. Below Android M it asks whether the active
 * NetworkInfo is available; from M on it checks that the active network declares internet
 * capability. A missing network or missing capabilities yields false.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                final NetworkInfo info =
                        connectivityManager.getActiveNetworkInfo();
                if (info != null) {
                    return info.isAvailable();
                }
            }
        } else {
            // ======判断是否有网络连接====
            NetworkCapabilities capabilities = null;
            Network network = connectivityManager.getActiveNetwork();
            if (connectivityManager != null && network != null) {
                capabilities = connectivityManager
                        .getNetworkCapabilities(network);
            }
            if (capabilities != null) {
                // This capability means the network is meant to reach the internet, not that
                // access was verified.
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }

        return false;
    }
}
