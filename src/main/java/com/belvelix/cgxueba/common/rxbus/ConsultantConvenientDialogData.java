/*
 * Serializable pair of a JSON string and an int type code, so one object can carry differently
 * shaped payloads, with mType telling them apart. Both fields start as null and 0, and the setters
 * store whatever they are given.
 */
package com.belvelix.cgxueba.common.rxbus;

import java.io.Serializable;

public class ConsultantConvenientDialogData implements Serializable {
  /**
   * json串
   */
  private String mJsonStr;


  /**
   * 数据类型
   */
  private int mType;

  public String getJsonStr() {
    return mJsonStr;
  }

  public int getType() {
    return mType;
  }

  public void setJsonStr(String jsonStr) {
    mJsonStr = jsonStr;
  }

  public void setType(int type) {
    mType = type;
  }
}
