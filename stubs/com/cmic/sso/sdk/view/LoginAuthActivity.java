/*
 * Stand-in for the China Mobile SSO SDK's one-key login page (not served by any registry). The
 * app only asks whether a screen is this page; a run never opens it.
 */
package com.cmic.sso.sdk.view;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
