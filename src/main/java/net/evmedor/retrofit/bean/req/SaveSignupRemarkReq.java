/*
 * Request that attaches a remark to a signup, naming the user and the signup by int id.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SaveSignupRemarkReq extends BaseReq{

	private int userId;
	private int signupId;
	/**
	 * The remark is passed through as given, with no trimming or length check, and stays null if
	 * never set.
	 */
	private String remark;
	
	public SaveSignupRemarkReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}

	public String getRemark() {
		return remark;
	}

	public int getSignupId() {
		return signupId;
	}

	public int getUserId() {
		return userId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSignupId(int signupId) {
		this.signupId = signupId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	

}
