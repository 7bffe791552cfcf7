/*
 * Request bean for a recruitment job list that holds paging fields and a search filter serialized
 * to JSON by setJsonParmas. Unlike GetRecruitmentCompaniesReq, it extends BaseReq and stores
 * sortType as an int.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;
import net.evmedor.retrofit.bean.base.JobSearch;

import json.JsonUtils;

public class GetRecruitmentJobsReq extends BaseReq
{

	private int userId;

	private boolean isRequestLatest; // 最新

	private int sortType;

	private int count;

	private int criticalId;

	private String jsonParmas;

	public int getCount()
	{
		return count;
	}

	public int getCriticalId()
	{
		return criticalId;
	}

	public String getJsonParmas()
	{
		return jsonParmas;
	}

	public int getSortType()
	{
		return sortType;
	}

	public int getUserId()
	{
		return userId;
	}

	public boolean isRequestLatest()
	{
		return isRequestLatest;
	}

	public void setCount(final int count)
	{
		this.count = count;
	}

	public void setCriticalId(final int criticalId)
	{
		this.criticalId = criticalId;
	}

	/**
	 * The JobSearch is serialized at once through JsonUtils.toJson, so the stored text is a
	 * snapshot. Call this again after changing the search object.
	 */
	public void setJsonParmas(final JobSearch search)
	{
		jsonParmas = JsonUtils.toJson(search);
	}

	public void setRequestLatest(final boolean isRequestLatest)
	{
		this.isRequestLatest = isRequestLatest;
	}

	public void setSortType(final int sortType)
	{
		this.sortType = sortType;
	}

	public void setUserId(final int userId)
	{
		this.userId = userId;
	}

}
