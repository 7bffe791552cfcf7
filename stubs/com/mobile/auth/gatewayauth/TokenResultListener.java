package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the Aliyun number-auth SDK's TokenResultListener (the SDK is not served; see the
 * README). Receives each result of PhoneNumberAuthHelper as a TokenRet JSON string.
 */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
