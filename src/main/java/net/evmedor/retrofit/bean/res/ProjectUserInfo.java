/*
 * Holds one user's figures for a project: choose and finish rates, communication and reputation
 * scores, nickname, avatar, and follow and collection flags. It implements Serializable, so
 * instances can go through Java serialization as long as every field stays serializable. Every
 * member is a plain accessor except getHeadImgUrl, which transforms the stored value on read.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

import apiconfig.ApiClient;

public class ProjectUserInfo implements Serializable {
	private int ChooseRate; // 选中率
	private int CommunicationScore; // 沟通得分
	private int FinishRate; // 完成率
	private String HeadImgUrl; // 用户头像
	private String NickName; // 用户名 = 学校 + 姓名
	private int ReputationScore; // 信誉得分
	private int UserId; // 用户Id

	private boolean HasFollow; // 是否关注
	private boolean HasCollections; // 是否收藏

	public int getChooseRate() {
		return ChooseRate;
	}

	public int getCommunicationScore() {
		return CommunicationScore;
	}

	public int getFinishRate() {
		return FinishRate;
	}

	/**
	 * Returns the result of ApiClient.resolveImageUrl applied to the stored field, never the raw
	 * field. No member of this class exposes the unresolved value.
	 */
	public String getHeadImgUrl() {
		return ApiClient.resolveImageUrl(HeadImgUrl);
	}

	public String getNickName() {
		return NickName;
	}

	public int getReputationScore() {
		return ReputationScore;
	}

	public int getUserId() {
		return UserId;
	}

	public boolean isHasCollections() {
		return HasCollections;
	}

	public boolean isHasFollow() {
		return HasFollow;
	}

	public void setChooseRate(int chooseRate) {
		ChooseRate = chooseRate;
	}

	public void setCommunicationScore(int communicationScore) {
		CommunicationScore = communicationScore;
	}

	public void setFinishRate(int finishRate) {
		FinishRate = finishRate;
	}

	public void setHasCollections(boolean hasCollections) {
		HasCollections = hasCollections;
	}

	public void setHasFollow(boolean hasFollow) {
		HasFollow = hasFollow;
	}

	/**
	 * Stores the argument unchanged, because resolution happens only on read. A value obtained
	 * from getHeadImgUrl and passed back in here is passed through resolveImageUrl a second time
	 * on the next read.
	 */
	public void setHeadImgUrl(String headImgUrl) {
		HeadImgUrl = headImgUrl;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setReputationScore(int reputationScore) {
		ReputationScore = reputationScore;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}
}
