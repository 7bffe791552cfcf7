/*
 * Holds one task contract together with its payment details: the contract number, id, state code
 * and project id, plus nested cancellation info, project info and a list of per-phase payments.
 * Every getter returns the stored reference unchanged and every setter assigns its argument
 * directly. The list passed to setContractPhasePayments is therefore the same list object later
 * returned, and it is null if never set.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class ProjectContractPayment {

	private CancelProjectContract CancelInfo;//任务取消信息
	private String ContractNo;//任务合同编号
	/**
	 * One entry per contract phase. Nothing here enforces ordering, size or uniqueness.
	 */
	private List<ContractPhasePayment> ContractPhasePayments;
	private int ProjectContractId;// 任务合同Id
	/**
	 * Raw state code. This class defines no constants for its values, so callers must interpret
	 * the number themselves.
	 */
	private int ProjectContractState;// 任务合同状态
	private int ProjectId;// 项目任务Id
	private ProjectPayment ProjectInfo;// 项目任务

	public CancelProjectContract getCancelInfo() {
		return CancelInfo;
	}

	public String getContractNo() {
		return ContractNo;
	}

	public List<ContractPhasePayment> getContractPhasePayments() {
		return ContractPhasePayments;
	}

	public int getProjectContractId() {
		return ProjectContractId;
	}

	public int getProjectContractState() {
		return ProjectContractState;
	}

	public int getProjectId() {
		return ProjectId;
	}

	public ProjectPayment getProjectInfo() {
		return ProjectInfo;
	}

	public void setCancelInfo(CancelProjectContract cancelInfo) {
		CancelInfo = cancelInfo;
	}

	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}

	public void setContractPhasePayments(List<ContractPhasePayment> contractPhasePayments) {
		ContractPhasePayments = contractPhasePayments;
	}

	public void setProjectContractId(int projectContractId) {
		ProjectContractId = projectContractId;
	}

	public void setProjectContractState(int projectContractState) {
		ProjectContractState = projectContractState;
	}

	public void setProjectId(int projectId) {
		ProjectId = projectId;
	}

	public void setProjectInfo(ProjectPayment projectInfo) {
		ProjectInfo = projectInfo;
	}

}
