/*
 * Holds the metadata for publishing one multimedia item attached to a host topic, as plain fields
 * with getters and setters that store values unchanged. It extends no base request and takes no
 * check code, unlike the request classes beside it. ChunkCount and ChunkIndex place the current
 * piece of a chunked upload within the whole.
 */
package net.evmedor.retrofit.bean.req;

/**
 * Setters accept any value unchecked, so a ChunkIndex at or past ChunkCount, a negative MemorySize
 * or a null title all pass through as given.
 */
public class TopicAttachMultimediaPublishReq {
	/// <summary>
	/// 资源类型
	/// </summary>
	private int ResourceType;
	/// <summary>
	/// 主题Id
	/// </summary>
	private int HostId;
	/// <summary>
	/// 主题类型
	/// </summary>
	private int HostType;
	/**
	 * Title, Description and UploadFileName are separate strings; nothing here derives one from
	 * another.
	 */
	private String Title;
	private String Description;
	private String UploadFileName;
	/// <summary>
	/// 源文件大小
	/// </summary>
	private double MemorySize;
	/**
	 * ResourceTotalCount and ResourceNo place this item among its siblings, but nothing checks
	 * that ResourceNo lies within the total.
	 */
	private int ResourceTotalCount;
	private int ResourceNo;
	private int ResourceCategory;

	/**
	 * The accessors are isNoCompress and setNoCompress, so by JavaBeans rules the property is
	 * noCompress while the field is IsNoCompress; tools reading accessors and tools reading fields
	 * see different names.
	 */
	private boolean IsNoCompress;
	/// <summary>
	/// 总块数
	/// </summary>
	private int ChunkCount;
	/// <summary>
	/// 当前块序号
	/// </summary>
	private int ChunkIndex;

	public int getChunkCount() {
		return ChunkCount;
	}

	public int getChunkIndex() {
		return ChunkIndex;
	}

	public String getDescription() {
		return Description;
	}

	public int getHostId() {
		return HostId;
	}

	public int getHostType() {
		return HostType;
	}

	public double getMemorySize() {
		return MemorySize;
	}

	public int getResourceCategory() {
		return ResourceCategory;
	}

	public int getResourceNo() {
		return ResourceNo;
	}

	public int getResourceTotalCount() {
		return ResourceTotalCount;
	}

	public int getResourceType() {
		return ResourceType;
	}

	public String getTitle() {
		return Title;
	}

	public String getUploadFileName() {
		return UploadFileName;
	}

	public boolean isNoCompress() {
		return IsNoCompress;
	}

	public void setChunkCount(int chunkCount) {
		ChunkCount = chunkCount;
	}

	public void setChunkIndex(int chunkIndex) {
		ChunkIndex = chunkIndex;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setHostId(int hostId) {
		HostId = hostId;
	}

	public void setHostType(int hostType) {
		HostType = hostType;
	}

	public void setMemorySize(double memorySize) {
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

	public void setResourceTotalCount(int resourceTotalCount) {
		ResourceTotalCount = resourceTotalCount;
	}

	public void setResourceType(int resourceType) {
		ResourceType = resourceType;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setUploadFileName(String uploadFileName) {
		UploadFileName = uploadFileName;
	}
}
