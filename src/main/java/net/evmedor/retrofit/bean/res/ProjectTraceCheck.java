/*
 * Carries the outcome of a check on a project as a success flag and a remark, on top of the
 * project id inherited from ProjectMessageInfo.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 项目跟踪 ： 认证
 */
public class ProjectTraceCheck extends ProjectMessageInfo {

	private String Remark;
	private boolean IsSuccess;

	public ProjectTraceCheck() {
		super();
	}

	public String getRemark() {
		return Remark;
	}

	public boolean isSuccess() {
		return IsSuccess;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setSuccess(boolean success) {
		IsSuccess = success;
	}
}
