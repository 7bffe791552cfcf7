/*
 * Carries the data for updating one multimedia item attached to a host topic: which host and slot
 * it belongs to, its URLs, its full and thumbnail dimensions, its size and a compression flag. All
 * of it is plain fields with accessors that copy values in and out. It has no base request, no
 * check code and no validation.
 */
package net.evmedor.retrofit.bean.req;

public class TopicAttachMultimediaUpdateReq {
	/**
	 * 主题id
	 */
	private int HostId;
	/**
	 * 附属多媒体主题的类型
	 */
	private int HostType;
	/**
	 * 对应附属多媒体主题的类型,视频或者图片
	 */
	private int ResourceType;
	/**
	 * 第几个多媒体资源
	 */
	private int ResourceNo;

	/** 图片名字字段 */
	private String Title;

	/** 描述 */
	private String Description;
	/** 图片路径 */
	private String ResourceUrl;
	/** 视频缩略图资源Url */
	private String DefinitionImageUrl;
	/**
	 * Height and Width describe the full item and are kept apart from ThumbHeight and ThumbWidth;
	 * any int is accepted, including zero or negative.
	 */
	private int Height;
	private int Width;

	private int ThumbHeight;
	private int ThumbWidth;
	/**
	 * As in the publish request, the accessors name this property noCompress, while the field
	 * keeps the Is prefix.
	 */
	private boolean IsNoCompress;

	/**
	 * MemorySize is a float here but a double in TopicAttachMultimediaPublishReq, so a value
	 * copied across narrows and keeps only about seven significant digits.
	 */
	private float MemorySize;

	/**
	 * ResourceCategory is stored next to ResourceType, but no value range for it is defined or
	 * checked here.
	 */
	private int ResourceCategory;

	public String getDefinitionImageUrl() {
		return DefinitionImageUrl;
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

	public int getHostType() {
		return HostType;
	}

	public float getMemorySize() {
		return MemorySize;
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

	public String getResourceUrl() {
		return ResourceUrl;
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

	public boolean isNoCompress() {
		return IsNoCompress;
	}

	public void setDefinitionImageUrl(String definitionImageUrl) {
		DefinitionImageUrl = definitionImageUrl;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public void setHostId(int hostId) {
		HostId = hostId;
	}

	public void setHostType(int hostType) {
		HostType = hostType;
	}

	public void setMemorySize(float memorySize) {
		MemorySize = memorySize;
	}

	public void setNoCompress(boolean noCompress) {
		IsNoCompress = noCompress;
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
