/*
 * Request that passes one user coupon from the current user to a receiving user, all three
 * identified by int ids.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class PresentUserCouponToUserReq extends BaseReq{
	
	/**当前用户id*/
	private int userId;
	/**当前用户要转赠的用户卷id*/
	private int userCouponId;
	/**接收人的用户id*/
	private int reciveUserId;
	
	/**
	 * The check code is stored through the inherited setter right after super(), and the three ids
	 * stay 0 until they are set.
	 */
	public PresentUserCouponToUserReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}
	public int getReciveUserId() {
		return reciveUserId;
	}
	public int getUserCouponId() {
		return userCouponId;
	}
	public int getUserId() {
		return userId;
	}
	public void setReciveUserId(int reciveUserId) {
		this.reciveUserId = reciveUserId;
	}
	public void setUserCouponId(int userCouponId) {
		this.userCouponId = userCouponId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
