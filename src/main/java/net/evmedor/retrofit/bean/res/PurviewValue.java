/*
 * Wraps the user's permission value as one int. The field shares the class name, which Java
 * permits.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 说明：权限
 */
public class PurviewValue {

	private int PurviewValue; // 用户权限值

	public PurviewValue() {
		super();
	}

	public int getPurviewValue() {
		return PurviewValue;
	}

	public void setPurviewValue(int mPurviewValue) {
		this.PurviewValue = mPurviewValue;
	}
}
