/*
 * Request naming a user and a contract phase, with a reject flag and a free-text remark.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class RejectOrApproveContributeReq extends BaseReq{

	private int userId;
	private int contractPhaseId;
	/**
	 * Kept as an int rather than a boolean and passed through unchecked, so its encoding rests
	 * entirely on the caller.
	 */
	private int isReject;
	/**
	 * It may stay null when no remark is set.
	 */
	private String remark;
	
	public RejectOrApproveContributeReq(String checkCode) {
		super();
		this.setCheckCode(checkCode);
	}
	
	public int getContractPhaseId() {
		return contractPhaseId;
	}
	public int getIsReject() {
		return isReject;
	}
	public String getRemark() {
		return remark;
	}
	public int getUserId() {
		return userId;
	}
	public void setContractPhaseId(int contractPhaseId) {
		this.contractPhaseId = contractPhaseId;
	}
	public void setIsReject(int isReject) {
		this.isReject = isReject;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	
}
