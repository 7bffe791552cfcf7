/*
 * Describes the album that contains a given section. It holds the album id and name, banner,
 * chapter name, charge type, description, subscription state and time, price, and chapter and
 * section totals. Being Serializable, instances can be written and restored with Java
 * serialization. No serialVersionUID is declared, so the computed id changes whenever fields are
 * added, removed or retyped, and copies written before such a change cannot be read after it.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

/**
 * 通过节获取到的专辑
 */
public class VideoAlbumsInEntry implements Serializable {

    /**
     * 包含该节的专辑Id
     */
    private int AlbumsId;

    /**
     * 包含该节的专辑Id
     */
    public int getAlbumsId() {
        return AlbumsId;
    }

    /**
     * 包含该节的专辑Id
     */
    public void setAlbumsId(int value) {
        AlbumsId = value;
    }

    //=====================================================================================

    /**
     * 专辑名称
     */
    private String AlbumsName;

    /**
     * 专辑名称
     */
    public String getAlbumsName() {
        return AlbumsName;
    }

    /**
     * 专辑名称
     */
    public void setAlbumsName(String value) {
        AlbumsName = value;
    }

    //=====================================================================================

    /**
     * 横幅图片Url
     */
    private String BannerImgUrl;

    /**
     * 横幅图片Url
     */
    public String getBannerImgUrl() {
        // The banner is the only field resolved through ApiClient.resolveImageUrl; the stored
        // string stays raw until read.
        return ApiClient.resolveImageUrl(BannerImgUrl);
    }

    /**
     * 横幅图片Url
     */
    public void setBannerImgUrl(String value) {
        BannerImgUrl = value;
    }

    //=====================================================================================

    /**
     * 章节名称
     */
    private String ChapterName;

    /**
     * 章节名称
     */
    public String getChapterName() {
        return ChapterName;
    }

    /**
     * 章节名称
     */
    public void setChapterName(String value) {
        ChapterName = value;
    }

    //=====================================================================================

    /**
     * 云币类型/微信支付
     */
    private byte ChargeType;

    /**
     * 云币类型/微信支付
     */
    public byte getChargeType() {
        // A byte code whose values this class does not define.
        return ChargeType;
    }

    /**
     * 云币类型/微信支付
     */
    public void setChargeType(byte value) {
        ChargeType = value;
    }

    //=====================================================================================

    /**
     * 描叙
     */
    private String Description;

    /**
     * 描叙
     */
    public String getDescription() {
        return Description;
    }

    /**
     * 描叙
     */
    public void setDescription(String value) {
        Description = value;
    }

    //=====================================================================================

    /**
     * 当前用户是否订阅该专辑
     */
    private boolean HadSubScripted;

    /**
     * 当前用户是否订阅该专辑
     */
    public boolean isHadSubScripted() {
        // Holds whatever was set last. Nothing here updates it after a purchase unless
        // setHadSubScripted is called.
        return HadSubScripted;
    }

    /**
     * 当前用户是否订阅该专辑
     */
    public void setHadSubScripted(boolean value) {
        HadSubScripted = value;
    }

    //=====================================================================================

    /**
     * 金钱,0表示免费，大于0表示以分为单位储存的金钱
     */
    private int Money;

    /**
     * 金钱,0表示免费，大于0表示以分为单位储存的金钱
     */
    public int getMoney() {
        // Money is stored in fen: 0 means free, and 990 means 9.90 yuan.
        return Money;
    }

    /**
     * 金钱,0表示免费，大于0表示以分为单位储存的金钱
     */
    public void setMoney(int value) {
        Money = value;
    }

    //=====================================================================================

    /**
     * 用户
     * 订阅时间
     */
    private String SubScriptTime;

    /**
     * 用户
     * 订阅时间
     */
    public String getSubScriptTime() {
        // Kept as a string, so parse it before comparing times.
        return SubScriptTime;
    }

    /**
     * 用户
     * 订阅时间
     */
    public void setSubScriptTime(String value) {
        SubScriptTime = value;
    }

    //=====================================================================================

    /**
     * 0,不限，1计时，2包年
     */
    private int SubScriptType;

    /**
     * 0,不限，1计时，2包年
     */
    public int getSubScriptType() {
        // Here code 1 means timed, while VideoAlbumsBrief uses 1 for a single chapter under the
        // same name. Do not share handling of this code between the two classes.
        return SubScriptType;
    }

    /**
     * 0,不限，1计时，2包年
     */
    public void setSubScriptType(int value) {
        SubScriptType = value;
    }

    //=====================================================================================

    /**
     * 章节总数
     */
    private int TotalChapterNum;

    /**
     * 章节总数
     */
    public int getTotalChapterNum() {
        // Both totals are sent with the album and not derived. TotalChapterNum counts chapters and
        // TotalClassroomEnteryNum counts sections.
        return TotalChapterNum;
    }

    /**
     * 章节总数
     */
    public void setTotalChapterNum(int value) {
        TotalChapterNum = value;
    }

    //=====================================================================================

    /**
     * 节总数
     */
    private int TotalClassroomEnteryNum;

    /**
     * 节总数
     */
    public int getTotalClassroomEnteryNum() {
        return TotalClassroomEnteryNum;
    }

    /**
     * 节总数
     */
    public void setTotalClassroomEnteryNum(int value) {
        TotalClassroomEnteryNum = value;
    }
}
