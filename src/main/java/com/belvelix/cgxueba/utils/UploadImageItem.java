/*
 * Holds one image or video entry in an upload flow as a Serializable bean, so it can be passed in
 * a Bundle or Intent. The TYPE_ constants give the possible values of mImageType, and isNetPath is
 * derived from that value. The source is held in mUrlOrResId as a String or null, whatever value
 * was passed in. The other fields, such as the upload result path, picture size, high-definition
 * image data and the thumbnail and operating flags, are stored as set, with no checks between
 * them.
 */
package com.belvelix.cgxueba.utils;

import java.io.Serializable;

/**
 * 一个上传图片实体类
 */

public class UploadImageItem implements Serializable {

    // region 常量
    /**
     * 图片类型 -上传到文件服务器返回的图片
     */
    public final static int TYPE_FILE_IMAGE = 0;
    /**
     * 图片类型 - 上传到文件服务器返回的视频
     */
    public final static int TYPE_FILE_VIDEO = 1;
    /**
     * 图片类型 - 资源ID
     */
    public final static int TYPE_RES_ID = 2;
    /**
     * 图片类型 -网络图片
     */
    public final static int TYPE_NET_PATH_IMAGE = 3;
    /**
     * 图片类型 -网络视频
     */
    public final static int TYPE_NET_PATH_VIDEO = 4;
    /**
     * 图片类型 -本地视图资源ID
     */
    public final static int TYPE_NET_PATH_RES_ID = 5;
    /**
     * 图片所属类型 - 号令天下头像
     */
    public final static int IMAGE_CATEGORY_THRONE_CUP = 1;
    // endregion

    // region 字段

    //文件实体ID 或者 资源id
    private Object mUrlOrResId;
    //文件/图片/视频 标题
    private String mTitle;
    //文件/图片/视频 描述内容
    private String mDescription;
    //格式
    private int mImageType;
    //申请资源所属分类
    private int mResourceCategory;
    //图片所属类型
    private int mImageCategory;
    //上传后返回的网络地址
    private String mUploadBackNetPath;
    //网络图片宽高
    private int mNetPicWidth;
    /**
     * Width and height are stored independently, with no check that they are positive or set
     * together.
     */
    private int mNetPicHeight;

    //是否为缩略图 (默认为false)
    private boolean isThumbnail = false;
    //是否正在操作中【视频压缩/上传】
    private boolean isOperating = false;

    //高清图地址
    private String DefinitionImageUrl;
    //高清图占用内存
    private float DefinitionImageMemorySize;
    //是否有高清图路径
    private boolean HasHighDefinitionImage;

    // endregion

    // region 属性

    public float getDefinitionImageMemorySize() {
        return DefinitionImageMemorySize;
    }

    public void setDefinitionImageMemorySize(float definitionImageMemorySize) {
        DefinitionImageMemorySize = definitionImageMemorySize;
    }

    public String getDefinitionImageUrl() {
        return DefinitionImageUrl;
    }

    public void setDefinitionImageUrl(String definitionImageUrl) {
        DefinitionImageUrl = definitionImageUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getImageCategory() {
        return mImageCategory;
    }

    public void setImageCategory(int imageCategory) {
        mImageCategory = imageCategory;
    }

    public int getImageType() {
        return mImageType;
    }

    public void setImageType(int imageType) {
        mImageType = imageType;
    }

    public int getNetPicHeight() {
        return mNetPicHeight;
    }

    public void setNetPicHeight(int netPicHeight) {
        mNetPicHeight = netPicHeight;
    }

    public int getNetPicWidth() {
        return mNetPicWidth;
    }

    public void setNetPicWidth(int netPicWidth) {
        mNetPicWidth = netPicWidth;
    }

    public int getResourceCategory() {
        return mResourceCategory;
    }

    public void setResourceCategory(int resourceCategory) {
        mResourceCategory = resourceCategory;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUploadBackNetPath() {
        return mUploadBackNetPath;
    }

    public void setUploadBackNetPath(String uploadBackNetPath) {
        mUploadBackNetPath = uploadBackNetPath;
    }

    public Object getUrlOrResId() {
        return mUrlOrResId;
    }

    public void setUrlOrResId(Object fileOrResource) {
        // Any non-null value is stored as its String form. For example, an Integer resource id 42
        // becomes "42", so getUrlOrResId returns a String or null and never the original Integer.
        if (fileOrResource == null)
            mUrlOrResId = null;
        else
            mUrlOrResId = String.valueOf(fileOrResource);
    }

    /**
     * This flag is set separately and is not derived from DefinitionImageUrl, so it can disagree
     * with whether a URL is present.
     */
    public boolean isHasHighDefinitionImage() {
        return HasHighDefinitionImage;
    }

    public void setHasHighDefinitionImage(boolean hasHighDefinitionImage) {
        HasHighDefinitionImage = hasHighDefinitionImage;
    }


    /**
     * 该图片资源是否为网络地址
     */
    public boolean isNetPath() {
        // True only for types 3, 4 and 5. TYPE_FILE_IMAGE (0), TYPE_FILE_VIDEO (1), TYPE_RES_ID
        // (2) and any value outside the constants give false.
        return (mImageType == UploadImageItem.TYPE_NET_PATH_IMAGE) || (mImageType == UploadImageItem.TYPE_NET_PATH_VIDEO) || (mImageType == UploadImageItem.TYPE_NET_PATH_RES_ID);
    }

    public boolean isOperating() {
        return isOperating;
    }

    /**
     * Only this setter changes the flag; nothing in this class sets it during compression or
     * upload.
     */
    public void setOperating(boolean operating) {
        isOperating = operating;
    }

    public boolean isThumbnail() {
        return isThumbnail;
    }

    public void setThumbnail(boolean isVideoThumbnail) {
        this.isThumbnail = isVideoThumbnail;
    }

    // endregion
}
