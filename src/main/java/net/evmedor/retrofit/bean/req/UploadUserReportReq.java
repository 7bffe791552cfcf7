/*
 * Request for sending a user report, such as an error or feedback, with the details the reporting
 * device provides. The constructor calls the inherited setOS and setCheckCode, and plain setters
 * fill in the rest without checks.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class UploadUserReportReq extends BaseReq {
	/**
	 * userId defaults to 0 when it is not set.
	 */
	private int userId;
	// 错误产生时间
	private int occurTimes;
	// 错误类型
	private int type;
	// 结果描述(栈、错误内容或反馈意见)
	private String description;
	// 联系方式(手机、邮箱等)
	private String telephone;
	// app版本号 // 手机操作系统 // 客户端型号
	private String appVersion, osVersion, clientInfo;

	/**
	 * Both inherited calls run in the constructor, so they are already applied before any report
	 * field is filled.
	 */
	public UploadUserReportReq(String checkCode) {
		setOS();
		setCheckCode(checkCode);
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public String getDescription() {
		return description;
	}

	public int getOccurTimes() {
		return occurTimes;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getTelephone() {
		return telephone;
	}

	public int getType() {
		return type;
	}

	public int getUserId() {
		return userId;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setOccurTimes(int occurTimes) {
		this.occurTimes = occurTimes;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
