/*
 * Request bean for a recruitment company list that holds paging fields and a JSON string built
 * from a CompanySearch. It extends no base type and stores no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.CompanySearch;

import json.JsonUtils;

public class GetRecruitmentCompaniesReq {

	private int userId;

	private boolean isRequestLatest; // 最新

	private byte sortType;

	private int count;

	private int criticalId;

	private String jsonParmas;

	public int getCount() {
		return count;
	}

	public int getCriticalId() {
		return criticalId;
	}

	public String getJsonParmas() {
		return jsonParmas;
	}

	public byte getSortType() {
		return sortType;
	}

	public int getUserId() {
		return userId;
	}

	public boolean isRequestLatest() {
		return isRequestLatest;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCriticalId(int criticalId) {
		this.criticalId = criticalId;
	}


	/**
	 * The setter takes a CompanySearch rather than a string and stores the result of
	 * JsonUtils.toJson, so the getter returns serialized text. Later edits to the search object
	 * show up only after this is called again.
	 */
	public void setJsonParmas(CompanySearch search) {
		this.jsonParmas = JsonUtils.toJson(search);
	}

	public void setRequestLatest(boolean isRequestLatest) {
		this.isRequestLatest = isRequestLatest;
	}

	public void setSortType(byte sortType) {
		this.sortType = sortType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
