/*
 * Request bean for a user's sales order list, filtered by a byte state and paged by last row
 * number. The constructor stores the check code and sets count to 10.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetSalesOrderListByUserIdReq extends BaseReq{

	private int userId;

	private byte state;

	/**
	 * curNewrow starts at 0, and state keeps byte 0 until setState is called.
	 */
	private long curNewrow = 0;

	private int count;


	public GetSalesOrderListByUserIdReq(final String checkCode) {
		setCheckCode(checkCode);

		count = 10;

	}

	public int getCount() {
		return count;
	}

	public long getCurNewrow() {
		return curNewrow;
	}

	public byte getState() {
		return state;
	}

	public int getUserId() {
		return userId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurNewrow(long curNewrow) {
		this.curNewrow = curNewrow;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
