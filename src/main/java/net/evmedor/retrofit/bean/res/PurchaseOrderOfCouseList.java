/*
 * Describes one purchased course in a list: chapter and sales counts, update time, introduction,
 * ranking, viewing progress as both text and a percentage, and the star points spent. Every member
 * is a plain accessor except getThumbUrl, which resolves the stored thumbnail path through
 * ApiClient before returning it.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class PurchaseOrderOfCouseList {
	private int ChapterCount;  //章节数量
	private String CreationTime; // 课程更新时间
	private int EntryId; // 课程主键Id
	private String Introduction; //课程简介
	private int  MaxParent;
	private int  MaxSub;
	private long Ranking; // 课程排名
	private String RecentlyView; //进度文本
	private int SalesCount; //销量
	private String ThumbUrl; //课程缩略图
	private String Title;
	/**
	 * A float, so fractional progress is kept. Nothing here fixes whether the scale runs from 0 to
	 * 1 or from 0 to 100.
	 */
	private float ViewPercentage; //观看百分比
	private int WatchPoint; // 消费星点数
	public int getChapterCount() {
		return ChapterCount;
	}
	public String getCreationTime() {
		return CreationTime;
	}
	public int getEntryId() {
		return EntryId;
	}
	public String getIntroduction() {
		return Introduction;
	}
	public int getMaxParent() {
		return MaxParent;
	}
	public int getMaxSub() {
		return MaxSub;
	}
	public long getRanking() {
		return Ranking;
	}
	public String getRecentlyView() {
		return RecentlyView;
	}
	public int getSalesCount() {
		return SalesCount;
	}
	
	/**
	 * Returns the resolved form from ApiClient.resolveImageUrl, never the raw ThumbUrl field.
	 * Because setThumbUrl stores its argument unchanged, a value read here and set back in is
	 * resolved again on the next read.
	 */
	public String getThumbUrl() {
		return ApiClient.resolveImageUrl(ThumbUrl);
	}
	public String getTitle() {
		return Title;
	}
	public float getViewPercentage() {
		return ViewPercentage;
	}
	public int getWatchPoint() {
		return WatchPoint;
	}
	public void setChapterCount(int chapterCount) {
		ChapterCount = chapterCount;
	}
	public void setCreationTime(String creationTime) {
		CreationTime = creationTime;
	}
	public void setEntryId(int entryId) {
		EntryId = entryId;
	}
	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}
	public void setMaxParent(int maxParent) {
		MaxParent = maxParent;
	}
	public void setMaxSub(int maxSub) {
		MaxSub = maxSub;
	}
	public void setRanking(long ranking) {
		Ranking = ranking;
	}
	public void setRecentlyView(String recentlyView) {
		RecentlyView = recentlyView;
	}
	public void setSalesCount(int salesCount) {
		SalesCount = salesCount;
	}
	public void setThumbUrl(String thumbUrl) {
		ThumbUrl = thumbUrl;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setViewPercentage(float viewPercentage) {
		ViewPercentage = viewPercentage;
	}
	public void setWatchPoint(int watchPoint) {
		WatchPoint = watchPoint;
	} 
	
	
}
