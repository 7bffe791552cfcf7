/*
 * Request bean that looks up one talk session by its id for a given user; the constructor stores
 * the check code, and both ints come from setters.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTalkSessionBySessionIdReq extends BaseReq{

	private int userId;

	private int talkSessionId;

	public GetTalkSessionBySessionIdReq(final String checkCode) {
		setCheckCode(checkCode);
	}

	public int getTalkSessionId() {
		return talkSessionId;
	}

	public int getUserId() {
		return userId;
	}

	public void setTalkSessionId(int talkSessionId) {
		this.talkSessionId = talkSessionId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
