/*
 * Request for reporting how a video was watched. The setters store values in fields, and
 * initParamsMap copies those fields into the inherited mParamsMap under keys that match the field
 * names.
 */
package net.evmedor.retrofit.bean.req;

import java.util.HashMap;

import net.evmedor.retrofit.bean.base.BaseEncodeReq;

import json.JsonUtils;

public class UploadWatchVideoInfoReq extends BaseEncodeReq {
	private String deviceId; // 设备id
	private int userId; // 观看者userid
	private int videoId; // 观看的videoId
	/**
	 * This field is only filled by the int[] setter, which stores its JsonUtils conversion rather
	 * than the array.
	 */
	private String hadWatchTimeSegements; // 已经看了的时间段
	private int currentWatchTimeLenth; // 当前看的时间段
	private int watchTime; // 观看总时长

	/**
	 * Builds a new map from the current field values each time it is called, so it must run after
	 * the setters; changes made later show up only after another call.
	 */
	@Override
	public void initParamsMap() {
		mParamsMap = new HashMap<>();
		// HashMap accepts null values, so an unset deviceId is stored as a null entry rather than
		// being left out.
		mParamsMap.put("deviceId", deviceId);
		// The int fields are autoboxed into Integer values in the map.
		mParamsMap.put("userId", userId);
		mParamsMap.put("videoId", videoId);
		mParamsMap.put("hadWatchTimeSegements", hadWatchTimeSegements);
		mParamsMap.put("currentWatchTimeLenth", currentWatchTimeLenth);
		mParamsMap.put("watchTime", watchTime);
	}

	public int getCurrentWatchTimeLenth() {
		return currentWatchTimeLenth;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getHadWatchTimeSegements() {
		return hadWatchTimeSegements;
	}

	public int getUserId() {
		return userId;
	}

	public int getVideoId() {
		return videoId;
	}

	public int getWatchTime() {
		return watchTime;
	}

	public void setCurrentWatchTimeLenth(int currentWatchTimeLenth) {
		this.currentWatchTimeLenth = currentWatchTimeLenth;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * The setter takes int[] but the getter returns the converted string, so the two do not
	 * round-trip.
	 */
	public void setHadWatchTimeSegements(int[] segments) {
		hadWatchTimeSegements = JsonUtils.toJson(segments);
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public void setWatchTime(int watchTime) {
		this.watchTime = watchTime;
	}

}
