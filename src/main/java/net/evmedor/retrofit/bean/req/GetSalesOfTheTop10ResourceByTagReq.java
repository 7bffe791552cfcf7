/*
 * Request bean with only a tag id and a user id, set through plain accessors; it has no
 * constructor, so this class stores no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetSalesOfTheTop10ResourceByTagReq extends BaseReq
{

    private int tagId;

    private int userId;

	public int getTagId() {
		return tagId;
	}

	public int getUserId() {
		return userId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}



}
