package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the Aliyun number-auth SDK's AuthUIControlClickListener: told of clicks on the auth
 * page's own controls (a code, the page, a JSON payload).
 */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
