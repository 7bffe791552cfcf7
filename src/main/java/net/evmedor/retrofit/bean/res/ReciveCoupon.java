/*
 * Holds a received coupon's name and its expiry time, with the time kept as an unparsed string
 * exactly as set.
 */
package net.evmedor.retrofit.bean.res;

public class ReciveCoupon {

	private String CouponName;// 优惠卷名称
	private String ExpireTime;// 过期时间

	public String getCouponName() {
		return CouponName;
	}

	public String getExpireTime() {
		return ExpireTime;
	}

	public void setCouponName(String couponName) {
		CouponName = couponName;
	}

	public void setExpireTime(String expireTime) {
		ExpireTime = expireTime;
	}

}
