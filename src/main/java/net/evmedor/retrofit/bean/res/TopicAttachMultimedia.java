/*
 * Describes one media attachment of a topic, using either resource types 0 to 4 or one of the two
 * FILE_PATH types. The URL getters build display addresses from the raw fields. Original types go
 * through ApiClient.resolveImageUrl, backslashes become forward slashes, and thumbnails get a
 * t.jpg suffix; the getOriginal getters return the stored strings untouched. isGif, isImage and
 * isVideo classify the item from ResourceType alone, except that the first FILE_PATH type also
 * checks the URL's extension and isGif also checks the isStaticGif flag.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class TopicAttachMultimedia implements Serializable {
    /**
     * The two FILE_PATH types lie outside the 0 to 4 range of the other constants, so the URL
     * getters never pass them through ApiClient.resolveImageUrl.
     */
    public static final int RESOURCE_TYPE_IMG_FILE_PATH = 10086;
    public static final int RESOURCE_TYPE_VIDEO_FILE_PATH = 10087;
    public static final int RESOURCE_TYPE_ORIGINAL_IMG = 0;//原创图片
    public static final int RESOURCE_TYPE_ORIGINAL_GIF = 1;//原创GIF
    public static final int RESOURCE_TYPE_SYSTEM_IMG = 2;//系统图片
    public static final int RESOURCE_TYPE_SYSTEM_GIF = 3;//系统GIF
    public static final int RESOURCE_TYPE_ORIGINAL_VIDEO = 4;//原创视频

    private String DefinitionImageUrl;
    private float DefinitionImageMemorySize;
    private String Description;
    private int Height;
    private int HostId;
    private byte HostType;
    private int MediaId;
    private int ResourceCategory;
    private int ResourceNo;
    private int ResourceType;
    private String ResourceUrl;
    private int ThumbHeight;
    private int ThumbWidth;
    private String Title;
    private int Width;
    /**
     * Starts at -1, not 0, so getCorner returns -1 until setCorner is called.
     */
    private int mCorner = -1;
    private boolean HasHighDefinitionImage;
    private boolean isShield;//是否屏蔽掉
    private String mNetBackUrl;

    /**
     * Changed only through setStaticGif. When true, it forces isGif to false but leaves isImage
     * alone, so a static GIF of type 1 or 3 ends up classified as neither a GIF nor an image.
     */
    private boolean isStaticGif;

    private boolean isThroneCupImg;//是否是参赛图片

    public String getDefinitionImageUrl() {
        // Here the backslashes are replaced before resolving, the reverse of getResourceUrl, which
        // resolves first and then replaces; a null value reaches resolveImageUrl as is.
        String imageUrl = DefinitionImageUrl;
        return ApiClient.resolveImageUrl(imageUrl != null ? imageUrl.replace("\\", "/") : imageUrl);
    }

    public String getResourceUrl() {
        String resourceUrl = ResourceUrl;
        // Only the original types 0, 1 and 4 are resolved; system types 2 and 3 and both FILE_PATH
        // types keep their stored string.
        if (ResourceType == RESOURCE_TYPE_ORIGINAL_IMG || ResourceType == RESOURCE_TYPE_ORIGINAL_GIF || ResourceType == RESOURCE_TYPE_ORIGINAL_VIDEO) {
            resourceUrl = ApiClient.resolveImageUrl(resourceUrl);
        }
        // The slash replacement applies to every type; for example, a stored a\b.jpg of type 2
        // comes back as a/b.jpg.
        return resourceUrl != null ? resourceUrl.replace("\\", "/") : resourceUrl;
    }

    /**
     * 原创图片 使用以t.jpg结尾的缩略图
     * 原创视频 在地址后加t.jpg作为封面
     * 其余类型 使用原地址
     */
    public String getThumbnailUrl() {

        String resourceUrl = ResourceUrl;

        if (ResourceType == RESOURCE_TYPE_ORIGINAL_IMG || ResourceType == RESOURCE_TYPE_ORIGINAL_GIF || ResourceType == RESOURCE_TYPE_ORIGINAL_VIDEO) {
            resourceUrl = ApiClient.resolveImageUrl(resourceUrl);
        }

        if (resourceUrl != null) {
            resourceUrl = resourceUrl.replace("\\", "/");
            // Videos keep their extension and get t.jpg appended, so .../clip.mp4 becomes
            // .../clip.mp4t.jpg.
            if (ResourceType == RESOURCE_TYPE_ORIGINAL_VIDEO) {
                resourceUrl = resourceUrl + "t.jpg";
            } else {
                // Only type 0 images have their extension replaced, cutting at the last dot:
                // .../pic.png becomes .../pict.jpg. Type 1 GIFs, system types, FILE_PATH types and
                // a type 0 URL without a dot come back with only the slashes changed.
                if (ResourceType == RESOURCE_TYPE_ORIGINAL_IMG && resourceUrl.contains(".")) {
                    resourceUrl = resourceUrl.substring(0, resourceUrl.lastIndexOf(".")) + "t.jpg";
                }
            }
        }
        return resourceUrl;
    }

    //静态GIF不按GIF处理，返回false
    public boolean isGif() {
        // Types 1 and 3 count as GIFs, and so does the first FILE_PATH type when its URL ends in
        // .gif, ignoring case; isStaticGif then turns every one of these cases into false.
        return (ResourceType == RESOURCE_TYPE_ORIGINAL_GIF || ResourceType == RESOURCE_TYPE_SYSTEM_GIF || (ResourceType == RESOURCE_TYPE_IMG_FILE_PATH && ResourceUrl.toLowerCase().endsWith(".gif"))) && !isStaticGif;
    }

    public boolean isImage() {
        // Types 0 and 2 count as images, and so does the first FILE_PATH type when its URL does
        // not end in .gif; GIF types 1 and 3 are never images here.
        return ResourceType == RESOURCE_TYPE_ORIGINAL_IMG || ResourceType == RESOURCE_TYPE_SYSTEM_IMG || (ResourceType == RESOURCE_TYPE_IMG_FILE_PATH && !ResourceUrl.toLowerCase().endsWith(".gif"));
    }

    public boolean isVideo() {
        // Type 4 and the second FILE_PATH type count as videos, with no check on the URL.
        return ResourceType == RESOURCE_TYPE_ORIGINAL_VIDEO || ResourceType == RESOURCE_TYPE_VIDEO_FILE_PATH;
    }

    public int getCorner() {
        return mCorner;
    }

    public float getDefinitionImageMemorySize() {
        return DefinitionImageMemorySize;
    }

    public String getDescription() {
        return Description;
    }

    public int getHeight() {
        return Height;
    }

    public int getHostId() {
        return HostId;
    }

    public byte getHostType() {
        return HostType;
    }

    public int getMediaId() {
        return MediaId;
    }

    public String getNetBackUrl() {
        return mNetBackUrl;
    }

    /**
     * Returns the raw stored value, without the slash replacement and resolving that
     * getDefinitionImageUrl applies.
     */
    public String getOriginalDefinitionImageUrl() {
        return DefinitionImageUrl;
    }

    /**
     * Returns the raw ResourceUrl, unlike getResourceUrl and getThumbnailUrl, which may resolve
     * it, replace its slashes or add a suffix.
     */
    public String getOriginalResourceUrl() {
        return ResourceUrl;
    }

    public int getResourceCategory() {
        return ResourceCategory;
    }

    public int getResourceNo() {
        return ResourceNo;
    }

    public int getResourceType() {
        return ResourceType;
    }

    public int getThumbHeight() {
        return ThumbHeight;
    }

    public int getThumbWidth() {
        return ThumbWidth;
    }

    public String getTitle() {
        return Title;
    }

    public int getWidth() {
        return Width;
    }

    public boolean isHasHighDefinitionImage() {
        return HasHighDefinitionImage;
    }

    public boolean isShield() {
        return isShield;
    }

    public boolean isThroneCupImg() {
        return isThroneCupImg;
    }

    public void setCorner(int corner) {
        mCorner = corner;
    }

    public void setDefinitionImageMemorySize(float definitionImageMemorySize) {
        DefinitionImageMemorySize = definitionImageMemorySize;
    }

    public void setDefinitionImageUrl(String definitionImageUrl) {
        DefinitionImageUrl = definitionImageUrl;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setHasHighDefinitionImage(boolean hasHighDefinitionImage) {
        HasHighDefinitionImage = hasHighDefinitionImage;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setHostId(int hostId) {
        HostId = hostId;
    }

    public void setHostType(byte hostType) {
        HostType = hostType;
    }

    public void setMediaId(int mediaId) {
        MediaId = mediaId;
    }

    public void setNetBackUrl(String netBackUrl) {
        mNetBackUrl = netBackUrl;
    }

    public void setResourceCategory(int resourceCategory) {
        ResourceCategory = resourceCategory;
    }

    public void setResourceNo(int resourceNo) {
        ResourceNo = resourceNo;
    }

    public void setResourceType(int resourceType) {
        ResourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        ResourceUrl = resourceUrl;
    }

    public void setShield(boolean shield) {
        isShield = shield;
    }

    public void setStaticGif(boolean staticGif) {
        isStaticGif = staticGif;
    }

    public void setThroneCupImg(boolean throneCupImg) {
        isThroneCupImg = throneCupImg;
    }

    public void setThumbHeight(int thumbHeight) {
        ThumbHeight = thumbHeight;
    }

    public void setThumbWidth(int thumbWidth) {
        ThumbWidth = thumbWidth;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
