/*
 * Request bean for a talk's content, named by user id, talk id and a byte business type, with a
 * direction and a count for paging; the constructor stores only the check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTalkContentProfileReq extends BaseReq
{

	private int userId;

	private byte bizType;

	private int talkId;

	private int pullDirection;

	/**
	 * Unlike several sibling requests, count has no default here, so it stays 0 unless setCount is
	 * called.
	 */
	private int count;

	public GetTalkContentProfileReq(final String checkCode)
	{
		setCheckCode(checkCode);
	}

	public byte getBizType()
	{
		return bizType;
	}

	public int getCount()
	{
		return count;
	}

	public int getPullDirection()
	{
		return pullDirection;
	}

	public int getTalkId()
	{
		return talkId;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setBizType(final byte bizType)
	{
		this.bizType = bizType;
	}

	public void setCount(final int count)
	{
		this.count = count;
	}

	public void setPullDirection(final int pullDirection)
	{
		this.pullDirection = pullDirection;
	}

	public void setTalkId(final int talkId)
	{
		this.talkId = talkId;
	}

	public void setUserId(final int userId)
	{
		this.userId = userId;
	}

}
