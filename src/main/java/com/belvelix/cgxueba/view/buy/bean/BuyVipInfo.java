/*
 * Serializable carrier for a vip plan purchase, passed as the "data" extra by
 * BuyActivity.startVip; plain fields with getters and setters.
 */
package com.belvelix.cgxueba.view.buy.bean;

import java.io.Serializable;

public class BuyVipInfo implements Serializable {
    /**
     * BuyActivity truncates this to a whole number and multiplies it by ten for the coin figure,
     * so 30.0 shows 30 and 300.
     */
    private float mRmb;
    private String mVipName;
    private int mSkuId;
    private String mSkuType;
    private int mVipTypeId;

    public String getSkuType() {
        // Gives an empty string instead of null, so callers need no null check.
        return mSkuType ==null?"":mSkuType;
    }

    public void setSkuType(String skuType) {
        this.mSkuType = skuType;
    }

    public int getVipTypeId() {
        return mVipTypeId;
    }

    public void setVipTypeId(int vipTypeId) {
        mVipTypeId = vipTypeId;
    }

    public float getRmb() {
        return mRmb;
    }

    public void setRmb(float rmb) {
        mRmb = rmb;
    }

    public String getVipName() {
        return mVipName;
    }

    public void setVipName(String vipName) {
        mVipName = vipName;
    }

    public int getSkuId() {
        return mSkuId;
    }

    public void setSkuId(int skuId) {
        mSkuId = skuId;
    }

}
