/*
 * Serializable carrier for a resource purchase, passed as the "data" extra by
 * BuyActivity.startResource and drawn by BuyActivity.showResourceInfo; it holds plain fields with
 * getters and setters.
 */
package com.belvelix.cgxueba.view.buy.bean;

import java.io.Serializable;

public class BuyResourceInfo implements Serializable {
    private String mResourceImg;
    private String mUserHeadImg;

    private String mUserName;
    private String mResourceTitle;
    /**
     * Kept as ready-made text; BuyActivity drops it into the resource_size string without parsing
     * it.
     */
    private String mResourceSize;
    private String mResourceContent;
    /**
     * Price in coins; BuyActivity shows it both as coins and as coins divided by ten with two
     * decimals, so 15 coins reads 1.50.
     */
    private int mCoin;
    private int mLastRecordId;

    public String getResourceImg() {
        return mResourceImg;
    }

    public void setResourceImg(String resourceImg) {
        mResourceImg = resourceImg;
    }

    public int getLastRecordId() {
        return mLastRecordId;
    }

    public String getResourceContent() {
        return mResourceContent;
    }

    public void setResourceContent(String resourceContent) {
        mResourceContent = resourceContent;
    }

    public void setLastRecordId(int lastRecordId) {
        mLastRecordId = lastRecordId;
    }
    public int getCoin() {
        return mCoin;
    }

    public void setCoin(int coin) {
        mCoin = coin;
    }

    public String getUserHeadImg() {
        return mUserHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        mUserHeadImg = userHeadImg;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getResourceTitle() {
        return mResourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        mResourceTitle = resourceTitle;
    }

    public String getResourceSize() {
        return mResourceSize;
    }

    public void setResourceSize(String resourceSize) {
        mResourceSize = resourceSize;
    }
}
