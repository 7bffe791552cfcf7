/*
 * Stand-in for the Aliyun number-auth SDK's one-key login page (not served by any registry). The
 * app only asks whether a screen is this page; a run never opens it.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
