/*
 * Serializable carrier for a course purchase, passed as the "data" extra by
 * BuyActivity.startCourse and drawn by BuyActivity.showCourseInfo; it is plain fields with getters
 * and setters and checks nothing.
 */
package com.belvelix.cgxueba.view.buy.bean;

import java.io.Serializable;

import net.evmedor.retrofit.bean.res.CourseInfo;

public class BuyCourseInfo implements Serializable {
    private boolean isAlbum;//是否是合集
    private boolean isFreeForVip;//是否可以使用vip兑换
    private int mId;
    private String mImg;
    private String mTitle;
    /**
     * Price in coins; BuyActivity shows it as is and also divided by ten with two decimals as the
     * money figure, so 25 coins reads 2.50.
     */
    private int mCoin;
    private CourseInfo mCourseInfo;
    private String mPayAlertMessage;//是否在购课页面提示用户购买会员可以免费领取
    private String mAliIntroduction;//阿里支付介绍

    public String getAliIntroduction() {
        return mAliIntroduction;
    }

    public void setAliIntroduction(String aliIntroduction) {
        mAliIntroduction = aliIntroduction;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean album) {
        isAlbum = album;
    }

    public boolean isFreeForVip() {
        return isFreeForVip;
    }

    public void setFreeForVip(boolean freeForVip) {
        isFreeForVip = freeForVip;
    }

    /**
     * BuyActivity only tests whether this text is empty, and shows the vip notice only when it is
     * non-empty, the user is not vip and isFreeForVip is true.
     */
    public String getPayAlertMessage() {
        return mPayAlertMessage;
    }

    public void setPayAlertMessage(String payAlertMessage) {
        mPayAlertMessage = payAlertMessage;
    }

    public CourseInfo getCourseInfo() {
        return mCourseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        mCourseInfo = courseInfo;
    }

    public int getCoin() {
        return mCoin;
    }

    public void setCoin(int coin) {
        mCoin = coin;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String img) {
        mImg = img;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
