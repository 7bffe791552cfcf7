/*
 * Request bean that names a one-to-one talk session by the current user id, a receiving user id
 * and a byte business type; the constructor stores the check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetSingleTalkSessionByReciveUserIdReq extends BaseReq{

	private int userId;

	//消息业务类型
	private byte bizType;

	/**
	 * Both ids and bizType stay 0 until their setters are called.
	 */
	private int reciveUserId;

	public GetSingleTalkSessionByReciveUserIdReq(final String checkCode) {
		setCheckCode(checkCode);
	}

	public byte getBizType() {
		return bizType;
	}

	public int getReciveUserId() {
		return reciveUserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setBizType(byte bizType) {
		this.bizType = bizType;
	}

	public void setReciveUserId(int reciveUserId) {
		this.reciveUserId = reciveUserId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
