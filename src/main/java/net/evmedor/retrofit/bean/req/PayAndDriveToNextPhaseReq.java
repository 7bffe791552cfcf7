/*
 * Request holding a user id, a project contract id, an index and a pay image count, plus the check
 * code passed to its constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class PayAndDriveToNextPhaseReq extends BaseReq{

	private int userId;
	private int projectContractId;
	private int index;
	private int payImageCount;
	
	/**
	 * Every int field starts at 0 until its setter runs, so a request sent without them carries
	 * zeros.
	 */
	public PayAndDriveToNextPhaseReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}

	public int getIndex() {
		return index;
	}

	public int getPayImageCount() {
		return payImageCount;
	}

	public int getProjectContractId() {
		return projectContractId;
	}

	public int getUserId() {
		return userId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPayImageCount(int payImageCount) {
		this.payImageCount = payImageCount;
	}

	public void setProjectContractId(int projectContractId) {
		this.projectContractId = projectContractId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
