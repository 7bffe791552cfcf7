package com.mobile.auth.gatewayauth;

import android.util.Log;

/**
 * Stand-in for the Aliyun number-auth SDK's reporter: switches the SDK's log on or off.
 */
public class PnsReporter {
    boolean loggerEnabled;

    public void setLoggerEnable(boolean enable) {
        loggerEnabled = enable;
    }

    void log(String message) {
        if (loggerEnabled) {
            Log.i("PhoneNumberAuthHelper", message);
        }
    }
}
