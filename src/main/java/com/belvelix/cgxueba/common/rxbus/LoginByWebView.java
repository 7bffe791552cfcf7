/*
 * Carries a mobile number and a code, plus a flag saying whether the login uses a check code. The
 * flag is false and both strings are null until set, and nothing here validates them.
 */
package com.belvelix.cgxueba.common.rxbus;

/**
 * description：登录（通过webView）
 */
public class LoginByWebView {
  private String mMobile;
  private String mCode;

  private boolean isLoginByCheckCode;

  public String getCode() {
    return mCode;
  }

  public String getMobile() {
    return mMobile;
  }

  public boolean isLoginByCheckCode() {
    return isLoginByCheckCode;
  }

  public void setCode(String code) {
    mCode = code;
  }

  public void setLoginByCheckCode(boolean loginByCheckCode) {
    isLoginByCheckCode = loginByCheckCode;
  }

  public void setMobile(String mobile) {
    mMobile = mobile;
  }
}
