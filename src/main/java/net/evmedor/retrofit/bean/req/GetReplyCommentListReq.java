/*
 * Request bean for a page of replies under one reply id. The constructor stores the check code and
 * sets count to 5 and curNewrow to 0, and the caller supplies the user id, reply id and reply
 * type.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetReplyCommentListReq extends BaseReq{
	
	private int userId;
	
	private int replyId;

	//回复类型
	private byte replyType;

	//回复数量
	private int count;

	//当前最后一条数据的行号
	private long curNewrow;
	
	public GetReplyCommentListReq(final String checkCode) {
		setCheckCode(checkCode);
		// The first request asks for five replies, and with curNewrow at 0 no last row has been
		// recorded yet.
		count = 5;
		curNewrow = 0;
	}
	
	/**
	 * 获取回复数量
	 **/
	public int getCount() {
		return count;
	}
	
	/**
	 * 获取当前最后一条数据的行号
	 **/
	public long getCurNewrow() {
		return curNewrow;
	}

	public int getReplyId() {
		return replyId;
	}

	public byte getReplyType() {
		return replyType;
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

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public void setReplyType(byte replyType) {
		this.replyType = replyType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	

}
